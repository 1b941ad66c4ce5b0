// Stand-in for the player library's data source and its factory.
package com.google.android.exoplayer2.j;

public interface g {

    interface a {
    }
}
