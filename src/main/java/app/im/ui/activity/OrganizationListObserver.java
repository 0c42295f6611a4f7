/*
 * Shows or hides the activity's selected-organization text and its hint together, depending on
 * whether the loaded organization list has any entries.
 */
package app.im.ui.activity;

import ak.im.module.OrganizationBean;
import ak.rx.BaseObserver;

import android.view.View;

import java.util.ArrayList;

class OrganizationListObserver extends BaseObserver<ArrayList<OrganizationBean>> {
    final OrganizationEditActivity activity;

    OrganizationListObserver(OrganizationEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // On an error the stack trace is printed and both views keep their current visibility.
        e.printStackTrace();
    }

    @Override
    public void onNext(ArrayList<OrganizationBean> ss) {
        // A null list and an empty list are treated the same: both views are set to GONE, so they
        // take up no layout space.
        if (ss != null && ss.size() > 0) {
            this.activity.selectedOrgText.setVisibility(View.VISIBLE);
            this.activity.orgHintText.setVisibility(View.VISIBLE);
        } else {
            this.activity.selectedOrgText.setVisibility(View.GONE);
            this.activity.orgHintText.setVisibility(View.GONE);
        }
    }
}
