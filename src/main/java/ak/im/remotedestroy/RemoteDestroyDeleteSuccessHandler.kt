package ak.im.remotedestroy

import app.event.ToastEventFactory
import app.im.utils.EventHelper
import app.im.utils.Logger
import com.asim.protobuf.Akeychat
import io.reactivex.functions.Consumer

/**
 * The server's answer to deleting a group review: a refusal is shown with the server's words.
 */
internal class RemoteDestroyDeleteSuccessHandler private constructor() : Consumer<Akeychat.OpBaseResult> {

    override fun accept(result: Akeychat.OpBaseResult) {
        Logger.i("RemoteDestroyHelper", "delete review result:" + result.returnCode)
        if (result.returnCode != 0) {
            EventHelper.sendEvent(ToastEventFactory.newToastEvent(result.description))
        }
    }

    companion object {
        @JvmField
        val instance = RemoteDestroyDeleteSuccessHandler()
    }
}
