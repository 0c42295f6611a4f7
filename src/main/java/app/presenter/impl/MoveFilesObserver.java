/*
 * Applies the result of moving the selected files to another directory for FileManagePresenter. On
 * true, it removes the moved items from fileList and moves the selection size from the source
 * directory's cached count to the target's. It also updates the title with the new source count
 * and refreshes the list. On false, it shows a move-failure toast. The loading indicator is hidden
 * either way.
 */
package app.presenter.impl;

import ak.im.module.AsimMiYunClassifyItem;
import app.im.AppContext;
import app.im.StringRes;
import ak.im.sdk.manager.MessageManager;
import ak.rx.BaseObserver;

import java.util.HashMap;
import java.util.Set;

class MoveFilesObserver extends BaseObserver<Boolean> {
	final FileManagePresenter owner;
	/**
	 * Selection captured when the move started, looked up by String key; its size is the count
	 * moved.
	 */
	final HashMap selectedFiles;
	final long targetDirectoryId;

	MoveFilesObserver(FileManagePresenter owner, HashMap selectedFiles, long targetDirectoryId) {
		super();
		this.owner = owner;
		this.selectedFiles = selectedFiles;
		this.targetDirectoryId = targetDirectoryId;
	}

	@Override
	public void onNext(Boolean aBoolean) {
		if (aBoolean) {
			Set<String> ids = selectedFiles.keySet();
			for (String jid : ids) {
				owner.fileList.remove(selectedFiles.get(jid));
			}
			AsimMiYunClassifyItem sourceItem = MessageManager.getInstance().getClassifyItem(owner.currentDirectoryId);
			AsimMiYunClassifyItem targetItem = MessageManager.getInstance().getClassifyItem(targetDirectoryId);
			// Either directory may be absent from the cache, and each count is updated only if
			// found. For example, moving 3 files from 10 to 4 leaves 7 and 7.
			if (sourceItem != null) {
				long count = sourceItem.getCount() - selectedFiles.size();
				sourceItem.setCount(count);
				owner.view.refreshMiyunClassifyTitle(count);
			}
			if (targetItem != null) {
				targetItem.setCount(targetItem.getCount() + selectedFiles.size());
			}
			owner.view.refreshViewAfterDeleteFiles();
		} else {
			owner.view.showToast(AppContext.get().getString(StringRes.miyun_classify_move_fail));
		}
		owner.view.showLoading(false);
	}
}
