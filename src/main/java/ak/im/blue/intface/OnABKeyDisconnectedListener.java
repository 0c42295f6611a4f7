package ak.im.blue.intface;

/**
 * Hears that the BLE key's connection was lost.
 */
public interface OnABKeyDisconnectedListener {
    void onDisconnected();
}
