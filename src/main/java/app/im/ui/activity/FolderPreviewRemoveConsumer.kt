/*
 * Finishes a folder preview deletion. It removes the given items from the adapter, leaves select
 * mode and dismisses the progress dialog, reaching the activity through the delete listener's
 * owner chain.
 */
package app.im.ui.activity

import ak.im.module.FolderPreviewItem
import im.ui.view.FolderPreviewAdapter

import io.reactivex.functions.Consumer

import java.util.ArrayList

class FolderPreviewRemoveConsumer(private val selectionHelper: FolderPreviewAdapter,
                                     private val owner: DeleteFilesClickListener) : Consumer<ArrayList<FolderPreviewItem>> {
  override fun accept(t: ArrayList<FolderPreviewItem>) {
    selectionHelper.removeSelectedItems(t)
    owner.owner.activity.exitSelectMode()
    owner.owner.activity.iBaseActivity.dismissPGDialog()
  }
}
