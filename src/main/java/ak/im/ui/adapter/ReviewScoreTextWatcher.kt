/*
 * Copies the edited text into curScore of the adapter's current mEditIndex. Null text stores an
 * empty string. Nothing is written until some item has been touched.
 */
package ak.im.ui.adapter

import android.text.Editable
import android.text.TextWatcher

class ReviewScoreTextWatcher(private val adapter: ReviewInfoIndexAdapter) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        if (editable != null) {

            adapter.mEditIndex?.curScore = editable.toString()
        } else {
            adapter.mEditIndex?.curScore = ""
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
}
