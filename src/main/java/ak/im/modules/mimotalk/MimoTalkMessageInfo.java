package ak.im.modules.mimotalk;

/**
 * A text message received over a satellite talkback device ($TXXX / $TXSQ).
 */
public class MimoTalkMessageInfo {
    public Body body;

    public static class Body {
        private String content;

        /**
         * The text of the message.
         */
        public String getRealContent() {
            return content;
        }
    }
}
