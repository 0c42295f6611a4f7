package app.im.ui.activity;

/**
 * Turns receiving messages from a contact on or off (MoreUserInfoActivity.recvSwitcher, clicked
 * through RecvMessageSwitchListener).
 */
public interface RecvMessageSwitcher {

    void switchRecvMessage();
}
