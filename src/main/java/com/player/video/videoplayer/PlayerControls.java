/*
 * Becomes usable only after attach hands it the video view and the player manager. All showing and
 * hiding goes through setBarsVisible, which cancels the pending hide and refresh and, when
 * showing, restarts a one-second time refresh and a hide timer; play/pause and taps on the control
 * area call back into it. Sensor modes 0 and 1 become orientation requests and seek requests
 * become player seeks, while the brightness and volume callbacks do nothing; previous and next
 * call VideoPlayActivity's static methods.
 */
package com.player.video.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bars over the video: the top bar (back, title, lock, screenshot), the bottom bar (previous,
 * play/pause, next, position / duration) and the control area between them, whose taps and
 * gestures toggle the bars. The bars hide themselves after the view's show timeout.
 */
public class PlayerControls extends LinearLayout implements PlaybackCallback, RotationListener {

    /**
     * Static, so the last attached instance overwrites them; tests read them straight from the
     * class.
     */
    public static View topBar, bottomBar, controlArea;

    public interface BackKeyListener {
        boolean onBack(View v, boolean isPlaybackControl);
    }

    /**
     * 0 is portrait and 1 landscape, as RotationListener reports them.
     */
    public interface OrientationChangeListener {
        void onOrientationChanged(int orientation);
    }

    BackKeyListener backListener;
    OrientationChangeListener orientationListener;
    RotationHelper rotationHelper;
    private ExoVideoView videoView;
    private PlayerManager playerManager;
    private TextView title;
    private TextView time;
    private Button playPause;

    private final Runnable hideBars = new Runnable() {
        @Override
        public void run() {
            setBarsVisible(false);
        }
    };

    /**
     * Refreshes the position every second while the bottom bar shows.
     */
    private final Runnable updateTime = new Runnable() {
        @Override
        public void run() {
            // The loop ends itself once the bottom bar is hidden; setBarsVisible also cancels it.
            if (bottomBar.getVisibility() == VISIBLE) {
                updateProgress();
                postDelayed(this, 1000);
            }
        }
    };

    public PlayerControls(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before any other method, since every field used below stays null until here, and
     * the layout must hold all these ids.
     */
    void attach(ExoVideoView videoView, final PlayerManager playerManager) {
        this.videoView = videoView;
        this.playerManager = playerManager;
        topBar = findViewById(R.id.top_bar);
        bottomBar = findViewById(R.id.bottom_bar);
        controlArea = findViewById(R.id.control_area);
        title = (TextView) findViewById(R.id.title);
        time = (TextView) findViewById(R.id.time);
        playPause = (Button) findViewById(R.id.play_pause);
        findViewById(R.id.previous).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayActivity.playPrevious();
            }
        });
        findViewById(R.id.next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayActivity.playNext();
            }
        });
        playPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the state first, so show relabels the button to match: a playing item
                // pauses and reads "Play". show also restarts the hide timer.
                playerManager.setPlaying(!playerManager.isPlaying());
                show();
            }
        });
        controlArea.setOnTouchListener(new VolumeBrightnessTouchListener(getContext(), this, playerManager.provider));
        controlArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onControlsToggled();
            }
        });
        rotationHelper = new RotationHelper(getContext(), this);
    }

    void setTitle(String text) {
        title.setText(text);
    }

    void show() {
        setBarsVisible(true);
    }

    private void setBarsVisible(boolean visible) {
        topBar.setVisibility(visible ? VISIBLE : GONE);
        bottomBar.setVisibility(visible ? VISIBLE : GONE);
        // Both are cancelled first so repeated shows never stack a second refresh chain or an
        // early hide.
        removeCallbacks(hideBars);
        removeCallbacks(updateTime);
        if (visible) {
            // Run at once so the text is current now; it then reposts itself every 1000 ms,
            // because the bottom bar is already visible.
            updateTime.run();
            postDelayed(hideBars, videoView.getControllerShowTimeoutMs());
        }
    }

    private void updateProgress() {
        playPause.setText(playerManager.isPlaying() ? "Pause" : "Play");
        com.google.android.exoplayer2.x player = playerManager.provider.getPlayer();
        // Two seconds into a 60000 item, VideoPlayActivityTest expects "00:02 / 01:00" from this
        // line.
        time.setText(MainActivity.formatDuration((int) player.n()) + " / " + MainActivity.formatDuration((int) player.m()));
    }

    /**
     * Sets the activity's orientation (0 portrait, 1 landscape) and tells the listener.
     */
    void applyOrientation(int orientation) {
        ((Activity) getContext()).setRequestedOrientation(orientation == 1
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The listener is called without a null check, so it must be set before any rotation or
        // landscape back key arrives.
        orientationListener.onOrientationChanged(orientation);
    }

    @Override
    public void onRotationChanged(int mode) {
        // Any other mode is ignored and leaves the orientation as it is.
        if (mode == 0 || mode == 1) {
            applyOrientation(mode);
        }
    }

    @Override
    public void onControlsToggled() {
        // Both bars always change together, so the top bar's state stands for both.
        setBarsVisible(topBar.getVisibility() != VISIBLE);
    }

    @Override
    public void onBrightnessChanged(int percent) {
    }

    @Override
    public void onVolumeChanged(int percent, int direction) {
    }

    @Override
    public void onSeekRequested(long mills, boolean forward) {
        // Refreshes the text at once without restarting the hide timer.
        playerManager.seekTo(mills);
        updateProgress();
    }
}
