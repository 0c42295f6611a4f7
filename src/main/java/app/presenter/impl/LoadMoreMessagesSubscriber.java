/*
 * Appends the next page of file messages to FileManagePresenter's list. Each callback clears
 * isLoading so another page can be requested. A null info or message list is logged and ignored.
 * Converted messages are added after the existing entries and the adapter is notified once.
 */
package app.presenter.impl;

import ak.im.module.AttachFileManageInfo;
import ak.im.module.ChatMessage;
import ak.rx.BaseObserver;
import app.im.utils.Logger;

import java.util.List;

class LoadMoreMessagesSubscriber extends BaseObserver<AttachFileManageInfo> {
    final FileManagePresenter presenter;

    LoadMoreMessagesSubscriber(FileManagePresenter presenter) {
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
        // Cleared before the null checks so an empty reply does not block later loads.
        presenter.isLoading = false;
        if (null == info) {
            Logger.w(presenter.tag, "query info is null");
            return;
        }
        List<ChatMessage> msgs = info.getmChatMsgs();
        if (null == msgs) {
            Logger.w(presenter.tag, "msgs is null");
            return;
        }
        presenter.dataList.addAll(presenter.convertMessages(msgs));
        presenter.adapter.notifyDataSetChanged();

    }
}
