/*
 * Turns the keyboard's Next action in the SMS code field into a tap on the next-step button; other
 * editor actions are ignored.
 */
package app.im.ui.activity

import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent
import app.im.ResourceIds
import android.view.inputmethod.EditorInfo
import android.widget.Button
import io.reactivex.functions.Consumer

internal class SmsEditorActionListener<T>(private val activity: InputSMSCodeActivity) : Consumer<TextViewEditorActionEvent> {

    override fun accept(t: TextViewEditorActionEvent) {
        if (t.actionId() == EditorInfo.IME_ACTION_NEXT) {
            val nextBtn = activity.findViewById<Button>(ResourceIds.nextStep)
            // performClick runs the button's click listener just as a real tap would.
            nextBtn.performClick()
        }
    }
}
