/*
 * Handles a failed meeting booking request: the progress dialog closes, the user sees the failure
 * toast, and the error's message is logged.
 */
package app.im.ui.activity

import app.im.StringRes
import app.im.utils.Logger
import io.reactivex.functions.Consumer

class CreateMeetingErrorConsumer(private val activity: OrderMeetingActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        activity.iBaseActivity.dismissPGDialog()
        activity.iBaseActivity.showToast(StringRes.conference_create_failed)
        Logger.d("OrderMeetingActivity", "create meeting failed, error is " + t.message)
    }
}
