/*
 * Observer that replaces the recent chat list's contents with each emitted history list and
 * redraws the adapter; errors and completion are only logged, and the list is left as it was.
 */
package app.im.ui.activity;

import ak.im.module.ChatHisBean;
import ak.rx.BaseObserver;
import app.im.utils.Logger;

import java.util.List;

class RecentChatListSubscriber extends BaseObserver<List<ChatHisBean>> {
    final RecentChatListActivity activity;

    RecentChatListSubscriber(RecentChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        Logger.i("RecentChatListActivity", "load chat session complete");
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Logger.w("RecentChatListActivity", "load recent chat session error:" + e.getMessage());
    }

    @Override
    public void onNext(List<ChatHisBean> historyList) {
        // Clearing before addAll makes each emission a full replacement rather than an append, so
        // entries from earlier loads are not kept.
        activity.chatHisList.clear();
        activity.chatHisList.addAll(historyList);
        activity.chatHisAdapter.notifyDataSetChanged();
    }
}
