/*
 * When run, calls onDelayedUiPost on the launcher activity held by the given permission consumer.
 */
package app.im.ui.activity

class DelayedUiPostRunnable(val task: PermissionResultConsumer) : Runnable {
    override fun run() {
        task.activity.onDelayedUiPost()
    }

}
