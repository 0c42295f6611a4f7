/*
 * Finishes the ModifyPwdCalculator activity when its bound view is clicked.
 */
package app.im.ui.activity

import android.view.View

class ModifyPwdCalculatorCloseListener(private val activity: ModifyPwdCalculator) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
