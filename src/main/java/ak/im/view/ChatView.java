/*
 * Declares what the code driving a chat screen needs from it: the chat list's adapter, its
 * pull-to-refresh layout, the audio recorder view and sender, a toast, and a per-message
 * read-status refresh. It also inherits the list, message and audio-playback callbacks, so one
 * object answers all of them.
 */
package ak.im.view;

import ak.im.module.ChatMessage;
import ak.im.ui.view.callback.AudioPlayCallbacks;
import ak.im.ui.view.callback.AudioSendCallbacks;
import ak.im.ui.view.callback.ChatListCallbacks;
import ak.im.ui.view.callback.ChatMessageCallbacks;
import ak.im.ui.view.callback.RecordAudioViewContract;
import im.ui.view.ChatAdapter;

import com.baoyz.widget.PullRefreshLayout;

/**
 * A chat screen as its message pool and recorder see it.
 */
public interface ChatView extends ChatListCallbacks, ChatMessageCallbacks, AudioPlayCallbacks {

    void bindListViewAdapter(ChatAdapter adapter);

    void updateAKeyIcon();

    void initChatView();

    ChatAdapter getAdapter();

    PullRefreshLayout getPullRefreshLayout();

    void showToast(String text);

    RecordAudioViewContract getRecordAudioView();

    AudioSendCallbacks getAudioSend();

    void notifyMessageReadStatusChanged(int position, ChatMessage chatMessage);
}
