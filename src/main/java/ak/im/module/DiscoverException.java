package ak.im.module;

/**
 * Server discovery failed before any request was made.
 */
public class DiscoverException extends Exception {
    /**
     * No enterprise (server) has been chosen yet.
     */
    public static final int HAS_NOT_CHOOSE_ENTERPRISE = 1;

    public int mCode;

    public DiscoverException(int code) {
        super("discover error:" + code);
        this.mCode = code;
    }
}
