/*
 * Carries a warning text together with a current and a total rejoin count, all given at
 * construction and changeable through setters.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.conference;

public class RejoiningInfo {
    private String warninttext; //提示语
    private int currentrejoincount; //重连次数
    private int rejoincount; //总重连次数

    /**
     * With no no-arg constructor, every instance starts from all three values. Nothing ties the
     * two counts together, so a current count of 5 against a total of 3 is accepted as given.
     */
    public RejoiningInfo(String warninttext, int currentrejoincount, int rejoincount) {
        this.warninttext = warninttext;
        this.currentrejoincount = currentrejoincount;
        this.rejoincount = rejoincount;
    }

    public int getCurrentrejoincount() {
        return currentrejoincount;
    }

    public int getRejoincount() {
        return rejoincount;
    }

    public String getWarninttext() {
        return warninttext;
    }

    public void setCurrentrejoincount(int currentrejoincount) {
        this.currentrejoincount = currentrejoincount;
    }

    public void setRejoincount(int rejoincount) {
        this.rejoincount = rejoincount;
    }

    public void setWarninttext(String warninttext) {
        this.warninttext = warninttext;
    }

    /**
     * Wraps warninttext in single quotes, so a null text prints as 'null'.
     */
    @Override
    public String toString() {
        return "RejoiningInfo{" +
                "warninttext='" + warninttext + '\'' +
                ", currentrejoincount=" + currentrejoincount +
                ", rejoincount=" + rejoincount +
                '}';
    }
}
