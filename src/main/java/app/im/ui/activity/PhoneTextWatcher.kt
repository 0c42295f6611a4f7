/*
 * Text watcher on the phone input that enables the next-step button only when the field has
 * content, then calls onPhoneChanged with an empty string after every change. For China spaces are
 * ignored, so a field of only spaces keeps the button disabled; elsewhere any character counts.
 */
package app.im.ui.activity

import app.im.ResourceIds
import app.im.utils.ActivityNavigator

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

class PhoneTextWatcher(private val activity: InputPhoneActivity) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            val isCN = ActivityNavigator.isChina(activity.currentCountryCode)
            if (isCN) {
                // For China a null editable leaves the button's state as it was.
                if (editable != null) {
                    activity.findViewById<Button>(ResourceIds.nextStep).isEnabled =
                            editable.toString().replace(" ", "").isNotEmpty()
                }
            } else {
                activity.findViewById<Button>(ResourceIds.nextStep).isEnabled =
                        editable != null && editable.isNotEmpty()
            }
            activity.onPhoneChanged("")
        }
    }
