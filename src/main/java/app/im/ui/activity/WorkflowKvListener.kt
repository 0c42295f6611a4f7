/*
 * Passes the value to the presenter's picked-area handler only for the key
 * "submit_signature_area"; any other key is ignored.
 */
package app.im.ui.activity

import app.comm.KeyValueListener

class WorkflowKvListener internal constructor(
    private val activity: WorkflowApplyActivity
) :
    KeyValueListener {

    override fun handleKV(k: String, v: String) {
        if ("submit_signature_area" == k) {
            activity.mPresenter.handlePickedAreaData(v)
        }
    }
}
