/*
 * Drives organization browsing for OrgSelectView. queryOrgs records the org being viewed and
 * chooses the data source. With no org, the whole tree is fetched from the server; otherwise
 * EnterpriseManager supplies that org's children from local data. Results reach OrgQueryObserver
 * on the main thread, tied to the view's lifecycle through bindAutoDispose. Both back actions and
 * the observer read currentOrg.
 */
package app.presenter.impl;

import ak.im.module.OrganizationBean;
import ak.presenter.OrgSelectPresenter;
import app.im.StringRes;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.ui.view.contract.OrgSelectView;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class OrgSelectPresenterImpl extends BasePresenter implements OrgSelectPresenter {

    OrgSelectView view;
    OrganizationBean currentOrg;
    private Context context;

    String TAG = "IOrgSelectPresenterImpl";
    public OrgSelectPresenterImpl(OrgSelectView view, Context activity) {
        this.view = view;
        this.context = activity;
    }

    @Override public void destroy() {
        view.getIBaseActivity().dismissPGDialog();
    }

    @Override public OrganizationBean getCurrentOrg() {
        return currentOrg;
    }

    /**
     * At the root (no org, or org id "0") the screen closes. Otherwise the parent of the current
     * org is looked up by its parent id and shown.
     */
    @Override public void handleBack() {
        if (currentOrg == null || "0".equals(currentOrg.getmId())) {
            view.finishActivity();
        } else {
            OrganizationBean org = EnterpriseManager.getInstance().getOrganizationById(currentOrg.getmParentId());
            queryOrgs(org);
        }
    }

    /**
     * At the root only a toast appears. Elsewhere it jumps straight to the top level by querying
     * with null, which refetches from the server.
     */
    @Override public void handleOrgBack() {
        if (currentOrg == null || "0".equals(currentOrg.getmId())) {
            view.getIBaseActivity().showToast(context.getString(StringRes.had_in_root_dir));
        } else {
            queryOrgs(null);
        }
    }

    @Override public ArrayList<OrganizationBean> queryOrgs(OrganizationBean org) {
        view.getIBaseActivity().showPGDialog(StringRes.querying_pls_wait);
        currentOrg = org;
        Observable<ArrayList<OrganizationBean>> orgs;
        if (currentOrg == null) {
            orgs = EnterpriseManager.getInstance().queryOrganizationFromServer();
        } else {
            orgs = EnterpriseManager.getInstance().queryOrganizationFromLocal(currentOrg.getmId());
        }
        // If EnterpriseManager returns no observable, nothing is subscribed.
        if (orgs != null) {
            orgs.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(view.bindAutoDispose())
                    .subscribe(new OrgQueryObserver(this));
        }
        // Results reach the view through the observer, so this always returns null.
        return null;
    }

}
