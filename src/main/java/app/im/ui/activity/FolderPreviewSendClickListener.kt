/*
 * Sends the items selected in FolderPreviewActivity. It shows a wait dialog and builds file
 * messages on an IO thread, then passes them on the main thread to TransmitListConsumer, or passes
 * a failure to FolderPreviewSendErrorConsumer.
 */
package app.im.ui.activity

import app.im.StringRes

import android.view.View

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

internal class FolderPreviewSendClickListener(val activity: FolderPreviewActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        var selectedPlanItemList = activity.folderAdapter?.selectedItems()
        // With no adapter there is no selection, so nothing happens and no dialog opens.
        selectedPlanItemList?.let {
            activity.iBaseActivity.showPGDialog(StringRes.please_wait)
            Flowable.just(it).map(FolderPreviewItemToMessageMapper.instance).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TransmitListConsumer(this), FolderPreviewSendErrorConsumer(this));
        }
    }
}
