package ak.im.module;

/**
 * A failed request to the app server; the message is the server's text for the user.
 */
public class AKHttpException extends Exception {
    public AKHttpException(String message) {
        super(message);
    }
}
