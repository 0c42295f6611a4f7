package ak.im.module;

/**
 * 会话: the server's session with one chat partner; messages are numbered within it.
 */
public class AKSessionBean {
    private String sessionId;
    private String with;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getWith() {
        return with;
    }

    public void setWith(String with) {
        this.with = with;
    }
}
