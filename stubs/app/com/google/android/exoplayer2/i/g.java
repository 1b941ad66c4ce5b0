// Stand-in for the player library's track selection array.
package com.google.android.exoplayer2.i;

public class g {
}
