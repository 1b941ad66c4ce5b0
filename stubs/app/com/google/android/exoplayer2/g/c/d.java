// Stand-in for the player library's DASH media source.
package com.google.android.exoplayer2.g.c;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.g.a_2;
import com.google.android.exoplayer2.g.k;

public class d extends k {

    public d(Uri uri, com.google.android.exoplayer2.j.g.a manifestFactory, g.a chunkSourceFactory, Handler handler, a_2 listener) {
        // Keeps only the URI; no listener events ever arrive.
        super(uri);
    }
}
