package ak.im.module

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a sign-up request (return code 0 = ok): the request id and the account it
 * prepared. phone and nickname are filled in by the client on the following steps.
 */
class RequestSignUpResult {
    @SerializedName("return_code")
    var returnCode = 0
    @SerializedName("description")
    var description: String? = null
    @SerializedName("reqid")
    var reqId: String? = null
    @SerializedName("password")
    var password: String? = null
    @SerializedName("username")
    var userName: String? = null
    var phone: String? = null
    var nickname: String? = null
}
