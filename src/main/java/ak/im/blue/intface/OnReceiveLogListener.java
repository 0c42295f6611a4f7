package ak.im.blue.intface;

/**
 * Hears a log line the BLE key sends while log collection runs.
 */
public interface OnReceiveLogListener {
    void onReceiveLog(byte[] log);
}
