package com.fenratia.srpaas.video.model.bean;

/** A render surface (by id) and the flag it was last asked to render with. */
public class RenderCallback {
    private int id;
    private int flag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
