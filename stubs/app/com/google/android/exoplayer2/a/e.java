// Stand-in for the player library's audio renderer event listener.
package com.google.android.exoplayer2.a;

import com.google.android.exoplayer2.b.d;
import com.google.android.exoplayer2.n;

public interface e {
    void a(int audioSessionId);

    void a(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void b(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void b(n format);

    void c(d counters);

    void d(d counters);
}
