/*
 * Keeps an in-memory cache of the workflow definitions a user can start and wraps the approval
 * endpoints of the backend. loadWorkflowData fills the cache once from a JSON snapshot stored
 * under a fixed key. It then sends the stored md5 to the server, and replaces the cache, the md5
 * and the snapshot only when the reply carries different data. initWorkflowData guards that load
 * with the initializing and loadSuccess flags. Each network method builds a new RetrofitClient for
 * the configured base URL; all but doOperateForApproval hand back the Observable for the caller to
 * subscribe.
 */
package ak.im.sdk.manager

import ak.api.ApprovalResponse
import ak.api.RetrofitClient
import ak.im.module.ApprovalDetailsBean
import ak.im.module.ApprovalListBean
import app.im.R
import ak.im.module.AKExternalApp
import ak.im.module.AKWorkspaceApplicationCategory
import ak.im.module.BaseField
import ak.im.module.BaseWorkflow
import ak.im.module.WorkflowCreateResult
import ak.im.module.WorkflowData
import app.im.ui.activity.IBaseActivity
import ak.im.uitls.GsonHelper
import app.im.utils.ActivityNavigator
import app.im.utils.Logger

import android.annotation.SuppressLint
import android.content.Context

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Singleton reached through getInstance(); the private constructor leaves Holder.INSTANCE as the
 * only instance.
 */
class WorkflowManager private constructor() {
    companion object {
        /**
         * Renaming the property getter keeps it from clashing on the JVM with the explicit
         * getInstance() function below.
         */
        @get:JvmName("instanceValue")
        val instance by lazy { WorkflowManager.Holder.INSTANCE }
        fun getInstance(): WorkflowManager = instance
    }
    var loadSuccess = false
    /**
     * True while a load started by initWorkflowData or loadWorkflowData is running; cleared on
     * success, on a local-only load and on error.
     */
    var initializing = false
    /**
     * The stored snapshot is read only on the first load; later loads keep the map in memory and
     * go straight to the server.
     */
    private var isNeedLoadFromDB = true
    private object Holder{
        val  INSTANCE= WorkflowManager()
    }
    /**
     * Builds a single category holding three local apps (approved by me, launched by me, cc to
     * me), with defaultColumn 3 so the category shows three columns.
     */
    fun approvalManageList(context: Context): ArrayList<AKWorkspaceApplicationCategory> {
        val categories = ArrayList<AKWorkspaceApplicationCategory>()
        val category = AKWorkspaceApplicationCategory(1, context.getString(R.string.approval_manage), 0)
        var ap = AKExternalApp("ID_APPROVED_BY_ME", 1, context.getString(R.string.approved_by_me), "", "", "", "", 1)
        ap.isLocalApp = true
        ap.iconRes = R.drawable.ic_approval
        category.apps.add(ap)
        ap = AKExternalApp("ID_LAUNCHED_BY_ME", 1, context.getString(R.string.launched_by_me), "", "", "", "", 2)
        ap.isLocalApp = true
        ap.iconRes = R.drawable.ic_lauched_approval
        category.apps.add(ap)
        ap = AKExternalApp("ID_CC_TO_ME", 1, context.getString(R.string.cc_me), "", "", "", "", 3)
        ap.isLocalApp = true
        ap.iconRes = R.drawable.ic_cc_to_me
        category.apps.add(ap)
        category.defaultColumn = 3
        categories.add(category)// 审批
        return categories
    }

    @SuppressLint("CheckResult")
    fun doOperateForApproval(id: String, operate: String, iBaseActivity: IBaseActivity, needFinish: Boolean) {
        iBaseActivity.showPGDialog(R.string.waiting)
        val backendUrl = AppConfigManager.getInstance().baseURL
        val needVerifyCertificate = ActivityNavigator.isNeedVerifyCertificate(backendUrl)
        RetrofitClient(backendUrl, needLogin = true, needVerifyCertificate = needVerifyCertificate)
                .akAPI
                .operateForStepByStep(
                        HashMap<String, String>().apply {
                            this["workflowid"] = id
                            this["operate"] = operate
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({//成功
                    iBaseActivity.hidePGDialog()
                    iBaseActivity.toast(R.string.vote_success)
                    PendingManager.getInstance().delOperationById(id)
                    // handled: it leaves the lists of approvals to handle
                    app.im.utils.EventHelper.sendEvent(ak.event.RefreshApprovalStaus(id))
                    iBaseActivity.resultOK()
                    if (needFinish) {
                        iBaseActivity.finishMe()
                    }

                }, {
                    iBaseActivity.hidePGDialog()
                    iBaseActivity.toast(R.string.vote_failed)
                })
    }

    /**
     * Returns the request unsubscribed and with no schedulers set, so nothing is sent until the
     * caller subscribes; data is passed through as the raw string.
     */
    fun createWorkflow(
            workflowId: String,
            data: String,
            approvalType: String
    ): Observable<WorkflowCreateResult> {
        val backendUrl = AppConfigManager.getInstance().baseURL

        val needVerifyCertificate = ActivityNavigator.isNeedVerifyCertificate(backendUrl)

        return RetrofitClient(backendUrl, needLogin = true, needVerifyCertificate = needVerifyCertificate)
                .akAPI
                .createWorkflowData(
                        HashMap<String, String>().apply {
                            this["workflowdefineid"] = workflowId
                            this["data"] = data
                            this["approvetype"] = approvalType
                        }
                )
    }


    /**
     * Null when the workflow is not cached, has no fields, or has no field with this id.
     */
    fun getBaseFieldByWorkflowIdAndFieldId(workflowId: String, fieldId: String): BaseField? {
        return this.getBaseWorkflowById(workflowId)?.fields?.get(fieldId)
    }


    /**
     * LinkedHashMap keeps the server's list order. A server update replaces the whole map instead
     * of changing it in place.
     */
    private var mWorkflowData = LinkedHashMap<String, BaseWorkflow>()
    /**
     * Sent to the server as the version of the cached data; it stays "" until a snapshot or a
     * reply sets it.
     */
    var localMd5 = ""

    fun getBaseWorkflowById(tid: String): BaseWorkflow? {
        return mWorkflowData[tid]
    }

    /** The workflows a user can start, in the server's order. */
    fun getWorkflowList(): List<BaseWorkflow> = ArrayList(mWorkflowData.values)


    fun initWorkflowData(context: Context) {//加载审批信息
        // A second call while a load is running, or after one succeeded, only logs; a failed load
        // leaves loadSuccess false, so a later call retries.
        if (!loadSuccess && !initializing) {
            initializing = true
            this.loadWorkflowData(context, true)
        } else {
            Logger.w("WorkflowManager", "init success,or initializing do not init it $initializing")
        }

    }

    @SuppressLint("CheckResult")
    fun loadWorkflowData(context: Context, needQueryFromServer: Boolean) {
        val backendUrl = AppConfigManager.getInstance().baseURL

        val needVerifyCertificate = ActivityNavigator.isNeedVerifyCertificate(backendUrl)



        if (isNeedLoadFromDB) {//load from local database
            val kvModels = AppConfigManager.getInstance().getSimpleData(arrayListOf("355c8e76849fcbd9"))
            val gson = GsonHelper.akGson()

            mWorkflowData.clear()
            // With no stored snapshot the map stays empty and localMd5 keeps its value, which is
            // "" on a first run.
            if (kvModels != null && kvModels.size > 0) {
                val wd = gson.fromJson(kvModels[0], WorkflowData::class.java)
                localMd5 = if (wd.resultMd5 == null) "" else wd.resultMd5!!
                val wfList = wd.workflowList
                wfList?.let {
                    for (w in it) {
                        // A stored workflow without an id throws here, since id is forced
                        // non-null.
                        mWorkflowData[w.id!!] = w
                    }
                }

            }
            this.isNeedLoadFromDB = false
        }
        // With needQueryFromServer false the call counts as a success without touching the
        // network.
        if (!needQueryFromServer) {//load from local no need server
            Logger.w("WorkflowManager", "just load it from ram")
            this.initializing = false
            this.loadSuccess = true
            return
        }
        RetrofitClient(backendUrl,
                needLogin = true,
                needVerifyCertificate = needVerifyCertificate
        ).akAPI
                .getNewWorkflowData(localMd5)
                .map {
                    // The cache is kept when the reply has no jsonData or repeats the local md5.
                    // For example, with localMd5 "" and a reply carrying data and md5 "abc", the
                    // map is rebuilt and localMd5 becomes "abc".
                    if (it.jsonData.isNullOrEmpty() || it.resultMd5 == localMd5) {
                    } else {//save to database and change memory value
                        val newData = LinkedHashMap<String, BaseWorkflow>()
                        it.workflowList?.let { nl ->
                            for (n in nl) {
                                newData[n.id!!] = n
                            }
                        }
                        // The map is swapped in one assignment, so a reader sees either the old
                        // map or the new one, never a half-filled map.
                        mWorkflowData = newData
                        this.localMd5 = it.resultMd5 ?: ""

                        //------------使用request server线程调用-----
                        AppConfigManager.getInstance().setSimpleData("355c8e76849fcbd9", GsonHelper.akGson().toJson(it))
                    }
                    // The flags and the SupportQuery event follow both branches, so listeners hear
                    // of a finished load even when nothing changed.
                    this.initializing = false
                    this.loadSuccess = true
                    // the workspace lists the workflows loaded
                    app.im.utils.EventHelper.sendEvent(app.event.SupportQuery(true))
                }
                .subscribe({}, {
                    // On failure only initializing is cleared; loadSuccess stays as it was and the
                    // cache keeps its previous contents.
                    Logger.w("WorkflowManager", "load workflow data failed: ${it.message}")
                    this.initializing = false
                })

    }



    /**
     * One page of approvals of a list type (see AKApi.getApprovalList); the caller picks threads.
     */
    fun queryApprovalList(type: String, page: Int): Observable<ApprovalListBean> {
        val backendUrl = AppConfigManager.getInstance().baseURL
        return RetrofitClient(backendUrl, needLogin = true, needVerifyCertificate = ActivityNavigator.isNeedVerifyCertificate(backendUrl))
                .akAPI.getApprovalList(type, page)
    }

    /**
     * Returns the details request unsubscribed; the caller picks threads and handles errors.
     */
    fun queryApprovalDetails(workflowId: String): Observable<ApprovalDetailsBean> {
        val backendUrl = AppConfigManager.getInstance().baseURL
        return RetrofitClient(backendUrl, needLogin = true, needVerifyCertificate = ActivityNavigator.isNeedVerifyCertificate(backendUrl))
                .akAPI.getApprovalDetails(workflowId)
    }

    /**
     * An operate of the approval's starter (notify, cancel) whose answer the caller handles.
     */
    fun operateApproval(workflowId: String, operate: String): Observable<ApprovalResponse> {
        val backendUrl = AppConfigManager.getInstance().baseURL
        // Same endpoint and parameters as doOperateForApproval, but with no dialog, toast, pending
        // cleanup or event.
        return RetrofitClient(backendUrl, needLogin = true, needVerifyCertificate = ActivityNavigator.isNeedVerifyCertificate(backendUrl))
                .akAPI.operateForStepByStep(hashMapOf("workflowid" to workflowId, "operate" to operate))
    }

    /**
     * Approves the approval workflowId with my signature on its document (JSON, see
     * ApprovalPresenter); the caller picks threads.
     */
    fun signApproval(workflowId: String, signature: String): Observable<ApprovalResponse> {
        val backendUrl = AppConfigManager.getInstance().baseURL
        // The operate value is fixed to "agree", with the signature sent as a third parameter
        // beside workflowid.
        return RetrofitClient(backendUrl, needLogin = true, needVerifyCertificate = ActivityNavigator.isNeedVerifyCertificate(backendUrl))
                .akAPI.operateForStepByStep(hashMapOf("workflowid" to workflowId, "operate" to "agree", "signature" to signature))
    }
}
