// Stand-in for the player library's HTTP data source and its factory.
package com.google.android.exoplayer2.j;

public interface r {

    interface b {
    }
}
