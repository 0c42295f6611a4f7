/*
 * Pairs a top-left RPoint with an RSize to describe a rect in whole-number screen terms.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen;

public class RRect {
    private RPoint top_left;
    private RSize size;

    /**
     * Leaves both parts null, and toString prints null for each until they are set.
     */
    public RRect() {
    }

    public RRect(RPoint top_left, RSize size) {
        this.top_left = top_left;
        this.size = size;
    }

    public RSize getSize() {
        return size;
    }

    public RPoint getTop_left() {
        return top_left;
    }

    public void setSize(RSize size) {
        this.size = size;
    }

    public void setTop_left(RPoint top_left) {
        this.top_left = top_left;
    }

    @Override
    public String toString() {
        return "RRect{" +
                "top_left=" + top_left +
                ", size=" + size +
                '}';
    }
}
