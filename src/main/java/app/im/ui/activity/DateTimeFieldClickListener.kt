package app.im.ui.activity

import ak.im.module.BaseField
import android.view.View
import android.widget.TextView

/**
 * Opens the date and time picker for a date-time field's value.
 */
class DateTimeFieldClickListener(private val activity: WorkflowApplyActivity, private val field: BaseField) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startPickDateTime(v as TextView)
    }
}
