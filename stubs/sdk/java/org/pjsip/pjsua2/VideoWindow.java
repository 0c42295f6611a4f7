// Stand-in for pjsua2 VideoWindow (the native pjsip library is not available).
package org.pjsip.pjsua2;

/**
 * A window video is rendered to: the remote video of a call, or a camera preview. The stand-in
 * renders nothing; it keeps the surface it was given.
 */
public class VideoWindow {
    private final int winId;
    private VideoWindowHandle window;

    public VideoWindow(int winId) {
        this.winId = winId;
    }

    public void setWindow(VideoWindowHandle window) {
        this.window = window;
    }

    public VideoWindowHandle getWindow() {
        return window;
    }

    public VideoWindowInfo getInfo() {
        return new VideoWindowInfo(0, false, new MediaSize(480, 640));
    }
}
