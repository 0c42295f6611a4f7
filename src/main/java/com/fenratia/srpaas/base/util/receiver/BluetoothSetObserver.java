package com.fenratia.srpaas.base.util.receiver;

/**
 * Told by BluetoothStatusReceiver when a Bluetooth headset's connection changes; the status is a
 * BluetoothProfile state (STATE_CONNECTED, STATE_DISCONNECTED, ...).
 */
public class BluetoothSetObserver {

    public void onBluetoothStatus(int status) {
    }
}
