/*
 * Loads the first page of attached-file messages for FileManagePresenter, replacing fileList
 * rather than adding to it. It records the server's total count on the owner. Every next, error
 * and completion event clears isQuerying. The view's load status is set by comparing the page with
 * the total. IQException errors go to ActivityNavigator.
 */
package app.presenter.impl;

import ak.im.module.AttachFileManageInfo;
import ak.im.module.ChatMessage;
import ak.im.module.IQException;
import ak.rx.BaseObserver;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;

import java.util.List;

class AttachFileQueryObserver extends BaseObserver<AttachFileManageInfo> {
	final FileManagePresenter owner;

	AttachFileQueryObserver(FileManagePresenter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onComplete() {
		Logger.i(owner.TAG, "onCompleted");
		owner.isQuerying = false;
	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
		if (e instanceof IQException) {
			ActivityNavigator.handleIQException((IQException) e);
		}
		owner.isQuerying = false;
	}

	@Override
	public void onNext(AttachFileManageInfo attachFileManageInfo) {
		Logger.i(owner.TAG, "onNext");
		owner.isQuerying = false;
		if (attachFileManageInfo == null) {
			Logger.w(owner.TAG, "query info is null");
			return;
		}
		owner.totalCount = attachFileManageInfo.getTotalCount();
		List<ChatMessage> msgs = attachFileManageInfo.getmChatMsgs();
		// The list is cleared before the null check, so a reply without a message list still
		// empties fileList.
		owner.fileList.clear();
		if (msgs == null) {
			Logger.w(owner.TAG, "msgs is null");
			return;
		}
		// A zero total and an empty page both fall to the else branch, which sets status 3 with
		// the owner's empty tip.
		if (owner.totalCount != 0 && msgs.size() != 0) {
			owner.fileList.addAll(owner.buildFileItems(msgs));
			owner.view.notifyDataSetChanged();
			// Status 2 is set only when this page already holds every message. For example, a
			// total of 12 with 12 messages sets it, while 12 messages of 30 sets nothing here.
			if (msgs.size() == owner.totalCount) {
				owner.view.setLoadStatus(2, null);
			}
		} else {
			Logger.i(owner.TAG, "query info count is 0");
			owner.view.notifyDataSetChanged();
			owner.view.setLoadStatus(3, owner.emptyTip);
		}
	}
}
