/*
 * Passes the reset-password result to the activity, moves to the next step only on return code 0,
 * and hides the progress dialog in every case.
 */
package app.im.ui.activity

import ak.im.module.ResetPwdData
import io.reactivex.functions.Consumer

class ResetPwdConsumer<T> internal constructor(private val outer: InputSMSCodeClickListener) :
    Consumer<ResetPwdData> {

    override fun accept(resetPwdData: ResetPwdData) {
        outer.activity.handleResetPwdData(resetPwdData, false)
        if (resetPwdData.returnCode == 0) {
            outer.activity.finishStep()
        }
        outer.activity.iBaseActivity.dismissPGDialog()
    }
}
