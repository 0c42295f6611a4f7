/*
 * Shared error handler for the meeting list request that logs the message and prints the stack
 * trace, with no change to the UI.
 */
package app.im.ui.activity

import app.im.utils.Logger
import io.reactivex.functions.Consumer

object VideoListErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Logger.d("VideoConferenceActivity", "get list failed , error is " + throwable.message)
        throwable.printStackTrace()
    }
}
