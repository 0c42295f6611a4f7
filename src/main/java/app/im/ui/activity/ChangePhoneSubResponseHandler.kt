/*
 * Handles the final phone-change reply after closing the progress dialog. A nonzero return code
 * shows the server description as the hint, while success stores the new country code and
 * broadcasts ChangePhoneSuccessEvent.
 */
package app.im.ui.activity

import ak.event.ChangePhoneSuccessEvent
import ak.im.sdk.manager.AppConfigManager
import app.im.utils.EventHelper
import com.asim.protobuf.Akeychat
import io.reactivex.functions.Consumer

internal class ChangePhoneSubResponseHandler(private val activity: ChangePhoneActivity) :
    Consumer<Akeychat.PhoneNumberChangeSubResponse> {
    override fun accept(phoneNumberChangeSubResponse: Akeychat.PhoneNumberChangeSubResponse) {
        val result = phoneNumberChangeSubResponse.result
        activity.iBaseActivity.dismissPGDialog()
        if (result.returnCode != 0) {
            activity.setErrorHint(result.description)
        } else {
            // The country code is written only on success and before the event is sent, so it is
            // already stored when the event goes out.
            AppConfigManager.getInstance().countryCode = activity.mCurrentCountryCode
            EventHelper.sendEvent(ChangePhoneSuccessEvent())
        }
    }
}
