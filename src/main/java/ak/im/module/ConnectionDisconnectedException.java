package ak.im.module;

/**
 * The Bluetooth key disconnected while a command was running.
 */
public class ConnectionDisconnectedException extends Exception {
    public ConnectionDisconnectedException(String message) {
        super(message);
    }
}
