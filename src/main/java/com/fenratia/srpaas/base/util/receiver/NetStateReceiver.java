/*
 * Tracks connectivity for registered observers and answers on-demand queries. The static methods
 * keep the observer list and keep one receiver registered with the application context while the
 * list is non-empty. On each CONNECTIVITY_ACTION, readNetType turns the active network into a
 * NetBean. Each observer in a snapshot of the list then gets onNetDisConnect when the kind is
 * NONE, and onNetConnected with the bean otherwise. getNetType and isNetworkAvailable use the same
 * reading.
 */
package com.fenratia.srpaas.base.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenratia.srpaas.base.NetBean;

import org.fenratia.huijian.hd.basemodule.util.EnContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches connectivity changes and passes them to the registered observers. The receiver is
 * registered with the application context while at least one observer is registered.
 */
public class NetStateReceiver extends BroadcastReceiver {
    private static final List<NetChangeObserver> observers = new ArrayList<>();
    private static NetStateReceiver receiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // The network is read once per broadcast, so every observer sees the same bean.
        NetBean netBean = readNetType(context);
        List<NetChangeObserver> copy;
        synchronized (NetStateReceiver.class) {
            // The copy lets callbacks register or remove observers without breaking the loop, and
            // keeps them outside the lock.
            copy = new ArrayList<>(observers);
        }
        for (NetChangeObserver observer : copy) {
            // Every broadcast reaches the observers even when the kind has not changed, so the
            // same callback may repeat.
            if (netBean.getType() == NetUtils.NetType.NONE) {
                observer.onNetDisConnect();
            } else {
                observer.onNetConnected(netBean);
            }
        }
    }

    public static synchronized void registerObserver(NetChangeObserver observer) {
        if (observer == null || observers.contains(observer)) {
            // Null and duplicates are skipped, so one remove call fully detaches an observer.
            return;
        }
        observers.add(observer);
        if (receiver == null) {
            receiver = new NetStateReceiver();
            // The receiver is tied to the application context, not to the screen of the first
            // observer.
            EnContext.get().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void removeRegisterObserver(NetChangeObserver observer) {
        observers.remove(observer);
        // Only the last observer's removal unregisters the receiver and clears it for the next
        // register.
        if (observers.isEmpty() && receiver != null) {
            EnContext.get().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /** The current connection: its ConnectivityManager type and kind (NONE when offline). */
    public static NetBean getNetType() {
        // Reads through EnContext, so callers need no context of their own.
        return readNetType(EnContext.get());
    }

    public static boolean isNetworkAvailable() {
        return getNetType().getType() != NetUtils.NetType.NONE;
    }

    private static NetBean readNetType(Context context) {
        NetBean netBean = new NetBean();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected is offline too, with netType -1.
        if (info == null || !info.isConnected()) {
            netBean.setNetType(-1);
            netBean.setType(NetUtils.NetType.NONE);
            return netBean;
        }
        netBean.setNetType(info.getType());
        // For example, a mobile link gives netType TYPE_MOBILE (0) and kind MOBILE, while Ethernet
        // keeps its own type number but falls to OTHER.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            netBean.setType(NetUtils.NetType.WIFI);
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            netBean.setType(NetUtils.NetType.MOBILE);
        } else {
            netBean.setType(NetUtils.NetType.OTHER);
        }
        return netBean;
    }
}
