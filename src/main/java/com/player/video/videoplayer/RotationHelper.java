/*
 * Turns raw device angles from an OrientationEventListener into coarse reports for a
 * RotationListener, but only while the system auto-rotate setting is on. Angles within 10 degrees
 * of 0, 90, 180 or 270 snap to that value, and angles in between are dropped without a report.
 * lastRotation keeps the last snapped value, so only a change of snapped angle produces a 0 or 1.
 * The helper does nothing until enable is called, and it stops after disable.
 */
package com.player.video.videoplayer;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.OrientationEventListener;

public class RotationHelper {

    private final Context context;
    private final OrientationEventListener orientationListener;
    /**
     * -1 means no angle has been snapped yet, so the first snapped angle always counts as a
     * change.
     */
    private int lastRotation = -1;

    @SuppressWarnings("ConstantConditions")
    public RotationHelper(Context context, final RotationListener listener) {
        this.context = context;
        this.orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Checked on every event, so switching auto-rotate in system settings takes effect
                // without rebuilding the helper.
                if (listener == null || !isAutoRotateEnabled()) {
                    return;
                }
                // Reported modes: 0 = portrait, 1 = landscape, -1 = unknown or unchanged
                if (rotation != OrientationEventListener.ORIENTATION_UNKNOWN) {
                    int newRotation;

                    // The bounds are exclusive. 355 and 5 snap to 0 and 95 snaps to 90, while
                    // exactly 350, 10 or 100 fall into a gap.
                    if (rotation > 350 || rotation < 10)
                        newRotation = 0;
                    else if (rotation > 80 && rotation < 100)
                        newRotation = 90;
                    else if (rotation > 170 && rotation < 190)
                        newRotation = 180;
                    else if (rotation > 260 && rotation < 280)
                        newRotation = 270;
                    else {
                        // A gap angle returns with no report and leaves lastRotation unchanged.
                        return;
                    }

                    // Only report an actual change of rotation
                    if (lastRotation != newRotation) {
                        lastRotation = newRotation;
                        // 0 and 180 degrees are portrait
                        if (newRotation == 0 || newRotation == 180) {
                            listener.onRotationChanged(0);
                        }
                        else
                            listener.onRotationChanged(1);
                        return;
                    }
                }
                listener.onRotationChanged(-1);
            }
        };
    }

    /**
     * Reads ACCELEROMETER_ROTATION. If the setting is missing, the error is logged and value stays
     * 0, which counts as auto-rotate off.
     */
    private boolean isAutoRotateEnabled() {
        int value = 0;
        try {
            value = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            Log.e(getClass().getSimpleName(), "" + e.getMessage());
        }
        return 1 == value;
    }

    /**
     * Orientation events start only after this call. Pair it with disable so the underlying sensor
     * listener does not keep running.
     */
    public void enable() {
        orientationListener.enable();
    }

    public void disable() {
        orientationListener.disable();
    }
}
