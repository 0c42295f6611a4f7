package ak.api

import ak.im.module.ApprovalDetailsBean
import ak.im.module.ApprovalListBean
import ak.im.module.FaceResultBean
import ak.im.module.WorkflowCreateResult
import ak.im.module.WorkflowData
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app server's approval (workflow) service, reached through RetrofitClient.akAPI.
 */
interface AKApi {
    /**
     * One step of an approval: workflowid and operate (agree, refuse, cancel, ...).
     */
    @FormUrlEncoded
    @POST("api/workflow/operate")
    fun operateForStepByStep(@FieldMap params: Map<String, String>): Observable<ApprovalResponse>

    /**
     * Starts an approval: workflowdefineid, data (the filled fields as JSON) and approvetype.
     */
    @FormUrlEncoded
    @POST("api/workflow/create")
    fun createWorkflowData(@FieldMap params: Map<String, String>): Observable<WorkflowCreateResult>

    /**
     * The workflows the user may start; the server answers is_same when resultMd5 is the digest
     * of its current set.
     */
    @GET("api/workflow/define")
    fun getNewWorkflowData(@Query("result_md5") resultMd5: String): Observable<WorkflowData>

    /**
     * One page (from 0) of the approvals of a list type: my_approval, created or cced, each also
     * with "_finished" appended.
     */
    @GET("api/workflow/list")
    fun getApprovalList(@Query("type") type: String, @Query("page") page: Int): Observable<ApprovalListBean>

    @GET("api/workflow/details")
    fun getApprovalDetails(@Query("workflowid") workflowId: String): Observable<ApprovalDetailsBean>

    /** Registers face (the face SDK's data, Base64) as the user's face: code "0000" when done. */
    @FormUrlEncoded
    @POST("api/face/register")
    fun registerFace(@Field("face") face: String): Observable<FaceResultBean>

    /** Compares face (Base64) with the user's registered face: code "0000" when they match. */
    @FormUrlEncoded
    @POST("api/face/check")
    fun checkFace(@Field("face") face: String): Observable<FaceResultBean>
}
