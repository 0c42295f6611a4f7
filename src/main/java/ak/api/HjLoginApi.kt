package ak.api

import ak.im.module.HjLoginResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Login to the meeting server (VoIpManager.hJLogin): appId, account (the user's phone), pwd.
 */
interface HjLoginApi {
    @POST("api/user/login")
    fun hJLogin(@Body params: HashMap<String, Any>): Observable<HjLoginResult>
}
