/*
 * Handles the first page of a public-group query for PublicGroupPresenter. It records the total
 * count on the owner and the view, replaces groupList with the received groups and sets the load
 * status. Every callback clears isQuerying and dismisses the querying dialog.
 */
package app.presenter.impl;

import ak.im.module.Group;
import ak.im.module.PublicGroupInfo;
import ak.rx.BaseObserver;
import app.im.utils.Logger;

import android.text.TextUtils;

import java.util.List;

class PublicGroupQueryObserver extends BaseObserver<PublicGroupInfo> {
	final PublicGroupPresenter owner;

	PublicGroupQueryObserver(PublicGroupPresenter owner) {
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
		owner.totalCount = publicGroupInfo.mTotalCount;
		owner.view.setTotalUser(owner.totalCount);

		List<Group> groups = publicGroupInfo.mGroups;
		Logger.i(owner.TAG, "query public-group result.total count:" + publicGroupInfo.mTotalCount + ",groups size:" + (groups == null ? 0 : groups.size()));
		// The list is cleared before the null check, so a reply without a group list still empties
		// it.
		owner.groupList.clear();
		if (groups == null) {
			Logger.w(owner.TAG, "groups is null");
			return;
		}
		// An empty page shows status 3 with the empty tip when one is set, and status 4 otherwise.
		if (groups.size() == 0) {
			owner.view.notifyDataSetChanged();
			if (!TextUtils.isEmpty(owner.emptyTip)) {
				owner.view.setLoadStatus(3, owner.emptyTip);
			} else {
				owner.view.setLoadStatus(4, null);
			}
			return;
		}
		owner.groupList.addAll(groups);
		owner.view.notifyDataSetChanged();
		// Status 2 is set only when this one page covers the whole total. For example, 20 groups
		// with a total of 20 sets it, while 20 of 50 does not.
		if (groups.size() == owner.totalCount) {
			owner.view.setLoadStatus(2, null);
		}
	}

	@Override
	public void onComplete() {
		owner.isQuerying = false;
		owner.view.dismissQueringDialog();
	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
		owner.view.dismissQueringDialog();
		owner.isQuerying = false;
	}
}
