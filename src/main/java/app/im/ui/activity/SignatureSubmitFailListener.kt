/*
 * When a signature submission fails, it logs the key and value, then forwards the value unchanged
 * through KeyValueManager under submit_signature_result. No activity is involved.
 */
package app.im.ui.activity

import app.comm.KeyValueListener
import app.comm.KeyValueManager
import app.im.utils.Logger

class SignatureSubmitFailListener internal constructor() : KeyValueListener {
    override fun handleKV(k: String, v: String) {
        Logger.i(ApprovalDetailsActivity.TAG, "check in failed k:$k,v:$v")
        KeyValueManager.getInstance().serverTalkToClient("submit_signature_result", v)
    }
}
