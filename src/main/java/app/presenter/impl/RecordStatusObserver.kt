/*
 * Acts on the main thread on the code RecordStartMapper returned. It does so only while the meter
 * still reports that a recording is starting and the presenter's recordState equals 2; otherwise
 * the meter is stopped and the code is ignored. A successful start switches the record button to
 * its pressed image, shows the record pop view and schedules the sound runnable, which
 * RecordEndObserver later cancels. Every other code clears isSendable, which keeps
 * RecordEndObserver from sending the file, and shows a toast matched to the failure.
 */
package app.presenter.impl

import app.im.DrawableIds
import app.im.StringRes
import app.im.utils.Logger
import ak.rx.BaseObserver

/**
 * Reacts to the sound meter's start result: 0 started, 1 permission denied, 4 recorder busy.
 */
class RecordStatusObserver(private val presenter: RecordPermissionConsumer) :
        BaseObserver<Int>() {
    override fun onNext(t: Int) {
        when {
            // Both conditions are checked when the result arrives, after the background start has
            // finished. If either one fails, stop() is called whatever the code was, including 0.
            presenter.presenter.soundMeter.isRecordStarting() &&
                    (presenter.presenter.recordState == 2) -> when (t) {
                0 -> {
                    presenter
                            .presenter
                            .mView
                            .recordAudioView
                            .recordImage()
                            .setImageResource(DrawableIds.ic_recording_pressed)
                    presenter
                            .presenter
                            .mView
                            .recordAudioView
                            .displayRecordPopView()
                    // The first sound update runs 80 ms later through the presenter's handler.
                    presenter
                            .presenter
                            .handler
                            .postDelayed(presenter.presenter.soundRunnable, 80)
                }
                4 -> {
                    presenter.presenter.isSendable = false
                    presenter
                            .presenter
                            .mView
                            .recordAudioView
                            .iBaseActivity().showToast(StringRes.media_record_busy)
                }
                1 -> {
                    presenter.presenter.isSendable = false
                    presenter
                            .presenter
                            .mView
                            .recordAudioView
                            .iBaseActivity().showToast(StringRes.permission_denied_in_media_record)
                }
                else -> {
                    // Any other code, for example 2 or 3, gets the generic error toast plus a
                    // debug log that includes the code.
                    presenter.presenter.isSendable = false
                    presenter
                            .presenter
                            .mView
                            .recordAudioView
                            .iBaseActivity().showToast(StringRes.media_record_err_unknow)
                    Logger.d(
                            "IRecordAudioViewPresenterImpl",
                            "media recorder encounter other exception,result:$t"
                    )
                }
            }
            else -> presenter.presenter.soundMeter.stop()
        }
    }
}
