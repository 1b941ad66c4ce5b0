/*
 * Turns drags on a view into player gestures. Steep vertical moves change the music stream volume
 * on the right part of the screen or the window brightness on the left, and other moves seek the
 * player. gestureState ties each drag to the first gesture it starts (volume, brightness or seek)
 * until the next ACTION_DOWN resets it, because each adjust method returns early in any other
 * state. handleTouch derives deltas from the last raw position and dispatches to
 * adjustVolumeByDelta, adjustBrightness or seekByGesture, which report through PlaybackCallback
 * and update static views of VideoPlayActivity.
 */
package com.player.video.videoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.x;
import com.player.video.videoplayer.PlayerManager.PlayerProvider;

public class VolumeBrightnessTouchListener implements View.OnTouchListener {
    /**
     * Raw pixel change since the last recorded position, set to 0 when no position is recorded;
     * being static, these are shared by all instances.
     */
    public static float deltaX, deltaY;
    public static MotionEvent lastEvent;
    public static int pointerMode;
    private final Context context;
    private final PlaybackCallback gestureListener;
    private final PlayerProvider playerProvider;
    private final af.b window = new af.b();
    private AudioManager audioManager;
    private int maxVolume;
    /**
     * Raw Y at ACTION_DOWN; the vertical distance from it sets the seek divisor.
     */
    private float startY;
    /**
     * Smaller screen dimension in pixels, set once on the first touch; it scales drags into volume
     * and brightness steps.
     */
    private int screenSize;
    private int lastPointerId = -1;
    private float startX = -1;
    private float initialY = -1;
    /**
     * A value of -1 in lastRawX or lastRawY means no drag is in progress; ACTION_UP restores it.
     */
    private float lastRawX = -1;
    private float lastRawY = -1;
    /**
     * Kept as a float so that fractional volume steps from small moves add up across events before
     * being truncated.
     */
    private float startVolume;
    private final static int GST_STAND_BY = 0;
    private final static int GST_VOLUME = 1;
    private final static int GST_LOCAL_BRIGHTNESS = 2;
    private final static int GST_SEEK = 3;
    private int gestureState = GST_STAND_BY;
    /**
     * Cleared after the first prepareBrightness call and never set again, so the window brightness
     * is seeded only once per listener.
     */
    private boolean brightnessPending = true;

    private boolean enabled = true;


    public VolumeBrightnessTouchListener(Context context, PlaybackCallback gestureListener, PlayerProvider playerProvider) {
        this.context = context;
        this.gestureListener = gestureListener;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.playerProvider = playerProvider;
        // maxVolume is read once here and stays fixed for this instance.
        initVolume();
    }

    private void initVolume() {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Worked example with maxVolume 15 and screenSize 1080: a move of 72 px upward (deltaUnit -72)
     * gives delta 72/1080*15 = 1.0, so startVolume goes from 7 to 8 and setVolume(8, true) runs.
     * The minus sign makes upward moves raise the volume.
     */
    private void adjustVolumeByDelta(float deltaUnit) {

        if (gestureState != GST_STAND_BY && gestureState != GST_VOLUME) return;

        int oldVolume = (int) startVolume;

        gestureState = GST_VOLUME;


        float delta = -deltaUnit / screenSize * maxVolume;

        startVolume += delta;
        // Only the applied value is clamped to 0..maxVolume.
        int volume = (int) Math.min(Math.max(startVolume, 0), maxVolume);


        if (delta != 0) {
            setVolume(volume, volume > oldVolume);
        }
    }

    private void notifyBrightnessChanged(int brightnessPercent) {
        // Callbacks are optional, so each notify method checks for null.
        if (gestureListener != null) {
            gestureListener.onBrightnessChanged(brightnessPercent);
        }
    }

    /**
     * deltaUnit is a horizontal move in centimetres, and levelOfDetail divides the step, so 0 is
     * replaced by 1.
     */
    private void seekByGesture(int levelOfDetail, float deltaUnit, boolean immediate) {
        if (levelOfDetail == 0) levelOfDetail = 1;

        // Moves shorter than one centimetre are ignored.
        if (Math.abs(deltaUnit) < 1) return;
        if (!isSeekable()) return;
        if (gestureState != GST_STAND_BY && gestureState != GST_SEEK) return;
        gestureState = GST_SEEK;

        long currentPosition;
        long length;
        x player = playerProvider.getPlayer();
        length = player.m();

        currentPosition = player.n();

        // Worked example with deltaUnit 2 and levelOfDetail 1: (2/8)^4*600000 + 3000 = 5343.75, so
        // delta is 5343 ms. With levelOfDetail 2 it becomes 2671. The even power loses the sign,
        // so signum restores it for leftward moves.
        int delta = (int) (Math.signum(deltaUnit) * (Math.pow(deltaUnit / 8, 4) * 600000.0 + 3000.0) / levelOfDetail);
        // Clamped so that currentPosition + delta stays within 0..length.
        if (delta > 0 && currentPosition + delta > length) {
            delta = (int) (length - currentPosition);
        }
        if (delta < 0 && currentPosition + delta < 0) {
            delta = (int) -currentPosition;
        }
        // A seek is only reported when length is positive.
        if (length > 0) {
            notifySeek(immediate, currentPosition + delta, delta > 0);
        }
    }

    private void notifyVolumeChanged(int volumePercent, int direction) {

        if (gestureListener != null) {

            gestureListener.onVolumeChanged(volumePercent,direction);

        }

    }

    /**
     * The first set uses no flags. If the stream reads back a different level, the set is retried
     * with FLAG_SHOW_UI so the system volume UI appears.
     */
    private void setVolume(int newVolume, boolean up) {

        int audioStreamType = AudioManager.STREAM_MUSIC;
        audioManager.setStreamVolume(audioStreamType, newVolume, 0);
        int actuallySetVolume = audioManager.getStreamVolume(audioStreamType);


        if (newVolume != actuallySetVolume) {


            audioManager.setStreamVolume(audioStreamType, newVolume, AudioManager.FLAG_SHOW_UI);
        }


        gestureState = GST_VOLUME;
        // Worked example with newVolume 8 and maxVolume 15: 800/15 gives 53 in integer division.
        int volume = (newVolume * 100 / maxVolume);
        VideoPlayActivity.volumeText.setText(String.valueOf(volume));  //function for volume display

        if (volume == 0) {
            //If Volume is Mute
            VideoPlayActivity.volumeIcon.setImageResource(R.drawable.volume_mute); //Mute Volume Icon

        } else if (volume >= 1) { // Volume is audible
            VideoPlayActivity.volumeIcon.setImageResource(R.drawable.volume_up); // Volume Up Icon
        }

        // Direction is 0 when the stream ends muted, 1 when raised and -1 otherwise.
        notifyVolumeChanged(volume, actuallySetVolume == 0 ? 0 : (up ? 1 : -1));
    }

    private void notifySeek(boolean finished, long targetPositionInMs, boolean forward) {
        if (gestureListener != null) {
            gestureListener.onSeekRequested(targetPositionInMs, forward);
        }
    }

    /**
     * Returns true while a gesture is active, so the view consumes the event.
     */
    private boolean handleTouch(MotionEvent event) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics screen = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(screen);

        if (screenSize == 0) {
            screenSize = Math.min(screen.widthPixels, screen.heightPixels);
        }

        // This is the first event of a drag, or an event arriving after ACTION_UP.
        if (lastRawX == -1 || lastRawY == -1) {

            deltaX = 0f;
            deltaY = 0f;
        } else {

            deltaY = event.getRawY() - lastRawY;
            deltaX = event.getRawX() - lastRawX;
        }
        // When both deltas are 0, tan is NaN and tan > 2.0f is false. When only deltaX is 0, tan
        // is infinite and the test is true.
        float tan = Math.abs(deltaY / deltaX);
        // Pixels divided by dpi give inches, and times 2.54 gives centimetres.
        float inchesXDelta = (event.getRawX() - lastRawX) / screen.xdpi * 2.54f;

        // This is at least 1 and grows with the vertical distance from startY. For example, 160 px
        // at 320 dpi is 0.5 in, which gives 2*(0.5+0.5) = 2, so seeks get finer the farther the
        // finger is from where it went down.
        float distanceMultiplier = Math.max(1, 2 * (0.5f + Math.abs(startY - event.getRawY()) / screen.xdpi));


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.gestureState = GST_STAND_BY;
                // The current stream level seeds startVolume, so each drag adjusts from the real
                // volume.
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                lastRawX = event.getRawX();
                lastRawY = startY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:


                VideoPlayActivity.brightnessSeekBar.setVisibility(View.GONE);
                VideoPlayActivity.brightnessIcon.setVisibility(View.GONE);
                VideoPlayActivity.volumeSeekBar.setVisibility(View.GONE);
                VideoPlayActivity.volumeIcon.setVisibility(View.GONE);
                VideoPlayActivity.brightnessText.setVisibility(View.GONE);
                VideoPlayActivity.volumeText.setVisibility(View.GONE);

                // The last seek step is sent with immediate set to true.
                if (gestureState == GST_SEEK) {
                    seekByGesture(Math.round(distanceMultiplier), inchesXDelta, true);
                }
                if (gestureState != GST_STAND_BY) {
                    notifyGestureEnd();
                    VideoPlayActivity.brightnessSeekBar.setVisibility(View.GONE);
                    VideoPlayActivity.brightnessIcon.setVisibility(View.GONE);
                    VideoPlayActivity.volumeSeekBar.setVisibility(View.GONE);
                    VideoPlayActivity.volumeIcon.setVisibility(View.GONE);
                    VideoPlayActivity.brightnessText.setVisibility(View.GONE);
                    VideoPlayActivity.volumeText.setVisibility(View.GONE);
                }
                // gestureState is kept here, so the return value still reports whether this drag
                // ran a gesture.
                lastRawX = -1;
                lastRawY = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with |dy| more than twice |dx| goes to volume or brightness, unless the
                // drag is already seeking.
                if (gestureState != GST_SEEK && tan > 2.0f) {
                    // Moves under 5% of screenSize (54 px on a 1080 px screen) return before
                    // lastRawX and lastRawY are updated. Small moves therefore add up against the
                    // same reference point until they pass the threshold.
                    if (Math.abs(deltaY / screenSize) < 0.05) {
                        return false;
                    }
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    lastEvent = event;
                    if (!(Math.abs(deltaX) > 60) || event.getPointerCount() != 1
                            || pointerMode != -1 && pointerMode != 0) {
                        event.getPointerCount();
                    }

                    // On a 1080 px wide screen, x above 617 adjusts volume and x below 462 adjusts
                    // brightness. The middle band does neither and leaves gestureState unchanged.
                    if ((int) (lastRawX) > ((screen.widthPixels) * 4 / 7)){
                        //VolumeIcon toggle ...................................................................................................
                        VideoPlayActivity.brightnessSeekBar.setVisibility(View.GONE);
                        VideoPlayActivity.brightnessIcon.setVisibility(View.GONE);
                        VideoPlayActivity.volumeIcon.setVisibility(View.VISIBLE);
                        VideoPlayActivity.volumeText.setVisibility(View.VISIBLE);
                        adjustVolumeByDelta(deltaY);
                        // Progress is set in stream volume units, from 0 to maxVolume.
                        VideoPlayActivity.volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));    //Adjust volume progress
                    }
                    if ((int) (lastRawX) < ((screen.widthPixels) * 3 / 7)){
                        //BrightnessIcon toggle ...................................................................................................
                        VideoPlayActivity.volumeSeekBar.setVisibility(View.GONE);
                        VideoPlayActivity.volumeIcon.setVisibility(View.GONE);
                        VideoPlayActivity.brightnessIcon.setVisibility(View.VISIBLE);
                        VideoPlayActivity.brightnessText.setVisibility(View.VISIBLE);
                        adjustBrightness(deltaY);
                    }
                } else {
                    seekByGesture(Math.round(distanceMultiplier), inchesXDelta, false);
                }
                break;
        }

        return gestureState != GST_STAND_BY;
    }

    private void notifyGestureEnd() {
        if (gestureListener != null) {
            gestureListener.onControlsToggled();
        }
    }

    /**
     * Worked example on a 1080 px screen: a 108 px move upward gives +0.1 brightness.
     */
    private void adjustBrightness(float deltaUnit) {

        if (gestureState != GST_STAND_BY && gestureState != GST_LOCAL_BRIGHTNESS) return;



        gestureState = GST_LOCAL_BRIGHTNESS;

        if (brightnessPending) {
            prepareBrightness();
        }

        gestureState = GST_LOCAL_BRIGHTNESS;
        float brightnessDelta = -deltaUnit / screenSize;

        applyBrightnessDelta(brightnessDelta);


    }

    /**
     * Seeds the window brightness. It uses the window's own override if one is set, or 0.6 if not.
     * Under manual system mode, 0.6 is then replaced by the system setting scaled from 0..255, so
     * 153 becomes 0.6. Under automatic mode, it switches the system to manual when write-settings
     * permission is granted.
     */
    private void prepareBrightness() {
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;



        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        float originalBrightness;
        if (attrs.screenBrightness != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            originalBrightness = attrs.screenBrightness;
        } else {
            originalBrightness = 0.6f;
        }

        try {
            final int currentBrightnessMode = android.provider.Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);

            if (currentBrightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                // Without write-settings permission, automatic mode stays on; the window still
                // gets originalBrightness below.
                if (PermissionHelper.hasWriteSettingsPermission(activity)) {
                    android.provider.Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                }
            } else if (originalBrightness == 0.6f) {
                originalBrightness = android.provider.Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255.0f;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        attrs.screenBrightness = originalBrightness;
        activity.getWindow().setAttributes(attrs);
        brightnessPending = false;

    }


    /**
     * The result is clamped to 0.01..1.0. For example, 0.6 + 0.1 gives 0.7, shown as 70.
     */
    private void applyBrightnessDelta(float delta) {
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        float brightness = Math.min(Math.max(attrs.screenBrightness + delta, 0.01f), 1.0f);
        attrs.screenBrightness = brightness;
        activity.getWindow().setAttributes(attrs);
        int brightnessPercent = Math.round(brightness * 100);
        VideoPlayActivity.brightnessText.setText(String.valueOf(brightnessPercent));         //Function for Brightness

        VideoPlayActivity.brightnessIcon.setImageResource(R.drawable.bright500);

        notifyBrightnessChanged(brightnessPercent);

    }



    /**
     * False when there is no player, t() is null or t.a() is true. window is filled in place on each
     * call.
     */
    private boolean isSeekable() {
        x player = playerProvider.getPlayer();
        af t = player != null ? player.t() : null;
        boolean canSeek = t != null && !t.a();
        if (canSeek) {
            t.a(player.j(), window);
            return window.d;
        } else {
            return false;
        }
    }

    /**
     * Every event goes to handleTouch, and its result tells the view whether the event was
     * consumed.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        return handleTouch(event);
    }

}
