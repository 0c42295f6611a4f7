// Stand-in for pjsua2 VideoWindowHandle (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class VideoWindowHandle {
    private final WindowHandle handle = new WindowHandle();

    public WindowHandle getHandle() {
        return handle;
    }
}
