// Stand-in for the vendor capture SDK's camera constants (the capture SDK is not available).
package com.srpaas.capture.constant;

import android.hardware.Camera;

/**
 * Camera constants of the capture SDK.
 */
public class CameraEntry {

    /** Which built-in camera: the numbers of Camera.CameraInfo's facing. */
    public enum Type {
        BACK_CAMERA(Camera.CameraInfo.CAMERA_FACING_BACK),
        FRONT_CAMERA(Camera.CameraInfo.CAMERA_FACING_FRONT);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
