package ak.im.blue.intface;

/**
 * Hears that reconnecting to the BLE key failed.
 */
public interface OnReconnectionExceptionListener {
    void onException();
}
