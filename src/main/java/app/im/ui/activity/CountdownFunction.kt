/*
 * For each upstream value, blocks for one second, then decrements the activity's shared
 * remainingSeconds and returns it, ignoring the input.
 */
package app.im.ui.activity

import io.reactivex.functions.Function

internal class CountdownFunction<T, R>(private val activity: InputSMSCodeActivity) : Function<Long, Int> {

    @Throws(InterruptedException::class)
    override fun apply(t: Long): Int {
        Thread.sleep(1000)
        activity.remainingSeconds = activity.remainingSeconds  -1
        return activity.remainingSeconds
    }
}
