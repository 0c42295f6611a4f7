package ak.presenter;

import ak.smack.LoginResultEvent;

/**
 * Watches the login of a screen shown while logged in.
 */
public interface LoginStatusPresenter {

    /**
     * Logs in again when the connection is lost and tells the user so.
     */
    void checkLoginStatusAndHintIfNecessary();

    boolean handleLoginResult(LoginResultEvent event);

    void destroy();
}
