/*
 * Replaces FileManagePresenter's message list with a freshly queried first page. It stores the
 * total count, clears the old entries, then either shows the empty hint with load status 3 or
 * fills the list. When the page already holds every message it also sets status 2. isLoading is
 * cleared in every callback.
 */
package app.presenter.impl;

import ak.im.module.AttachFileManageInfo;
import ak.im.module.ChatMessage;
import ak.rx.BaseObserver;
import app.im.utils.Logger;

import java.util.List;

class ReloadMessagesSubscriber extends BaseObserver<AttachFileManageInfo> {
    final FileManagePresenter presenter;

    ReloadMessagesSubscriber(FileManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.i(presenter.tag, "onCompleted");
        presenter.isLoading = false;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        presenter.isLoading = false;
    }

    @Override
    public void onNext(AttachFileManageInfo info) {
        Logger.i(presenter.tag, "onNext");
        presenter.isLoading = false;
        if (null == info) {
            Logger.w(presenter.tag, "query info is null");
            return;
        }
        presenter.totalCount = info.getTotalCount();
        List<ChatMessage> msgs = info.getmChatMsgs();
        // Cleared before the null check so stale entries never stay on screen, even when the query
        // returns no list.
        presenter.dataList.clear();
        if (null == msgs) {
            Logger.w(presenter.tag, "msgs is null");
            presenter.adapter.notifyDataSetChanged();
            return;
        }
        // An empty page or a total of 0 both count as empty.
        if (msgs.size() == 0 || 0 == presenter.totalCount) {
            Logger.i(presenter.tag, "query info count is 0");
            presenter.adapter.notifyDataSetChanged();
            presenter.adapter.setLoadStatus(3, presenter.emptyHint);
            return;
        }
        presenter.dataList.addAll(presenter.convertMessages(msgs));
        presenter.adapter.notifyDataSetChanged();
        // With a total of 20 and 20 messages returned, status 2 is set. With 10 of 20, the status
        // is left as it was so more can load.
        if (msgs.size() == presenter.totalCount) {
            presenter.adapter.setLoadStatus(2, null);
        }

    }
}
