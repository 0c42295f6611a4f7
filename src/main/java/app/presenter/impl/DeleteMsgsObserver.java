/*
 * Finishes a message delete for FileManagePresenter. A non-null DeleteResult is broadcast through
 * the view along with the session type. Then the load status and selection mode are refreshed. A
 * null result is only logged, and completion hides the loading indicator.
 */
package app.presenter.impl;

import ak.rx.BaseObserver;
import app.im.utils.Logger;

class DeleteMsgsObserver extends BaseObserver<FileManagePresenter.DeleteResult> {
	final FileManagePresenter owner;

	DeleteMsgsObserver(FileManagePresenter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onNext(FileManagePresenter.DeleteResult deleteResult) {
		if (deleteResult != null) {
			owner.view.sendBroadcast(owner.getSessionType(), deleteResult.msgs, deleteResult.ids);
			// The count is reduced before selectedFileMap is cleared below, so the subtraction
			// uses the selection as it stood.
			owner.totalCount = owner.totalCount - owner.selectedFileMap.size();
			if (owner.totalCount > 0) {
				owner.view.setLoadStatus(2, null);
			} else {
				owner.view.setLoadStatus(3, owner.emptyTip);
			}
			owner.view.refreshIsNeedSelect(false);
			owner.view.notifyDataSetChanged();
			owner.selectedFileMap.clear();
		} else {
			Logger.i(owner.TAG, "delete no msgs");
		}
	}

	@Override
	public void onComplete() {
		owner.view.showLoading(false);
		Logger.i(owner.TAG, "onCompleted");
	}
}
