// Stand-in for the player library's default extractors factory.
package com.google.android.exoplayer2.d;

public class c_2 {
}
