/*
 * Enables the next button only while the SMS code field holds text. For example, typing one digit
 * enables it, and clearing the field disables it again.
 */
package app.im.ui.activity

import app.im.ResourceIds

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

class SmsCodeTextWatcher(val activity: InputSMSCodeActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            val nexBtn = activity.findViewById<Button>(ResourceIds.nextStep)
            nexBtn.isEnabled = s.isNotEmpty()
        }
    }

    /**
     * Only the final text matters, so this callback and the next are left empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
