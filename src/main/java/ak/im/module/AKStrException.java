package ak.im.module;

/**
 * An error whose text is shown to the user as it is.
 */
public class AKStrException extends Exception {
    public String des;
    /**
     * The server's result code, -1 when the error carries none.
     */
    public int errorCode = -1;

    public AKStrException(String des) {
        super(des);
        this.des = des;
    }
}
