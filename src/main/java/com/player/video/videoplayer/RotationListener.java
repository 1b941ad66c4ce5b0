/*
 * Callback that RotationHelper invokes with a mode value for each qualifying orientation event.
 */
package com.player.video.videoplayer;

public interface RotationListener {

    void onRotationChanged(int mode);
}
