package app.comm;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The key/value channel between this app and its companion apps (signature, area picking): the
 * screens that wait for pairs register a handler, and every pair that arrives goes to each of them.
 */
public class KeyValueManager {
    private static final KeyValueManager instance = new KeyValueManager();

    private final CopyOnWriteArrayList<KeyValueListener> handlers = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<KeyValueListener> clients = new CopyOnWriteArrayList<>();

    public static KeyValueManager getInstance() {
        return instance;
    }

    public void configKVHandler(KeyValueListener handler) {
        if (!handlers.contains(handler)) handlers.add(handler);
    }

    public void removeKVHandler(KeyValueListener handler) {
        handlers.remove(handler);
    }

    /** A pair from a companion app. */
    public void handleKV(String key, String value) {
        for (KeyValueListener h : handlers) {
            h.handleKV(key, value);
        }
    }

    /** A companion app's screen that waits for this app's answers registers here. */
    public void configClientHandler(KeyValueListener client) {
        if (!clients.contains(client)) clients.add(client);
    }

    public void removeClientHandler(KeyValueListener client) {
        clients.remove(client);
    }

    /** An answer of this app to the companion apps. */
    public void serverTalkToClient(String key, String value) {
        for (KeyValueListener c : clients) {
            c.handleKV(key, value);
        }
    }
}
