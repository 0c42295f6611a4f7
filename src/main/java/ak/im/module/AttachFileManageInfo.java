/*
 * Pairs one page of attachment messages with the count over all pages, so the list may hold fewer
 * messages than totalCount; the list stays null until set.
 */
package ak.im.module;

import java.util.List;

/**
 * One page of messages with attachments, with the total count.
 */
public class AttachFileManageInfo {
    private List<ChatMessage> mChatMsgs;
    private int totalCount;

    public List<ChatMessage> getmChatMsgs() {
        return mChatMsgs;
    }

    public void setmChatMsgs(List<ChatMessage> mChatMsgs) {
        this.mChatMsgs = mChatMsgs;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
