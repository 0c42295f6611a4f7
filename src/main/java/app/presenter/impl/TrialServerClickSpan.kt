package app.presenter.impl

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * The "click here" part of the trial-server hint: looks the trial server up like a typed id.
 * Drawn with the paint it is given (no underline).
 */
class TrialServerClickSpan(private val presenter: ChooseEnterprisePresenterImpl, private val textPaint: TextPaint) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        presenter.queryEnterprise(TRIAL_SERVER)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = textPaint.isUnderlineText
    }

    companion object {
        // the build's trial server; empty in this build (see ChooseEnterprisePresenterImpl.checkTrialServer)
        private const val TRIAL_SERVER = ""
    }
}
