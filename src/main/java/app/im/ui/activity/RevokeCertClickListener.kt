/*
 * Closes the current alert dialog, shows a revoking progress dialog, then runs revokeCert with the
 * certificate's id and pin on the io scheduler and delivers the outcome on the main thread.
 */
package app.im.ui.activity

import app.im.StringRes
import ak.im.sdk.manager.AppConfigManager

import android.view.View

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RevokeCertClickListener(val activity: CertManageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.iBaseActivity.dismissAlertDialog()
        activity.iBaseActivity.showPGDialog(StringRes.revoking_ca)
        // caData must be set; otherwise the !! throws after the progress dialog is already
        // showing.
        AppConfigManager.getInstance().revokeCert(activity.caData!!.id,
                activity.caData!!.pin).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(RevokeCertSuccessConsumer(this), RevokeCertErrorConsumer(this))
    }
}
