/*
 * Bundles a whole stream-selection request: a user id, an IP string, the list of selected sources
 * and two lists of per-terminal transfer settings. It nests every other class of this package,
 * through RSelectOptionsExtender and RSDKTransOptionsExtender, and its toString prints each nested
 * element through that element's own toString. Lists are held by reference and start as null, so a
 * caller reading them before they are set must handle null.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream;

import java.io.Serializable;
import java.util.List;

public class RSelectStreamOptionsExtender implements Serializable {

    private int uid;
    private String ip;
    private List<RSelectOptionsExtender> ext_params;
    /**
     * trans_params and all_trans share one element type; nothing in this class ties the two lists
     * together or requires one to be a subset of the other.
     */
    private List<RSDKTransOptionsExtender> trans_params;
    private List<RSDKTransOptionsExtender> all_trans;

    public RSelectStreamOptionsExtender() {
    }

    public List<RSDKTransOptionsExtender> getAll_trans() {
        return all_trans;
    }

    public List<RSelectOptionsExtender> getExt_params() {
        return ext_params;
    }

    public String getIp() {
        return ip;
    }

    public List<RSDKTransOptionsExtender> getTrans_params() {
        return trans_params;
    }

    public int getUid() {
        return uid;
    }

    public void setAll_trans(List<RSDKTransOptionsExtender> all_trans) {
        this.all_trans = all_trans;
    }

    public void setExt_params(List<RSelectOptionsExtender> ext_params) {
        this.ext_params = ext_params;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setTrans_params(List<RSDKTransOptionsExtender> trans_params) {
        this.trans_params = trans_params;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "RSelectStreamOptionsExtender{" +
                "uid=" + uid +
                ", ip='" + ip + '\'' +
                ", ext_params=" + ext_params +
                ", trans_params=" + trans_params +
                ", all_trans=" + all_trans +
                '}';
    }

    public RSelectStreamOptionsExtender(int uid, String ip, List<RSelectOptionsExtender> ext_params, List<RSDKTransOptionsExtender> trans_params, List<RSDKTransOptionsExtender> all_trans) {
        this.uid = uid;
        this.ip = ip;
        this.ext_params = ext_params;
        this.trans_params = trans_params;
        this.all_trans = all_trans;
    }
}
