// Stand-in for the player library's playback parameters.
package com.google.android.exoplayer2;

public class w {
}
