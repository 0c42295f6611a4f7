/*
 * Declares Retrofit endpoints for login, transaction-password setup, finance data and the
 * red-packet list, detail, send, check, receive and theme calls. Form-encoded POSTs send their
 * @Field values in the request body, while GETs put their @Query values in the URL.
 */
package ak.api

import ak.im.modules.redpacket.FortuneInfo
import ak.im.modules.redpacket.PocketCheckResult
import ak.im.modules.redpacket.PocketDetail
import ak.im.modules.redpacket.PocketListPage
import ak.im.modules.redpacket.PocketThemeInfo
import ak.im.modules.redpacket.RedPocketCheckResult
import ak.im.modules.redpacket.SendPocketResult

import io.reactivex.Observable
import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service for red-packet endpoints. Each call returns an Observable that carries the parsed
 * response body.
 */
interface RedPacketApi{
    /**
     * No parameters are sent, and the response is typed Any, so callers get an untyped result.
     */
    @POST("api/user/login")
    fun login():Observable<Any>

    /**
     * The password and its confirmation go to the server as separate form fields.
     */
    @FormUrlEncoded
    @POST("api/user/settranspwd")
    fun setTransPWD(@Field("name")name:String,@Field("pwd")pwd:String,@Field("pwd_confirmation")pwdconfirm:String):Observable<ApprovalResponse>

    @POST("api/finance/myfinance")
    fun obtainFortuneData():Observable<FortuneInfo>

    @GET("api/pocket/list")
    fun obtainPocketList(@Query("page")page:Int):Observable<PocketListPage>

    @GET("api/pocket/detail")
    fun getPocketDetail(@Query("walletid")walletId:String):Observable<PocketDetail>

    /**
     * Every entry in params becomes a form field, so the caller decides which fields are sent.
     */
    @FormUrlEncoded
    @POST("api/pocket/send")
    fun sendPocket(@FieldMap params:Map<String,String>):Observable<SendPocketResult>

    @FormUrlEncoded
    @POST("api/pocket/checkredpocket")
    fun checkRedPocket(@Field("total")total:String,@Field("num")num:String):Observable<RedPocketCheckResult>

    @FormUrlEncoded
    @POST("api/pocket/receive")
    fun pocketReceive(@Field("walletid")walletId:String):Observable<ApprovalResponse>

    @GET("api/pocket/checkpocket")
    fun checkPocket(@Query("walletid")walletId:String):Observable<PocketCheckResult>


    /**
     * Unlike the other paths, this one starts with a slash, so Retrofit resolves it from the host
     * root instead of appending it to the base URL's path.
     */
    @GET("/api/pocket/pockettheme")
    fun getPocketTheme():Observable<PocketThemeInfo>

    /**
     * Returns the raw ResponseBody, so the caller reads the image bytes itself.
     */
    @GET("api/pocket/themeimg")
    fun getThemeImgByID(@Query("themeid")themeId:String,@Query("position")position:String):Observable<ResponseBody>

}
