package app.im.ui.activity

import android.view.View

/**
 * Taps on the picker itself stay in the picker.
 */
class PickDialogClickListener(private val activity: WorkflowApplyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
