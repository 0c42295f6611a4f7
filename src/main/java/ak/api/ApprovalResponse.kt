package ak.api

import com.google.gson.annotations.SerializedName

/**
 * The plain answer of the app server's form posts (approval actions, sign-up, red-packet password
 * and receive): a return code, 0 for success, and the server's description of the result.
 */
class ApprovalResponse {
    @SerializedName("return_code")
    var returnCode: Int = 0

    @SerializedName("description")
    var description: String? = null
}
