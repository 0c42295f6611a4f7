/*
 * Serializable holder for network settings: IP address, netmask, gateway, DNS, MAC and wsPort, all
 * kept as strings with plain getters and setters.
 */
package org.fenratia.huijian.hd.basemodule.entry;

import java.io.Serializable;

public class NetEntry implements Serializable {
    private String ipAdress;
    private String netMask;
    private String gateWay;
    private String dns;
    private String macAdress;
    /**
     * The port is a String like the other fields, and no setter parses or checks any value.
     */
    private String wsPort;

    public String getDns() {
        return dns;
    }

    public String getGateWay() {
        return gateWay;
    }

    public String getIpAdress() {
        return ipAdress;
    }

    public String getMacAdress() {
        return macAdress;
    }

    public String getNetMask() {
        return netMask;
    }

    public String getWsPort() {
        return wsPort;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    public void setIpAdress(String ipAdress) {
        this.ipAdress = ipAdress;
    }

    public void setMacAdress(String macAdress) {
        this.macAdress = macAdress;
    }

    public void setNetMask(String netMask) {
        this.netMask = netMask;
    }

    public void setWsPort(String wsPort) {
        this.wsPort = wsPort;
    }

    /**
     * Every field prints quoted, so an unset one shows as 'null'; e.g. ipAdress='null'.
     */
    @Override
    public String toString() {
        return "NetEntry{" +
                "ipAdress='" + ipAdress + '\'' +
                ", netMask='" + netMask + '\'' +
                ", gateWay='" + gateWay + '\'' +
                ", dns='" + dns + '\'' +
                ", macAdress='" + macAdress + '\'' +
                ", wsPort='" + wsPort + '\'' +
                '}';
    }
}
