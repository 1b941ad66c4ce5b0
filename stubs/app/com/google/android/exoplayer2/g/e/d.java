// Stand-in for the player library's SmoothStreaming media source.
package com.google.android.exoplayer2.g.e;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.g.k;
import com.google.android.exoplayer2.j.g;

public class d extends k {

    public d(Uri uri, g.a manifestFactory, a_2.a chunkSourceFactory, Handler handler, com.google.android.exoplayer2.g.a_2 listener) {
        // Keeps only the URI; no listener events ever arrive.
        super(uri);
    }
}
