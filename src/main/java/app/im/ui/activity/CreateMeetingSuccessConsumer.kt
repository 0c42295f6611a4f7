package app.im.ui.activity

import ak.im.module.MeetingResult
import app.im.StringRes
import app.im.utils.Logger
import io.reactivex.functions.Consumer

/**
 * A booked meeting closes the booking screen, so the list it came from reloads on resume; a
 * refused one keeps the screen open with what was typed.
 */
class CreateMeetingSuccessConsumer(private val activity: OrderMeetingActivity) : Consumer<MeetingResult> {
    override fun accept(t: MeetingResult) {
        activity.iBaseActivity.dismissPGDialog()
        if (t.isSuccess) {
            activity.iBaseActivity.showToast(StringRes.conference_create_success)
            activity.finish()
        } else {
            Logger.d("OrderMeetingActivity", "create meeting failed, code is " + t.code)
            activity.iBaseActivity.showToast(StringRes.conference_create_failed)
        }
    }
}
