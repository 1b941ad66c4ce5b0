// Stand-in for the player library's player, handing on to android.media.MediaPlayer: it plays the
// prepared source's URI on a surface and reports its state (1 idle, 2 buffering, 3 ready, 4 ended).
package com.google.android.exoplayer2;

import android.media.MediaPlayer;
import android.view.Surface;

import com.google.android.exoplayer2.g.k;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class x {

    public interface b {
        void a(af timeline, Object manifest, int reason);

        void a(com.google.android.exoplayer2.g.s trackGroups, com.google.android.exoplayer2.i.g selections);

        void a_(boolean isLoading);

        void a(boolean playWhenReady, int state);

        void a_(int repeatMode);

        void c(boolean shuffleModeEnabled);

        void a(h_2 error);

        void b(int reason);

        void a(w parameters);

        void c_();
    }

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<b> listeners = new ArrayList<>();
    private k source;
    private boolean prepared;
    private boolean playWhenReady;
    private int state = 1;
    private long startPositionMs;

    public x(com.google.android.exoplayer2.i.e trackSelector) {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (startPositionMs > 0) {
                    mp.seekTo((int) startPositionMs);
                }
                if (playWhenReady) {
                    mp.start();
                }
                setState(3);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(4);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                // Only the state drops to idle: the listeners' a(h_2) callback is never called,
                // whereas the library reports the error to them.
                setState(1);
                return true;
            }
        });
    }

    private void setState(int newState) {
        state = newState;
        for (b listener : listeners) {
            listener.a(playWhenReady, state);
        }
    }

    // adds a listener of the player's events
    public void a(b listener) {
        listeners.add(listener);
    }

    // shows the video on the surface (null: none)
    public void a(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    // prepares the source; without resetPosition it starts where the item before stood
    public void a(k mediaSource, boolean resetPosition) {
        startPositionMs = resetPosition ? 0 : n();
        source = mediaSource;
        prepared = false;
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(mediaSource.a().toString());
        } catch (IOException e) {
            setState(1);
            return;
        }
        mediaPlayer.prepareAsync();
        // Listeners hear only state changes here; no timeline, track or loading callback ever
        // fires, unlike the library.
        setState(2);
    }

    // plays once ready (true) or pauses (false)
    public void a(boolean play) {
        playWhenReady = play;
        if (prepared) {
            if (play) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
        setState(state);
    }

    // whether it plays once ready
    public boolean e() {
        return playWhenReady;
    }

    // seeks to the position in ms
    public void a(long positionMs) {
        // A seek made before preparation completes is dropped, where the library keeps it as the
        // start position.
        if (prepared) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    // releases the player
    public void f() {
        prepared = false;
        mediaPlayer.release();
        setState(1);
    }

    public long m() {
        // Gives 0 while unprepared, where the library gives its unset-time constant.
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public long n() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public af t() {
        return new af(source == null ? 0 : 1, m() > 0);
    }

    public int j() {
        return 0;
    }
}
