/*
 * Passes wired headset plug changes to the registered observers. The static methods keep the
 * observer list, register one receiver with the application context for the first observer and
 * unregister it when the last one leaves. onReceive reads the plug state and calls each observer
 * on a snapshot of the list.
 */
package com.fenratia.srpaas.base.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.fenratia.huijian.hd.basemodule.util.EnContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the wired headset plug. The receiver is registered with the application context while
 * at least one observer is registered.
 */
public class HeadStatusReceiver extends BroadcastReceiver {
    private static final List<HeadSetObserver> observers = new ArrayList<>();
    private static HeadStatusReceiver receiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without a "state" extra are dropped rather than read as unplugged.
        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) || !intent.hasExtra("state")) {
            return;
        }
        // Only state 1 counts as plugged in; 0 and any other value read as unplugged.
        boolean isOn = intent.getIntExtra("state", 0) == 1;
        List<HeadSetObserver> copy;
        synchronized (HeadStatusReceiver.class) {
            // The copy lets callbacks change the list and run outside the lock.
            copy = new ArrayList<>(observers);
        }
        for (HeadSetObserver observer : copy) {
            observer.onHeadStatus(isOn);
        }
    }

    public static synchronized void registerObserver(HeadSetObserver observer) {
        // Null and duplicates are skipped, so one remove call fully detaches an observer.
        if (observer == null || observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (receiver == null) {
            receiver = new HeadStatusReceiver();
            EnContext.get().registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        }
    }

    public static synchronized void removeRegisterObserver(HeadSetObserver observer) {
        observers.remove(observer);
        // The receiver is unregistered only when the last observer leaves.
        if (observers.isEmpty() && receiver != null) {
            EnContext.get().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
