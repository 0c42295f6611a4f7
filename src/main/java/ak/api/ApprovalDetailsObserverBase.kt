package ak.api

import ak.rx.BaseObserver
import app.im.R
import app.im.ui.activity.IBaseActivity
import app.im.utils.Logger
import io.reactivex.disposables.Disposable

/**
 * Observer of one request to the app server. When built with a screen and showPGDialog, the
 * screen shows a waiting dialog from subscription until the answer or the error arrives; the
 * answer goes to onHandleSuccess.
 */
abstract class ApprovalDetailsObserverBase<T : Any> : BaseObserver<T> {
    private val iBaseActivity: IBaseActivity?
    private val showPGDialog: Boolean

    constructor() {
        iBaseActivity = null
        showPGDialog = false
    }

    constructor(iBaseActivity: IBaseActivity, showPGDialog: Boolean) {
        this.iBaseActivity = iBaseActivity
        this.showPGDialog = showPGDialog
    }

    protected abstract fun onHandleSuccess(t: T)

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        if (showPGDialog) {
            iBaseActivity?.showPGDialog(R.string.waiting)
        }
    }

    override fun onNext(t: T) {
        dismissDialog()
        onHandleSuccess(t)
    }

    override fun onError(e: Throwable) {
        dismissDialog()
        Logger.w("ApprovalObserver", "request failed:" + e.message)
    }

    override fun onComplete() {
        dismissDialog()
    }

    private fun dismissDialog() {
        if (showPGDialog) {
            iBaseActivity?.dismissPGDialog()
        }
    }
}
