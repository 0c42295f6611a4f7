/*
 * On click, shows a confirm dialog about deleting the selected files; the confirm action receives
 * this listener and reaches the activity through its public field.
 */
package app.im.ui.activity

import android.view.View
import app.im.StringRes

class FolderDeleteClickListener internal constructor(val activity: FolderPreviewActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        activity.iBaseActivity.showAlertDialog(
            activity.getString(StringRes.reset_operation_hint)
            , activity.getString(StringRes.whether_or_not_delete_selected_file),
            DeleteFilesClickListener(this)
        )
    }
}
