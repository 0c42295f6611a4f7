// Stand-in for the vendor capture SDK's rotation holder (the capture SDK is not available).
package sdk.video.capture.common;

/**
 * The rotation the captured frames are turned by; the stand-in captures none, so it stays 0.
 */
public class RotationManager {

    private static final RotationManager instance = new RotationManager();
    private int rotation;

    public static RotationManager getInstance() {
        return instance;
    }

    public int getRotation() {
        return rotation;
    }
}
