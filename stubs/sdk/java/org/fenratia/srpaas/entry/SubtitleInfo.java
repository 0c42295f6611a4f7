// Stand-in for the SR PaaS SDK's subtitle bean (the native SDK is not available).
package org.fenratia.srpaas.entry;

/**
 * How a subtitle sent into the meeting is shown: time, colours, font size, position, speed.
 */
public class SubtitleInfo {

    private int displaytime;
    private String msgbgcolor;
    private String msgcolor;
    private int msgfontsize;
    private int msgpos;
    private int rollspeed;

    public int getDisplaytime() {
        return displaytime;
    }

    public String getMsgbgcolor() {
        return msgbgcolor;
    }

    public String getMsgcolor() {
        return msgcolor;
    }

    public int getMsgfontsize() {
        return msgfontsize;
    }

    public int getMsgpos() {
        return msgpos;
    }

    public int getRollspeed() {
        return rollspeed;
    }
}
