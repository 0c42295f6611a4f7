package ak.im.blue.intface;

/**
 * Hears that Bluetooth was switched off while a BLE key was in use.
 */
public interface OnBluetoothClosedListener {
    void onBluetoothClosed();
}
