/*
 * Builds one player per instance from a fresh MediaSourceFactory's track selector and registers
 * that factory's listener; every method then forwards to that single player, and provider exposes
 * it to gesture handling and to tests.
 */
package com.player.video.videoplayer;

import android.content.Context;
import android.view.Surface;

import com.google.android.exoplayer2.x;

/**
 * Owns the player: builds it from MediaSourceFactory's track selector and listener, and plays,
 * pauses, seeks and releases it.
 */
public class PlayerManager {

    public interface PlayerProvider {
        x getPlayer();
    }

    private final MediaSourceFactory mediaSourceFactory;
    private final x player;

    public PlayerManager(Context context) {
        mediaSourceFactory = new MediaSourceFactory(context);
        // The factory must exist first, since the player is built from its selector.
        player = new x(mediaSourceFactory.getTrackSelector());
        player.a(mediaSourceFactory.getListener());
    }

    /**
     * The gesture listener's view of the player.
     */
    final PlayerProvider provider = new PlayerProvider() {
        @Override
        public x getPlayer() {
            return player;
        }
    };

    /**
     * Prepares the source and plays it. startFromBeginning resets the position of the item that
     * was playing; false keeps it.
     */
    public void play(PlaybackSource source, boolean startFromBeginning) {
        // A null override extension lets the URI's own extension pick the source type, as
        // PlaybackTest checks; the next call is the same one that setPlaying(true) makes.
        player.a(mediaSourceFactory.createMediaSource(source.getUri(), null), startFromBeginning);
        player.a(true);
    }

    public void setSurface(Surface surface) {
        player.a(surface);
    }

    public boolean isPlaying() {
        return player.e();
    }

    public void setPlaying(boolean playing) {
        player.a(playing);
    }

    public void seekTo(long positionMs) {
        player.a(positionMs);
    }

    public void release() {
        player.f();
    }
}
