/*
 * Checks which source class MediaSourceFactory picks by extension. Also checks a PlayerManager
 * playing, seeking, pausing and releasing one registered file while the main looper is idled by
 * hand.
 */
package com.player.video.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.x;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    private final MediaSourceFactory factory = new MediaSourceFactory(RuntimeEnvironment.getApplication());

    /**
     * Returns only the class of the built source, which is all the mapping test compares.
     */
    private Class<?> sourceFor(String uri, String overrideExtension) {
        return factory.createMediaSource(Uri.parse(uri), overrideExtension).getClass();
    }

    @Test
    public void sourceFollowsTheExtension() {
        assertEquals(com.google.android.exoplayer2.g.c.d.class, sourceFor("http://host/live.mpd", null));
        assertEquals(com.google.android.exoplayer2.g.e.d.class, sourceFor("http://host/live.ism/Manifest", null));
        assertEquals(com.google.android.exoplayer2.g.e.d.class, sourceFor("http://host/live.isml", null));
        // Upper-case M3U8 is still recognised.
        assertEquals(com.google.android.exoplayer2.g.d.j.class, sourceFor("http://host/live.M3U8", null));
        assertEquals(com.google.android.exoplayer2.g.i.class, sourceFor("/sdcard/Movies/a.mp4", null));
        // The override extension wins over the URI's own: mp4 turns an m3u8 URI into g.i, and mpd
        // turns an mp4 file into g.c.d.
        assertEquals(com.google.android.exoplayer2.g.i.class, sourceFor("http://host/live.m3u8", "mp4"));
        assertEquals(com.google.android.exoplayer2.g.c.d.class, sourceFor("/sdcard/a.mp4", "mpd"));
    }

    @Test
    public void playerPlaysSeeksPausesAndReleasesTheVideo() {
        String path = "/sdcard/Movies/a.mp4";
        // MediaInfo(60000, 0) registers a 60000 ms file with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        PlayerManager manager = new PlayerManager(RuntimeEnvironment.getApplication());
        x player = manager.provider.getPlayer();
        assertTrue(player.t().a());

        manager.play(new SimplePlaybackSource(path), false);
        // idle runs the queued main-looper tasks without moving the clock; idleFor then moves it
        // two seconds, after which n() must read 2000.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60000, player.m());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2000, player.n());

        manager.seekTo(30000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, player.n());

        manager.setPlaying(false);
        // Two idle seconds after setPlaying(false) must leave n() at 30000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(30000, player.n());

        manager.release();
        // After release, m() must read 0.
        assertEquals(0, player.m());
    }
}
