/*
 * Runs SecondActivity on the folder chosen through MainActivity.selectedFolder, with three stored
 * videos and one fake frame for a. Tests check each row's name, formatted duration and thumbnail,
 * and that an unreadable file still gets a row. They also check that back opens the folder list
 * and what a tap passes to VideoPlayActivity.
 */
package com.player.video.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.player.video.videoplayer.host.MediaStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoListTest {

    private static final String A = "/sdcard/Movies/a.mp4";
    private static final String B = "/sdcard/Movies/b.mp4";
    private MediaStoreProvider store;
    private SecondActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        store = MediaStoreProvider.install();
        // Durations show as mm:ss or hh:mm:ss: 125000 gives "02:05", and 3725000 (1 h 2 min 5 s)
        // gives "01:02:05". a's last argument of 2000 beats b's 1000, which puts a first.
        MediaStoreProvider.add(RuntimeEnvironment.getApplication().getContentResolver(), A, 10, 125000, 2000);
        MediaStoreProvider.add(RuntimeEnvironment.getApplication().getContentResolver(), B, 10, 3725000, 1000);
        MediaStoreProvider.add(RuntimeEnvironment.getApplication().getContentResolver(), "/sdcard/Camera/c.mp4", 10, 1000, 3000);
        // Set before the activity is built, so it lists only a and b; c sits in Camera.
        MainActivity.selectedFolder = "Movies";
        // a frame in three bands, red | green | blue, for a only
        Bitmap frame = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        // setPixels with stride 100 fills a 100×100 block starting at x 100 with green, and the
        // next call one at x 200 with blue, leaving x 0–99 red.
        frame.setPixels(filled(100 * 100, Color.GREEN), 0, 100, 100, 0, 100, 100);
        frame.setPixels(filled(100 * 100, Color.BLUE), 0, 100, 200, 0, 100, 100);
        // Registered at time 0 for a only, so b has no frame.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(A), 0, frame);
        activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        list = activity.findViewById(R.id.list);
    }

    private static int[] filled(int n, int color) {
        int[] pixels = new int[n];
        Arrays.fill(pixels, color);
        return pixels;
    }

    @After
    public void tearDown() {
        store.shutdown();
    }

    private View row(int i) {
        // Each call builds a fresh row, so a retriever change made between calls applies to the
        // next row.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsFolderVideosWithNameDurationAndThumbnail() {
        assertEquals(2, list.getAdapter().getCount());
        View first = row(0);
        assertEquals("a.mp4", text(first, R.id.text1));
        assertEquals("02:05", text(first, R.id.text2));
        Bitmap thumb = ((BitmapDrawable) ((ImageView) first.findViewById(R.id.img1)).getDrawable()).getBitmap();
        assertEquals(100, thumb.getWidth());
        assertEquals(100, thumb.getHeight());
        // Only the middle band survives in the 100×100 thumbnail: green at the centre and at x 2,
        // with the corner pixel at (0,0) fully transparent.
        assertEquals(Color.GREEN, thumb.getPixel(50, 50));
        assertEquals(Color.GREEN, thumb.getPixel(2, 50));
        assertEquals(0, Color.alpha(thumb.getPixel(0, 0)));

        // b can't be opened: its row still shows
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(B), new IllegalArgumentException());
        View second = row(1);
        assertEquals("b.mp4", text(second, R.id.text1));
        assertEquals("01:02:05", text(second, R.id.text2));
        assertNull(((ImageView) second.findViewById(R.id.img1)).getDrawable());
        assertTrue(((LinearLayout) activity.findViewById(R.id.ad_container)).getChildAt(0) instanceof com.facebook.ads.p);
    }

    @Test
    public void backOpensFolders() {
        activity.findViewById(R.id.back1).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapPlaysVideoWithFolderAsPlaylist() {
        // another list screen, of another folder, opened over this one
        MainActivity.selectedFolder = "Camera";
        // A second list screen is built for Camera, but the tap below still goes to the first
        // screen, whose playlist must stay a and b.
        Robolectric.buildActivity(SecondActivity.class).setup();
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(B, started.getStringExtra("p1"));
        assertEquals(Arrays.asList(A, B), started.getStringArrayListExtra("listall"));
        // pos is b's index in listall.
        assertEquals(1, started.getIntExtra("pos", -1));
    }
}
