/*
 * Pairs a top-left RPointF with an RSizeF to describe a rect.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

import java.io.Serializable;

public class RectF implements Serializable {
    private RPointF top_left;
    private RSizeF size;

    public RSizeF getSize() {
        return size;
    }

    public RPointF getTop_left() {
        return top_left;
    }

    public void setSize(RSizeF size) {
        this.size = size;
    }

    public void setTop_left(RPointF top_left) {
        this.top_left = top_left;
    }

    @Override
    public String toString() {
        return "RectF{" +
                "top_left=" + top_left +
                ", size=" + size +
                '}';
    }

    /**
     * Stores both references as given, with no null check.
     */
    public RectF(RPointF top_left, RSizeF size) {
        this.top_left = top_left;
        this.size = size;
    }

    /**
     * Leaves both fields null, so getters return null until the setters run.
     */
    public RectF() {
    }
}
