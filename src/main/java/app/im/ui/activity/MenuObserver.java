/*
 * Builds and drives the long-click menu of a chat message. MessageLongClickListener subscribes it
 * to the base menu items followed by the extra items, so onNext can run more than once. The first
 * list builds a MenuAdapter, a height-capped list and a CommonDialog and shows them; later lists
 * are appended to the same adapter while the dialog stays open. A tap on an item reads its
 * operation type and dispatches to reply, copy, forward, delete, recall, save, report, collect, QR
 * decoding, multi-select or the DLP viewer on the chat activity.
 */
package app.im.ui.activity;

import app.im.ColorRes;
import ak.im.module.ChatMessage;
import ak.im.module.IMMessage;
import ak.im.module.MsgLongClickMenuItem;
import ak.im.module.User;
import app.im.StringRes;
import ak.im.sdk.manager.MessageManager;
import ak.im.sdk.manager.UserManager;
import im.ui.view.MaxHeightListView;
import im.ui.view.MenuAdapter;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;
import ak.rx.BaseObserver;
import ak.view.CommonDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSize;

class MenuObserver extends BaseObserver<ArrayList<MsgLongClickMenuItem>> {
    final MessageLongClickListener listener;
    final long startTime;
    final ChatMessage message;
    final View anchorView;
    /**
     * Null until the first emission. Whether it is set decides between building the dialog and
     * appending to it.
     */
    MenuAdapter adapter;
    MenuObserver(MessageLongClickListener listener, long startTime, ChatMessage message, View anchorView) {
        this.listener = listener;
        this.startTime = startTime;
        this.message = message;
        this.anchorView = anchorView;
    }

    @Override
    public void onNext(ArrayList<MsgLongClickMenuItem> list) {
        // Logs the milliseconds between the long click and the arrival of this list.
        Logger.i("ChatActivity", "check time:" + (System.currentTimeMillis() - this.startTime));

        // The first list builds the whole dialog; the else branch only adds items, so a second
        // emission never opens a second dialog.
        if (null == this.adapter) {
            this.adapter = new MenuAdapter(listener.chatActivity.context, list);

            ListView listView = new MaxHeightListView(listener.chatActivity.context);
            listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
            listView.setAdapter(adapter);
            // A fully transparent divider of height zero leaves no visible gap between items.
            listView.setDivider(listener.chatActivity.getResources().getDrawable(ColorRes.transparent_absolute));
            listView.setDividerHeight(0);

            final CommonDialog dialog = new CommonDialog(listener.chatActivity.context).setContentView(listView).setViewWidth(236)
                    .setCanceledOnTouchOutside(true);
            // Copied into locals so the item listener always works on the message and view that
            // were long-clicked.
            ChatMessage clickedMessage = this.message;
            final View anchorView = this.anchorView;
            listView.setOnItemClickListener((parent, itemView, which, id) -> {
                ChatMessage message = clickedMessage;
                // The operation type comes from the item view's tag. -1 returns before dismiss, so
                // such an item leaves the menu open.
                int type = ((MsgLongClickMenuItem) itemView.getTag()).getmOpType();
                Logger.i("ChatActivity", "which it:" + which);
                if (type == -1) {
                    return;
                }
                // Dismissed before dispatching, so the branches that return early below still
                // leave the menu closed.
                dialog.dismiss();
                if (type == 0) {
                    // reply to others
                    listener.chatActivity.messagePool.jumpToMessageListBottom();
                    User user = UserManager.getInstance().getUserIncontacters(message.getFrom());
                    listener.chatActivity.replyToMessage(message, user.getDisplayName());
                } else if (2 == type){
                    // copy
                    String content = message.getContent();
                    listener.chatActivity.copyToClipboard(content);
                } else if(5 == type) {
                    // forward msg
                    listener.chatActivity.transmitMessage = message;
                    Logger.d("ChatActivity", "we will transmit message type is:" + listener.chatActivity.transmitMessage);
                    String type1 = listener.chatActivity.transmitMessage.getType();
                    BaseChatActivity chat = listener.chatActivity;
                    // When the attachment check fails, forwarding stops here.
                    if (!chat.messagePool.beforeOpCheckMessageAttach(chat.transmitMessage, true)) {
                        return;
                    }
                    //get article msg info
                    ArrayList<IMMessage.ArticleMsgInfo> articlesInfo = message.getArticlesInfo();
                    ChatMessage transmitTarget = message;
                    // In a channel-like chat, a message of articles is forwarded as one article
                    // only. That article is the tapped article tagged on the anchor view, or the
                    // first article when the anchor is tagged with the whole message; any other
                    // tag aborts.
                    if ("articles".equals(type1) && chat.messagePool.isChannelLike(chat.chatType)) {
                        IMMessage.ArticleMsgInfo info;
                        ChatMessage chatMessage;
                        Object tag = anchorView.getTag();
                        if (tag instanceof IMMessage.ArticleMsgInfo) {
                            info = (IMMessage.ArticleMsgInfo) tag;
                        } else if (tag instanceof ChatMessage) {
                            if (null == articlesInfo || articlesInfo.size() < 1) {
                                Logger.w("ChatActivity", "illegal msg");
                                return;
                            }
                            info = message.getArticlesInfo().get(0);
                        } else {
                            Logger.w("ChatActivity", "illegal tag");
                            return;
                        }
                        chatMessage = MessageManager.generateOneArticleMessage(info, listener.chatActivity.chatType, listener.chatActivity.getWith());
                        // Both the activity's field and the local target now point to the
                        // generated single-article message.
                        chat.transmitMessage = transmitTarget = chatMessage;
                    }
                    // The check runs over every article of the original message. For example, if
                    // three articles are shown and the second forbids forwarding, a toast appears
                    // and nothing is forwarded, even when the first article was tapped.
                    if ("articles".equals(type1) && null != articlesInfo) {
                        for (IMMessage.ArticleMsgInfo article : articlesInfo) {
                            if (null != article && !article.allowForward) {
                                listener.chatActivity.getIBaseActivity().showToast(StringRes.prohibit_forward);
                                return;
                            }
                        }
                        // The forwarded message takes the original's unique id; when no article
                        // message was generated, the target is the original, so its id stays the
                        // same.
                        transmitTarget.setUniqueId(message.getUniqueId());
                    }
                    ActivityNavigator.prepareTransmitMsg(transmitTarget, listener.chatActivity);
                } else if(15 == type) {
                    listener.chatActivity.showMessageMenu(message, anchorView);
                } else if( 6 == type) {
                    // delete
                    listener.chatActivity.deleteMessage(message);
                } else if(7 == type){
                    //撤回消息
                    listener.chatActivity.recallMessage(message);
                }  else if(10 == type) {
                    // save as
                    Logger.i("ChatActivity", "save as");
                    // Saving is allowed only after the attachment check passes.
                    if (!listener.chatActivity.messagePool.beforeOpCheckMessageAttach(message, true)) {
                        return;
                    }
                    ActivityNavigator.saveAsMsgAttachment(message);
                } else if (12 == type) {
                    // report message
                    if ("file".equals(message.getType()) && !"download".equals(message.getStatus())) {
                        listener.chatActivity.getIBaseActivity().showToast(StringRes.first_download);
                        return;
                    }
                    if ("audio".equals(message.getType()) && "unread".equals(message.getReadStatus())) {
                        listener.chatActivity.getIBaseActivity().showToast(StringRes.first_listen);
                        return;
                    }

                    // confirm before reporting
                    AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(listener.chatActivity.context);
                    //set hint to alert
                    alertbBuilder.setPositiveButton(listener.chatActivity.getString(StringRes.confirm),
                            new DeleteMessageDialogListener(this, message));
                    alertbBuilder.setNegativeButton(listener.chatActivity.getString(StringRes.cancel),
                            new DismissDialogListener(this));
                    alertbBuilder.setMessage(listener.chatActivity.getString(StringRes.report_msg_confim));
                    alertbBuilder.setCancelable(true);
                    // AutoSize's density adaptation is switched off for the activity before the
                    // system alert is built and shown.
                    AutoSize.cancelAdapt((Activity) listener.chatActivity.context);
                    alertbBuilder.show();
                } else if (13 == type) { // add to mi yun
                    ChatActivity chat = listener.chatActivity;
                    // Only chat type "channel" is matched here, while forwarding uses
                    // isChannelLike; a message of articles in a channel is replaced by the one
                    // article the anchor view stands for.
                    if ("articles".equals(message.getType()) && "channel".equals(chat.chatType)) {
                        IMMessage.ArticleMsgInfo info = articleOf(anchorView);
                        if (info == null) {
                            return;
                        }
                        message = MessageManager.generateOneArticleMessage(info, chat.chatType, chat.getWith());
                    }
                    // The wait dialog opens before the classification query is started.
                    chat.showPGDialog(null, chat.getString(StringRes.please_wait));
                    chat.miyunPresenter.queryMiyunClassify(message);
                } else if (14 == type) { // add to ak cloud
                    // Any exception in this branch is printed and the collect action is dropped.
                    try {
                        // A single article that forbids forwarding blocks collecting the whole
                        // message.
                        if ("articles".equals(message.getType())) {
                            ArrayList<IMMessage.ArticleMsgInfo> articlesInfo = message.getArticlesInfo();
                            if (null != articlesInfo && articlesInfo.size() > 0) {
                                for (IMMessage.ArticleMsgInfo info : articlesInfo) {
                                    if (!info.allowForward) {
                                        listener.chatActivity.getIBaseActivity().showToast(StringRes.prohibit_collect);
                                        return;
                                    }
                                }
                            }
                        }
                        if (!listener.chatActivity.messagePool.beforeOpCheckMessageAttach(message, true)) {
                            return;
                        }
                        if ("articles".equals(message.getType())) {
                            if ("channel".equals(listener.chatActivity.chatType)) {
                                IMMessage.ArticleMsgInfo info = articleOf(anchorView);
                                if (info == null) {
                                    return;
                                }
                                message = MessageManager.generateOneArticleMessage(info, listener.chatActivity.chatType, listener.chatActivity.getWith());
                            }
                        }
                        // The message, or the single-article message generated above, is marked
                        // "success" and saved before it is passed on.
                        message.setReadStatus("success");
                        listener.chatActivity.saveMessage(message);
                        ActivityNavigator.transmitToAKCloud(message, listener.chatActivity.getIBaseActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (16 == type) { //QR code recognize
                    // A null result is only logged; the null is still handed to recogniseQRCode.
                    String code = listener.chatActivity.decodeQrCode(message);
                    if (null == code) {
                        Logger.w("ChatActivity", "check failed");
                    }
                    ActivityNavigator.recogniseQRCode(code, listener.chatActivity.getIBaseActivity(), listener.chatActivity);
                } else if (17 == type) {
                    //多选功能
                    listener.chatActivity.enterMultiSelect(message);
                } else if (18 == type) {//查看dlp加密信息
                    listener.chatActivity.openDlpViewer(message);
                }
            });
            // The dialog's positive button is labelled cancel and only closes the menu.
            dialog.setPositiveButton(listener.chatActivity.getString(StringRes.cancel),view -> dialog.dismiss());
            dialog.show();
        } else {
            // Later lists are added to the open menu.
            adapter.addMenu(list);
        }
    }

    /**
     * The article a long-clicked view stands for: its own article, or the first one of the whole
     * message it is tagged with; null (logged) for any other tag.
     */
    private static IMMessage.ArticleMsgInfo articleOf(View view) {
        Object tag = view.getTag();
        if (tag instanceof IMMessage.ArticleMsgInfo) {
            return (IMMessage.ArticleMsgInfo) tag;
        } else if (tag instanceof ChatMessage) {
            return ((ChatMessage) tag).getArticlesInfo().get(0);
        }
        Logger.w("ChatActivity", "illegal state");
        return null;
    }

}
