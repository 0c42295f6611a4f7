package ak.im.module

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a password reset request (return code 0 = ok).
 */
class ResetPwdData {
    @SerializedName("return_code")
    var returnCode = 0
    @SerializedName("description")
    var description: String? = null
    @SerializedName("reqid")
    var reqId: String? = null
    @SerializedName("phone")
    var phone: String? = null
}
