package ak.im.modules.akey

import ak.im.sdk.manager.AppConfigManager
import app.im.utils.Logger
import com.safetycard.sdk.SafetyCardManager
import io.reactivex.Observable

/**
 * 安全卡: the safety card bound to the account as a key (flavor "wxt"). The bound card's serial
 * number is kept in the app's simple data; security mode opens only with that card in the slot.
 */
class ASCKey private constructor() {

    companion object Helper {
        private const val TAG = "ASCKey"
        private const val BINDING_SN_KEY = "asc_key_binding_sn"

        @JvmStatic
        fun isBindingASCKey(): Boolean = !bindingSN().isNullOrEmpty()

        @JvmStatic
        fun newInstance(): ASCKey = ASCKey()

        @JvmStatic
        fun bindingSN(): String? =
            AppConfigManager.getInstance().getSimpleData(arrayListOf(BINDING_SN_KEY)).firstOrNull()
    }

    /**
     * Reads the card in the slot: true when it is the bound one. Fails when there is no card.
     */
    fun checkSafetyCard(): Observable<Boolean> = Observable.fromCallable {
        val sn = SafetyCardManager.getInstance().readCardSN()
        val same = sn == bindingSN()
        Logger.i(TAG, "check safety card,same:$same")
        same
    }

    /**
     * Binds the card in the slot and gives its serial number.
     */
    fun bindSafetyCard(): Observable<String> = Observable.fromCallable {
        val sn = SafetyCardManager.getInstance().readCardSN()
        AppConfigManager.getInstance().setSimpleData(BINDING_SN_KEY, sn)
        Logger.i(TAG, "safety card bound")
        sn
    }
}
