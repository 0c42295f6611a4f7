/*
 * Handles a click on a file message in the unstable chat. A received file that is not yet
 * downloaded starts a download, unless one is already running for its unique id. The message is
 * then marked read in memory, in the database and on the server, and the item and file status are
 * redrawn. A received file that is already downloaded, or any sent file, is opened instead.
 */
package app.im.ui.activity;

import ak.im.listener.AntiDoubleClickListener;
import ak.im.module.ChatMessage;
import ak.im.sdk.manager.DownloadFileManager;
import ak.im.sdk.manager.MessageDbManager;
import ak.im.sdk.manager.MessageManager;
import app.im.utils.Logger;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

class FileDownloadClickListener extends AntiDoubleClickListener {
    final NewUnStableChatActivity chatActivity;

    FileDownloadClickListener(NewUnStableChatActivity chatActivity, Activity context) {
        super(context);
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View view) {
        ChatMessage chatMessage = (ChatMessage) view.getTag();
        if ("recv_message".equals(chatMessage.getDir()) && !chatMessage.msgRecvFileisDownloaded()) {
            // This keeps repeated clicks from queueing a second download for the same unique id;
            // while a download runs, the click does nothing.
            if (!DownloadFileManager.getInstance().isDownloading(chatMessage.getUniqueId())) {
                Logger.i("NewUnStableChatActivity", "not isDownloading");
                DownloadFileManager.getInstance().addDownloadFileRunnable(chatMessage, chatMessage.getUniqueId(), chatActivity);
                // Read state is set on the in-memory message before the database row and the
                // server, so the item redrawn below already shows it as read.
                chatMessage.setReadStatus("read");
                MessageDbManager.getIntance().updateReadStatusByUniqueID(chatMessage.getUniqueId(), "read");
                chatActivity.refreshMessageItem(chatMessage);
                ArrayList<String> ids = new ArrayList<>();
                ids.add(chatMessage.getUniqueId());
                // The server call takes a list of ids, here holding just this one, together with
                // the peer's JID and the "unstable" session kind.
                MessageManager.setReadToServer(ids, chatActivity.chatUser.getJID(), "unstable");
                chatActivity.refreshFileStatus();
            }
        } else {
            //发过来的图片文件
            if ("recv_message".equals(chatMessage.getDir()) && chatMessage.msgRecvFileisDownloaded()) {
                chatActivity.openFile(chatMessage);
            } else if ("send_message".equals(chatMessage.getDir())) {
                chatActivity.openFile(chatMessage);
            }
        }
    }
}
