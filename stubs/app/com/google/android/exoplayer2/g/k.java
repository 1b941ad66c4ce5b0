// Stand-in for the player library's media source: here one that keeps its URI.
package com.google.android.exoplayer2.g;

import android.net.Uri;

public abstract class k {

    private final Uri uri;

    protected k(Uri uri) {
        this.uri = uri;
    }

    // the URI of the media
    public Uri a() {
        return uri;
    }
}
