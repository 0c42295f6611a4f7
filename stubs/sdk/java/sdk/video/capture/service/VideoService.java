// Stand-in for the vendor capture SDK's camera service interface (the capture SDK is not available).
package sdk.video.capture.service;

/**
 * Captures the built-in camera and hands its frames to one VideoServiceListener.
 */
public interface VideoService {

    void addVideoServiceListener(VideoServiceListener listener);

    void removeVideoServiceListener();

    void setDeviceType(int deviceType);

    void setCaptureSize(int width, int height);

    void setCaptureFps(int fps);

    void startCapture(int camera, boolean isBox);

    void switchCamera(int camera, boolean isBox);

    void stopCapture();

    void resetCameraRender(boolean isStart);
}
