package app.im.ui.activity

import android.view.View

/**
 * The starter confirmed: the approval is cancelled at the server.
 */
class ConfirmCancelCallback(private val consumer: ConfirmCancelConsumer<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        consumer.activity.approvalPresenter?.expediteApproval("cancel", null)
    }
}
