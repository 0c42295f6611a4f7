/*
 * Serializable heartbeat report holding op, userid, clienttype, compid, terip, heartbeat,
 * cpuusage, memusage, upstream and downstream bandwidth, version and mac. Every field is a String,
 * so readings such as usage and bandwidth are stored as given and never parsed or range-checked.
 * The object is filled either by the twelve-argument constructor or by the setters one at a time,
 * and toString prints all twelve fields quoted in declaration order.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.heartheat;

import java.io.Serializable;

public class PushServerHeartBeat implements Serializable {
    /**
     * No field has an initializer, so each stays null until the constructor or its setter assigns
     * it.
     */
    private String op;
    private String userid;
    private String clienttype;
    private String compid;
    private String terip;
    private String heartbeat;
    /**
     * Usage and bandwidth values are Strings, so their units and format depend entirely on whoever
     * fills them.
     */
    private String cpuusage;
    private String memusage;
    private String upstreambandwith;
    private String downstreambandwith;
    private String version;
    private String mac;

    /**
     * Leaves all twelve fields null, for callers that set fields individually.
     */
    public PushServerHeartBeat() {

    }

    /**
     * Twelve String parameters in field order, with nothing to catch a swap; e.g. passing memusage
     * where cpuusage belongs compiles and stores each value in the other's field.
     */
    public PushServerHeartBeat(String op, String userid, String clienttype, String compid, String terip, String heartbeat, String cpuusage, String memusage, String upstreambandwith, String downstreambandwith, String version, String mac) {
        this.op = op;
        this.userid = userid;
        this.clienttype = clienttype;
        this.compid = compid;
        this.terip = terip;
        this.heartbeat = heartbeat;
        this.cpuusage = cpuusage;
        this.memusage = memusage;
        this.upstreambandwith = upstreambandwith;
        this.downstreambandwith = downstreambandwith;
        this.version = version;
        this.mac = mac;
    }

    public String getClienttype() {
        return clienttype;
    }

    public String getCompid() {
        return compid;
    }

    public String getCpuusage() {
        return cpuusage;
    }

    public String getDownstreambandwith() {
        return downstreambandwith;
    }

    public String getHeartbeat() {
        return heartbeat;
    }

    public String getMac() {
        return mac;
    }

    public String getMemusage() {
        return memusage;
    }

    public String getOp() {
        return op;
    }

    public String getTerip() {
        return terip;
    }

    public String getUpstreambandwith() {
        return upstreambandwith;
    }

    public String getUserid() {
        return userid;
    }

    public String getVersion() {
        return version;
    }

    public void setClienttype(String clienttype) {
        this.clienttype = clienttype;
    }

    public void setCompid(String compid) {
        this.compid = compid;
    }

    public void setCpuusage(String cpuusage) {
        this.cpuusage = cpuusage;
    }

    public void setDownstreambandwith(String downstreambandwith) {
        this.downstreambandwith = downstreambandwith;
    }

    public void setHeartbeat(String heartbeat) {
        this.heartbeat = heartbeat;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMemusage(String memusage) {
        this.memusage = memusage;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setTerip(String terip) {
        this.terip = terip;
    }

    public void setUpstreambandwith(String upstreambandwith) {
        this.upstreambandwith = upstreambandwith;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Each field is wrapped in quotes, so an unset one prints as 'null', e.g. mac='null'.
     */
    @Override
    public String toString() {
        return "PushServerHeartBeat{" +
                "op='" + op + '\'' +
                ", userid='" + userid + '\'' +
                ", clienttype='" + clienttype + '\'' +
                ", compid='" + compid + '\'' +
                ", terip='" + terip + '\'' +
                ", heartbeat='" + heartbeat + '\'' +
                ", cpuusage='" + cpuusage + '\'' +
                ", memusage='" + memusage + '\'' +
                ", upstreambandwith='" + upstreambandwith + '\'' +
                ", downstreambandwith='" + downstreambandwith + '\'' +
                ", version='" + version + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }
}
