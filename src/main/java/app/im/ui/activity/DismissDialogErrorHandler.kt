/*
 * RxJava error callback that ignores the throwable and just calls dismissPGDialog on the holder's
 * activity.
 */
package app.im.ui.activity

import io.reactivex.functions.Consumer

internal class DismissDialogErrorHandler<T>(val holder: ActivityDelegate) : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(t: Throwable) {
        holder.activity.getIBaseActivity().dismissPGDialog()
    }
}
