/*
 * Groups an int channel id with a list of SRMediaPScreenInfo entries; getScreens returns the
 * stored ArrayList itself, so edits by callers change this object.
 */
package org.fenratia.srpaas.entry;

import java.util.ArrayList;

public class SRMediaPInfo {
    private int channelid;
    private ArrayList<SRMediaPScreenInfo> screens;

    public int getChannelid() {
        return channelid;
    }

    public ArrayList<SRMediaPScreenInfo> getScreens() {
        return screens;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public void setScreens(ArrayList<SRMediaPScreenInfo> screens) {
        this.screens = screens;
    }
}
