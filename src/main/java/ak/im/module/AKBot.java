package ak.im.module;

/**
 * 机器人: a bot that users follow and chat with.
 */
public class AKBot {
    public String name;
    public String nick;
    public String botID;
    public String avatarKey;
    public String description;
    public boolean isPublic;
    /**
     * A default bot is followed by everyone and can't be unfollowed.
     */
    public boolean isDefault;
    /**
     * Time the bot's session was stuck on top, 0 when it is not.
     */
    public long stickTime;
}
