/*
 * Describes one rect in a layout: its id, a float geometry, an RRect geometry and the id of a
 * bound rect. The two geometry fields are set separately, and no code here keeps them in step.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

import java.io.Serializable;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RRect;

public class RLayoutRect implements Serializable {
    /**
     * rectid starts at -1, the same value the bindRectId comment marks as invalid, until a setter
     * runs.
     */
    private int rectid = -1;
    /**
     * Both geometry fields stay null until set, and toString then prints null for them.
     */
    private RectF rectF;
    private RRect rect;
    private int bindRectId = -1; //无效值为-1

    public int getBindRectId() {
        return bindRectId;
    }

    public RRect getRect() {
        return rect;
    }

    public RectF getRectF() {
        return rectF;
    }

    public int getRectid() {
        return rectid;
    }

    public void setBindRectId(int bindRectId) {
        this.bindRectId = bindRectId;
    }

    public void setRect(RRect rect) {
        this.rect = rect;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }

    public void setRectid(int rectid) {
        this.rectid = rectid;
    }

    @Override
    public String toString() {
        return "RLayoutRect{" +
                "rectid=" + rectid +
                ", rectF=" + rectF +
                ", rect=" + rect +
                ", bindRectId=" + bindRectId +
                '}';
    }
}
