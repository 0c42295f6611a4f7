/*
 * Entry for an extender initialization request, carrying the extender's uid, IP, MAC address and a
 * nested RExtenderOptions. It extends IBaseEntry and declares no constructor, so every field
 * starts null and is filled only through the setters. toString prints the three strings in single
 * quotes and the options through their own toString.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.request;

import org.fenratia.huijian.hd.basemodule.entry.IBaseEntry;

public class RExtenderInit extends IBaseEntry {
    private String uid;
    private String ip;
    private String mac_addr;
    /**
     * Stays null until setOptions is called; toString then prints "options=null" rather than
     * failing.
     */
    private RExtenderOptions options;

    public String getIp() {
        return ip;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public RExtenderOptions getOptions() {
        return options;
    }

    public String getUid() {
        return uid;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public void setOptions(RExtenderOptions options) {
        this.options = options;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * A null string field prints as 'null' inside the quotes, for example uid='null'.
     */
    @Override
    public String toString() {
        return "RExtenderInit{" +
                "uid='" + uid + '\'' +
                ", ip='" + ip + '\'' +
                ", mac_addr='" + mac_addr + '\'' +
                ", options=" + options +
                '}';
    }
}
