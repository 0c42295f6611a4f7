package ak.contract;

import ak.im.module.AKChannel;
import ak.im.module.ChatMessage;
import app.event.ChannelEvent;

/**
 * One channel's information: follow, unfollow, stick its chat, clear its history, recommend it.
 */
public interface ChannelInfoPresenterContract {

    /**
     * Loads the channel (from the followed ones, a search, or the server) and shows it.
     */
    void inflateChannelInfo();

    void followChannel();

    void unfollowChannel();

    void stickChannelSwitch(boolean stick);

    void clearHistory();

    void checkChannelAvatar();

    /**
     * Picks the users the channel's card is sent to (request 20, see getCardMessage).
     */
    void recommendToFriend();

    /**
     * The card of the channel, sent to the users picked by recommendToFriend.
     */
    ChatMessage getCardMessage();

    AKChannel getChannelInfo();

    String getChannelName();

    void handleAKChannelEvent(ChannelEvent event);
}
