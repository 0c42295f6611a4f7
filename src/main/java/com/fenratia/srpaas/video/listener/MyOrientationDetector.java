package com.fenratia.srpaas.video.listener;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows the device's physical orientation and tells the registered callback when it turns to
 * another of 0, 90, 180 or 270 degrees.
 */
public class MyOrientationDetector extends OrientationEventListener {
    private static onOrientationChanged onOrientationChanged;
    private int lastRotation = -1;

    public MyOrientationDetector(Context context) {
        super(context);
    }

    public static void addOnOrientationChanged(onOrientationChanged listener) {
        onOrientationChanged = listener;
    }

    public static void removeOnOrientationChanged() {
        onOrientationChanged = null;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        // 45 degrees either side of each right angle counts as that angle
        int rotation = ((orientation + 45) / 90 % 4) * 90;
        if (rotation != lastRotation) {
            lastRotation = rotation;
            if (onOrientationChanged != null) {
                onOrientationChanged.onOrientationChanged(rotation);
            }
        }
    }

    public interface onOrientationChanged {
        void onOrientationChanged(int rotation);
    }
}
