/*
 * Delivers a vote option result response to VoteDetailActivity. Loading is hidden on both a result
 * and an error. An IQException goes to ActivityNavigator.handleIQException, other errors are only
 * printed, and completion does nothing.
 */
package app.im.ui.activity;

import ak.im.module.IQException;
import app.im.utils.ActivityNavigator;
import ak.rx.BaseObserver;

import com.asim.protobuf.Akeychat;

class VoteResultObserver extends BaseObserver<Akeychat.MucVoteOptionResultResponse> {
    final VoteDetailActivity activity;

    VoteResultObserver(VoteDetailActivity voteDetailActivity){
        this.activity =voteDetailActivity;
    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
        if(e != null)
            e.printStackTrace();
        if(e instanceof IQException){
            ActivityNavigator.handleIQException((IQException)e);
        }
    }

    @Override
    public void onNext(Akeychat.MucVoteOptionResultResponse response) {
        activity.hideLoading();
        activity.showVoteResult(response);
    }

    @Override
    public void onComplete() {

    }
};
