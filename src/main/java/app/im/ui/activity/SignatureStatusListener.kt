/*
 * Key-value listener that passes only the value to the approval activity's handleSignatureStatus;
 * the key is ignored.
 */
package app.im.ui.activity

import app.comm.KeyValueListener

class SignatureStatusListener internal constructor(private val activity: ApprovalDetailsActivity) :
    KeyValueListener {
    override fun handleKV(k: String, v: String) {
        activity.handleSignatureStatus(v)
    }

}
