/*
 * Pairs a display label with a Uri; both are set once and have no getters.
 */
package com.player.video.videoplayer;

import android.net.Uri;

public class QualityOption {

    private CharSequence label;
    private Uri uri;

    public QualityOption(CharSequence label, Uri uri) {
        this.label = label;
        this.uri = uri;
    }
}
