// Stand-in for the player library's data spec.
package com.google.android.exoplayer2.j;

public class j {
}
