/*
 * On click, finishes the fortune detail activity that owns this listener.
 */
package app.im.ui.activity

import android.view.View

internal class FinishClickListener3(private val activity: FortuneDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
