// Stand-in for the player library's DASH chunk source and its factory.
package com.google.android.exoplayer2.g.c;

public class g {

    public static class a {

        public a(com.google.android.exoplayer2.j.g.a dataSourceFactory) {
        }
    }
}
