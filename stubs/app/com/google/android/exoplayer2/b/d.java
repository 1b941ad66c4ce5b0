// Stand-in for the player library's decoder counters.
package com.google.android.exoplayer2.b;

public class d {
}
