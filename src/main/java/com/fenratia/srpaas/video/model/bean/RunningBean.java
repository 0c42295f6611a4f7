/*
 * A mutable holder for one status entry: two integer codes staClass and staSubCls, a text staStr,
 * and the integer stautsTermid. It is filled through setters and read through getters, with no
 * checks.
 */
package com.fenratia.srpaas.video.model.bean;

public class RunningBean {
    private int staClass;
    private int staSubCls;
    private String staStr;
    private int stautsTermid;

    public int getStaClass() {
        return staClass;
    }

    public String getStaStr() {
        return staStr;
    }

    public int getStaSubCls() {
        return staSubCls;
    }

    public int getStautsTermid() {
        return stautsTermid;
    }

    public void setStaClass(int staClass) {
        this.staClass = staClass;
    }

    public void setStaStr(String staStr) {
        this.staStr = staStr;
    }

    public void setStaSubCls(int staSubCls) {
        this.staSubCls = staSubCls;
    }

    public void setStautsTermid(int stautsTermid) {
        this.stautsTermid = stautsTermid;
    }
}
