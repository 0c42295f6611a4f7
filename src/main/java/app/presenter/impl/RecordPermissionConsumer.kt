/*
 * Handles the microphone permission result. When it is granted, a recording starts: a placeholder
 * string is mapped through RecordStartMapper on the io scheduler, and the resulting start code
 * goes to RecordStatusObserver on the main thread. When it is refused, ActivityNavigator handles
 * the denial.
 */
package app.presenter.impl

import app.im.utils.ActivityNavigator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RecordPermissionConsumer(val presenter: IRecordAudioViewPresenterImpl) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        when (t) {
            // The "start-record" value only triggers the chain, since RecordStartMapper never
            // reads its input.
            true -> Observable.just("start-record")
                    .map(RecordStartMapper(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RecordStatusObserver(this))
            else -> ActivityNavigator.handleMediaRecordDenied(presenter.mView.recordAudioView.iBaseActivity())
        }
    }
}
