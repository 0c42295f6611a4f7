package ak.smack;

/**
 * The outcome of a login, posted on the event bus. resultCode 0 is a login that succeeded; any
 * other code names the failure (401 wrong password, 404 unknown login name, 911 discovery failed,
 * 913 no network, ...) and description says it for the user.
 */
public class LoginResultEvent {
    public final int resultCode;
    public final String description;

    public LoginResultEvent(int resultCode, String description) {
        this.resultCode = resultCode;
        this.description = description;
    }

    /**
     * True for a code that says the login name was not found, which is hinted rather than shown
     * in a dialog.
     */
    public static boolean isNamingError(int code) {
        return code == 404;
    }

    @Override
    public String toString() {
        return "LoginResultEvent{" + resultCode + "," + description + "}";
    }
}
