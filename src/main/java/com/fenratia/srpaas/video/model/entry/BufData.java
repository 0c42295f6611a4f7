/*
 * Plain holder for one frame buffer: a byte array, a ByteBuffer, mirror and rotation values, and a
 * width and height. Each field is set and read through its own accessor, with no checks or
 * conversion, and the array and the ByteBuffer are independent, so setting one never clears the
 * other.
 */
package com.fenratia.srpaas.video.model.entry;

import java.nio.ByteBuffer;

public class BufData {
    private byte[] data;
    private ByteBuffer dataBuf;
    boolean isMirror;
    boolean isRotation;
    int rotation;
    private int width;
    int height;

    public byte[] getData(){
        return data;
    }

    public void setData(byte[] data){
        this.data = data;
    }

    public ByteBuffer getDataBuf() {
        return dataBuf;
    }

    public void setDataBuf(ByteBuffer dataBuf) {
        this.dataBuf = dataBuf;
    }

    public boolean isMirror() {
        return isMirror;
    }

    public void setMirror(boolean isMirror) {
        this.isMirror = isMirror;
    }

    public boolean isRotation() {
        return isRotation;
    }

    /**
     * This setRotation overload takes a boolean and sets only the isRotation flag, while
     * setRotation(int) stores only the rotation value, so setting one never changes the other.
     */
    public void setRotation(boolean rotation) {
        this.isRotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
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
