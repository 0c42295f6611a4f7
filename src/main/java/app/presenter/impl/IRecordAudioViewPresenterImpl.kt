package app.presenter.impl

import ak.contract.RecordPresenter
import ak.im.view.ChatView
import app.im.StringRes
import app.im.utils.SoundMeter
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar

/**
 * Hold-to-talk of a chat screen: pressing the record button starts the sound meter (after the
 * record permission), releasing it ends the recording and sends the clip; a move out of the button
 * cancels it. recordState is 1 while idle and 2 while recording.
 */
class IRecordAudioViewPresenterImpl(val mView: ChatView) : RecordPresenter {

    val handler = Handler(Looper.getMainLooper())

    val soundMeter = SoundMeter()

    var voiceName = ""

    var recordState = 1

    var isSendable = true

    /** Seconds recorded, counted by soundRunnable. */
    var recordTimeLen = 0

    var lastRecordTime = 0

    var totalRecordTime = 0

    private var startTime = 0L

    private var keyDownOff = false

    /** Updates the shown time every 80 ms while recording. */
    val soundRunnable: Runnable = object : Runnable {
        override fun run() {
            recordTimeLen = ((Calendar.getInstance().timeInMillis - startTime) / 1000).toInt()
            totalRecordTime = recordTimeLen
            mView.recordAudioView.setTime(recordTimeLen / 60, recordTimeLen % 60)
            if (recordState == 2) {
                handler.postDelayed(this, 80)
            }
        }
    }

    fun startRecordTime(): Long = startTime

    fun resetRecordState() {
        recordState = 1
        keyDownOff = false
    }

    fun handleTooShort() {
        mView.recordAudioView.iBaseActivity().showToast(StringRes.media_record_too_short)
    }

    override fun handleRecordDownEvent(event: MotionEvent) {
        recordState = 2
        keyDownOff = true
        isSendable = true
        recordTimeLen = 0
        startTime = Calendar.getInstance().timeInMillis
        mView.recordAudioView.iBaseActivity().getRxPermissions()
                .request(android.Manifest.permission.RECORD_AUDIO)
                .subscribe(RecordPermissionConsumer(this))
    }

    override fun handleRecordUpEvent(event: MotionEvent) {
        stopRecord(false, false)
    }

    /**
     * A move above the record button while recording cancels the clip.
     */
    override fun handleTouchEvent(event: MotionEvent): Boolean {
        if (recordState != 2) {
            return false
        }
        if (event.action == MotionEvent.ACTION_MOVE && event.y < 0) {
            isSendable = false
        }
        return true
    }

    override fun keyDownOff(): Boolean = keyDownOff

    override fun setKeyDownOff(off: Boolean) {
        keyDownOff = off
    }

    override fun recordFlag(): Int = recordState

    override fun setRecordFlag(flag: Int) {
        recordState = flag
    }

    /**
     * Ends the recording; the clip is sent unless ifCanceledSend.
     */
    override fun stopRecord(isMulti: Boolean, ifCanceledSend: Boolean) {
        if (voiceName.isEmpty()) {
            resetRecordState()
            return
        }
        soundMeter.stop()
        Observable.just(voiceName).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecordEndObserver(this, !ifCanceledSend && isSendable, true))
    }

    override fun handleActivityOnPause() {
        if (recordState == 2) {
            stopRecord(false, true)
        }
    }

    override fun handleActivityOnResume() {
        resetRecordState()
    }

    override fun destroy() {
        handler.removeCallbacksAndMessages(null)
        soundMeter.stop()
    }
}
