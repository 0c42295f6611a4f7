/*
 * Cleans up after face liveness detection finishes. It drops liveness screens from the end of the
 * app's activity list, then finishes whatever activity is then on top.
 */
package ak.im.ui.fragment

import ak.application.AKApplication
import cn.cloudwalk.libproject.LiveActivity
import cn.cloudwalk.libproject.LiveResultActivity
import cn.cloudwalk.libproject.LiveServerActivity
import cn.cloudwalk.libproject.LiveStartActivity
import cn.cloudwalk.libproject.util.FinishCallBackI
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class LiveFinishCallback(private val context: AnkoAsyncContext<WorkspaceFragment>) : FinishCallBackI {
    override fun CallBack() {
        // The checks run in this fixed order, and each one sees the list left by the one before.
        // With a stack ending in LiveActivity and then LiveResultActivity, the first check drops
        // LiveResultActivity, the Server and Start checks miss, and the last check drops
        // LiveActivity.
        if (AKApplication.getTopActivity() is LiveResultActivity) {
            AKApplication.getActivityList().removeAt(AKApplication.getActivityList().size - 1)
        }
        if (AKApplication.getTopActivity() is LiveServerActivity) {
            AKApplication.getActivityList().removeAt(AKApplication.getActivityList().size - 1)
        }
        if (AKApplication.getTopActivity() is LiveStartActivity) {
            AKApplication.getActivityList().removeAt(AKApplication.getActivityList().size - 1)
        }
        if (AKApplication.getTopActivity() is LiveActivity) {
            AKApplication.getActivityList().removeAt(AKApplication.getActivityList().size - 1)
        }
        // Anko's uiThread runs the finish on the main thread, and skips it if the fragment held by
        // the context has been released.
        context.uiThread {
            AKApplication.getTopActivity().finish()
        }
    }

}
