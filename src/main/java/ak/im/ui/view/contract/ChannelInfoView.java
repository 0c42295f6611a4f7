package ak.im.ui.view.contract;

import ak.im.module.AKChannel;

import android.content.Context;

/**
 * The channel information screen as ChannelInfoPresenterContract drives it.
 */
public interface ChannelInfoView {

    void refreshStickChannelSwitch(boolean stickSwitchOn);

    void refreshReceivePushSwitch(boolean receivePushSwitchOn);

    /**
     * Shows the channel's avatar, avatarURL is where it can be fetched.
     */
    void checkChannelAvatar(String avatarURL);

    void dismissPGDialog();

    void enterChannelChat(String channelName);

    void finishActivity();

    Context getContext();

    /**
     * Fills the screen with the channel; null when it is not known.
     */
    void inflateChannelView(AKChannel channel);

    void showPGDialog(String msg, String cacelStr);

    void showPGDialog(String msg, String cacelStr, boolean needToast);

    void showToast(int message);

    void showToast(String message);
}
