package ak.im.ui.view.contract;

import ak.im.module.AKBot;

import android.content.Context;

/**
 * The bot information screen as BotInfoPresenter drives it.
 */
public interface BotInfoView {

    /**
     * Shows the bot's avatar, filePath is where it can be fetched.
     */
    void checkBotAvatar(String filePath);

    void refreshStickBotSwitch(boolean sw);

    void refreshReceivePushSwitch(boolean sw);

    void dismissPGDialog();

    void enterBotChat(String botName);

    void finishActivity();

    Context getContext();

    /**
     * Fills the screen with the bot; null when it is not known.
     */
    void inflateBotView(AKBot bot);

    void showPGDialog(String title, String message);

    void showPGDialog(String title, String message, boolean cancelable);

    void showToast(int messageID);

    void showToast(String message);
}
