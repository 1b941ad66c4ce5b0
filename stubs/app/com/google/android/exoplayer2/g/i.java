// Stand-in for the player library's extractor media source and its event listener.
package com.google.android.exoplayer2.g;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.d.c_2;
import com.google.android.exoplayer2.j.g;

import java.io.IOException;

public class i extends k {

    public interface a {
        void a(IOException error);
    }

    public i(Uri uri, g.a dataSourceFactory, c_2 extractorsFactory, Handler handler, a listener) {
        // Keeps only the URI; load errors never reach the listener.
        super(uri);
    }
}
