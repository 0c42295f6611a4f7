package ak.im.sdk.manager

import io.reactivex.functions.Function

/**
 * Gives the user's signature data (Base64 of Akeychat.SignatureInfos), read from the database the
 * first time and kept in the manager afterwards.
 */
internal class SignatureInfoMapper(private val manager: MyPrivateInfoManager) : Function<String, String> {
    override fun apply(t: String): String {
        if (!manager.hadLoadSignatureFromDB) {
            manager.signatureInfo = manager.loadPrivacyInfoFromDB("8F4B1BA73EF2DE06") ?: ""
            manager.hadLoadSignatureFromDB = true
        }
        return manager.signatureInfo
    }
}
