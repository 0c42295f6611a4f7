package ak.im.modules.mimotalk;

/**
 * State of the MimoTalk (satellite talkback) link.
 */
public class MimoTalkHelper {

    /**
     * True when the app talks through a MimoTalk device because the network is not connected; the
     * login then goes on without asking the app server. No MimoTalk device is attached in this
     * build.
     */
    public static boolean isMimoTalkNotConnected() {
        return false;
    }
}
