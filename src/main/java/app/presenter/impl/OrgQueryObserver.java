/*
 * Delivers organization query results to OrgSelectPresenterImpl's view. With no current org, the
 * list is the full server result: it is loaded into EnterpriseManager and only entries whose
 * parent id is "0" are shown. With a current org, the list is shown as received. A null list is
 * ignored, and an error tells the view the query failed.
 */
package app.presenter.impl;

import ak.im.module.OrganizationBean;
import ak.im.sdk.manager.EnterpriseManager;
import app.im.utils.Logger;
import ak.rx.BaseObserver;

import java.util.ArrayList;

class OrgQueryObserver extends BaseObserver<ArrayList<OrganizationBean>> {
	final OrgSelectPresenterImpl owner;

	OrgQueryObserver(OrgSelectPresenterImpl owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onNext(ArrayList<OrganizationBean> organizationBeans) {
		if (organizationBeans != null) {
			if (owner.currentOrg == null) {
				EnterpriseManager.getInstance().inflateOrganizationData(organizationBeans, false);
				ArrayList<OrganizationBean> result = new ArrayList<>();
				for (OrganizationBean bean : organizationBeans) {
					// Parent id "0" marks top-level organizations, so only those are shown at the
					// root.
					if ("0".equals(bean.getmParentId())) {
						result.add(bean);
					}
				}
				owner.view.refreshViewAfterQuerySuccess(result);
			} else {
				owner.view.refreshViewAfterQuerySuccess(organizationBeans);
			}
		}
	}

	@Override
	public void onError(Throwable e) {
		if (e != null) {
			e.printStackTrace();
		}
		owner.view.refreshViewAfterQueryFailed();
		Logger.w(owner.TAG, "query error");
	}

	@Override
	public void onComplete() {
		Logger.i(owner.TAG, "query over");
	}
}
