/*
 * Receives on the main thread the discovery result started by
 * ChooseEnterprisePresenterImpl.queryEnterprise. On success it parses the Server into
 * EnterpriseInfo, using the queried id as domain, then stores it on the presenter and reports it
 * to the view. On error it reports a network-configuration failure. Both paths dismiss the query
 * dialog.
 */
package app.presenter.impl

import ak.im.module.Server
import app.im.StringRes
import ak.im.sdk.manager.EnterpriseManager
import app.im.utils.Logger
import ak.rx.BaseObserver

class EnterpriseDiscoverObserver(
    private val presenter: ChooseEnterprisePresenterImpl,
    private val domain: String
) : BaseObserver<Server>() {
    override fun onError(e: Throwable) {
        e.printStackTrace()
        Logger.w("ChooseEnterprisePresenterImpl", "discover failed")
        presenter.mView.dismissQueryDialog()
        presenter.mView
                .queryEnterpriseFail(
                    presenter.mView
                            .iBase
                            .getString(StringRes.please_check_your_network_configure))
    }

    override fun onNext(t: Server) {
        presenter.mEnterpriseInfo =
                EnterpriseManager.getInstance().parseEnterpriseInfo(t, domain)
        presenter.mView.dismissQueryDialog()
        // A null parse result throws NullPointerException here, after the dialog has already been
        // dismissed.
        presenter.mView.queryEnterpriseSuccess(presenter.mEnterpriseInfo ?: throw NullPointerException())
    }
}
