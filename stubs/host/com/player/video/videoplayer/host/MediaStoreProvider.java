// Host-side stand-in for the device's media store (compiled with the tests, not into the app): a
// ContentProvider for authority "media" over an in-memory SQLite table "video", answering queries
// through SQLiteQueryBuilder, so the app's own selections work as on a device.
package com.player.video.videoplayer.host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;

public class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    /** Registers a new, empty media store for authority "media". */
    public static MediaStoreProvider install() {
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        return Robolectric.buildContentProvider(MediaStoreProvider.class).create(info).get();
    }

    /** Adds a video at path; its bucket is the file's folder. */
    public static void add(ContentResolver resolver, String path, long size, long duration, long dateTaken) {
        File folder = new File(path).getParentFile();
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("_display_name", new File(path).getName());
        values.put("_size", size);
        values.put("duration", duration);
        values.put("date_added", dateTaken / 1000);
        values.put("datetaken", dateTaken);
        values.put("bucket_id", folder.getAbsolutePath().toLowerCase().hashCode());
        values.put("bucket_display_name", folder.getName());
        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // Only these columns exist; a projection naming any other media-store column fails in
        // SQLite, where a device's store answers it.
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER,"
                + " duration INTEGER, date_added INTEGER, datetaken INTEGER, bucket_id INTEGER, bucket_display_name TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("video");
        // The URI is ignored, so an item URI such as one ending in /5 still queries every row.
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("video", null, values));
    }

    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deleting and updating both throw here, where a device's media store supports them.
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
