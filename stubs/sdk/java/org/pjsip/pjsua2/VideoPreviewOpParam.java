// Stand-in for pjsua2 VideoPreviewOpParam (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class VideoPreviewOpParam {
    private VideoWindowHandle window;

    public void setWindow(VideoWindowHandle window) {
        this.window = window;
    }

    public VideoWindowHandle getWindow() {
        return window;
    }
}
