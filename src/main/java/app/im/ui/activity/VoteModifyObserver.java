/*
 * Handles the server reply to a vote edit on VoteInfoActivity, dismissing the progress dialog
 * first on both paths. On error, the exception is printed, IQExceptions go to
 * ActivityNavigator.handleIQException, and a warning is logged, while the input keeps its focus. A
 * reply with a nonzero return code shows the server's description. A zero code clears focus, shows
 * modify_success, closes the input and reloads the vote info.
 */
package app.im.ui.activity;

import ak.im.module.IQException;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

import com.asim.protobuf.Akeychat;

class VoteModifyObserver extends BaseObserver<Akeychat.MucVoteResponse> {
    final VoteInfoActivity activity;

    VoteModifyObserver(VoteInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        activity.getIBaseActivity().dismissPGDialog();
        if (e != null) {
            e.printStackTrace();
        }
        if (e instanceof IQException) {
            ActivityNavigator.handleIQException((IQException) e);
        }
        Logger.w("VoteInfoActivity", "vote excp");
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Akeychat.MucVoteResponse muc_vote_rsp) {
        activity.getIBaseActivity().dismissPGDialog();
        // Returning here leaves the input focused and open, and the vote info is not reloaded.
        if (muc_vote_rsp.getResult().getReturnCode() != 0) {
            activity.getIBaseActivity().showToast(muc_vote_rsp.getResult().getDescription());
            return;
        }
        activity.inputView.clearFocus();
        activity.getIBaseActivity().showToast(StringRes.modify_success);
        activity.getIBaseActivity().closeInput();
        activity.refreshVoteInfo(false);
    }

}
