/*
 * Finishes a voice recording once the recording-end stream emits. It first cancels the pending
 * sound-level updates. When sendAfterEnd is set, it checks the file named by presenter.voiceName
 * under the user audio path, resets the record state and sends that file as an audio message with
 * its duration. It shares voiceName, recordTimeLen, isSendable and the time counters with
 * IRecordAudioViewPresenterImpl. RecordStartMapper and RecordStatusObserver set these earlier in
 * the same recording, so voiceName must already hold the name generated at start.
 */
package app.presenter.impl

import app.im.StringRes
import app.im.utils.Logger
import app.im.utils.PathUtils
import ak.rx.BaseObserver
import java.io.File
import java.util.Calendar

class RecordEndObserver(private val presenter: IRecordAudioViewPresenterImpl, private val sendAfterEnd: Boolean, private val useElapsedTime: Boolean) : BaseObserver<String>() {
    override fun onNext(t: String) {
        // Done first on every emission, so the sound runnable stops firing even when nothing is
        // sent.
        presenter.handler.removeCallbacks(presenter.soundRunnable)
        // Without sendAfterEnd nothing else happens, and voiceName keeps its value.
        if (sendAfterEnd)
            try {
                val filenameStr: String =
                        (PathUtils.getUserAudioPath() ?: throw NullPointerException())
                                .plus(presenter.voiceName)
                val filename = File(filenameStr)
                // A missing or zero-length file shows the no-permission toast and returns early.
                // The finally block still clears voiceName, but resetRecordState and hiding the
                // pop view are skipped.
                if (filename.exists() && filename.length() > 0) {
                    Logger.d(
                            "IRecordAudioViewPresenterImpl",
                            "we start send voice message after record audio end," +
                                    "filename:$filenameStr,exists"
                    )
                } else {
                    Logger.i(
                            "IRecordAudioViewPresenterImpl",
                            "we start send voice message after record audio end," +
                                    "filename:$filenameStr," + "doesn't exist."
                    )
                    presenter.mView.recordAudioView
                            .iBaseActivity()
                            .showToast(StringRes.media_record_no_right)
                    return
                }
                presenter.resetRecordState()
                presenter.mView.recordAudioView.hideRecordPopView()
                // The duration normally comes from presenter.recordTimeLen in seconds. Anything
                // under one second goes to handleTooShort and is not sent.
                var elapsedTimeSeconds = presenter.recordTimeLen
                when {
                    elapsedTimeSeconds < 1 -> presenter.handleTooShort()
                    else -> when (presenter.isSendable) {
                        true -> {
                            // With useElapsedTime the duration is recomputed from the clock and
                            // truncated, for example a start at 10,000 ms and a current time of
                            // 13,700 ms gives 3,700 / 1000 = 3 seconds.
                            if (useElapsedTime) {
                                elapsedTimeSeconds =
                                        (Calendar.getInstance().timeInMillis - presenter.startRecordTime()).toInt() /
                                                1000
                            }
                            presenter.mView.audioSend.sendAudioMessage(
                                    filenameStr,
                                    elapsedTimeSeconds
                            )
                            // The counters and the displayed time are reset only after the send
                            // call has been made.
                            presenter.lastRecordTime = 0
                            presenter.totalRecordTime = 0
                            presenter.mView.recordAudioView.setTime(0, 0)
                        }
                        else -> Logger.w(
                                "IRecordAudioViewPresenterImpl",
                                "for other excp we can't send audio message"
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception is printed and swallowed, including the NullPointerException
                // raised when no user audio path exists.
                e.printStackTrace()
            } finally {
                // Runs on every path inside the sendAfterEnd branch, the early return included, so
                // each recording's name is used only once.
                presenter.voiceName = ""
            }
    }
}
