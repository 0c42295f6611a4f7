package app.im.ui.activity

import ak.im.module.BaseField
import android.view.View
import android.widget.EditText
import app.im.R

/**
 * A tap on a field's row: hides the hints and, on a text row, puts the cursor in its input.
 */
class WorkflowItemClickListener(private val activity: WorkflowApplyActivity, private val layoutId: Int,
                                private val field: BaseField) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.hideAllHint()
        if (layoutId == R.layout.input_view_item || layoutId == R.layout.textarea_view_item) {
            v?.findViewById<EditText>(R.id.tv_2)?.requestFocus()
        }
    }
}
