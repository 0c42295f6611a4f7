/*
 * Caps the text of a workflow input field at the field's maxLen after every edit. Text past the
 * limit is cut off and the overflow hint in the field's container is shown. A maxLen of zero or
 * less means no limit.
 */
package app.im.ui.activity

import app.im.ResourceIds
import app.im.StringRes
import ak.im.module.BaseField
import ak.im.module.InputField
import ak.view.ViewUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.TextView

/**
 * Max Length Text Watcher
 *
 */
class MaxLengthTextWatcher internal constructor(private val container: ViewGroup, private val activity: WorkflowApplyActivity,
                           private val field: BaseField) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        if (null == s)
            return

        // The field must be an InputField, or this cast throws.
        val maxLen = (field as InputField).maxLen
        if (s.length > maxLen && maxLen > 0) {
            // Example: maxLen 10 with 12 characters deletes indices 10 and 11; this edit calls
            // afterTextChanged again, which then finds the text within limit.
            s.replace(maxLen, s.length, "")
            val hintTv = container.findViewById<TextView>(ResourceIds.tv_hint)
            hintTv.text = activity.getString(StringRes.text_over_flow)
            ViewUtils.visible(hintTv)
        }
    }
}
