// Stand-in for the vendor capture SDK's built-in camera callbacks (the capture SDK is not available).
package sdk.video.capture.service;

import java.nio.ByteBuffer;

/**
 * Frames and start/stop results of the built-in camera.
 */
public interface VideoServiceListener {

    void onPreviewCallback(byte[] yuv, int width, int height);

    void onPreviewCallback(byte[] data, int width, int height, int rotation);

    void onPreviewCallback(byte[] data, int width, int height, boolean mirror, int rotation, boolean flip);

    void onPreviewCallback(ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, int width, int height);

    void onStartCaptureListener(boolean cameraStatus);

    void onStopCaptureListener(boolean cameraStatus);

    void onSwitchCamera();
}
