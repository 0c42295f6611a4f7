package ak.im.module

import com.google.gson.annotations.SerializedName

/**
 * Whether I may act on a parallel approval now (return code 0 = yes, else description says why).
 */
class ParallelApprovalPermission {
    @SerializedName("return_code")
    var returnCode = 0
    @SerializedName("description")
    var description: String? = null
}
