/*
 * Drives the enterprise selection screen. init sets up the view in its select state. From there,
 * queryEnterprise resolves an enterprise id through AppConfigManager discovery, or loadServer
 * parses server data directly. The discovery result comes back through EnterpriseDiscoverObserver,
 * and both paths store the parsed EnterpriseInfo in mEnterpriseInfo and pass it to the view.
 * chooseEnterprise hands that stored value to EnterpriseManager, so it depends on a query or load
 * having succeeded first, while chooseEnterpriseAgain only returns the view to its select state.
 */
package app.presenter.impl

import ak.im.module.EnterpriseInfo
import ak.im.module.Server
import app.im.ColorRes
import app.im.StringRes
import ak.im.sdk.manager.AppConfigManager
import ak.im.sdk.manager.EnterpriseManager
import app.im.utils.Logger
import ak.presenter.IChooseEnterprisePresenter
import ak.im.ui.view.intfer.IChooseEnterpriseView
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChooseEnterprisePresenterImpl(val mView: IChooseEnterpriseView) : IChooseEnterprisePresenter {
    /**
     * 不能保证useful时非空
     */
    var mEnterpriseInfo: EnterpriseInfo? = null

    private fun checkTrialServer() = if ("".isNotEmpty()) {
        mView.showTrialServer()
    } else {
        Unit
    }

    override fun chooseEnterprise() {
        // mEnterpriseInfo is passed as it stands, so it is null if no query or load has succeeded
        // yet.
        EnterpriseManager.getInstance().chooseEnterprise(mEnterpriseInfo)
    }

    override fun chooseEnterpriseAgain() {
        mView.hideServerInfoView()
        mView.displaySelectView()
    }

    override fun getTrailServerSpannableString(): SpannableString {
        // Builds the click-here text, a space and the trial server text. Only the first part,
        // range 0 until tips.length, is made clickable through TrialServerClickSpan and coloured
        // green. The space and the trailing text stay plain.
        val tips: String = mView.iBase.activity.getString(StringRes.tv_click_here)
        val string: String = tips + " " + mView.iBase.activity.getString(StringRes.tv_trial_server)
        val trialServertTips = SpannableString(string)
        val green = ContextCompat.getColor(mView.iBase.context, ColorRes.green_68)
        val textColorSpan = ForegroundColorSpan(green)
        // This paint has underlining turned off and is handed to TrialServerClickSpan together
        // with this presenter.
        val tp = TextPaint()
        tp.isUnderlineText = false
        trialServertTips.setSpan(TrialServerClickSpan(this, tp), 0, tips.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        trialServertTips.setSpan(textColorSpan, 0, tips.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return trialServertTips
    }

    override fun init() {
        mView.initView()
        mView.hideServerInfoView()
        mView.displaySelectView()
        // Called last, after the select view is already displayed.
        checkTrialServer()
    }

    override fun loadServer(serverData: String) {
        // Null or empty data is only logged, which leaves mEnterpriseInfo and the view unchanged;
        // the same holds when Server.loads returns null.
        if (TextUtils.isEmpty(serverData)) {
            Logger.w("ChooseEnterprisePresenterImpl", "server data is null")
            return
        }
        val server = Server.loads(serverData)
        if (server == null) {
            Logger.w("ChooseEnterprisePresenterImpl", "server is null")
            return
        }
        // The server's own xmppDomain is used as the domain here, whereas the discovery path
        // passes the id that was queried.
        mEnterpriseInfo =
                EnterpriseManager.getInstance().parseEnterpriseInfo(server, server.xmppDomain)
        // A null parse result throws NullPointerException after mEnterpriseInfo has already been
        // set to null.
        mView.queryEnterpriseSuccess(mEnterpriseInfo ?: throw NullPointerException())
    }

    override fun queryEnterprise(id: String) {
        mView.showQueryDialog()
        // Discovery runs on the io scheduler and its result is observed on the main thread. If
        // startDiscover returns null, nothing subscribes and the network-configuration message is
        // both reported as a query failure and shown as a hint.
        AppConfigManager
                .getInstance()
                .startDiscover(id, false, false)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(EnterpriseDiscoverObserver(this, id))
                ?: kotlin.run {
                    val string = mView.iBase.getString(StringRes.please_check_your_network_configure)
                    mView.queryEnterpriseFail(string)
                    mView.hint(string)
                }
    }
    companion object {

    }
}
