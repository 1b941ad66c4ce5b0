package com.player.video.videoplayer;

/**
 * Callbacks for control toggles, brightness, size and seek requests.
 */
public interface PlaybackCallback {

    void onControlsToggled();

    void onBrightnessChanged(int percent);

    void onSizeChanged(int width, int height);

    void onSeekRequested(long mills, boolean user);

}
