/*
 * A shared Rx error consumer that swallows every Throwable without logging or rethrowing.
 */
package app.im.ui.activity

import io.reactivex.functions.Consumer

/**
 * Ignore Consumer
 *
 */
internal object ErrorIgnoreConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {

    }
}
