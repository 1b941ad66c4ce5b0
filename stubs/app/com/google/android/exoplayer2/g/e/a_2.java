// Stand-in for the player library's SmoothStreaming chunk source and its factory.
package com.google.android.exoplayer2.g.e;

import com.google.android.exoplayer2.j.g;

public class a_2 {

    public static class a {

        public a(g.a dataSourceFactory) {
        }
    }
}
