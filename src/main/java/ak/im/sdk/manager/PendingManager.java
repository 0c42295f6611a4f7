package ak.im.sdk.manager;

import ak.im.module.ApprovalListBean;
import ak.im.module.ChatMessage;
import app.event.ChatMessageUpdateEvent;
import app.im.utils.EventHelper;

/**
 * 待办: the approval notices waiting for the user. Once the user has acted on an approval its
 * notices are no longer pending and are hidden.
 */
public class PendingManager {
    private static final PendingManager instance = new PendingManager();

    public static PendingManager getInstance() {
        return instance;
    }

    /**
     * id is the workflow id of the approval acted on.
     */
    public void delOperationById(String id) {
        MessageManager.addHandlerIntoRecver(() -> {
            boolean hidden = false;
            for (ChatMessage msg : MessageDbManager.getIntance().queryMessagesByChatType(ChatMessage.CHAT_TYPE_APPROVAL_NOTICE)) {
                ApprovalListBean.WorkflowlistBean<Object> info = msg.getApprovalNoticeInfo();
                if (info != null && id.equals(info.workflowid) && !"hide".equals(msg.getStatus())) {
                    MessageManager.getInstance().hideMessageByUniqueId(msg.getUniqueId());
                    hidden = true;
                }
            }
            if (hidden) {
                EventHelper.sendEvent(new ChatMessageUpdateEvent(null, true, true));
            }
        });
    }
}
