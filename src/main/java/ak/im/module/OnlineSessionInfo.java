package ak.im.module;

import java.util.List;

/**
 * The devices logged in with my account, as the server lists them.
 */
public class OnlineSessionInfo {
    private long mTotalCount;
    private List<OnlineSession> mOnlineSessions;

    public long getmTotalCount() {
        return mTotalCount;
    }

    public void setmTotalCount(long mTotalCount) {
        this.mTotalCount = mTotalCount;
    }

    public List<OnlineSession> getmOnlineSessions() {
        return mOnlineSessions;
    }

    public void setmOnlineSessions(List<OnlineSession> mOnlineSessions) {
        this.mOnlineSessions = mOnlineSessions;
    }
}
