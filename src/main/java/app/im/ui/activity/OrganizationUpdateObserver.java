/*
 * Handles the server's reply to an organization info update from OrganizationEditActivity.
 */
package app.im.ui.activity;

import ak.im.module.AKStrException;
import ak.im.module.IQException;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

import com.asim.protobuf.Akeychat;

class OrganizationUpdateObserver extends BaseObserver<Akeychat.UserPublicSetResponse> {
    final OrganizationEditActivity activity;
    final String name;
    final String description;
    final String notice;

    /**
     * The name, description and notice that were submitted are stored here so that onNext can pass
     * them on unchanged.
     */
    OrganizationUpdateObserver(OrganizationEditActivity activity, String name, String description, String notice) {
        this.activity = activity;
        this.name = name;
        this.description = description;
        this.notice = notice;
    }

    @Override
    public void onComplete() {
        this.activity.getIBaseActivity().dismissPGDialog();
    }

    /**
     * The progress dialog is dismissed on every error path; only IQException and AKStrException
     * produce user feedback.
     */
    @Override
    public void onError(Throwable e) {
        // A null error is tolerated: it fails both instanceof checks below and is only logged.
        if (e != null) {
            e.printStackTrace();
        }
        if (e instanceof IQException) {
            ActivityNavigator.handleIQException((IQException) e);
        } else if (e instanceof AKStrException) {
            this.activity.getIBaseActivity().showToast(((AKStrException) e).des);
        }
        Logger.w("OrganizationEditActivity", "update org info failed");
        this.activity.getIBaseActivity().dismissPGDialog();
    }

    @Override
    public void onNext(Akeychat.UserPublicSetResponse userPublicSetResponse) {
        // A null response is skipped, and sendOrgResult is only called when the server returned a
        // response object.
        if (userPublicSetResponse != null) {
            this.activity.sendOrgResult(this.name,this.description, this.notice);
        }
    }
}
