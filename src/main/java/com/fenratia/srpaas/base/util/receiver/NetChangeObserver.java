package com.fenratia.srpaas.base.util.receiver;

import com.fenratia.srpaas.base.NetBean;

/** Told by NetStateReceiver when the network comes or goes; override what is needed. */
public class NetChangeObserver {

    public void onNetConnected(NetBean netBean) {
    }

    public void onNetDisConnect() {
    }
}
