// Stand-in for the player library's timeline: a number of windows, all seekable or not.
package com.google.android.exoplayer2;

public class af {

    public static class b {
        public boolean d;
    }

    private final int windowCount;
    private final boolean seekable;

    public af(int windowCount, boolean seekable) {
        this.windowCount = windowCount;
        this.seekable = seekable;
    }

    public boolean a() {
        return windowCount == 0;
    }

    public b a(int windowIndex, b window) {
        // Ignores the index; the library's timelines reject one outside the window count.
        window.d = seekable;
        return window;
    }
}
