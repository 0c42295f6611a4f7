/*
 * Pairs a uid with an integer mode id. Fields start as null and 0, change only through setters,
 * and the class has no toString.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.response;

public class RNetScreen {
    private String uid;
    private int modeid;

    public int getModeid() {
        return modeid;
    }

    public String getUid() {
        return uid;
    }

    public void setModeid(int modeid) {
        this.modeid = modeid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
