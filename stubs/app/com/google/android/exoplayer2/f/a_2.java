// Stand-in for the player library's metadata.
package com.google.android.exoplayer2.f;

public class a_2 {
}
