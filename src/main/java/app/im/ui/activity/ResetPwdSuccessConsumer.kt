/*
 * Success path of the phone next-step flow, matching InputPhoneErrorConsumer. It re-enables the
 * next-step button first, then hands the ResetPwdData to the activity's handleResetPwdResult.
 */
package app.im.ui.activity

import android.widget.Button
import app.im.ResourceIds
import ak.im.module.ResetPwdData
import io.reactivex.functions.Consumer

internal class ResetPwdSuccessConsumer(private val host: PhoneNextClickListener) : Consumer<ResetPwdData> {
    override fun accept(data: ResetPwdData) {
        host.activity.apply {
            findViewById<Button>(ResourceIds.nextStep).isEnabled = true
        }
        host.activity.handleResetPwdResult(data)
    }


}
