/*
 * Describes one layout: a mode id, a priority, a geometry RRect, a style value and a list of
 * RLayoutRect entries. The fields are public and also have getters and setters, which add no
 * logic, so direct writes and setter calls have the same effect.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

import java.io.Serializable;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RRect;

public class RLayout implements Serializable {
    /**
     * modeid starts at -1 and pri at 0; geo and rects stay null until set.
     */
    public int modeid = -1;
    public int pri = 0;
    public RRect geo;
    public int layoutstyle;
    public List<RLayoutRect> rects;

    public RRect getGeo() {
        return geo;
    }

    public int getLayoutstyle() {
        return layoutstyle;
    }

    public int getModeid() {
        return modeid;
    }

    public int getPri() {
        return pri;
    }

    public List<RLayoutRect> getRects() {
        return rects;
    }

    public void setGeo(RRect geo) {
        this.geo = geo;
    }

    public void setLayoutstyle(int layoutstyle) {
        this.layoutstyle = layoutstyle;
    }

    public void setModeid(int modeid) {
        this.modeid = modeid;
    }

    public void setPri(int pri) {
        this.pri = pri;
    }

    public void setRects(List<RLayoutRect> rects) {
        this.rects = rects;
    }

    @Override
    public String toString() {
        // Prints geo and each rect through their own toString, so a layout with one rect shows the
        // nested RLayoutRect text inside the brackets.
        return "RLayout{" +
                "modeid=" + modeid +
                ", pri=" + pri +
                ", geo=" + geo +
                ", layoutstyle=" + layoutstyle +
                ", rects=" + rects +
                '}';
    }
}
