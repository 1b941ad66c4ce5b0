// Stand-in for the player library's bandwidth meter.
package com.google.android.exoplayer2.j;

public class l {
}
