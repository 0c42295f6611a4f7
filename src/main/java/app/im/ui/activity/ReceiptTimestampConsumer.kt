/*
 * On each emitted string, stores the activity's timestamp map under the message's uniqueId and
 * refreshes the view; message must be non-null.
 */
package app.im.ui.activity

import ak.im.sdk.manager.MessageManager
import io.reactivex.functions.Consumer

internal class ReceiptTimestampConsumer<T>(private val activity : GroupReceiptDetailsActivity) : Consumer<String> {
    override fun accept(t: String) {
        MessageManager.getInstance().putMsgTimestampData(activity.message!!.uniqueId, activity.timestampMap)
        activity.refreshView()
    }
}
