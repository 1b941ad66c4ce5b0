/*
 * Turns a Uri into an ExoPlayer media source, choosing one of four source classes by an integer
 * type worked out from the Uri or from an override extension. The constructor builds the Handler,
 * the metered data source factory, the track selector and the one listener, and every source it
 * creates gets that same Handler and listener. One static bandwidthMeter is shared by all
 * instances. It feeds the general and HTTP data source factories, and it also feeds the adaptive
 * factory behind the track selector that getTrackSelector returns.
 */
package com.player.video.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.exoplayer2.d.c_2;
import com.google.android.exoplayer2.g.e.a_2;
import com.google.android.exoplayer2.j.g;
import com.google.android.exoplayer2.k.y;

public class MediaSourceFactory {

    /**
     * Static, so every factory instance, and every data source or track selector built with it,
     * shares one meter.
     */
    private static final com.google.android.exoplayer2.j.l bandwidthMeter = new com.google.android.exoplayer2.j.l();
    private g.a mediaSourceFactory;
    private String userAgent;
    private Context context;
    private com.google.android.exoplayer2.i.c trackSelector;
    private EmptyPlayerListener listener;
    private Handler handler;

    public MediaSourceFactory(Context context) {
        // Falls back to the user agent "exo_video_view" when none is given.
        this(context, "exo_video_view");
    }

    public MediaSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
        this.context = context;
        this.mediaSourceFactory = getDataSourceFactory(true);
        // new Handler() binds to the calling thread's Looper, so the factory must be built on a
        // thread that has one, such as the main thread.
        this.handler = new Handler();


        com.google.android.exoplayer2.i.a.a_2 adaptiveTrackSelectionFactory = new com.google.android.exoplayer2.i.a.a_2(bandwidthMeter);
        trackSelector = new com.google.android.exoplayer2.i.c(adaptiveTrackSelectionFactory);
        listener = new EmptyPlayerListener(trackSelector);
    }

    /**
     * true passes the static bandwidthMeter and false passes null. For example,
     * getDataSourceFactory(false) yields a data source factory and an HTTP factory that have no
     * meter.
     */
    private g.a getDataSourceFactory(boolean bandwidthMeter) {
        return buildDataSourceFactory(bandwidthMeter ? MediaSourceFactory.bandwidthMeter : null);
    }

    public com.google.android.exoplayer2.g.k createMediaSource(Uri uri, String overrideExtension) {
        // A non-empty override wins over the Uri: "mp4" is looked up as ".mp4". A null or empty
        // override falls back to y.b on the uri itself.
        int type = TextUtils.isEmpty(overrideExtension) ? y.b(uri) :
                y.j(".".concat(overrideExtension));
        switch (type) {
            case 0:
                // Types 0 and 1 both get a meterless data source factory as their first argument,
                // and the metered mediaSourceFactory wrapped in a second helper object.
                return new com.google.android.exoplayer2.g.c.d(uri, getDataSourceFactory(false),
                        new com.google.android.exoplayer2.g.c.g.a(mediaSourceFactory), handler, listener);

            case 1:
                return new com.google.android.exoplayer2.g.e.d(uri, getDataSourceFactory(false),
                        new a_2.a(mediaSourceFactory), handler, listener);

            case 2:
                // Types 2 and 3 use the metered mediaSourceFactory directly; type 3 also gets a
                // fresh c_2 instance for each call.
                return new com.google.android.exoplayer2.g.d.j(uri, mediaSourceFactory, handler, listener);

            case 3:
                return new com.google.android.exoplayer2.g.i(uri, mediaSourceFactory, new c_2(),
                        handler, listener);

            default: {
                // Any type other than 0 to 3 throws, so callers must handle IllegalStateException
                // for unsupported input.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    public g.a buildDataSourceFactory(com.google.android.exoplayer2.j.l bandwidthMeter) {
        // Builds new factories on every call. The same meter, or null, goes to both the outer
        // factory and the HTTP factory it wraps.
        return new com.google.android.exoplayer2.j.n(context, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter));
    }

    public EmptyPlayerListener getListener() {
        return listener;
    }

    public com.google.android.exoplayer2.i.c getTrackSelector() {
        return this.trackSelector;
    }

    public com.google.android.exoplayer2.j.r.b buildHttpDataSourceFactory(com.google.android.exoplayer2.j.l bandwidthMeter) {
        return new com.google.android.exoplayer2.j.p(userAgent, bandwidthMeter);
    }
}
