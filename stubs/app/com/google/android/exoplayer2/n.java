// Stand-in for the player library's format.
package com.google.android.exoplayer2;

public class n {
}
