/*
 * Stacks a SurfaceView under the inflated PlayerControls, both driven by one PlayerManager built
 * in the constructor. The surface callbacks give the surface to the manager when it is created and
 * pass null when it is destroyed. The host activity calls play for each item, sets the back and
 * orientation listeners, and forwards its pause, resume and destroy to the onHost methods.
 */
package com.player.video.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * The video surface with the PlayerControls over it; the player plays on the surface while it
 * exists.
 */
public class ExoVideoView extends FrameLayout implements SurfaceHolder.Callback {

    final PlayerManager playerManager;
    private final PlayerControls controls;

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerManager = new PlayerManager(context);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView);
        // Inflated with attachToRoot false and added after the surface, so the controls draw above
        // the video.
        controls = (PlayerControls) LayoutInflater.from(context).inflate(R.layout.player_controls, this, false);
        addView(controls);
        // attach looks up child views by id, so it needs the inflated layout; it also overwrites
        // PlayerControls' static bar fields.
        controls.attach(this, playerManager);
    }

    /**
     * replace is true when a playlist step replaces the item playing, which then starts from its
     * beginning.
     */
    public void play(PlaybackSource source, boolean replace) {
        controls.setTitle(source.getTitle());
        playerManager.play(source, replace);
        controls.show();
    }

    public void setBackListener(PlayerControls.BackKeyListener listener) {
        controls.backListener = listener;
    }

    public void setOrientationListener(PlayerControls.OrientationChangeListener listener) {
        controls.orientationListener = listener;
    }

    /**
     * The controls hide themselves this long after they show.
     */
    public int getControllerShowTimeoutMs() {
        return 3000;
    }

    /**
     * The position of the item playing, in ms.
     */
    public long getCurrentPosition() {
        return playerManager.provider.getPlayer().n();
    }

    /**
     * Back in landscape returns to portrait and consumes the key; otherwise the back listener
     * decides.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Needs an Activity context; any other context throws ClassCastException here.
        if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            controls.applyOrientation(0);
            // onBack gets false and its result is ignored, so the first back in landscape only
            // returns to portrait; VideoPlayActivityTest expects the activity to finish on the
            // next back.
            controls.backListener.onBack(this, false);
            return true;
        }
        return controls.backListener.onBack(this, true);
    }

    public void onHostPause() {
        playerManager.setPlaying(false);
        // Stops orientation sensing while paused; onHostResume turns it back on along with
        // playback.
        controls.rotationHelper.disable();
    }

    public void onHostResume() {
        playerManager.setPlaying(true);
        controls.rotationHelper.enable();
    }

    public void onHostDestroy() {
        playerManager.release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        playerManager.setSurface(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        playerManager.setSurface(null);
    }
}
