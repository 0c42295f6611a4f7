package ak.im.module;

/**
 * 公众号: a channel that publishes articles, owned by an organisation.
 */
public class AKChannel {
    public String name;
    public String nick;
    public String channelID;
    public String avatarKey;
    public String description;
    /**
     * The owning organisation and its introduction.
     */
    public String org;
    public String orgDes;
    public boolean isPublic;
    /**
     * A default channel is followed by everyone and can't be unfollowed.
     */
    public boolean isDefault;
    /**
     * Time the channel's session was stuck on top, 0 when it is not.
     */
    public long stickTime;
}
