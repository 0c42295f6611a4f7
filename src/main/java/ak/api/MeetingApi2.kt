package ak.api

import ak.im.module.MeetingListResult

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * One page of the user's meetings (appId, secretKey, token, currentPage, pageSize, scope).
 */
interface MeetingApi2 {
    @FormUrlEncoded
    @POST("api/meeting/list")
    fun getMeetingList(@FieldMap map: HashMap<String, Any>): Observable<MeetingListResult>
}
