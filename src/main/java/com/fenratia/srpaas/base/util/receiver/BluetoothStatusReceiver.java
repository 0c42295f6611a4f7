/*
 * Serves every observer with one receiver. The static methods keep the observer list, register the
 * receiver with the application context for the first observer and unregister it when the last one
 * leaves. onReceive turns a headset connection change into its BluetoothProfile state, and the
 * adapter turning off into STATE_DISCONNECTED. It then calls each observer on a snapshot of the
 * list.
 */
package com.fenratia.srpaas.base.util.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.fenratia.huijian.hd.basemodule.util.EnContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches Bluetooth headsets connecting and disconnecting; turning Bluetooth off counts as a
 * disconnect. The receiver is registered with the application context while at least one
 * observer is registered.
 */
public class BluetoothStatusReceiver extends BroadcastReceiver {
    /**
     * Shared by the static methods and onReceive, and guarded by the class lock that the static
     * synchronized methods also take.
     */
    private static final List<BluetoothSetObserver> observers = new ArrayList<>();
    /**
     * Non-null exactly while the receiver is registered with the application context.
     */
    private static BluetoothStatusReceiver receiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        int status;
        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
            // A broadcast without the state extra reads as disconnected.
            status = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
            // Other adapter states, such as turning on, are dropped; only STATE_OFF is passed on.
            status = BluetoothProfile.STATE_DISCONNECTED;
        } else {
            return;
        }
        List<BluetoothSetObserver> copy;
        synchronized (BluetoothStatusReceiver.class) {
            // The copy lets observers register or remove themselves inside their callback without
            // a ConcurrentModificationException, and keeps the callbacks outside the lock.
            copy = new ArrayList<>(observers);
        }
        for (BluetoothSetObserver observer : copy) {
            observer.onBluetoothStatus(status);
        }
    }

    public static synchronized void registerBluetoothObserver(BluetoothSetObserver observer) {
        // Null and duplicates are skipped, so one remove call fully detaches an observer.
        if (observer == null || observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (receiver == null) {
            receiver = new BluetoothStatusReceiver();
            IntentFilter filter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            EnContext.get().registerReceiver(receiver, filter);
        }
    }

    public static synchronized void removeRegisterBluetoothObserver(BluetoothSetObserver observer) {
        // Removing an unknown observer is harmless; the receiver is dropped only when the list
        // ends up empty.
        observers.remove(observer);
        if (observers.isEmpty() && receiver != null) {
            EnContext.get().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
