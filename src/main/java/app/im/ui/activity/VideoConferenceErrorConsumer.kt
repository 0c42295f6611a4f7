/*
 * Error consumer for meeting-list loads that logs the message and prints the stack trace.
 */
package app.im.ui.activity

import app.im.utils.Logger
import io.reactivex.functions.Consumer

object VideoConferenceErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.d("VideoConferenceActivity", "get list failed , error is ${t.message}")
        t.printStackTrace()
    }

}
