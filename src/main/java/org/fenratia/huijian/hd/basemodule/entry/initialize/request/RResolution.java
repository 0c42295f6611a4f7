/*
 * Holds a width and a height with no accessors shown; toString prints both, e.g.
 * RResolution{width=1280, height=720}.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.request;

import java.io.Serializable;

/** A video resolution in pixels. */
public class RResolution implements Serializable {
    private int width;
    private int height;

    @Override
    public String toString() {
        return "RResolution{" +
                "width=" + width +
                ", height=" + height +
                '}';
    }
}
