package com.player.video.videoplayer;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device-admin receiver that VideoPlayActivity names in its ComponentName.
 */
public class AdminReceiver extends DeviceAdminReceiver {
}
