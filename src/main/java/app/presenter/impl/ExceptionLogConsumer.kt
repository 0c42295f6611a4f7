/*
 * A stateless RxJava error consumer that forwards every Throwable it receives to
 * ActivityNavigator.logException.
 */
package app.presenter.impl

import app.im.utils.ActivityNavigator
import io.reactivex.functions.Consumer

object ExceptionLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ActivityNavigator.logException(t)
    }
}
