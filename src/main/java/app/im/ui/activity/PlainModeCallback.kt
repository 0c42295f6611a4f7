package app.im.ui.activity

import ak.im.task.AsyncSecModeTask
import app.im.R

/**
 * Told whether leaving security mode worked. Once stopped, the screen says so and restyles its
 * title and status bar for plain mode; where plain mode is supported, a failed switch is put down
 * to the network.
 */
internal class PlainModeCallback(private val activity: BaseActivityImpl, private val supportPlainMode: Boolean) :
    AsyncSecModeTask.SecModeCallback {
    override fun onResult(stopped: Boolean) {
        if (stopped) {
            activity.showToast(R.string.sec_mode_stop)
            activity.refreshTitleAndStatusBar1()
        } else if (supportPlainMode) {
            activity.showToast(R.string.security_switch_fail_for_net_err)
        }
    }
}
