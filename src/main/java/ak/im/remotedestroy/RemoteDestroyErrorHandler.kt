/*
 * Shared RxJava error consumer for remote destroy calls: on any error it posts the
 * remote-destroy-failed toast event, then hands the throwable to the Rx exception logger.
 */
package ak.im.remotedestroy

import app.event.ToastEventFactory
import app.im.StringRes
import app.im.utils.ActivityNavigator
import app.im.utils.EventHelper
import io.reactivex.functions.Consumer

internal class RemoteDestroyErrorHandler private constructor() : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        EventHelper.sendEvent(ToastEventFactory.newToastEvent(StringRes.remote_destroy_failed))
        ActivityNavigator.logRXException(t)
    }

    companion object {
        @JvmField
        val instance = RemoteDestroyErrorHandler()

    }
}
