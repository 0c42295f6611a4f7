/*
 * Holds an IP string and a validity flag for a screen.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen;

public class RIPScreenOptions {
    /**
     * Starts as not valid with an empty ip. Setting ip does not change is_valid, so callers set
     * the flag separately.
     */
    private boolean is_valid = false;
    private String ip = "";

    public String getIp() {
        return ip;
    }

    public boolean isIs_valid() {
        return is_valid;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIs_valid(boolean is_valid) {
        this.is_valid = is_valid;
    }

    @Override
    public String toString() {
        return "RIPScreenOptions{" +
                "is_valid=" + is_valid +
                ", ip='" + ip + '\'' +
                '}';
    }
}
