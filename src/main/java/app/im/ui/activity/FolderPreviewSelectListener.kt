/*
 * Toggles the folder preview's select mode on click, and does nothing while the adapter is null.
 */
package app.im.ui.activity

import android.view.View

class FolderPreviewSelectListener(private val activity: FolderPreviewActivity) : View.OnClickListener {
  override fun onClick(v: View?) {
    activity.folderAdapter?.let {
      if (it.isSelectMode) {
        activity.exitSelectMode()
      } else {
        activity.enterSelectMode()
      }
    }
  }
}
