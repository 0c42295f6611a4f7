/*
 * Holds the options for one rect as ints and two strings, set through one of two constructors and
 * then through setters with no checks. toString prints every field and puts the two string fields
 * in single quotes. Since all fields are ints or Strings, Java serialization can write an instance
 * as it stands.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind;

import java.io.Serializable;

public class RLayoutRectOptions implements Serializable {
    /**
     * rectid and recttype have no initializer, so like the other ints they start at 0.
     */
    private int rectid;
    private int recttype;
    private int isR = 0;
    private int contenttype = 0;
    /**
     * toSet and nickname start as empty strings, so toString prints '' for them rather than 'null'
     * unless a setter passes null.
     */
    private String toSet = "";
    private int termid = 0;
    private int videoid = 0;
    private String nickname = "";
    private int audio_option = 0;
    private int video_option = 0;
    /**
     * Leaves every field at its default: 0 for the ints and an empty string for both strings.
     */
    public RLayoutRectOptions (){

    }

    /**
     * Sets only the rect, term and video ids. recttype, isR, contenttype, both option ints and
     * both strings keep their defaults, so a call with (3, 7, 9) yields recttype 0 and an empty
     * nickname.
     */
    public RLayoutRectOptions(int rectid, int termid, int videoid) {
        this.rectid = rectid;
        this.termid = termid;
        this.videoid = videoid;
    }

    public int getAudio_option() {
        return audio_option;
    }

    public int getContenttype() {
        return contenttype;
    }

    public int getIsR() {
        return isR;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRectid() {
        return rectid;
    }

    public int getRecttype() {
        return recttype;
    }

    public int getTermid() {
        return termid;
    }

    public String getToSet() {
        return toSet;
    }

    public int getVideo_option() {
        return video_option;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setAudio_option(int audio_option) {
        this.audio_option = audio_option;
    }

    public void setContenttype(int contenttype) {
        this.contenttype = contenttype;
    }

    public void setIsR(int isR) {
        this.isR = isR;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRectid(int rectid) {
        this.rectid = rectid;
    }

    public void setRecttype(int recttype) {
        this.recttype = recttype;
    }

    public void setTermid(int termid) {
        this.termid = termid;
    }

    public void setToSet(String toSet) {
        this.toSet = toSet;
    }

    public void setVideo_option(int video_option) {
        this.video_option = video_option;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    @Override
    public String toString() {
        return "RLayoutRectOptions{" +
                "rectid=" + rectid +
                ", recttype=" + recttype +
                ", isR=" + isR +
                ", contenttype=" + contenttype +
                ", toSet='" + toSet + '\'' +
                ", termid=" + termid +
                ", videoid=" + videoid +
                ", nickname='" + nickname + '\'' +
                ", audio_option=" + audio_option +
                ", video_option=" + video_option +
                '}';
    }
}
