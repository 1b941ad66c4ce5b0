/*
 * Describes one playable item by its Uri, a title and a description.
 */
package com.player.video.videoplayer;

import android.net.Uri;

public interface PlaybackSource {

    Uri getUri();

    String getTitle();

    String getDescription();

}
