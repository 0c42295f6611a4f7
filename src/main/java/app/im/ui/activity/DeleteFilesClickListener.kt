/*
 * Deletes the files behind the folder adapter's selected items while a wait dialog is shown. The
 * confirmation alert is closed first. The selection then goes through DeleteFilesMapper on the io
 * scheduler and is handed to FolderPreviewRemoveConsumer on the main thread. On error, only the
 * progress dialog is dismissed. Nothing runs when the activity has no folder adapter.
 */
package app.im.ui.activity

import android.annotation.SuppressLint
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.Flowable

class DeleteFilesClickListener(val owner: FolderDeleteClickListener) : View.OnClickListener {
    @SuppressLint("CheckResult")
    override fun onClick(p0: View?) {
        owner.activity.iBaseActivity.dismissAlertDialog()
        val previewAdapter = owner.activity.folderAdapter
        previewAdapter?.let { adapter ->
            val selectedItem = adapter.selectedItems()
            owner.activity.iBaseActivity.showPGDialog(app.im.StringRes.please_wait)
            Flowable.just(selectedItem)
                    .map(DeleteFilesMapper)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FolderPreviewRemoveConsumer(previewAdapter, this), Consumer {
                        owner.activity.iBaseActivity.dismissPGDialog()
                    })
        }
    }


}
