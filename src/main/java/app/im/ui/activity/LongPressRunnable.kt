package app.im.ui.activity

import app.comm.CancelableTask
import app.im.utils.Logger

/**
 * Runs when a view watched by [TouchHoldListener] was held for its whole delay; [kill] stops a run
 * that was released before.
 */
class LongPressRunnable(private val listener: TouchHoldListener) : Runnable, CancelableTask {
    @Volatile private var killed = false

    override fun run() {
        if (killed) return
        Logger.i("LongPressRunnable", "held long enough on $listener")
    }

    override fun kill() {
        killed = true
    }
}
