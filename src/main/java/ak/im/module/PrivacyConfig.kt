package ak.im.module

/**
 * My privacy and security settings as stored locally. Until a setting is stored, receipts are
 * sent and shown, sounds are on and others may find me by id and phone.
 */
class PrivacyConfig {
    var destroyReceipts = true
    var recvAndReadReceipts = true
    var showReceipts = true
    var messageNoticeVoice = true
    var searchAsimIds = true
    var searchPhoneNums = true
    var isPublicSwitch = true
    var isTouchId = false
    var noShotCount = 0L
    var remoteDestroyCount = 0L
    var unstableCount = 0L
    var sipCount = 0L
    var idNO: String? = null
    var userDLPLevel: String? = null
}
