/*
 * Reports whether the device runs Android 6.0 (API 23, Marshmallow) or later.
 */
package com.player.video.videoplayer;

import android.os.Build;

public class BuildVersion {
    public static boolean isMarshmallowOrLater() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
