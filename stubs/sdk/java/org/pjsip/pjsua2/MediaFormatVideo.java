// Stand-in for pjsua2 MediaFormatVideo (the native pjsip library is not available).
package org.pjsip.pjsua2;

public class MediaFormatVideo {
    private long width;
    private long height;
    private long fpsNum;

    public void setWidth(long width) {
        this.width = width;
    }

    public long getWidth() {
        return width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getHeight() {
        return height;
    }

    public void setFpsNum(long fpsNum) {
        this.fpsNum = fpsNum;
    }
}
