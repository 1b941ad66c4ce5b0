package com.player.video.videoplayer;

/**
 * Callbacks for control toggles, brightness, volume and seek requests.
 */
public interface PlaybackCallback {

    void onControlsToggled();

    void onBrightnessChanged(int percent);

    void onVolumeChanged(int percent, int direction);

    void onSeekRequested(long mills, boolean forward);

}
