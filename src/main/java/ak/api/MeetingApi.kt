package ak.api

import ak.im.module.MeetingResult

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Books a meeting on the video meeting service; every map entry is sent as a form field. The
 * answer carries the meeting's ids.
 */
interface MeetingApi {
    @FormUrlEncoded
    @POST("api/meeting/create")
    fun createMeeting(@FieldMap map: HashMap<String, Any>): Observable<MeetingResult>
}
