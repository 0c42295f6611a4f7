package app.im.ui.activity

import io.reactivex.functions.Consumer

/**
 * Reading the safety card failed; its message is shown.
 */
internal class SafetyCardErrorConsumer(private val activity: BaseActivityImpl) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        activity.showToast(e.message)
    }
}
