package app.im.ui.activity

import ak.im.listener.SecModeListener
import app.im.R
import io.reactivex.functions.Consumer

/**
 * The bound safety card answered: the same card opens security mode, another one is refused.
 */
internal class SafetyCardCheckConsumer(private val activity: BaseActivityImpl, private val listener: SecModeListener) : Consumer<Boolean> {
    override fun accept(sameCard: Boolean) {
        if (sameCard) {
            activity.openSecMode(listener)
        } else {
            activity.showToast(activity.getString(R.string.asck_safetycard_different))
        }
    }
}
