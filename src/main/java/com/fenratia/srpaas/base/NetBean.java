/*
 * Mutable holder pairing an int netType with a NetUtils.NetType value; the fields stay 0 and null
 * until the setters run.
 */
package com.fenratia.srpaas.base;

import com.fenratia.srpaas.base.util.receiver.NetUtils;

public class NetBean {
    /**
     * 网络状态
     */
    private int netType;
    /**
     * 网络类型
     */
    private NetUtils.NetType type;

    public int getNetType() {
        return netType;
    }

    public NetUtils.NetType getType() {
        return type;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public void setType(NetUtils.NetType type) {
        this.type = type;
    }
}
