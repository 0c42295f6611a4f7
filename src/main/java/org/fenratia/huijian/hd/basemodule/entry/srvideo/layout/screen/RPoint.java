package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen;

/** Top-left corner of a screen rectangle, in pixels. */
public class RPoint {
    private int x;
    private int y;

    @Override
    public String toString() {
        return "RPoint{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }
}
