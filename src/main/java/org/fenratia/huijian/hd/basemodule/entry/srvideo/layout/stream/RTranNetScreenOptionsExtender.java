/*
 * Names one transfer target by an IP string and a numeric videotype, held in
 * RSDKTransOptionsExtender's trans_options list. The IP is kept exactly as given, without parsing
 * or format checks, and toString wraps it in single quotes so an empty string still shows.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream;

import java.io.Serializable;

public class RTranNetScreenOptionsExtender implements Serializable {

    private String ip;
    private int videotype;

    public RTranNetScreenOptionsExtender() {
    }

    public String getIp() {
        return ip;
    }

    public int getVideotype() {
        return videotype;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setVideotype(int videotype) {
        this.videotype = videotype;
    }

    @Override
    public String toString() {
        return "RTranNetScreenOptionsExtender{" +
                "ip='" + ip + '\'' +
                ", videotype=" + videotype +
                '}';
    }

    public RTranNetScreenOptionsExtender(String ip, int videotype) {
        this.ip = ip;
        this.videotype = videotype;
    }
}
