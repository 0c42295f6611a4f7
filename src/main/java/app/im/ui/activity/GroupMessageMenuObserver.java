/*
 * Shows the long-press menu for one group chat message. The first emission of menu items builds a
 * MenuAdapter, a MaxHeightListView and a CommonDialog and shows them. Later emissions on the same
 * observer only append items to that adapter, so a menu can be filled in several batches. Tapping
 * an item closes the dialog and dispatches on the item's operation type to the group chat
 * activity, the message pool, ActivityNavigator, GroupManager or the event bus.
 */
package app.im.ui.activity;

import ak.event.MessageOpEvent;
import ak.im.module.ChatMessage;
import ak.im.module.GroupUser;
import ak.im.module.IMMessage;
import ak.im.module.MsgLongClickMenuItem;
import app.im.StringRes;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.GroupManager;
import im.ui.view.MaxHeightListView;
import im.ui.view.MenuAdapter;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;
import ak.rx.BaseObserver;
import ak.view.CommonDialog;

import android.view.View;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 群聊消息长按后弹出的操作菜单
 */
/*package*/ class GroupMessageMenuObserver extends BaseObserver<ArrayList<MsgLongClickMenuItem>> {
    final GroupChatActivity host;
    /**
     * Time the menu request began; each emission logs the elapsed milliseconds, for example 120
     * when the items arrive 120 ms after this value.
     */
    final long startTime;
    final ChatMessage cm;
    final View contentView;
    /**
     * The attention toggle reads the ChatMessage from this row's tag, while the other operations
     * use cm.
     */
    final View rowView;
    /**
     * Null until the first emission; whether it is set is what switches later emissions from
     * building the dialog to appending items.
     */
    MenuAdapter menuAdapter;

    GroupMessageMenuObserver(GroupChatActivity host, long startTime, ChatMessage cm, View contentView, View rowView) {
        this.host = host;
        this.startTime = startTime;
        this.cm = cm;
        this.contentView = contentView;
        this.rowView = rowView;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(ArrayList<MsgLongClickMenuItem> menuItems) {
        Logger.i("GroupChatActivity", "check time:" + (System.currentTimeMillis() - startTime));
        //当menuAdapter为null的时候，创建列表并展示dialog，否则只追加菜单
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(host.context, menuItems);
            MaxHeightListView menuList = new MaxHeightListView(host.context);
            menuList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            menuList.setAdapter(menuAdapter);
            menuList.setDividerHeight(0);
            // Touching outside cancels the dialog, in addition to the cancel button added below.
            final CommonDialog dialog = new CommonDialog(host.context)
                    .setContentView(menuList)
                    .setViewWidth(236)
                    .setCanceledOnTouchOutside(true);
            final ChatMessage message = cm;

            menuList.setOnItemClickListener((parent, view, position, id) -> {
                // The clicked item comes from the row view's tag, not from the adapter by
                // position, so each row must be tagged with its MsgLongClickMenuItem.
                MsgLongClickMenuItem item = (MsgLongClickMenuItem) view.getTag();
                int opType = item.getmOpType();
                Logger.i("GroupChatActivity", "which it:" + position);
                // Items of type -1 ignore taps and leave the dialog open; every other type closes
                // it before acting.
                if (opType == -1)
                    return;
                dialog.dismiss();
                if (opType == 0) {
                    // A reply is refused with only a log line when only the owner may speak and
                    // the current user is neither owner nor manager; the dialog is already closed
                    // at this point.
                    if (host.group.isOnlyOwnerVoice() && !host.group.isOwnerOrManager(AppConfigManager.getInstance().getUsername())) {
                        Logger.i("GroupChatActivity", "reply msg,but only owner voice");
                        return;
                    }
                    host.messagePool.jumpToMessageListBottom();
                    // Stays empty when the sender is not found among the group members, so the
                    // reply then carries an empty name.
                    String fromUser = "";
                    GroupUser groupUser;
                    if (host.group.getMemberByJID(message.getFrom()) != null
                            && (groupUser = host.group.getMemberByJID(message.getFrom())) != null) {
                        fromUser = groupUser.getDisplayName();
                    }
                    host.replyToMessage(message, fromUser);
                } else if (2 == opType) {
                    String content = message.getContent();
                    host.copyToClipboard(content);
                } else if (5 == opType) {
                    host.selectedMessage = message;
                    // Type 5 stops if the attachment check fails; an article message whose first
                    // entry disallows forwarding shows a toast instead of starting the forward
                    // flow.
                    if (!host.messagePool.beforeOpCheckMessageAttach(host.selectedMessage, true))
                        return;
                    String type = message.getType();
                    if ("articles".equals(type)) {
                        ArrayList<IMMessage.ArticleMsgInfo> list = message.getArticlesInfo();
                        if (list != null && list.size() > 0) {
                            IMMessage.ArticleMsgInfo info = list.get(0);
                            if (!info.allowForward) {
                                host.getIBaseActivity().showToast(StringRes.prohibit_forward);
                                return;
                            }
                        }
                    }
                    Logger.i("GroupChatActivity", "translate msg:" + host.selectedMessage.toString());
                    ActivityNavigator.prepareTransmitMsg(message, host);
                } else if (15 == opType) {
                    host.showForwardSource(message, contentView);
                } else if (6 == opType) {
                    host.favoriteMessage(message);
                } else if (7 == opType) {
                    Logger.d("GroupChatActivity", "destroy,hide message id " + message.getUniqueId());
                    host.destroyMessage(message);
                } else if (1 == opType) {
                    Logger.i("GroupChatActivity", "translate general msg to attention msg");
                    // The second argument is true when the item's label equals the
                    // cancel-attention string, so this one type either sets or clears attention
                    // depending on the label shown.
                    host.toggleAttentionMessage((ChatMessage) rowView.getTag(),
                            item.getContent().equals(host.getString(StringRes.cancel_atten_msg)));
                } else if (8 == opType) {
                    Logger.i("GroupChatActivity", "only sb  msg");
                    // Type 8 makes the sender the topic text, sets the special-attention state to
                    // spec_attn_off and re-parses the chat intent.
                    host.topicText = message.getFrom();
                    host.specAttentionState = "spec_attn_off";
                    host.parseChatIntent();
                } else if (9 == opType) {
                    Logger.i("GroupChatActivity", "special attention");
                    // The action is chosen by comparing the label with the add and cancel strings;
                    // the member is given as the sender's part before '@', for example abc for
                    // abc@xyz.
                    if (host.getString(StringRes.add_attention_list).equals(item.getContent())) {
                        GroupManager.getInstance().addGroupMemebrIntoSpecialAttentionList(host.group, message.getFrom().split("@")[0], "GroupChatActivity");
                    } else if (host.getString(StringRes.cancel_attention_list).equals(item.getContent())) {
                        GroupManager.getInstance().cancelGroupMemebrIntoSpecialAttentionList(host.group, message.getFrom().split("@")[0], "GroupChatActivity");
                    }
                } else if (10 == opType) {//另存为
                    Logger.i("GroupChatActivity", "save as");
                    if (!host.messagePool.beforeOpCheckMessageAttach(message, true))
                        return;
                    ActivityNavigator.saveAsMsgAttachment(message);
                } else if (11 == opType) {
                    if (host.group != null) {
                        // Type 11 looks the sender up by name. A non-member gets a not-in-group
                        // toast, the current user gets the owner dialog, and anyone else gets the
                        // member dialog.
                        String jid = message.getFrom().split("@")[0];
                        GroupUser groupUser = host.group.getMemberByName(jid);
                        if (null == groupUser) {
                            host.getIBaseActivity().showToast(host.getString(StringRes.not_in_group));
                            return;
                        }
                        if (AppConfigManager.getInstance().getUsername().equals(jid)) {
                            ActivityNavigator.showKickOwnerDialog(groupUser, host.getIBaseActivity(),
                                    host.group.getName());
                        } else {
                            ActivityNavigator.showKickMemberDialog(groupUser, host.group, host.getIBaseActivity());
                        }
                    }
                } else if (12 == opType) {
                    // Type 12 posts a MessageOpEvent on the default EventBus, but only once a file
                    // message is downloaded and an audio message has been listened to; otherwise a
                    // toast asks for that first.
                    if ("file".equals(message.getType()) && !"download".equals(message.getStatus())) {
                        host.getIBaseActivity().showToast(StringRes.first_download);
                        return;
                    }
                    if ("audio".equals(message.getType()) && "unread".equals(message.getReadStatus())) {
                        host.getIBaseActivity().showToast(host.getResources().getString(StringRes.first_listen));
                        return;
                    }
                    EventBus.getDefault().post(new MessageOpEvent(host, message, host.group));
                } else if (14 == opType) {//同步到云
                    // Exceptions on the cloud path are printed and swallowed, so a failure does
                    // not leave the click handler.
                    try {
                        if (!host.messagePool.beforeOpCheckMessageAttach(message, true))
                            return;
                        String type = message.getType();
                        // The same first-article forward check as type 5, but with the
                        // prohibit-collect toast.
                        if ("articles".equals(type)) {
                            ArrayList<IMMessage.ArticleMsgInfo> list = message.getArticlesInfo();
                            if (list != null && list.size() > 0) {
                                IMMessage.ArticleMsgInfo info = list.get(0);
                                if (!info.allowForward) {
                                    host.getIBaseActivity().showToast(StringRes.prohibit_collect);
                                    return;
                                }
                            }
                        }
                        host.prepareCloudTransmit(message);
                        ActivityNavigator.transmitToAKCloud(message, host.getIBaseActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (16 == opType) {//识别二维码
                    // A null image path is logged and still passed on to recogniseQRCode.
                    final String json = host.getQRCodeImagePath(message);
                    if (null == json) {
                        Logger.w("GroupChatActivity", "check failed");
                    }
                    ActivityNavigator.recogniseQRCode(json, host.getIBaseActivity(), host);
                } else if (17 == opType) {
                    // Types 17 and 18 hand the message straight to the activity, for multi-select
                    // or for the DLP viewer.
                    host.enterMultiSelect(message);
                } else if (18 == opType) {
                    host.openDlpViewer(message);
                }
            });
            // The cancel button only dismisses the dialog.
            dialog.setPositiveButton(host.getString(StringRes.cancel), v2 -> dialog.dismiss());
            dialog.show();
        } else {
            // Later batches extend the menu that is already showing instead of opening a second
            // dialog.
            menuAdapter.addMenu(menuItems);
        }
    }

    @Override
    public void onComplete() {

    }
}
