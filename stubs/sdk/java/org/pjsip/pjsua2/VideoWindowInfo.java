// Stand-in for pjsua2 VideoWindowInfo (the native pjsip library is not available).
package org.pjsip.pjsua2;

/**
 * Window details fixed at construction: render device id, native flag and media size.
 */
public class VideoWindowInfo {
    private final int renderDeviceId;
    private final boolean isNative;
    private final MediaSize size;

    VideoWindowInfo(int renderDeviceId, boolean isNative, MediaSize size) {
        this.renderDeviceId = renderDeviceId;
        this.isNative = isNative;
        this.size = size;
    }

    public int getRenderDeviceId() {
        return renderDeviceId;
    }

    public boolean getIsNative() {
        return isNative;
    }

    public MediaSize getSize() {
        return size;
    }
}
