/*
 * Lists the videos in the folder named by MainActivity.selectedFolder, newest first, using a
 * SongCursorAdapter built over videoCursor. A tap copies every path in the cursor, in cursor
 * order, into the static videoPaths. It then starts VideoPlayActivity with the tapped path, that
 * list and the tapped position. The back image starts MainActivity again instead of finishing this
 * screen.
 */
package com.player.video.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SecondActivity extends android.support.v7.app.c {
    Activity activity;
    /**
     * Each instance of this screen keeps its own cursor. The path list is static, so it is shared
     * by every instance.
     */
    public Cursor videoCursor;
    ListView listView;
    public static ArrayList<String> videoPaths = new ArrayList<>();
    private String placementId;
    private com.facebook.ads.s nativeAd;
    private com.facebook.ads.p nativeAdView;

    /**
     * Reads the activity field, so onCreate assigns it before this call; the no-argument callback
     * adds the built view to ad_container.
     */
    protected void loadNativeAd() {
        this.placementId = this.activity.getString(R.string.fb_native_placement_id);
        this.nativeAd = new com.facebook.ads.s(this.activity, this.placementId, 1);
        this.nativeAd.a(new com.facebook.ads.s.a() {
            public void a(com.facebook.ads.d error) {
            }

            public void a() {
                nativeAdView = new com.facebook.ads.p(SecondActivity.this.activity, nativeAd, com.facebook.ads.q.a.HEIGHT_120);
                ((LinearLayout) findViewById(R.id.ad_container)).addView(nativeAdView);
            }
        });
        this.nativeAd.a(com.facebook.ads.o.b.e);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        this.activity = this;
        loadNativeAd();
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        if (toolbar != null) {
            a(toolbar);
            g().b(false);
            g().a(false);
        }
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/blackjack.otf");
        TextView textView = (TextView) findViewById(R.id.toolbartitle1);
        textView.setText("Video Player");
        textView.setTypeface(font);
        ImageView image = (ImageView) findViewById(R.id.back1);
        image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        this.listView = (ListView) findViewById(R.id.list);
        try {
            // The LIKE pattern wraps the folder name in %, so it matches any path that contains
            // the name. If selectedFolder is null, the pattern becomes "%null%".
            videoCursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "_display_name", "_size", "duration", "date_added"}, "_data like?", new String[]{"%" + MainActivity.selectedFolder + "%"}, "datetaken DESC");
            SongCursorAdapter adapter = new SongCursorAdapter(this, this, R.layout.item_single, videoCursor);
            this.listView.setAdapter(adapter);
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The list is cleared first so that paths from an earlier tap do not pile up;
                    // it is refilled from the whole cursor, not just the tapped row.
                    videoPaths.clear();
                    videoCursor.moveToFirst();
                    while (!videoCursor.isAfterLast()) {
                        videoPaths.add(videoCursor.getString(videoCursor.getColumnIndex("_data")));
                        videoCursor.moveToNext();
                    }
                    try {
                        // The adapter's item is cast to a Cursor and read at its _data column. A
                        // failure here is swallowed, so nothing opens.
                        Cursor itemCursor = (Cursor) adapterView.getItemAtPosition(position);
                        String path = itemCursor.getString(itemCursor.getColumnIndexOrThrow("_data"));
                        Intent intent = new Intent(SecondActivity.this, VideoPlayActivity.class);
                        intent.putExtra("p1", path);
                        intent.putStringArrayListExtra("listall", videoPaths);
                        // The position lines up with an index in videoPaths, because the list was
                        // filled in the same cursor order that the adapter shows.
                        intent.putExtra("pos", position);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            Log.w("TAG", "Error loading videos: " + e.getMessage());
        }
    }
}
