package ak.api

import ak.im.module.HjLoginResult

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Login to the video meeting service: appId, account (the phone) and pwd (MD5). The answer carries
 * the meeting nickname, uid and token.
 */
interface HjLoginApi {
    @FormUrlEncoded
    @POST("api/meeting/login")
    fun hJLogin(@FieldMap map: HashMap<String, Any>): Observable<HjLoginResult>
}
