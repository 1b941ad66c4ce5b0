// Stand-in for the player library's metadata output.
package com.google.android.exoplayer2.f;

public interface f {
    void a(a_2 metadata);
}
