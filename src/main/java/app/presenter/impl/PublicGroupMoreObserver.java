/*
 * Appends the next page of public groups to PublicGroupPresenter's groupList and redraws the view.
 * Every callback clears isQuerying and dismisses the querying dialog, so a further page can be
 * requested after success, error or completion. A null result or null group list leaves the list
 * untouched.
 */
package app.presenter.impl;

import ak.im.module.Group;
import ak.im.module.PublicGroupInfo;
import ak.rx.BaseObserver;
import app.im.utils.Logger;

import java.util.List;

class PublicGroupMoreObserver extends BaseObserver<PublicGroupInfo> {
	final PublicGroupPresenter owner;

	PublicGroupMoreObserver(PublicGroupPresenter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onNext(PublicGroupInfo publicGroupInfo) {
		owner.isQuerying = false;
		owner.view.dismissQueringDialog();
		if (publicGroupInfo == null) {
			Logger.w(owner.TAG, "query result is empty");
			return;
		}

		List<Group> groups = publicGroupInfo.mGroups;
		if (groups == null) {
			Logger.w(owner.TAG, "groups is null");
			return;
		}
		owner.groupList.addAll(groups);
		owner.view.notifyDataSetChanged();
	}

	@Override
	public void onComplete() {
		owner.view.dismissQueringDialog();
		owner.isQuerying = false;
	}

	@Override
	public void onError(Throwable e) {
		owner.isQuerying = false;
		e.printStackTrace();
		owner.view.dismissQueringDialog();
	}
}
