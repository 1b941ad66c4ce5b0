// Stand-in for the player library's video renderer event listener.
package com.google.android.exoplayer2.l;

import android.view.Surface;

import com.google.android.exoplayer2.b.d;
import com.google.android.exoplayer2.n;

public interface h {
    void a(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void a(n format);

    void a(int count, long elapsedMs);

    void a(int width, int height, int rotation, float pixelRatio);

    void a(Surface surface);

    void a(d counters);

    void b(d counters);
}
