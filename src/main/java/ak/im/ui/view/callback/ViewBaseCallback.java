package ak.im.ui.view.callback;

/**
 * A screen shown while logged in, as its login status presenter tells the user about the login:
 * a failed login and a forced upgrade are shown in a dialog.
 */
public interface ViewBaseCallback {

    void dismissLoginResultDialog();

    void showLoginResultDialog(String message, int code);

    void showUpgradeHintDialog(String message);

    void showToast(String message);

    boolean isLoginSuccessViewVisible();
}
