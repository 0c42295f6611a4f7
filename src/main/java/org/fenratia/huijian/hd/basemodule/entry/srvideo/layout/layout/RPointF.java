package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

import java.io.Serializable;

/** Top-left corner of a layout window, as a fraction of the screen. */
public class RPointF implements Serializable {
    private float x;
    private float y;

    @Override
    public String toString() {
        return "RPointF{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }
}
