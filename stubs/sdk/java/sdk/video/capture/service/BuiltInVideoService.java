// Stand-in for the vendor capture SDK's built-in camera service (the capture SDK is not available).
package sdk.video.capture.service;

import android.content.Context;

import app.camera.gl.control.CameraControl;

/**
 * The built-in camera. The stand-in opens no camera and produces no frames: starting reports
 * success at once (the meeting goes on with the camera shown as on), stopping a started capture
 * reports its stop, and a switch reports the new camera. Results come on the calling thread.
 */
public class BuiltInVideoService implements VideoService {

    private VideoServiceListener listener;
    private boolean capturing;

    public BuiltInVideoService(Context context, int platformType) {
    }

    @Override
    public void addVideoServiceListener(VideoServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeVideoServiceListener() {
        listener = null;
    }

    @Override
    public void setDeviceType(int deviceType) {
    }

    @Override
    public void setCaptureSize(int width, int height) {
    }

    @Override
    public void setCaptureFps(int fps) {
    }

    @Override
    public void startCapture(int camera, boolean isBox) {
        capturing = true;
        CameraControl.getInstance().setCameraType(camera);
        if (listener != null) {
            listener.onStartCaptureListener(true);
        }
    }

    @Override
    public void switchCamera(int camera, boolean isBox) {
        CameraControl.getInstance().setCameraType(camera);
        if (listener != null) {
            listener.onSwitchCamera();
        }
    }

    @Override
    public void stopCapture() {
        if (!capturing) {
            return;
        }
        capturing = false;
        if (listener != null) {
            listener.onStopCaptureListener(true);
        }
    }

    /** Restarts the local preview renderer; there is none without frames. */
    @Override
    public void resetCameraRender(boolean isStart) {
    }
}
