package ak.im.remotedestroy

import app.event.ToastEventFactory
import app.im.utils.EventHelper
import app.im.utils.Logger
import com.asim.protobuf.Akeychat
import io.reactivex.functions.Consumer

/**
 * The server's answer to deleting a group vote: a refusal is shown with the server's words.
 */
internal class RemoteDestroyVoteSuccessHandler private constructor() : Consumer<Akeychat.MucVoteResponse> {

    override fun accept(response: Akeychat.MucVoteResponse) {
        Logger.i("RemoteDestroyHelper", "delete vote result:" + response.result.returnCode)
        if (response.result.returnCode != 0) {
            EventHelper.sendEvent(ToastEventFactory.newToastEvent(response.result.description))
        }
    }

    companion object {
        @JvmField
        val instance = RemoteDestroyVoteSuccessHandler()
    }
}
