package ak.im.ui.view.callback;

import ak.im.module.ChatMessage;

/**
 * Told by the message pool when a message leaves the list or its upload moves on.
 */
public interface ChatMessageCallbacks {

    void afterRemoveMessage(ChatMessage msg);

    void updateSendProgress(int progress, ChatMessage message, String filePath);
}
