/*
 * Opens GroupListActivity for a result when an event is emitted, choosing extras and a request
 * code from the calling VideoUserListActivity's intent and purpose. The forwarding flag is checked
 * first, so a forwarding intent uses request code 22 whatever the purpose. After that, each known
 * purpose string is copied into the new intent, some with an extra payload, and each gets its own
 * request code. Any other purpose starts the list with no extras and may close the calling
 * activity.
 */
package app.im.ui.activity;

import ak.im.module.IMMessage;
import ak.rx.BaseObserver;

import android.content.Intent;

/**
 * 启动群列表
 */
class GroupListLauncher extends BaseObserver<Object> {
    final VideoUserListActivity activity;

    GroupListLauncher(VideoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object p0) {
        // Read before branching, although only the forwarding branch uses it; it is null when the
        // caller's intent lacks the extra.
        String messageType = activity.getIntent().getStringExtra("message_type");
        Intent intentGroup = new Intent();
        intentGroup.setClass(activity.context, GroupListActivity.class);
        //是否需要转发
        if (activity.getIntent().getBooleanExtra("message_forwarding", false)) {
            intentGroup.putExtra("message_forwarding", true);
            intentGroup.putExtra("message_type", messageType);
            activity.startActivityForResult(intentGroup, 22);
        } else if ("select_a_target_send_card".equals(activity.purpose)) {  // 选择一个目标 发送名片
            intentGroup.putExtra("purpose", "select_a_target_send_card");
            activity.startActivityForResult(intentGroup, 22);
        } else if ("dHJhbnNtaXQtYQ==".equals(activity.purpose)) {
            intentGroup.putExtra("purpose", activity.purpose);
            // The article info is passed on as a parcelable under the same key, cast to
            // ArticleMsgInfo.
            intentGroup.putExtra("a-m-k", (IMMessage.ArticleMsgInfo) activity.getIntent().getParcelableExtra("a-m-k"));
            activity.startActivityForResult(intentGroup, 29);
        } else if ("dHJhbnNtaXQtbmV3LW1zZw==".equals(activity.purpose)) {
            intentGroup.putExtra("purpose", activity.purpose);
            intentGroup.putExtra("message.im.key",
                    activity.getIntent().getStringExtra("message.im.key"));
            activity.startActivityForResult(intentGroup, 31);
        } else if ("dHJhbnNtaXRfbXNncw==".equals(activity.purpose)) {
            intentGroup.putExtra("purpose", activity.purpose);
            activity.startActivityForResult(intentGroup, 19);
        } else if ("send_card_select_a_target".equals(activity.purpose)) {  // 选择一个目标 发送名片
            intentGroup.putExtra("purpose", "send_card_select_a_target");
            activity.startActivityForResult(intentGroup, 22);
        } else if ("broadcast".equals(activity.purpose)) { //广播消息
            intentGroup.putExtra("purpose", activity.purpose);
            activity.startActivityForResult(intentGroup, 6);
        } else if ("bulk_send".equals(activity.purpose)) {//群发消息
            intentGroup.putExtra("purpose", activity.purpose);
            intentGroup.putExtra("message.im.key",
                    activity.getIntent().getStringExtra("message.im.key"));
            activity.startActivityForResult(intentGroup, 60);
        } else if ("outside_send".equals(activity.purpose)) {//从外部发送
            intentGroup.putExtra("purpose", activity.purpose);
            activity.startActivityForResult(intentGroup, 27);
        } else {
            // Fallback: no purpose extra is added, and unless keepOpen is set the caller finishes
            // and clears its selection right after launching.
            activity.startActivityForResult(intentGroup, 22);
            if (!activity.keepOpen) {
                activity.finishAndClearSelectedData();
            }
        }
    }
}
