package app.comm;

/**
 * Receives one key/value pair handed over by another app or component.
 */
public interface KeyValueListener {
    void handleKV(String key, String value);
}
