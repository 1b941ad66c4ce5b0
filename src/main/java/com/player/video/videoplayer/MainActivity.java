/*
 * Shows the device's video folders and opens a folder's video list when one is tapped. onCreate
 * sets up the toolbar and ad view, then calls loadFolders right away if every permission is
 * already granted, or else after the permission reply. loadFolders queries MediaStore for one row
 * per video bucket into folderCursor, and FolderAdapter renders that cursor row by row. A tap
 * stores the bucket name in the static selectedFolder and then starts SecondActivity, which reads
 * that field.
 */
package com.player.video.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.a.a_2;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends android.support.v7.app.c {

    /**
     * The pattern prints at most two decimals, but every value passed to it in loadFolders is a
     * whole long, so the output is a whole number.
     */
    private final static DecimalFormat SIZE_FORMAT = new DecimalFormat("#.##");
    public static String currentPath;
    /**
     * Written by the folder click listener just before SecondActivity starts; SecondActivity reads
     * it in its own onCreate, so it must be set first.
     */
    public static String selectedFolder;
    public static Bitmap thumbnail;
    /**
     * Each of these is checked in checkPermissions, and any that is missing is requested under
     * request code 10.
     */
    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.INTERNET"};
    public String sdCardVideoPath = "storage/MicroSD/Videos";
    int folderCount;
    int bucketNameColumn;
    Cursor videoCursor;
    List<Bitmap> thumbnails;
    int videoCount;
    private Context context;
    private Activity activity;
    private List<String> videoPaths;
    private File storageDir;
    private String placementId;
    private com.facebook.ads.s nativeAd;
    private com.facebook.ads.p nativeAdView;

    /**
     * Holds one row per bucket, newest first; FolderAdapter.getView and the click listener both
     * move it to a list position.
     */
    Cursor folderCursor;

    /**
     * Splits milliseconds into parts with integer division and modulo, so leftover milliseconds
     * are dropped. For example, 3,725,000 ms gives hours 1, minutes 2, seconds 5 and returns
     * "01:02:05", while 125,000 ms gives hours 0 and returns "02:05".
     */
    public static String formatDuration(int millis) {
        String format;
        String seconds = String.valueOf((millis % 60000) / 1000);
        String minutes = String.valueOf((millis / 60000) % 60);
        int hours = millis / 3600000;
        if (hours > 0) {
            format = String.format("%02d", hours);
        } else {
            format = "";
        }
        // When hours is 0 this builds ":MM:SS" with a leading colon, and the next check replaces
        // it with plain "MM:SS".
        format = format + ":" + String.format("%02d", Integer.parseInt(minutes)) + ":" + String.format("%02d", Integer.parseInt(seconds));
        if (hours == 0) {
            format = String.format("%02d", Integer.parseInt(minutes)) + ":" + String.format("%02d", Integer.parseInt(seconds));
        }
        return format;
    }

    /**
     * Reads the _data column of every external video row, in the provider's default order; a null
     * cursor gives an empty list.
     */
    private List<String> getAllVideoPaths() {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{"_data"};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        ArrayList<String> paths = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        Log.e("all path", paths.toString());
        return paths;
    }

    /**
     * Collects each listed permission whose check result is not PERMISSION_GRANTED. It returns
     * true only when none are missing; otherwise it asks for the missing ones under code 10 and
     * returns false.
     */
    private boolean checkPermissions() {
        List<String> missing = new ArrayList<>();
        int length = this.permissions.length;
        for (int i = 0; i < length; i++) {
            String permission = this.permissions[i];
            if (a_2.a(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        android.support.v4.app.a.a(this, missing.toArray(new String[missing.size()]), 10);
        return false;
    }

    /**
     * Reads activity, so it must run after onCreate has assigned that field.
     */
    protected void loadNativeAd() {
        placementId = activity.getString(R.string.fb_native_placement_id);
        nativeAd = new com.facebook.ads.s(activity, placementId, 1);
        nativeAd.a(new com.facebook.ads.s.a() {

            public void a(com.facebook.ads.d error) {
            }

            // When this no-argument callback fires, it builds a view from nativeAd and appends it
            // to the ad_container layout.
            public void a() {
                nativeAdView = new com.facebook.ads.p(MainActivity.this.activity, nativeAd, com.facebook.ads.q.a.HEIGHT_120);
                ((LinearLayout) findViewById(R.id.ad_container)).addView(nativeAdView);
            }
        });
        nativeAd.a(com.facebook.ads.o.b.e);
    }

    /**
     * If the app cannot write system settings, this opens the settings screen for this package but
     * does not wait; it goes straight on to load the folders.
     */
    public void loadFolders() {
        if (!Settings.System.canWrite(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
            startActivity(intent);
        }
        this.storageDir = Environment.getExternalStorageDirectory();
        this.videoPaths = getAllVideoPaths();
        List<String> fileNames = new ArrayList<>();
        List<String> fileSizes = new ArrayList<>();
        this.thumbnails = new ArrayList<>();
        for (int i = 0; i < this.videoPaths.size(); i++) {
            fileNames.add(this.videoPaths.get(i).substring(this.videoPaths.get(i).lastIndexOf("/") + 1));
            long length = new File(this.videoPaths.get(i)).length();
            String format = null;
            // The three checks run in this order, so a later match overwrites an earlier one. For
            // example, 5,000,000 bytes first becomes "4882 KB" and then "4 MB", because the
            // divisions are whole-number divisions. A length of exactly 1024 reaches only the last
            // branch and gives "1024 Byte".
            if (length > 1024L) {
                format = SIZE_FORMAT.format(length / 1024L) + " KB";
            }
            if (length > 1048576L) {
                format = SIZE_FORMAT.format(length / 1048576L) + " MB";
            }
            if (length <= 1024L) {
                format = SIZE_FORMAT.format(length) + " Byte";
            }
            fileSizes.add(format);
        }
        ListView listView = (ListView) findViewById(R.id.list);

        try {
            String[] projection = new String[]{"bucket_id", "bucket_display_name", "datetaken", "_data"};
            // The selection injects a GROUP BY so that each folder (bucket) yields one row
            folderCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "1) GROUP BY 1,(2", null, "MAX(datetaken) DESC");
            // folderCount must be set before the adapter is attached, because getCount returns it.
            // If the query fails, the catch below skips the adapter and the list stays empty.
            folderCount = folderCursor.getCount();
            FolderAdapter adapter = new FolderAdapter(getApplicationContext());
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.w("TAG", "Error loading folders: " + e.getMessage());
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The interstitial is requested before the tap is handled, and the next screen
                // opens without waiting for it.
                showInterstitial();
                try {
                    System.gc();
                    bucketNameColumn = folderCursor.getColumnIndexOrThrow("bucket_display_name");
                    // Row n of the list is row n of folderCursor, since the adapter renders the
                    // cursor rows in order.
                    folderCursor.moveToPosition(position);
                    String folderName = folderCursor.getString(bucketNameColumn);
                    Intent intent = new Intent(getApplicationContext(), SecondActivity.class);
                    MainActivity.selectedFolder = folderName;
                    // Any exception in this block, such as folderCursor being null, is swallowed,
                    // and the tap does nothing.
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The listener is registered before interstitialAd.a() is called, so it is in place for any
     * callback. Only its single-argument callback acts: it checks b() and then calls c().
     */
    public void showInterstitial() {
        final com.facebook.ads.i interstitialAd = new com.facebook.ads.i(this, getResources().getString(R.string.fb_full));
        interstitialAd.a(new com.facebook.ads.k() {
            public void a(com.facebook.ads.b ad) {
                if ((interstitialAd != null) && (interstitialAd.b())) {
                    interstitialAd.c();
                }
            }

            public void a(com.facebook.ads.b ad, com.facebook.ads.d error) {
            }

            public void b(com.facebook.ads.b ad) {
            }

            public void c(com.facebook.ads.b ad) {
            }

            public void d(com.facebook.ads.b ad) {
            }

            public void e(com.facebook.ads.b ad) {
            }
        });
        interstitialAd.a();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // context and activity must be assigned before loadNativeAd and the font lookup, both of
        // which read them.
        this.context = this;
        this.activity = this;
        loadNativeAd();
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        if (toolbar != null) {
            a(toolbar);
            g().b(false);
            g().a(false);
        }
        Typeface font = Typeface.createFromAsset(this.context.getAssets(), "fonts/blackjack.otf");
        TextView textView = (TextView) findViewById(R.id.toolbartitle1);
        textView.setText("Video Player");
        textView.setTypeface(font);
        // When this returns false, folders load later from onRequestPermissionsResult, provided
        // the first result is granted.
        if (checkPermissions()) {
            loadFolders();
        }
    }

    /**
     * thumbnail is static, so it is released here and set to null so that no later instance uses
     * the recycled bitmap.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (thumbnail != null) {
            thumbnail.recycle();
            thumbnail = null;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 10) {
            return;
        }
        // Only the first grant result decides. If it is granted, folders load even when later
        // permissions in the request were denied.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            int length = permissions.length;
            for (int i = 0; i < length; i++) {
                stringBuilder.append("\n").append(permissions[i]);
            }
            return;
        }
        loadFolders();
    }

    /**
     * Draws one row per folderCursor row, using a shared folder icon and the bucket name in a
     * custom font. getItem and getItemId simply return the position.
     */
    public class FolderAdapter extends BaseAdapter {

        private Context adapterContext;

        public FolderAdapter(Context context) {
            this.adapterContext = context;
        }

        public int getCount() {
            return folderCount;
        }

        public Object getItem(int i) {
            return i;
        }

        public long getItemId(int i) {
            return (long) i;
        }

        /**
         * Reuses the recycled row view when one is passed in, and inflates single_fnm only when
         * view is null.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {
            System.gc();
            LayoutInflater layoutInflater = (LayoutInflater) this.adapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String folderName;
            if (view == null) {
                view = layoutInflater.inflate(R.layout.single_fnm, null);
            }
            TextView textView = (TextView) view.findViewById(R.id.text1);
            final ImageView imageView = (ImageView) view.findViewById(R.id.img1);
            // This writes the outer bucketNameColumn field, which the click listener also sets.
            bucketNameColumn = folderCursor.getColumnIndexOrThrow("bucket_display_name");
            folderCursor.moveToPosition(i);
            folderName = folderCursor.getString(bucketNameColumn);
            String[] projection = new String[]{"_id", "_data", "_display_name", "_size", "duration", "date_added"};
            // Runs a separate query for this row each time it is drawn, matching any video path
            // that contains the folder name anywhere. For example, "Movies" matches
            // ".../Movies/a.mp4".
            videoCursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_data like?", new String[]{"%" + folderName + "%"}, "datetaken DESC");
            videoCount = videoCursor.getCount();
            videoCursor.getColumnNames();
            int columnIndex = videoCursor.getColumnIndex("_data");
            videoCursor.moveToPosition(0);
            String filePath = videoCursor.getString(columnIndex);

            imageView.setImageResource(R.drawable.ic_folder);

            Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/BLKCHCRY.TTF");
            textView.setText(folderName);
            textView.setTypeface(font);
            return view;
        }
    }

}
