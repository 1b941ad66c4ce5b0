/*
 * Provides one object that implements six ExoPlayer library interfaces at once, with every method
 * body empty, so each call made on it is accepted and then dropped. MediaSourceFactory creates one
 * per factory, and each of the four media source types it builds receives that instance together
 * with the factory's Handler. The object holds no fields, so one instance can be handed to any
 * number of sources without any of them seeing the others' calls.
 */
package com.player.video.videoplayer;

import android.view.Surface;

import com.google.android.exoplayer2.a.e;
import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.f.f;
import com.google.android.exoplayer2.g.a_2;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.i.g;
import com.google.android.exoplayer2.l.h;
import com.google.android.exoplayer2.w;
import com.google.android.exoplayer2.x;

import java.io.IOException;

final class EmptyPlayerListener implements e, f, a_2, com.google.android.exoplayer2.g.i.a, h, x.b {

    /**
     * The argument is accepted only to match the caller and is not stored, so the instance stays
     * stateless.
     */
    public EmptyPlayerListener(com.google.android.exoplayer2.i.e trackSelector) {
    }

    @Override
    public void a(int value) {
    }

    @Override
    public void a(int width, int height, int rotation, float pixelRatio) {
    }

    @Override
    public void a(int count, long elapsedMs) {
    }

    @Override
    public void a(int value, long firstTime, long secondTime) {
    }

    /**
     * Track type, format, selection reason, data and media time all arrive here and are discarded.
     */
    @Override
    public void a(int trackType, com.google.android.exoplayer2.n format, int selectionReason, Object selectionData, long mediaTimeMs) {
    }

    @Override
    public void a(Surface surface) {
    }

    @Override
    public void a(af timeline, Object manifest, int reason) {
    }

    @Override
    public void a(com.google.android.exoplayer2.b.d counters) {
    }

    @Override
    public void a(com.google.android.exoplayer2.f.a_2 metadata) {
    }

    @Override
    public void a(com.google.android.exoplayer2.g.s trackGroups, g selections) {
    }

    /**
     * The error argument is neither logged nor rethrown by this class, so nothing here reacts to
     * it.
     */
    @Override
    public void a(h_2 error) {
    }

    /**
     * This method and the two overloads below take the same leading arguments; all three ignore
     * every one of them.
     */
    @Override
    public void a(com.google.android.exoplayer2.j.j dataSpec, int dataType, int trackType, com.google.android.exoplayer2.n format, int selectionReason,
            Object selectionData, long startTimeMs, long endTimeMs, long elapsedRealtimeMs) {
    }

    @Override
    public void a(com.google.android.exoplayer2.j.j dataSpec, int dataType, int trackType, com.google.android.exoplayer2.n format, int selectionReason,
            Object selectionData, long startTimeMs, long endTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
    }

    /**
     * The IOException and the wasCanceled flag are dropped, so a canceled call and a failed call
     * look the same from here: both do nothing.
     */
    @Override
    public void a(com.google.android.exoplayer2.j.j dataSpec, int dataType, int trackType, com.google.android.exoplayer2.n format, int selectionReason,
            Object selectionData, long startTimeMs, long endTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded,
            IOException error, boolean wasCanceled) {
    }

    @Override
    public void a(com.google.android.exoplayer2.n format) {
    }

    @Override
    public void a(w parameters) {
    }

    /**
     * Another error hook with an empty body; the exception is swallowed without a trace from this
     * class.
     */
    @Override
    public void a(IOException error) {
    }

    @Override
    public void a(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    /**
     * Both playWhenReady and state are ignored; whoever needs them must listen somewhere other
     * than this object.
     */
    @Override
    public void a(boolean playWhenReady, int state) {
    }

    @Override
    public void a_(int value) {
    }

    @Override
    public void a_(int value, long firstTime, long secondTime) {
    }

    @Override
    public void a_(boolean enabled) {
    }

    @Override
    public void b(int value) {
    }

    @Override
    public void b(com.google.android.exoplayer2.b.d counters) {
    }

    @Override
    public void b(com.google.android.exoplayer2.j.j dataSpec, int dataType, int trackType, com.google.android.exoplayer2.n format, int selectionReason,
            Object selectionData, long startTimeMs, long endTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
    }

    @Override
    public void b(com.google.android.exoplayer2.n format) {
    }

    @Override
    public void b(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    @Override
    public void c(com.google.android.exoplayer2.b.d counters) {
    }

    @Override
    public void c(boolean enabled) {
    }

    /**
     * Takes no arguments and does nothing, like every other member here.
     */
    @Override
    public void c_() {
    }

    @Override
    public void d(com.google.android.exoplayer2.b.d counters) {
    }
}
