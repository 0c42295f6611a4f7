/*
 * The error handler for workflow submission: it shows the submit-failed toast, dismisses the
 * progress dialog and logs the throwable through ActivityNavigator.
 */
package app.presenter.impl

import ak.presenter.impl.IWorkflowPresenterImpl
import app.im.StringRes
import app.im.utils.ActivityNavigator
import io.reactivex.functions.Consumer

class SubmitFailureConsumer(private val presenter: IWorkflowPresenterImpl) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.mView.iBaseActivity.showToast(StringRes.submit_failed)
        presenter.mView.iBaseActivity.dismissPGDialog()
        ActivityNavigator.logException(t)
    }
}
