package ak.presenter;

import ak.smack.LoginResultEvent;

/**
 * The login of the login screen.
 */
public interface ILoginPresenter {

    /**
     * Starts a login: "manual_login" with what the user typed, "normal_auto_login" with the saved
     * account, "AnyOffice" with the account another app handed over.
     */
    void startLogin(String loginType);

    boolean handleLoginResult(LoginResultEvent event);

    /**
     * 1 logs in with a phone number, 3 with a phone number or an account id.
     */
    void selectLoginCategory(int category);

    int getLoginCategory();

    String getLoginKey();

    String getLoginType();

    boolean checkData();

    boolean checkCellPhone();
}
