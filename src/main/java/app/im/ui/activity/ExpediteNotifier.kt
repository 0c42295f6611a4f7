/*
 * RxJava consumer that, for any emitted value, asks the activity's approval presenter to expedite
 * with "notify" and null, and does nothing while the presenter is null.
 */
package app.im.ui.activity

import io.reactivex.functions.Consumer

/**
 * 加急
 */
internal class ExpediteNotifier<T>(
        private val activity: ApprovalDetailsActivity) : Consumer<T> {

    @Throws(Exception::class)
    override fun accept(t: T) {
        if (activity.approvalPresenter != null) {
            activity.approvalPresenter?.expediteApproval("notify", null)
        }
    }
}
