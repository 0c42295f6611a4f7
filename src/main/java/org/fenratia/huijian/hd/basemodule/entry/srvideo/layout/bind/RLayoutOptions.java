/*
 * Holds one layout's options as plain mutable fields: a mode id, a style value, three single rect
 * ids, a list of local rect ids and a list of per-rect RLayoutRectOptions. Each getter and setter
 * reads or writes its field directly with no checks. toString prints every field and calls each
 * list element's own toString.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind;

import java.io.Serializable;
import java.util.List;

public class RLayoutOptions implements Serializable {
    /**
     * All five int fields start at 0; layoutstyle has no initializer but gets the same int
     * default.
     */
    private int modeid = 0;
    private int layoutstyle;
    private int speaker_rectid = 0;
    private int share_rectid = 0;
    private int lock_rectid  = 0;
    /**
     * Both lists stay null until their setters run, so getter callers must handle null, and
     * toString prints null for them.
     */
    private List<Integer> local_rectids;
    private List<RLayoutRectOptions> rects;

    public int getLayoutstyle() {
        return layoutstyle;
    }

    public List<Integer> getLocal_rectids() {
        return local_rectids;
    }

    public int getLock_rectid() {
        return lock_rectid;
    }

    public int getModeid() {
        return modeid;
    }

    public List<RLayoutRectOptions> getRects() {
        return rects;
    }

    public int getShare_rectid() {
        return share_rectid;
    }

    public int getSpeaker_rectid() {
        return speaker_rectid;
    }

    public void setLayoutstyle(int layoutstyle) {
        this.layoutstyle = layoutstyle;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to that list show
     * through this object; setRects does the same.
     */
    public void setLocal_rectids(List<Integer> local_rectids) {
        this.local_rectids = local_rectids;
    }

    public void setLock_rectid(int lock_rectid) {
        this.lock_rectid = lock_rectid;
    }

    public void setModeid(int modeid) {
        this.modeid = modeid;
    }

    public void setRects(List<RLayoutRectOptions> rects) {
        this.rects = rects;
    }

    public void setShare_rectid(int share_rectid) {
        this.share_rectid = share_rectid;
    }

    public void setSpeaker_rectid(int speaker_rectid) {
        this.speaker_rectid = speaker_rectid;
    }

    @Override
    public String toString() {
        return "RLayoutOptions{" +
                "modeid=" + modeid +
                ", layoutstyle=" + layoutstyle +
                ", speaker_rectid=" + speaker_rectid +
                ", share_rectid=" + share_rectid +
                ", lock_rectid=" + lock_rectid +
                ", local_rectids=" + local_rectids +
                ", rects=" + rects +
                '}';
    }
}
