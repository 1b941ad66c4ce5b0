/*
 * Full-screen player screen. It reads a path, a playlist and a start index from the launching
 * Intent, builds a SimplePlaybackSource and plays it in an ExoVideoView. Around the player it
 * wires lock and unlock, screenshot, brightness and volume controls. The view, the seek bars,
 * playlist and currentIndex are static, and the static playPrevious and playNext read them, so
 * those two methods work only after onCreate has set them. Brightness goes through the system
 * brightness setting and volume through AudioManager's music stream. Pausing and resuming the view
 * follows onPause and onResume up to API 23, and onStart and onStop above it.
 */
package com.player.video.videoplayer;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VideoPlayActivity extends AppCompatActivity {

    /**
     * Set from the "p1" extra in onCreate; it is the first video played and the source of the
     * first title.
     */
    static public String videoPath;
    public static ExoVideoView videoView;
    public static SeekBar brightnessSeekBar, volumeSeekBar;
    public static ImageView brightnessIcon, volumeIcon;
    public static TextView brightnessText;
    public static TextView volumeText;
    public static LinearLayout unlockLayout;
    /**
     * Replaced wholesale in onCreate by the "listall" extra, so the initial empty list is not
     * kept.
     */
    public static ArrayList<String> playlist = new ArrayList<String>();
    /**
     * Index into playlist of the entry playing now. It starts at the "pos" extra (default 0), and
     * only playPrevious and playNext change it. The screenshot button reads this index rather than
     * videoPath.
     */
    public static int currentIndex;
    public static ImageButton unlockButton;
    public int screenMode = 1;
    AudioManager audioManager = null;
    DevicePolicyManager devicePolicyManager;
    ActivityManager activityManager;
    ComponentName adminComponent;
    ImageView backButton;

    /**
     * Steps back one entry, clamped at 0, so pressing it at index 0 replays entry 0. It builds a
     * fresh source titled "Video Playing..." with six placeholder QualityOptions that all point at
     * the same Uri. Unlike onCreate, it passes true to play. An empty playlist makes get throw
     * IndexOutOfBoundsException.
     */
    public static void playPrevious() {

        currentIndex--;
        if (currentIndex < 0) {
            currentIndex = 0;
        }

        final String videoURL = playlist.get(currentIndex);
        SimplePlaybackSource source = new SimplePlaybackSource(videoURL);
        source.setTitle("Video Playing...");

        List<Object> qualityList = new ArrayList<Object>();
        // i runs from 0 to 5, giving Quality0 to Quality5. Even labels are yellow and odd labels
        // red, so Quality0, Quality2 and Quality4 are yellow.
        for (int i = 0; i < 6; i++) {
            SpannableString spannableString = new SpannableString("Quality" + i);
            if (i % 2 == 0)
                spannableString.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            else
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            qualityList.add(new QualityOption(spannableString, source.getUri()));
        }
        source.setTracks(qualityList);

        videoView.play(source, true);
    }

    /**
     * Steps forward, clamped at the last index: with 3 entries, index 2 stays 2 and that entry
     * replays. With an empty playlist, size() - 1 is -1, so currentIndex becomes -1 and get
     * throws. The source is built the same way as in playPrevious.
     */
    public static void playNext() {

        currentIndex++;
        if (currentIndex > playlist.size() - 1) {
            currentIndex = playlist.size() - 1;
        }

        final String videoURL = playlist.get(currentIndex);
        SimplePlaybackSource source = new SimplePlaybackSource(videoURL);
        source.setTitle("Video Playing...");

        List<Object> qualityList = new ArrayList<Object>();
        for (int i = 0; i < 6; i++) {
            SpannableString spannableString = new SpannableString("Quality" + i);
            if (i % 2 == 0)
                spannableString.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            else
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            qualityList.add(new QualityOption(spannableString, source.getUri()));
        }
        source.setTracks(qualityList);

        videoView.play(source, true);
    }

    /**
     * Writes the current attributes back unchanged, then clears FLAG_LAYOUT_NO_LIMITS so the
     * window is again kept within the screen bounds. Used for orientation 0.
     */
    private void clearLayoutNoLimits() {

        android.view.WindowManager.LayoutParams attrs = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(attrs);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Mirror of clearLayoutNoLimits: it adds FLAG_LAYOUT_NO_LIMITS so the window may extend past
     * the screen bounds. Used for orientation 1.
     */
    private void addLayoutNoLimits() {

        android.view.WindowManager.LayoutParams attrs = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(attrs);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Writes the bitmap as a PNG into Captured_Screenshot on external storage, creating the folder
     * if needed. It returns true with a "Saved..." toast, or false with the exception message
     * shown and logged. A file with the same name is overwritten. The quality value 100 has no
     * effect for PNG, which is lossless.
     */
    public boolean saveScreenshot(Bitmap bitmap, String fileName) {
        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Captured_Screenshot/");
        if (!path.exists()) {
            // The result of mkdirs is not checked. If the folder still does not exist, the
            // FileOutputStream below throws FileNotFoundException and the method returns false.
            path.mkdirs();
        }
        try {
            String filepath = path.toString() + File.separator + fileName;
            FileOutputStream fos = new FileOutputStream(filepath);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
            Toast.makeText(getApplicationContext(), "Saved...", Toast.LENGTH_LONG).show();
            return true;
        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return false;
        }
    }

    /**
     * Values outside 0 to 255 are dropped without any write. On API 23 and later the system
     * rejects this write unless the app holds the permission that PermissionHelper checks.
     */
    public void setScreenBrightness(int brightness) {

        if (brightness >= 0 && brightness <= 255) {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        }
    }

    /**
     * Returns 0 if the brightness setting does not exist.
     */
    protected int getScreenBrightness() {

        return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    /**
     * Default back handling runs first. Then SecondActivity is started in a new task with
     * CATEGORY_HOME added to the Intent.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent launchNextActivity = new Intent(getApplicationContext(), SecondActivity.class);
        launchNextActivity.addCategory(Intent.CATEGORY_HOME);
        launchNextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launchNextActivity);
    }

    /**
     * Order matters: the static views and playlist are assigned here before any listener that
     * reads them can fire. Each seek bar gets its starting progress before its listener is
     * attached, so those first setProgress calls write nothing back to the system.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hardware volume keys then change the music stream, which is the same stream the
        // volume seek bar writes.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_video_play);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent i = getIntent();
        videoPath = i.getStringExtra("p1");
        // getStringArrayListExtra returns null when "listall" is absent, and that null replaces
        // the playlist.
        playlist = i.getStringArrayListExtra("listall");
        currentIndex = i.getIntExtra("pos", 0);
        videoView = (ExoVideoView) findViewById(R.id.videoView);
        // When isPlaybackControl is true the activity finishes. Either way the listener returns
        // false.
        videoView.setBackListener(new PlayerControls.BackKeyListener() {
            @Override
            public boolean onBack(View v, boolean isPlaybackControl) {
                if (isPlaybackControl) {
                    VideoPlayActivity.this.finish();
                }
                return false;
            }
        });

        videoView.setOrientationListener(new PlayerControls.OrientationChangeListener() {
            @Override
            public void onOrientationChanged(int orientation) {
                // Orientations 0 and 1 both show the top and bottom bars; they differ only in the
                // window layout flag. Any other value changes nothing.
                if (orientation == 0) {
                    PlayerControls.topBar.setVisibility(View.VISIBLE);
                    PlayerControls.bottomBar.setVisibility(View.VISIBLE);
                    clearLayoutNoLimits();

                } else if (orientation == 1) {
                    PlayerControls.topBar.setVisibility(View.VISIBLE);
                    PlayerControls.bottomBar.setVisibility(View.VISIBLE);
                    addLayoutNoLimits();
                }
            }
        });


        backButton = (ImageView) findViewById(R.id.back1);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView unlockText = (TextView) findViewById(R.id.nm500);
        unlockText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        unlockText.setText("   ....Click here for unlock....");
        // A marquee scrolls only while its view is selected, and it also needs a single line with
        // horizontal scrolling, hence these calls.
        unlockText.setSelected(true);
        unlockText.setSingleLine(true);
        unlockText.setHorizontallyScrolling(true);

        ImageButton lockButton = (ImageButton) findViewById(R.id.lock1);
        LinearLayout lockLayout = (LinearLayout) findViewById(R.id.ll_lock1);
        unlockLayout = (LinearLayout) findViewById(R.id.unlocklay1);
        unlockButton = (ImageButton) findViewById(R.id.unlock1);

        // Tapping the lock row and tapping the lock button (below) lock the screen the same way:
        // they show the unlock overlay, hide both bars and disable the control area.
        lockLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                unlockLayout.setVisibility(View.VISIBLE);
                unlockLayout.setClickable(true);
                unlockLayout.setEnabled(true);
                unlockButton.setClickable(true);
                unlockButton.setEnabled(true);
                PlayerControls.topBar.setVisibility(View.GONE);
                PlayerControls.bottomBar.setVisibility(View.GONE);
                PlayerControls.controlArea.setEnabled(false);
            }
        });

        lockButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                unlockLayout.setVisibility(View.VISIBLE);
                unlockLayout.setClickable(true);
                unlockLayout.setEnabled(true);
                unlockButton.setClickable(true);
                unlockButton.setEnabled(true);
                PlayerControls.topBar.setVisibility(View.GONE);
                PlayerControls.bottomBar.setVisibility(View.GONE);
                PlayerControls.controlArea.setEnabled(false);
            }
        });

        // Hiding the overlay with GONE is enough to stop it taking touches; its clickable and
        // enabled settings stay as the lock set them.
        unlockButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                unlockLayout.setVisibility(View.GONE);
                PlayerControls.topBar.setVisibility(View.VISIBLE);
                PlayerControls.bottomBar.setVisibility(View.VISIBLE);
                PlayerControls.controlArea.setEnabled(true);
            }
        });

        ImageButton screenshotButton = (ImageButton) findViewById(R.id.screenshot1);
        screenshotButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The frame is decoded from the playlist entry at currentIndex by a separate
                // retriever, not taken from the player's surface.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                Bitmap bmFrame = null;
                try {
                    mmr.setDataSource(playlist.get(currentIndex));
                    // The position in ms is multiplied by 1000 to get microseconds, for example
                    // 3000 ms becomes 3,000,000 µs. So the frame is the one playing now.
                    bmFrame = mmr.getFrameAtTime(videoView.getCurrentPosition() * 1000); // unit in microsecond
                } catch (RuntimeException e) {
                    // Any RuntimeException from the source or the frame lookup leaves bmFrame
                    // null, so the click ends without saving.
                    e.printStackTrace();
                }
                try {
                    // Sits outside the first try, so the retriever is released whether or not a
                    // frame was read.
                    mmr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // No frame, as for a stream, a time past the end or a file that can't be read:
                // nothing is saved.
                if (bmFrame == null) {
                    return;
                }

                // This toast appears before the file is written, so a failed save shows it and
                // then the error message.
                Toast.makeText(getApplicationContext(), "Screenshot Captured...", Toast.LENGTH_LONG).show();

                Random rand = new Random();
                // Names run from 0.png to 999999999.png. A repeated number overwrites the earlier
                // screenshot.
                int n = rand.nextInt(1000000000);
                String fname = Integer.toString(n) + ".png";
                saveScreenshot(bmFrame, fname);
            }
        });

        brightnessSeekBar = (SeekBar) findViewById(R.id.seekBar);
        brightnessIcon = (ImageView) findViewById(R.id.bright1);
        brightnessText = (TextView) findViewById(R.id.brighttext1);

        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        adminComponent = new ComponentName(this, AdminReceiver.class);

        // The brightness bar starts at the current system brightness, or at 0 if the setting is
        // missing.
        int brightness = getScreenBrightness();
        brightnessSeekBar.setProgress(brightness);

        brightnessIcon.setImageResource(R.drawable.bright500);
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // fromUser is ignored, so any progress change, including one made in code, is written
            // to the system brightness setting.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setScreenBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Lifting the finger hides the brightness bar and its icon.
                seekBar.setVisibility(View.GONE);
                brightnessIcon.setVisibility(View.GONE);
            }
        });

        // On API 23 and later, if Do Not Disturb access is missing, the settings screen for
        // granting it opens. onCreate goes on without waiting for the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivity(intent);
            }
        }

        volumeIcon = (ImageView) findViewById(R.id.volumeimg);
        volumeText = (TextView) findViewById(R.id.volumetext1);
        volumeSeekBar = (SeekBar) findViewById(R.id.seekBar2);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The bar's progress is the raw music stream index; for example, volume index 7 sets
        // progress to 7. A volume of 0 picks the mute icon.
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setProgress(curVolume);
        if (curVolume == 0) {
            volumeIcon.setImageResource(R.drawable.volume_mute);
        } else {
            volumeIcon.setImageResource(R.drawable.volume_up);
        }

        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Flag 0 changes the volume with no system volume panel and no sound. Progress 0
                // switches the icon to mute, and any positive value switches it back.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,
                        0);

                if (progress == 0) {
                    volumeIcon.setImageResource(R.drawable.volume_mute);
                } else if (progress < 1) {
                } else {
                    volumeIcon.setImageResource(R.drawable.volume_up);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        SimplePlaybackSource source = new SimplePlaybackSource(videoPath);
        // The title is the text after the last slash, so "/videos/clip.mp4" gives "clip.mp4". With
        // no slash, lastIndexOf returns -1 and the whole path is kept.
        source.setTitle(videoPath.substring(videoPath.lastIndexOf("/") + 1));

        List<Object> qualityList = new ArrayList<Object>();
        for (int j = 0; j < 6; j++) {
            SpannableString spannableString = new SpannableString("Quality" + j);
            if (j % 2 == 0)
                spannableString.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            else
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            qualityList.add(new QualityOption(spannableString, source.getUri()));
        }
        source.setTracks(qualityList);

        // Passes false, where playPrevious and playNext pass true.
        videoView.play(source, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the view after the activity's own teardown has run.
        videoView.onHostDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back key events go to the view, and its return value decides whether the event
            // counts as handled. All other keys get default handling.
            return videoView.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Up to API 23 the view pauses and resumes with onPause and onResume. Above 23, onStart
        // and onStop drive it instead, so exactly one pair of hooks is active on any device.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            videoView.onHostPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            videoView.onHostResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Above API 23 the view resumes on start and pauses on stop, and keeps playing while the
        // activity is visible but not focused.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            videoView.onHostResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            videoView.onHostPause();
        }
    }

}
