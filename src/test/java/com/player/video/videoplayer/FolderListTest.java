/*
 * Runs MainActivity under Robolectric against a media store that setUp fills with three videos in
 * two folders and tearDown shuts down. Each test starts the activity and either answers or
 * pre-grants its permission request. It then checks the folder rows, the title, the ad slot, or
 * the screen that a tap opens.
 */
package com.player.video.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FolderListTest {

    private Application app;
    private MediaStoreProvider store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = MediaStoreProvider.install();
        // Rows follow the last argument, highest first: Camera's 3000 beats Movies' best 2000, so
        // Camera is row 0 and Movies row 1.
        MediaStoreProvider.add(app.getContentResolver(), "/sdcard/Movies/a.mp4", 10, 1000, 1000);
        MediaStoreProvider.add(app.getContentResolver(), "/sdcard/Camera/b.mp4", 10, 1000, 3000);
        MediaStoreProvider.add(app.getContentResolver(), "/sdcard/Movies/c.mp4", 10, 1000, 2000);
    }

    @After
    public void tearDown() {
        store.shutdown();
    }

    static String rowText(ListView list, int i) {
        // A null convertView makes the adapter build a fresh row on each call.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text1)).getText().toString();
    }

    /**
     * grant is a permission result: 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED. Granting
     * also updates the shadow app so later permission checks pass. Only the first permission
     * receives grant; the other entries stay 0.
     */
    private MainActivity startAndAnswer(int grant) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        // The list gets no adapter until the request is answered.
        assertNull(((ListView) activity.findViewById(R.id.list)).getAdapter());
        if (grant == 0) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        results[0] = grant;
        activity.onRequestPermissionsResult(10, request.requestedPermissions, results);
        return activity;
    }

    @Test
    public void grantListsOneRowPerFolderNewestFirst() {
        MainActivity activity = startAndAnswer(0);
        assertEquals("Video Player", ((TextView) activity.findViewById(R.id.toolbartitle1)).getText().toString());
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Camera", rowText(list, 0));
        assertEquals("Movies", rowText(list, 1));
        // The ad container's first child is expected to be of class p.
        assertTrue(((LinearLayout) activity.findViewById(R.id.ad_container)).getChildAt(0) instanceof com.facebook.ads.p);
    }

    @Test
    public void refusalListsNothing() {
        MainActivity activity = startAndAnswer(-1);
        assertNull(((ListView) activity.findViewById(R.id.list)).getAdapter());
    }

    @Test
    public void tapOnFolderOpensItsVideos() {
        // Granted before start, so the activity lists folders at once and no request has to be
        // answered.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.INTERNET");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // Position 1 is Movies, given the order checked in the first test.
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Movies", MainActivity.selectedFolder);
    }
}
