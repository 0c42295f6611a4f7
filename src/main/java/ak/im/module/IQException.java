package ak.im.module;

/**
 * A failed IQ request to the XMPP server.
 */
public class IQException extends Exception {
    /**
     * Not connected, so the request was not sent.
     */
    public static final int OFFLINE = 1;
    /**
     * The server sent no answer in time.
     */
    public static final int TIMEOUT = 2;
    /**
     * The server answered with an error.
     */
    public static final int SERVER_INTERNAL_ERR = 3;

    private final int code;

    public IQException(int code) {
        super("iq error:" + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
