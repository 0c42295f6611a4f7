/*
 * Receives a page of newer chat messages loaded for MessagePoolPresenterImpl, adds it to the
 * presenter's list and keeps the view scrolled where the user was. Before adding, onNext records
 * the first visible item and its offset from the top, then looks that same item up again to
 * restore the position. Completion, error and dispose each call onLoadFinished.
 */
package app.presenter.impl;

import ak.im.module.ChatMessage;
import app.im.utils.Logger;
import app.im.utils.ActivityNavigator;
import ak.rx.BaseObserver;

import java.util.List;

class LoadNewerPageObserver extends BaseObserver<List<ChatMessage>> {
    final MessagePoolPresenterImpl presenter;
    final ChatMessage jumpMessage;

    LoadNewerPageObserver(MessagePoolPresenterImpl presenter, ChatMessage jumpMessage) {
        this.presenter = presenter;
        this.jumpMessage = jumpMessage;
    }

    @Override
    public void dispose() {
        super.dispose();
        presenter.onLoadFinished();
    }

    @Override
    public void onComplete() {
        Logger.w(presenter.tag, "load newer page message complete");
        presenter.onLoadFinished();
    }

    @Override
    public void onError(Throwable e) {
        Logger.w(presenter.tag, "load newer page message error");
        presenter.onLoadFinished();
        ActivityNavigator.logException(e);
    }

    @Override
    public void onNext(List<ChatMessage> list) {
        if (list != null && list.size() > 0) {
            int firstVisibleItemPosition = presenter.chatView.getFirstVisibleItemPosition();
            int firstMessageItemFromTop = presenter.chatView.firstMessageItemFromTop();
            // The item is captured by reference rather than by index because its index can change
            // once the page is added; an out-of-range position yields null.
            Object firstVisibleItem = firstVisibleItemPosition >= 0 && firstVisibleItemPosition < presenter.messageList.size()
                    ? presenter.messageList.get(firstVisibleItemPosition) : null;
            int messageCount = presenter.getMessageCount();
            presenter.addNewerMessages(list);
            presenter.chatView.notifyDataChanged();
            // Repositioning is skipped when the list was empty before this page arrived.
            if (messageCount > 0) {
                // keep the previously first visible item in place after the page was added
                if (firstVisibleItemPosition < presenter.messageList.size()) {
                    int indexOf = presenter.messageList.indexOf(firstVisibleItem);
                    presenter.chatView.positioningForAfterLoadOnePage(indexOf, firstMessageItemFromTop);
                } else {
                    Logger.w(presenter.tag, "illegal index:" + firstVisibleItemPosition);
                }
            }
            // The presenter's sequence range is updated with the seq numbers of the first and last
            // message in the page.
            presenter.updateSeqRange(list.get(0).getmSeqNO(), list.get(list.size() - 1).getmSeqNO());
        } else {
            Logger.w(presenter.tag, "no more message in db for loading newer");
        }
        // A jump target is honoured even when the loaded page was empty.
        ChatMessage message = this.jumpMessage;
        if (message != null) {
            presenter.jumpToMessage(message, false);
        }
    }
}
