/*
 * Turns the system's phone-state broadcasts into the codes 0, 1 and 2 and passes them to a static
 * list of observers. At most one receiver is registered, on the application context, by
 * registerPhoneSetReceiver, and unRegisterPhoneSetReceiver removes it. Observers are added and
 * removed separately, and they hear nothing while no receiver is registered. Every method that
 * touches the static state locks on the class object, and so does the copy taken in onReceive.
 */
package com.fenratia.srpaas.base.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/** Passes the phone's call state (see PhoneChangeObserver) to the registered observers. */
public class PhoneStateReceiver extends BroadcastReceiver {
    private static final List<PhoneChangeObserver> observers = new ArrayList<>();
    private static PhoneStateReceiver receiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        int type;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            type = 1;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            type = 2;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            type = 0;
        } else {
            // A missing or unknown state reports nothing, so observers only ever see 0, 1 or 2.
            return;
        }
        List<PhoneChangeObserver> copy;
        // This is the same monitor the static synchronized methods use. The copy lets an observer
        // add or remove observers from inside its callback without changing the list being
        // iterated.
        synchronized (PhoneStateReceiver.class) {
            copy = new ArrayList<>(observers);
        }
        for (PhoneChangeObserver observer : copy) {
            observer.onPhoneChangeStatus(type);
        }
    }

    public static synchronized void registerPhoneSetReceiver(Context context) {
        if (receiver == null) {
            receiver = new PhoneStateReceiver();
            // The application context is used both here and when unregistering, so registration is
            // not tied to the caller's activity and is undone on the same context.
            context.getApplicationContext().registerReceiver(receiver,
                    new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        }
    }

    public static synchronized void unRegisterPhoneSetReceiver(Context context) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public static synchronized void registerObserver(PhoneChangeObserver observer) {
        // Null and duplicates are ignored, so an observer is called once per broadcast.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static synchronized void removeRegisterObserver(PhoneChangeObserver observer) {
        observers.remove(observer);
    }
}
