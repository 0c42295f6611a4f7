/*
 * Shared error consumer that passes each Throwable to ActivityNavigator.logException. A null
 * argument throws at the !!.
 */
package app.im.ui.activity

import app.im.utils.ActivityNavigator

import io.reactivex.functions.Consumer

internal class LogExceptionConsumer<T> private constructor() : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        ActivityNavigator.logException(t!!)
    }

    companion object {
        val instance = LogExceptionConsumer<Any>()
    }
}
