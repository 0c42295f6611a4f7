/*
 * A Serializable holder for four settings passed together: an int speakerOn and three booleans
 * micOn, cameraOn and mSetting. It can be built empty or with all four values at once.
 */
package com.fenratia.srpaas.video.model.bean;

import java.io.Serializable;

public class SRConfProperty implements Serializable {
    private int speakerOn; //扬声器
    private boolean micOn;  //麦克风
    private boolean cameraOn;  //摄像头
    private boolean mSetting;
    public boolean isCameraOn() {
        return cameraOn;
    }

    public boolean isMicOn() {
        return micOn;
    }

    /**
     * This returns the stored int, not a boolean, despite the is-prefix.
     */
    public int isSpeakerOn() {
        return speakerOn;
    }

    public boolean ismSetting() {
        return mSetting;
    }

    public void setCameraOn(boolean cameraOn) {
        this.cameraOn = cameraOn;
    }

    public void setMicOn(boolean micOn) {
        this.micOn = micOn;
    }

    public void setSpeakerOn(int speakerOn) {
        this.speakerOn = speakerOn;
    }

    public void setmSetting(boolean mSetting) {
        this.mSetting = mSetting;
    }
    /**
     * The no-arg constructor leaves speakerOn at 0 and all three flags false.
     */
    public SRConfProperty() {
    }

    /**
     * Arguments are positional, in the order speaker, mic, camera, mSetting, so the three booleans
     * are easy to swap by mistake.
     */
    public SRConfProperty(int speakerOn, boolean micOn, boolean cameraOn, boolean mSetting) {
        this.speakerOn = speakerOn;
        this.micOn = micOn;
        this.cameraOn = cameraOn;
        this.mSetting = mSetting;
    }
}
