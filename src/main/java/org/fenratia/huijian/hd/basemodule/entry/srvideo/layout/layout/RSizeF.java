package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

import java.io.Serializable;

/** Size of a layout window, as a fraction of the screen. */
public class RSizeF implements Serializable {
    private float width;
    private float height;

    @Override
    public String toString() {
        return "RSizeF{" +
                "width=" + width +
                ", height=" + height +
                '}';
    }
}
