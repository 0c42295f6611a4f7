package ak.im.module;

/**
 * 话题: a topic inside a chat; messages sent under it start with its text.
 */
public class AKTopic {
    public String topic;
}
