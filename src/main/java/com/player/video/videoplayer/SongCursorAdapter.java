/*
 * Binds each media-store cursor row to a list item. The display name and formatted duration go
 * into two text views drawn in a font loaded from assets, and an image for the file path is loaded
 * into img1. Each bind also appends the row's path to SecondActivity.videoPaths and overwrites
 * MainActivity.currentPath, so these shared static fields change every time a row is bound. The
 * cursor must hold the DISPLAY_NAME, DATA and DURATION columns, or getColumnIndexOrThrow throws
 * IllegalArgumentException.
 */
package com.player.video.videoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.a.a.c.d.a.g;
import com.a.a.c_2;
import com.a.a.g.e;

import java.io.IOException;

public class SongCursorAdapter extends ResourceCursorAdapter {

    SongCursorAdapter(SecondActivity activity, Context context, int layout, Cursor cursor) {


        // ResourceCursorAdapter inflates layout for each new item view and hands it, with the
        // cursor moved to that row, to bindView.
        super(context, layout, cursor);

    }

    /**
     * Reads the named column of the row the cursor is currently positioned on. It throws
     * IllegalArgumentException if the column is not in the projection.
     */
    public static String getStringColumn(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        return cursor.getString(columnIndex);
    }

    /**
     * Works the same as getStringColumn, and is used for the DISPLAY_NAME column.
     */
    public static String getTitleColumn(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        return cursor.getString(columnIndex);
    }

    private int getIntColumn(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        return cursor.getInt(columnIndex);
    }


     /**
      * MediaStore stores DURATION in milliseconds as a number, and MainActivity.formatDuration
      * turns it into the text shown.
      */
     private String getDurationText(Cursor cursor, String columnName) {
        int duration = getIntColumn(cursor, columnName);
        return MainActivity.formatDuration(duration);
    }


  @SuppressLint("CheckResult")
  @Override
    public void bindView(View view, Context context, final Cursor cursor) {

        Typeface myCustomFont;
        // The font is loaded again on every bind, and createFromAsset throws a RuntimeException if
        // the asset cannot be found.
        myCustomFont = Typeface.createFromAsset(context.getAssets(), "fonts/BLKCHCRY.TTF");  // Load the custom font


       String displayName = getTitleColumn(cursor, MediaStore.Files.FileColumns.DISPLAY_NAME);
        String path = getStringColumn(cursor, MediaStore.Files.FileColumns.DATA);

        TextView tv1 = view.findViewById(R.id.text1);
        tv1.setText(displayName);

        TextView tv2 = view.findViewById(R.id.text2);
        tv2.setText(getDurationText(cursor, MediaStore.Files.FileColumns.DURATION));

        tv1.setTypeface(myCustomFont);  //Apply your font
        tv2.setTypeface(myCustomFont);  //Apply your font

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();             //set file path to get all metadata
        // setDataSource throws IllegalArgumentException for a path it cannot open, and a
        // RuntimeException for a file it cannot read; such a row still binds, with no metadata.
        try {
            mmr.setDataSource(path);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        // The path is added even when setDataSource failed above, so every bound row contributes
        // one entry.
        SecondActivity.videoPaths.add(path);

        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        try {
            // Releasing here, after the two reads, frees the retriever's native resources for each
            // bound row.
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        MainActivity.currentPath = getDurationText(cursor, MediaStore.Files.FileColumns.DURATION);



        ImageView imageView= view.findViewById(R.id.img1);
        final e requestOptions = new e()     // thumbnail transformations: crop and rounded corners
                .a(new com.a.a.c.n[]{new g(), new com.a.a.c.d.a.s(16)});
        c_2.b(context)
                .a(path)
                .a(new e().a(100,100))
                .a(requestOptions)
                .a(imageView);

    }
}
