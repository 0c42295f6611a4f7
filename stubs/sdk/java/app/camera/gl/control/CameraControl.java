// Stand-in for the vendor camera library's camera state (the library is not available).
package app.camera.gl.control;

import android.hardware.Camera;
import android.util.SparseIntArray;

/**
 * Which built-in camera is capturing and how its frames are turned: the display rotation and a
 * fixed rotation per camera id.
 */
public class CameraControl {

    private static final CameraControl instance = new CameraControl();
    private final SparseIntArray cameraRotations = new SparseIntArray();
    private int cameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int rotation;

    public static CameraControl getInstance() {
        return instance;
    }

    public int getCameraType() {
        return cameraType;
    }

    /** Set by the capture service when it opens a camera. */
    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setCameraRotation(int cameraId, int rotation) {
        cameraRotations.put(cameraId, rotation);
    }

    /** Lets go of the preview surface; the stand-in keeps none. */
    public void clearGLSurfaceView() {
    }
}
