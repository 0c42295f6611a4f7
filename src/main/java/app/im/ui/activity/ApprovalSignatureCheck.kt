/*
 * Rx mapping step that ignores its string input, runs the private-info signature check against the
 * approval activity, and returns Unit.
 */
package app.im.ui.activity

import ak.im.sdk.manager.MyPrivateInfoManager
import io.reactivex.functions.Function
import java.io.IOException

class ApprovalSignatureCheck(private val activity: ApprovalDetailsActivity) : Function<String,Unit>{
    @Throws(IOException::class)
    override fun apply(it: String) {
        MyPrivateInfoManager.instance.checkSignatureData(activity)
    }
}
