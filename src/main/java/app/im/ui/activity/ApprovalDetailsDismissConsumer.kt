/*
 * Rx consumer that hides the approval screen's progress dialog whenever it receives a Unit signal.
 */
package app.im.ui.activity

import io.reactivex.functions.Consumer

class ApprovalDetailsDismissConsumer(private val activity: ApprovalDetailsActivity) :Consumer<Unit>{
    override fun accept(t: Unit) {
        activity.iBaseActivity.dismissPGDialog()
    }
}
