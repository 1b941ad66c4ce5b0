/*
 * Tells whether the app may change system settings. Before Android 6.0 it answers true without
 * checking, since Settings.System.canWrite exists only from API 23.
 */
package com.player.video.videoplayer;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class PermissionHelper {

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasWriteSettingsPermission(Context context) {
        if (BuildVersion.isMarshmallowOrLater()) {
            return Settings.System.canWrite(context);
        } else return true;
    }
}
