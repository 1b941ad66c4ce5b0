// Stand-in for the player library's track selector.
package com.google.android.exoplayer2.i;

public class e {
}
