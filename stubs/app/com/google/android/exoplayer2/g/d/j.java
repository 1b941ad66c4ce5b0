// Stand-in for the player library's HLS media source.
package com.google.android.exoplayer2.g.d;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.g.a_2;
import com.google.android.exoplayer2.g.k;
import com.google.android.exoplayer2.j.g;

public class j extends k {

    public j(Uri uri, g.a dataSourceFactory, Handler handler, a_2 listener) {
        // Keeps only the URI; no listener events ever arrive.
        super(uri);
    }
}
