/*
 * Describes one received video stream by id, width, height, frame rate, bit rate, codec name and
 * loss rate, each read and written through plain accessors with no checks. Because it is
 * Serializable, its field set shapes its serialized form, so adding, removing or retyping a field
 * changes which stored instances can still be read back.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

public class RecvVideoStreamInfo implements Serializable {
    /**
     * The id of stream.
     */
    private int id;
    /**
     * The width of video.
     */
    private int width;
    /**
     * The height of video.
     */
    private int height;
    /**
     * The fps of video.
     */
    private int fps;
    /**
     * The bitrate of video.
     */
    private int bitRate;
    /**
     * The codecName of video.
     */
    private String codecName;

    /**
     * lose rate
     */
    private float loseRate;


    public int getBitRate() {
        return bitRate;
    }

    public String getCodecName() {
        return codecName;
    }

    public int getFps() {
        return fps;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public float getLoseRate() {
        return loseRate;
    }

    public int getWidth() {
        return width;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stored as given with no range enforced, so any float is kept, including negative values or
     * NaN.
     */
    public void setLoseRate(float loseRate) {
        this.loseRate = loseRate;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
