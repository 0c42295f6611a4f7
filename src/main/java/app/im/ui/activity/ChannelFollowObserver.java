/*
 * Handles the server's answer to following a channel picked from SearchActivity's results. The
 * result code decides the path: success removes the row and opens the channel chat, while any
 * other code is logged and its description shown as a toast. Completion and error both dismiss the
 * progress dialog, which onNext does not touch.
 */
package app.im.ui.activity;

import ak.im.module.AKChannel;
import ak.im.module.IQException;
import ak.im.module.StgChannelSearchResultModel;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

import com.asim.protobuf.Akeychat;

/**
 * Handles the reply to a follow request for a channel found by search.
 */
class ChannelFollowObserver extends BaseObserver<Akeychat.OpBaseResult> {
    final SearchActivity searchActivity;
    final AKChannel channel;
    final StgChannelSearchResultModel resultModel;
    final String keyword;

    ChannelFollowObserver(SearchActivity searchActivity, AKChannel channel, StgChannelSearchResultModel resultModel, String keyword) {
        this.searchActivity = searchActivity;
        this.channel = channel;
        this.resultModel = resultModel;
        this.keyword = keyword;
    }

    @Override
    public void onComplete() {
        searchActivity.getIBaseActivity().dismissPGDialog();
    }

    @Override
    public void onError(Throwable e) {
        // An IQException goes to the shared navigator handler before the dialog closes; other
        // errors are only printed.
        if (e instanceof IQException) {
            ActivityNavigator.handleIQException((IQException) e);
        }
        e.printStackTrace();
        searchActivity.getIBaseActivity().dismissPGDialog();
    }

    @Override
    public void onNext(Akeychat.OpBaseResult result) {
        switch (result.getReturnCode()) {
            // Code 20202 falls through and takes the same path as 0.
            case 0:
            case 20202:
                // ChannelManager keeps the followed channel; its search row goes and its chat opens.
                searchActivity.resultAdapter.removeAResult(resultModel);
                // The chat is opened by the search keyword, with the other two arguments null.
                ActivityNavigator.startChannelChatActivity(searchActivity, keyword, null, null);
                break;
            default:
                Logger.w("SearchActivity", "check follow code:" + result.getReturnCode() + ",des:" + result.getDescription() + ",name:" + keyword);
                searchActivity.getIBaseActivity().showToast(result.getDescription());
                break;
        }
    }
}
