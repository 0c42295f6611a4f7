package ak.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The members of a conference on the MCU, from the app server (VoIpManager.queryMCUMember).
 */
interface McuMemberApi {
    @GET("api/mcu/members")
    fun getMUCMembers(@Query("callid") callId: String): Observable<McuMembers>

    /**
     * code 0 is success; members are user names without the "u".
     */
    class McuMembers {
        @JvmField
        var code: Int = 0
        @JvmField
        var desc: String? = null
        @JvmField
        var members: List<String>? = null
    }
}
