package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen;

/** Size of a screen rectangle, in pixels. */
public class RSize {
    private int width;
    private int height;

    @Override
    public String toString() {
        return "RSize{" +
                "width=" + width +
                ", height=" + height +
                '}';
    }
}
