/*
 * Observer that passes each organization list it receives to
 * EnterpriseManager.inflateOrganizationData, with false as the second argument.
 */
package ak.im.sdk.manager;

import ak.im.module.OrganizationBean;
import ak.rx.BaseObserver;

import java.util.ArrayList;

class OrganizationSubscriber extends BaseObserver<ArrayList<OrganizationBean>> {
    final EnterpriseManager manager;

    OrganizationSubscriber(EnterpriseManager obj) {
        super();
        this.manager = obj;
    }

    @Override
    public void onNext(ArrayList<OrganizationBean> result) {
        manager.inflateOrganizationData(result, false);
    }
}
