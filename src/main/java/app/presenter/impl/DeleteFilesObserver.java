/*
 * Updates FileManagePresenter after a file delete that reports the string "success". The selected
 * items leave fileList. The owner's totalCount drops by the number selected, and so does the
 * cached count of the current directory. The view then gets load status 2 or 3 and leaves
 * selection mode. Any other string is ignored.
 */
package app.presenter.impl;

import ak.im.module.AsimMiYunClassifyItem;
import ak.im.sdk.manager.MessageManager;
import ak.rx.BaseObserver;

import java.util.Set;

class DeleteFilesObserver extends BaseObserver<String> {
	final FileManagePresenter owner;

	DeleteFilesObserver(FileManagePresenter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onNext(String s) {
		if ("success".equals(s)) {
			Set<String> ids = owner.selectedFileMap.keySet();
			for (String jid : ids) {
				owner.fileList.remove(owner.selectedFileMap.get(jid));
			}
			AsimMiYunClassifyItem item = MessageManager.getInstance().getClassifyItem(owner.currentDirectoryId);
			// The cached directory count changes only when the owner reports isAKCloud.
			if (item != null && owner.isAKCloud()) {
				item.setCount(item.getCount() - owner.selectedFileMap.size());
			}
			owner.totalCount = owner.totalCount - owner.selectedFileMap.size();
			if (owner.totalCount > 0) {
				owner.view.setLoadStatus(2, null);
			} else {
				owner.view.setLoadStatus(3, owner.emptyTip);
			}
			owner.view.refreshIsNeedSelect(false);
			owner.view.notifyDataSetChanged();
		}
	}
}
