/*
 * Starts VideoPlayActivity on b, the middle of a three-item playlist, with every file 60000 ms
 * long, auto-rotate on, an accelerometer present and music volume at 0. Tests step through the
 * playlist, time out and toggle the bars, lock the controls, take screenshots, move the seek bars,
 * drag gestures, tilt the device, press back and run the activity through its lifecycle. They read
 * the player and PlayerControls' static bars directly.
 */
package com.player.video.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.x;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    private static final String B = "/sdcard/Movies/b.mp4";
    private static final String C = "/sdcard/Movies/c.mp4";
    private final Context app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    private ActivityController<VideoPlayActivity> controller;
    private VideoPlayActivity activity;
    private x player;

    @Before
    public void setUp() {
        ArrayList<String> playlist = new ArrayList<>(Arrays.asList("/sdcard/Movies/a.mp4", B, C));
        for (String path : playlist) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // The rotation test needs both: auto-rotate on and an accelerometer to send events
        // through.
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Volume starts at 0, so the volume icon starts muted.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        Intent intent = new Intent(app, VideoPlayActivity.class).putExtra("p1", B)
                .putStringArrayListExtra("listall", playlist).putExtra("pos", 1);
        controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        activity = controller.get();
        // Taken from the static videoView, so this is the player the activity plays on.
        player = VideoPlayActivity.videoView.playerManager.provider.getPlayer();
        // Idled once so that setup's queued work has run before each test.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private static int iconOf(ImageView view) {
        // The shadow reports which drawable resource the icon was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsTheItemAndStepsThroughThePlaylistUpToItsEnds() {
        assertEquals("b.mp4", text(R.id.title));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds is below the 3000 ms timeout, so the bars are still up and the time text has
        // been refreshed.
        assertEquals("00:02 / 01:00", text(R.id.time));

        click(R.id.next);
        assertEquals(2, VideoPlayActivity.currentIndex);
        // After a step the title reads "Video Playing...", not the file name.
        assertEquals("Video Playing...", text(R.id.title));
        click(R.id.next);
        // next at the last index keeps 2; likewise, three previous steps from 2 end at 0, never
        // below.
        assertEquals(2, VideoPlayActivity.currentIndex);
        for (int i = 0; i < 3; i++) {
            click(R.id.previous);
        }
        assertEquals(0, VideoPlayActivity.currentIndex);
        idle();
        // A step replaces the item, so it is expected to start with n() at 0 and e() true.
        assertEquals(0, player.n());
        assertTrue(player.e());
    }

    @Test
    public void barsHideAfterTheTimeoutAndPlayPauseAndTapToggleThem() {
        assertEquals(View.VISIBLE, PlayerControls.topBar.getVisibility());
        // Idles exactly the timeout since show, so the posted hide has just come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VideoPlayActivity.videoView.getControllerShowTimeoutMs()));
        assertEquals(View.GONE, PlayerControls.topBar.getVisibility());
        assertEquals(View.GONE, PlayerControls.bottomBar.getVisibility());
        PlayerControls.controlArea.performClick();
        assertEquals(View.VISIBLE, PlayerControls.bottomBar.getVisibility());
        // The tap reopened the bars; play/pause then flips the state, and show relabels the button
        // "Play".
        click(R.id.play_pause);
        assertFalse(player.e());
        assertEquals("Play", text(R.id.play_pause));
    }

    @Test
    public void lockHidesTheControlsUntilUnlock() {
        // lock and unlock live in the activity; these asserts fix what each must leave visible and
        // enabled.
        click(R.id.lock1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unlocklay1).getVisibility());
        assertEquals(View.GONE, PlayerControls.topBar.getVisibility());
        assertEquals(View.GONE, PlayerControls.bottomBar.getVisibility());
        assertFalse(PlayerControls.controlArea.isEnabled());
        click(R.id.unlock1);
        assertEquals(View.GONE, activity.findViewById(R.id.unlocklay1).getVisibility());
        assertEquals(View.VISIBLE, PlayerControls.topBar.getVisibility());
        assertTrue(PlayerControls.controlArea.isEnabled());
    }

    @Test
    public void screenshotSavesTheFrameOfTheEntryPlayingAtItsPosition() {
        click(R.id.next);
        // Moves to c and lets one second play; pausing keeps n() fixed for the frame lookup below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(R.id.play_pause);
        File folder = new File(Environment.getExternalStorageDirectory(), "Captured_Screenshot");
        click(R.id.screenshot1);
        // With no frame registered for c, the capture saves nothing and does not even create the
        // folder.
        assertFalse(folder.exists());

        // Registered at 1000 times n(), where the capture is expected to look; the saved name must
        // be digits followed by .png.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(C), player.n() * 1000,
                Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        click(R.id.screenshot1);
        String[] saved = folder.list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].matches("\\d+\\.png"));
    }

    @Test
    public void barsSetBrightnessAndVolume() throws Exception {
        ImageView volumeIcon = activity.findViewById(R.id.volumeimg);
        assertEquals(R.drawable.volume_mute, iconOf(volumeIcon));
        // Moving the bars writes the system brightness and the music volume; a volume above 0
        // switches the icon to volume_up, and 0 switches it back to volume_mute.
        VideoPlayActivity.brightnessSeekBar.setProgress(100);
        assertEquals(100, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        VideoPlayActivity.volumeSeekBar.setProgress(7);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.volume_up, iconOf(volumeIcon));
        VideoPlayActivity.volumeSeekBar.setProgress(0);
        assertEquals(R.drawable.volume_mute, iconOf(volumeIcon));
    }

    private void drag(float x, float y, float toX, float toY) {
        View area = PlayerControls.controlArea;
        // Down, move and up come 10 ms apart with no meta state; the single move carries the whole
        // distance.
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void gesturesSetVolumeBrightnessAndPositionAndToggleTheBars() {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // A 100 px upward drag at the right edge raises the volume; each drag also toggles the
        // bars, so the ones shown since start now hide.
        drag(width - 10, 300, width - 10, 200);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
        assertEquals(View.GONE, PlayerControls.topBar.getVisibility());

        // automatic brightness, and no right to change it: the window still starts from 0.6
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        // The same drag at the left edge sets the window brightness and shows the bars again.
        drag(10, 300, 10, 200);
        assertTrue(activity.getWindow().getAttributes().screenBrightness > 0.6f);
        assertEquals(View.VISIBLE, PlayerControls.topBar.getVisibility());

        // A 150 px drag to the right is expected to push n() past 5000 once the looper has run.
        drag(100, 300, 250, 300);
        idle();
        assertTrue(player.n() > 5000);
    }

    private void tilt(float x, float y) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, y, 0}).build());
    }

    private boolean noLimits() {
        // Checks the layout-no-limits window flag, which the test expects only while in landscape.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0;
    }

    @Test
    public void rotationFollowsTheSensorAndBackReturnsToPortraitFirst() {
        tilt(9.8f, 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(noLimits());
        // A small y reading does not undo landscape.
        tilt(9.8f, 0.5f);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Matches ExoVideoView.onKeyDown: the first back in landscape is consumed and returns to
        // portrait without finishing; the next back finishes.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(noLimits());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playerPausesResumesAndReleasesWithTheActivity() {
        // pause and stop must freeze n(); start and resume must add exactly 2000 over two idle
        // seconds; destroy must leave m() at 0.
        controller.pause().stop();
        long position = player.n();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(position, player.n());
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(position + 2000, player.n());
        controller.pause().stop().destroy();
        assertEquals(0, player.m());
    }
}
