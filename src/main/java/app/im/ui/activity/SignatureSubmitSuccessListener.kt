/*
 * When a signature submission succeeds, it logs the pair and reports submit_signature_success
 * under submit_signature_result through KeyValueManager. After that it closes the approval
 * activity, so the report is sent before finish.
 */
package app.im.ui.activity

import app.comm.KeyValueListener
import app.comm.KeyValueManager
import app.im.utils.Logger

class SignatureSubmitSuccessListener internal constructor(private val activity: ApprovalDetailsActivity) :
    KeyValueListener {
    override fun handleKV(k: String, v: String) {
        Logger.i(ApprovalDetailsActivity.TAG, "check in success k:$k,v:$v")
        KeyValueManager.getInstance().serverTalkToClient("submit_signature_result", "submit_signature_success")
        activity.finish()
    }

}
