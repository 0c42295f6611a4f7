/*
 * Detects a three-second hold: a press posts a LongPressRunnable to the view with a 3000 ms delay,
 * and lifting or cancelling removes it and kills it. The runnable sits in a shared Ref holder so
 * the later event can reach it.
 */
package app.im.ui.activity

import app.comm.CancelableTask

import android.view.MotionEvent
import android.view.View

import kotlin.jvm.internal.Ref

class TouchHoldListener(private val activity: AKeyLauncherActivity, private val pendingRunnable: Ref.ObjectRef<Any?>) :
        View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each press replaces the held runnable, and it must be a CancelableTask for the
                // kill cast on release.
                pendingRunnable.element = LongPressRunnable(this)
                v!!.postDelayed(pendingRunnable.element as Runnable?, 3000)
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                v!!.removeCallbacks(pendingRunnable.element as Runnable?)
                (pendingRunnable.element as Runnable?)?.apply {
                    (this as CancelableTask).kill()
                }
            }
        }
        // Returning true consumes the press, so the view goes on to receive the up or cancel event
        // that removes the runnable.
        return true
    }
}
