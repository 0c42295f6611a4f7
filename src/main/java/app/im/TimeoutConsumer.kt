/*
 * Fires when the invite timer ends, closing the call screen unless the user accepted.
 */
package app.im

import io.reactivex.functions.Consumer

class TimeoutConsumer(private val activity: HjCallActivity) : Consumer<Long> {
    override fun accept(t: Long?) {
        if (!activity.hasAccept) {
            activity.finish()
        }
    }

}
