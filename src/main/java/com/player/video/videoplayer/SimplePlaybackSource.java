/*
 * Holds a parsed Uri plus an optional title and track list for playback. Only the Uri is set at
 * construction: the title stays null until setTitle is called, and getDescription always returns
 * null.
 */
package com.player.video.videoplayer;

import android.net.Uri;

import java.util.List;

public class SimplePlaybackSource implements PlaybackSource {

    private Uri uri;
    private String title;
    /**
     * Stored but never read within this class; VideoPlayActivity fills it with QualityOption
     * objects.
     */
    private List<Object> tracks;

    public SimplePlaybackSource(String path) {
        // The path is parsed once here; later changes to the source only touch the title and
        // tracks.
        this.uri = Uri.parse(path);
    }


    @Override
    public Uri getUri() {
        return uri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTracks(List<Object> tracks) {
        this.tracks = tracks;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return null;
    }

}
