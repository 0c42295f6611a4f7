package ak.presenter;

import ak.im.module.AKBot;
import ak.im.module.ChatMessage;
import app.event.AKBotEvent;

/**
 * One bot's information: follow, unfollow, stick its chat, clear its history, recommend it.
 */
public interface BotInfoPresenter {

    /**
     * Loads the bot (from the followed ones, a search, or the server) and shows it.
     */
    void inflateBotInfo();

    void followBot();

    void unfollowBot();

    void stickBotSwitch(boolean sw);

    void clearHistory();

    void checkBotAvatar();

    /**
     * Picks the users the bot's card is sent to (request 20, see getCardMessage).
     */
    void recommendToFriend();

    /**
     * The card of the bot, sent to the users picked by recommendToFriend.
     */
    ChatMessage getCardMessage();

    AKBot getBot();

    String getBotName();

    void handleAKBotEvent(AKBotEvent event);
}
