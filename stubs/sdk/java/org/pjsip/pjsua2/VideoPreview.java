// Stand-in for pjsua2 VideoPreview (the native pjsip library is not available).
package org.pjsip.pjsua2;

/**
 * The camera preview of a capture device; started on a window, stopped.
 */
public class VideoPreview {
    private final int deviceId;
    private final VideoWindow videoWindow = new VideoWindow(-1);
    private boolean started;

    public VideoPreview(int deviceId) {
        this.deviceId = deviceId;
    }

    public void start(VideoPreviewOpParam param) throws Exception {
        videoWindow.setWindow(param.getWindow());
        started = true;
    }

    public void stop() throws Exception {
        started = false;
    }

    public boolean hasNative() {
        return false;
    }

    public boolean isStarted() {
        return started;
    }

    public VideoWindow getVideoWindow() {
        return videoWindow;
    }
}
