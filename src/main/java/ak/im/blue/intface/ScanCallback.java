package ak.im.blue.intface;

import android.bluetooth.BluetoothDevice;

/**
 * Hears each BLE device a scan finds, with its signal strength and advertisement record.
 */
public abstract class ScanCallback {
    public abstract void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);
}
