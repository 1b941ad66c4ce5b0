// Stand-in for the player library's adaptive media source event listener.
package com.google.android.exoplayer2.g;

import com.google.android.exoplayer2.j.j;
import com.google.android.exoplayer2.n;

import java.io.IOException;

public interface a_2 {
    void a(j dataSpec, int dataType, int trackType, n format, int selectionReason, Object selectionData,
            long startTimeMs, long endTimeMs, long elapsedRealtimeMs);

    void a(j dataSpec, int dataType, int trackType, n format, int selectionReason, Object selectionData,
            long startTimeMs, long endTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded);

    void b(j dataSpec, int dataType, int trackType, n format, int selectionReason, Object selectionData,
            long startTimeMs, long endTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded);

    void a(j dataSpec, int dataType, int trackType, n format, int selectionReason, Object selectionData,
            long startTimeMs, long endTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded,
            IOException error, boolean wasCanceled);

    void a_(int trackType, long mediaStartTimeMs, long mediaEndTimeMs);

    void a(int trackType, n format, int selectionReason, Object selectionData, long mediaTimeMs);
}
