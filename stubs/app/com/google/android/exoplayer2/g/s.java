// Stand-in for the player library's track group array.
package com.google.android.exoplayer2.g;

public class s {
}
