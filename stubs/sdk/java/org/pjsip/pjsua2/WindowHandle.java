// Stand-in for pjsua2 WindowHandle (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class WindowHandle {
    private Object window;

    /** The Android Surface the video is drawn on. */
    public void setWindow(Object window) {
        this.window = window;
    }

    public Object getWindow() {
        return window;
    }
}
