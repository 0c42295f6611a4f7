package ak.im.module

/**
 * What the user entered to finish signing up, with the key binding data.
 */
class SignUpBuilder {
    var reqId: String? = null
    var password: String? = null
    var userName: String? = null
    var nickname: String? = null
    var keydata: String? = null
    var sn: String? = null
    var emailAddress: String? = null
    var weChatNickName: String? = null
    var bdsId: String? = null
    var thurayaId: String? = null
    var whatsAppId: String? = null
}
