package ak.api

import ak.im.module.MeetingResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Creates a meeting on the meeting server (VoIpManager.createMeeting): appId, secretKey, token,
 * confName, confPwd, times and the audio and video switches.
 */
interface MeetingApi {
    @POST("api/conference/create")
    fun createMeeting(@Body params: HashMap<String, Any>): Observable<MeetingResult>
}
