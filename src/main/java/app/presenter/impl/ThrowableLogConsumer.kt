/*
 * A stateless RxJava error consumer that passes each Throwable straight to
 * ActivityNavigator.logException.
 */
package app.presenter.impl

import app.im.utils.ActivityNavigator
import io.reactivex.functions.Consumer

object ThrowableLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ActivityNavigator.logException(t)
    }
}
