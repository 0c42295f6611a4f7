package app.im.ui.activity

import ak.im.module.BaseField
import android.widget.EditText

/**
 * Once the input is built: when it takes the focus, its field's hint goes away.
 */
class EditTextFocusRunnable(private val editText: EditText, private val activity: WorkflowApplyActivity,
                            private val field: BaseField) : Runnable {
    override fun run() {
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) activity.hideHint(activity.queryViewByBaseField(field))
        }
    }
}
