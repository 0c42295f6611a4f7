// Stand-in for the vendor camera library's capture controller (the library is not available).
package app.camera.control.capture;

/**
 * The display rotation (Surface.ROTATION_*) the captured frames are turned by.
 */
public class CameraController {

    private static final CameraController instance = new CameraController();
    private int rotation;

    public static CameraController getInstance() {
        return instance;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
