package ak.im.ui.view.contract;

import im.ui.view.BaseView;

/**
 * The login screen as ManualLoginPresenter drives it.
 */
public interface ILoginView extends BaseView {

    /**
     * What the user typed as login name (an account id or a phone number).
     */
    String getLoginKey();

    /**
     * The password as the user typed it.
     */
    String getPassword();

    void selectLoginCategory(int category);

    void refreshViewWhenStartLogin(boolean isAutoLogin);

    void refreshViewWhenNetError();

    void showToast(String text);

    /**
     * A dialog that explains why the login failed with code.
     */
    void showLoginResultDialog(String text, int code);

    void showUpgradeHintDialog(String text);

    void clearPwd();

    void hideLoginAnimation();

    void displayLoginView();

    void enableLoginView();
}
