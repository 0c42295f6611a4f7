/*
 * Handles the server reply to a vote submission on VoteInfoActivity. On error, it dismisses the
 * progress dialog, passes IQExceptions to ActivityNavigator.handleIQException, clears the input
 * focus and logs a warning. A zero return code shows vote_success, and any other code shows the
 * server's description. Except for the one code that finishes the activity, both success and
 * failure then clear focus, reload the vote info and close the input.
 */
package app.im.ui.activity;

import ak.im.module.IQException;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

import com.asim.protobuf.Akeychat;

class VoteSubmitObserver extends BaseObserver<Akeychat.MucVoteResponse> {
    final VoteInfoActivity activity;

    VoteSubmitObserver(VoteInfoActivity activity)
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
        activity.inputView.clearFocus();
        Logger.w("VoteInfoActivity", "vote excp");
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Akeychat.MucVoteResponse muc_vote_rsp) {
        activity.getIBaseActivity().dismissPGDialog();
        Akeychat.OpBaseResult muc_rlt = muc_vote_rsp.getResult();
        if (muc_rlt.getReturnCode() == 0) {
            activity.getIBaseActivity().showToast(StringRes.vote_success);
        } else {
            activity.getIBaseActivity().showToast(muc_rlt.getDescription());
            // this return code closes the vote page
            if (muc_rlt.getReturnCode() == 20303) {
                activity.finish();
                activity.getIBaseActivity().closeInput();
                return;
            }
        }
        // Reached on success and on every nonzero code except the one above, so a failed vote also
        // refreshes the displayed info.
        activity.inputView.clearFocus();
        activity.refreshVoteInfo(false);
        activity.getIBaseActivity().closeInput();
    }

}
