package app.im.ui.activity

import android.view.View

/**
 * Close control for folder preview; finishes without sending anything.
 */
internal class FolderPreviewCloseClickListener(private val activity: FolderPreviewActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
