/*
 * Carries one video frame for drawing: three separate Y, U and V plane arrays, an offset and
 * length, the frame width and height, format and flag codes, and the terminal and video ids it
 * belongs to. Nothing here checks sizes or copies data.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo;

public class RenderEntry {
    /**
     * The plane arrays are held by reference: setters keep the caller's array and getters return
     * it, so the same buffer is shared by everyone holding this entry.
     */
    private byte [] y;
    private byte [] u;
    private byte [] v;
    private int offset;
    private int length;
    private int width;
    private int height;
    private int format;
    private int flag;
    private int videoId;
    private int termId;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public byte[] getY() {
        return y;
    }

    public void setY(byte[] y) {
        this.y = y;
    }

    public byte[] getU() {
        return u;
    }

    public void setU(byte[] u) {
        this.u = u;
    }

    public byte[] getV() {
        return v;
    }

    public void setV(byte[] v) {
        this.v = v;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
