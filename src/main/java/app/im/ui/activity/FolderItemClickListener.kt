/*
 * Handles taps on folder preview rows, reading the row's FolderPreviewItem from the view tag. In
 * select mode, a tap toggles that item's selection, redraws the row and updates the two action
 * views. Otherwise, a subfolder opens in a new preview screen for the same message and path, and a
 * file is opened directly.
 */
package app.im.ui.activity

import ak.im.module.FolderPreviewItem
import app.im.utils.ActivityNavigator

import android.view.View

class FolderItemClickListener(val holder: FolderPreviewListConsumer, val folderItems: ArrayList<FolderPreviewItem>): View.OnClickListener {
    override fun onClick(view: View) {
        val tag = view.tag
        // Views without a FolderPreviewItem tag are ignored, and so are all taps while the
        // activity has no adapter.
        if (tag is FolderPreviewItem) {
            holder.activity.folderAdapter?.apply {
                if (this.isSelectMode) {
                    tag.isSelect = !tag.isSelect
                    this.notifyItemChanged(tag)
                    // Both action views are enabled only while at least one item is selected. For
                    // example, deselecting the last selected item disables both.
                    holder.activity.primaryActionView?.isEnabled = this.selectedCount > 0
                    holder.activity.secondaryActionView?.isEnabled = this.selectedCount > 0
                } else {
                    if (tag.isFolder) {
                        //if this item is a subfolder，then display
                        ActivityNavigator.startFolderPreviewActivity(holder.activity.iBaseActivity, holder.chatMessage.uniqueId, tag.filePath)
                    } else {
                        ActivityNavigator.openFile(holder.activity, tag.filePath)
                    }
                }
            }
        }

    }

}
