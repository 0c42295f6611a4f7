/*
 * Refreshes FileManagePresenter's view after a delete, whatever string arrives. It sets status 2
 * while totalCount is positive, otherwise status 3 with the empty tip. Then it leaves selection
 * mode, clears the selection and shows a success toast.
 */
package app.presenter.impl;

import app.im.StringRes;
import ak.rx.BaseObserver;

class DeleteSuccessObserver extends BaseObserver<String> {
	final FileManagePresenter owner;

	DeleteSuccessObserver(FileManagePresenter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onComplete() {
		owner.view.showLoading(false);
	}

	@Override
	public void onNext(String s) {
		if (owner.totalCount > 0) {
			owner.view.setLoadStatus(2, null);
		} else {
			owner.view.setLoadStatus(3, owner.emptyTip);
		}
		owner.view.refreshIsNeedSelect(false);
		owner.view.notifyDataSetChanged();
		owner.selectedFileMap.clear();
		owner.view.showToast(StringRes.delete_success);
	}
}
