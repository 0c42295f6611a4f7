/*
 * Passes each emitted timer value to the change-phone activity's setTimerContent.
 */
package app.im.ui.activity

import ak.rx.BaseObserver

class ChangePhoneTimerSubscriber(private val activity: ChangePhoneActivity):BaseObserver<Long>() {
    override fun onNext(aLong: Long) {
        activity.setTimerContent(aLong)
    }
}
