/*
 * Rx consumer that ignores the emitted value and shows a confirm-cancel alert dialog, with the
 * user's answer going to ConfirmCancelCallback.
 */
package app.im.ui.activity

import app.im.StringRes

import io.reactivex.functions.Consumer

class ConfirmCancelConsumer<T>(internal val activity: ApprovalDetailsActivity) : Consumer<T> {
    override fun accept(value: T) {
        activity.iBaseActivity.showAlertDialog(activity.getString(StringRes.confirm_cancel), ConfirmCancelCallback(this))
    }
}
