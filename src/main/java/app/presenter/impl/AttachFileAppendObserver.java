/*
 * Appends a further page of attached-file messages to FileManagePresenter's list. The owner turns
 * the messages into file items, which are added to the end of fileList before the view redraws.
 * Every next, error and completion event clears the owner's isQuerying flag, so another page can
 * be requested. IQException failures go to ActivityNavigator.
 */
package app.presenter.impl;

import ak.im.module.AttachFileManageInfo;
import ak.im.module.ChatMessage;
import ak.im.module.IQException;
import ak.rx.BaseObserver;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;

import java.util.List;

class AttachFileAppendObserver extends BaseObserver<AttachFileManageInfo> {
	final FileManagePresenter owner;

	AttachFileAppendObserver(FileManagePresenter owner) {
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
		// The flag is cleared before the null checks, so an empty reply still releases it.
		owner.isQuerying = false;
		if (attachFileManageInfo == null) {
			Logger.w(owner.TAG, "query info is null");
			return;
		}
		List<ChatMessage> msgs = attachFileManageInfo.getmChatMsgs();
		if (msgs == null) {
			Logger.w(owner.TAG, "msgs is null");
			return;
		}
		owner.fileList.addAll(owner.buildFileItems(msgs));
		owner.view.notifyDataSetChanged();
	}
}
