/*
 * Enables the wrapped edit text again when a Long arrives. The value itself is not used.
 */
package app.im.ui.activity

import im.ui.view.ClearEditText

import io.reactivex.functions.Consumer

class EnableEditTextConsumer<T>(val editText: ClearEditText) : Consumer<Long> {
    override fun accept(t: Long?) {
        editText.isEnabled = true
    }

}
