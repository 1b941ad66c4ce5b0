// Stand-in for the player library's utilities: the content type of a path from its extension (0 DASH, 1 SmoothStreaming, 2 HLS, 3 other).
package com.google.android.exoplayer2.k;

import android.net.Uri;

import java.util.Locale;

public class y {

    public static int b(Uri uri) {
        String path = uri.getPath();
        return path == null ? 3 : j(path);
    }

    public static int j(String fileName) {
        String name = fileName.toLowerCase(Locale.US);
        if (name.endsWith(".mpd")) {
            return 0;
        }
        if (name.endsWith(".ism") || name.endsWith(".isml") || name.endsWith(".ism/manifest") || name.endsWith(".isml/manifest")) {
            return 1;
        }
        return name.endsWith(".m3u8") ? 2 : 3;
    }
}
