/*
 * Drives a workflow form screen. initializeViewByType loads the workflow for a type and asks the
 * view for one item per field plus a submit view, and it must run first because the other members
 * read the late-initialized workflow. checkBaseFieldsBeforeSubmit reads each item's value back
 * from the view into three field-keyed maps. submitWorkflow turns those maps into a JSON object
 * and sends it through an Rx chain of mapper and consumer objects that runs on the io scheduler
 * and delivers results on the main thread. The user-picker state and the signature-area JSON are
 * shared between the picker callbacks, the PDF preview launch and submission.
 */
package ak.presenter.impl

import ak.application.AKApplication
import app.event.ToastEventFactory
import app.im.R
import ak.im.module.AttachField
import ak.im.module.BaseField
import ak.im.module.BaseWorkflow
import ak.im.module.DateTimeField
import ak.im.module.DepartmentField
import ak.im.module.InputField
import ak.im.module.OrganizationBean
import ak.im.module.SelectField
import ak.im.module.TextAreaField
import ak.im.module.TransmissionBean
import ak.im.module.User
import ak.im.module.UserField
import ak.im.sdk.manager.AppConfigManager
import ak.im.sdk.manager.MyPrivateInfoManager
import ak.im.sdk.manager.UserManager
import ak.im.sdk.manager.WorkflowManager
import ak.im.ui.adapter.UserFieldAdapter
import ak.im.ui.view.intfer.IWorkflowView
import ak.im.uitls.NetworkUtils
import app.im.utils.EventHelper
import app.im.utils.Logger
import app.im.utils.PathUtils
import ak.presenter.UploadPresenter
import ak.presenter.WorkflowView
import ak.signature.PDFPreviewActivity
import app.presenter.impl.FilePathMapper
import app.presenter.impl.SubmitFailureConsumer
import app.presenter.impl.SubmitSuccessConsumer
import app.presenter.impl.WorkflowCreateMapper
import app.presenter.impl.WorkflowResultMapper
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.asim.protobuf.Akeychat.Level
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Implements WorkflowView around an IWorkflowView, and keeps the picker state, the signature areas
 * and the collected field values between calls.
 */
class IWorkflowPresenterImpl(mView: IWorkflowView) : WorkflowView {

    /**
     * Reads and writes the private view, so assigning a new view redirects every later call made
     * by this presenter.
     */
    var mView: IWorkflowView
        get() = view
        set(value) {
            view = value
        }

    private var view: IWorkflowView = mView
    /**
     * Assigned only in initializeViewByType, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var workflow: BaseWorkflow
    val mWorkflow: BaseWorkflow
        get() = workflow
    /**
     * This field and userField hold a single target set by prepareForSelectUsers, so
     * handleSelectedUsers fills only the most recently prepared picker.
     */
    private var userAdapter: UserFieldAdapter? = null
    private var userField: BaseField? = null
    private var currentUploadPresenter: UploadPresenter? = null
    /**
     * Cleared at the start of every checkBaseFieldsBeforeSubmit and set there when a selected
     * approver's level61Suo is INSTITUTE_DIRECTOR; submitWorkflow reads it to choose its first
     * step.
     */
    var isSelectedSuoZhang = false

    /**
     * Holds the signature areas as a JSON string, kept in step with areaArray below:
     * handlePickedAreaData sets both, and removeSignatureAreaForUser edits the array and then
     * reserializes it into this string.
     */
    private var areaData: String? = null
    private var areaArray : JSONArray? = null

    /**
     * These three maps are cleared and rebuilt by every checkBaseFieldsBeforeSubmit, so they only
     * reflect the last check; submitWorkflow reads them right after a successful check.
     */
    private val stringMap = HashMap<BaseField, String>()
    private val stringListMap = HashMap<BaseField, List<String>>()
    val transmissionMap = HashMap<BaseField, List<TransmissionBean>>()

    override fun currentUploadPresenter(): UploadPresenter? {
        return currentUploadPresenter
    }

    override fun getCurrentWorkflow(): BaseWorkflow {
        return workflow
    }

    override fun prepareForSelectUsers(adapter: UserFieldAdapter, baseField: BaseField) {
        userAdapter = adapter
        userField = baseField
    }

    /**
     * Scans every entry and keeps the last one whose username equals name, so only one matching
     * entry is removed per call. The string is rewritten only when a match was found.
     */
    override fun removeSignatureAreaForUser(name : String) {
        var objForRemove : JSONObject? = null
        areaArray?.forEach {
            // Casting each element to JSONObject throws if the array holds anything else.
            it as JSONObject
            if (it["username"] == name) objForRemove = it
        }
        if (objForRemove != null) {
            areaArray?.remove(objForRemove)
            Logger.w("IWorkflowPresenterImpl", "we remove area for user:$name")
            areaData = areaArray?.toJSONString()
        }
    }

    override fun handlePickedAreaData(jsonArray: String) {
        this.areaData = jsonArray
        // Parses the string once here so that removals can edit the array in place.
        areaArray = JSON.parseArray(areaData)
    }

    /**
     * Finds the form item for the field and returns the adapter of its rv list, or null when the
     * view has no item for that field.
     */
    override fun getUserFieldAdapterByBaseField(bf: BaseField): UserFieldAdapter? {
        val parentView = view.queryViewByBaseField(bf)
        if (parentView != null) {
            val rv = parentView.findViewById<RecyclerView>(R.id.rv)
            // The rv list inside a user field item is expected to hold a UserFieldAdapter; any
            // other adapter makes this cast throw.
            return rv.adapter as UserFieldAdapter
        }
        return null
    }

    override fun handleSelectedUsers(jidList: ArrayList<String>?) {

        val selectedUserInfoList = ArrayList<User>()
        if (jidList != null) {
            for (userName in jidList) {
                // The part before "@" is used as the user name, e.g. "alice@host" becomes "alice";
                // names UserManager cannot resolve are left out.
                val users = UserManager.getInstance().getUserInfoByName(userName.split("@")[0], false, false)
                users?.let { user ->
                    selectedUserInfoList.add(user)
                }
            }
        }

        if (userField != null) {
            // Throws a ClassCastException if the prepared field is not a UserField.
            val bField = userField as UserField
            if (bField.isMultiple) {
                userAdapter?.let {
                    // For is61Suo workflows, picking approver or approvers replaces the earlier
                    // selection instead of adding to it.
                    if (workflow.is61Suo() &&
                            (userField?.id == "approver" || userField?.id == "approvers")) {
                        it.clearAllData()
                    }
                    if (jidList != null) {
                        // Worked example: itemCount 3 (two users), 4 picked and maxCount 5 give
                        // 3-1+4-5 = 1, so subList(0, 3) adds three users and the list reaches
                        // exactly 5.
                        val containSize = it.itemCount - 1 + selectedUserInfoList.size - bField.maxCount // 减去”加“号
                        if (containSize > 0) {
                            if (bField.maxCount >= 0) userAdapter?.addSomeUsers(selectedUserInfoList.subList(0, selectedUserInfoList.size - containSize))
                            else userAdapter?.addSomeUsers(selectedUserInfoList)
                            userAdapter?.notifyDataSetChanged()
                        } else {
                            userAdapter?.addSomeUsers(selectedUserInfoList)
                        }
                    }
                }
            } else {
                // The single-select path adds the picked users without any count check and
                // refreshes the list.
                userAdapter?.addSomeUsers(selectedUserInfoList)
                userAdapter?.notifyDataSetChanged()
            }
        }

    }

    /**
     * Opens PDFPreviewActivity in add_signature_area mode for the bean's local file. It passes the
     * license and server info, the users currently in the approvers list, the current user and any
     * areas picked earlier.
     */
    override fun startPreviewPDFWithKingGrid(b: TransmissionBean) {

        // Returns with a toast on x86 builds before any intent is built.
        if (AKApplication.isX86()) {
            view.iBaseActivity.showToast("this feature is not supported on x86 platform")
            return
        }

        // Needs an approvers field in the workflow; without one it logs and returns without
        // opening anything.
        val bf = workflow.fields?.get("approvers")
        if (bf == null) {
            Logger.w("IWorkflowPresenterImpl", "illegal bf")
            return
        }
        val adapter = getUserFieldAdapterByBaseField(bf)
        val ulist = adapter?.mList
        val intent = Intent(Intent.ACTION_VIEW, b.localUri)
        intent.setClassName(view.iBaseActivity.context, PDFPreviewActivity::class.java.canonicalName)
        intent.putExtra("pkg_name_key", AKApplication.getAsimPackageName())
        intent.putExtra("pdf_file_key", b.localPath)
        intent.putExtra("k_g_license_key", AppConfigManager.getInstance().kingGridLicenseInfo)
        intent.putExtra("server_info_key", AppConfigManager.getInstance().server.severData)
        ulist?.let {
            // Copies the adapter's list into a new ArrayList so the extra is a serializable list.
            intent.putExtra("users_key", ArrayList(it))
        }
        intent.putExtra("aim_user", UserManager.getInstance().userMe)
        areaData?.let {
            // Previously picked areas are sent back so the preview can show them again; the extra
            // is omitted when none exist yet.
            intent.putExtra("picked_area_info_array_key", it)
        }
        intent.putExtra("purpose", "add_signature_area")
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        view.iBaseActivity.context.startActivity(intent)
    }

    override fun transferUriToPath(uri: Uri): Flowable<String> {
        // Builds a lazy Flowable, so FilePathMapper only runs once a caller subscribes.
        return Flowable.just(uri)
            .map(FilePathMapper(this, uri))
    }

    override fun updateCurrentUploadPresenter(up: UploadPresenter) {
        currentUploadPresenter = up
    }


    override fun checkIsPDFFile(path: String): Boolean {
        val mime = PathUtils.getMIMEType(path)
        // Only an exact "application/pdf" MIME type from PathUtils counts as a PDF.
        return "application/pdf" == mime
    }

    override fun checkIsInputSmt(): Boolean {
        // With needHint false every early return in the check is skipped, so the maps are filled
        // for all fields and the result says whether anything was entered.
        checkBaseFieldsBeforeSubmit(false) // only for sync the field information into map
        return stringMap.size > 0 || stringListMap.size > 0 || transmissionMap.size > 0
    }

    override fun initializeViewByType(type: String) {
        // The workflow is looked up by type, and the !! checks below throw if the type is unknown
        // or the workflow has no name.
        val wf = WorkflowManager.getInstance().getBaseWorkflowById(type)
        Logger.i("", "check work-flow:$wf")
        view.inflateTitle(wf!!.name!!)
        workflow = wf
        val fields = wf.fields
        fields?.let {
            // Items are added in the iteration order of the fields map, which sets their order on
            // screen.
            for ((_, bf) in fields) {
                val bField = bf as BaseField
                view.addViewByType(wf, bField)
            }
        }
        view.addSubmitView()
    }

    /**
     * The Disposable returned by subscribe is not kept, which this suppression allows.
     */
    @SuppressLint("CheckResult")
    override fun submitWorkflow(approvalType : String) {

        // Without a network the call returns after a log line, with no message shown to the user.
        if (!NetworkUtils.isNetWorkAvailable()) {
            Logger.w("IWorkflowPresenterImpl", "xmpp is uneffective")
            return
        }

        // Fields that fail validation show their own hint inside the check, so a false result here
        // just ends the call.
        if (checkBaseFieldsBeforeSubmit(true)) {

            // 创建本地data
            val data = JSONObject()

            workflow.fields?.let {
                for ((_, bf) in it) {
                    val field = bf as BaseField
                    // Text-like fields go into the data as strings, and empty values are left out.
                    if (field is SelectField || field is TextAreaField || field is InputField) {
                        val value = stringMap[field]
                        if (!value.isNullOrEmpty()) data[field.id] = value
                    } else if (field is DateTimeField || field is DepartmentField) {
                        val value = stringMap[field]
                        // Date-time millis and department ids are sent as numbers, so a
                        // non-numeric stored value throws NumberFormatException here.
                        if (!value.isNullOrEmpty()) data[field.id] = value!!.toLong()
                    } else if (field is UserField) {
                        if (field.isMultiple) {
                            // Multiple user fields become a JSON array and are added only when
                            // non-empty.
                            val value = stringListMap[field]
                            val usersArray = JSONArray()
                            value?.forEach { user -> usersArray.add(user) }
                            if (!usersArray.isEmpty()) {
                                data[field.id] = usersArray
                            }
                        } else {
                            // A single user field sends the first selected name, since the check
                            // stores only non-empty lists.
                            data[field.id] = stringListMap[field]?.get(0)
                        }
                    } else if (field is AttachField) {
                        // Every AttachField writes under the same "attachments" key, so with
                        // several attach fields the last one iterated is the one that remains.
                        if (field.isMultiple) {
                            val fieldArray = JSONArray()
                            val attachBeans = transmissionMap[field]
                            attachBeans?.forEach { bean ->
                                val innerObj = JSONObject()
                                innerObj["name"] = bean.name
                                innerObj["filekey"] = bean.fileKey
                                // thumbkey is written only when the bean has a non-empty thumbnail
                                // key.
                                if (bean.thumbKey.isNullOrEmpty().not()) {
                                    innerObj["thumbkey"] = bean.thumbKey
                                }
                                innerObj["size"] = bean.fileSize
                                fieldArray.add(innerObj)
                            }
                            if (!fieldArray.isEmpty()) {
                                data["attachments"] = fieldArray
                            }
                        } else {
                            val fileObj = JSONObject()
                            transmissionMap[field]?.apply {
                                // Single attach fields send only their first uploaded bean, as one
                                // object instead of an array.
                                val attachBean = this[0]
                                if (attachBean != null) {
                                    fileObj["name"] = attachBean.name
                                    fileObj["filekey"] = attachBean.fileKey
                                    if (attachBean.thumbKey.isNullOrEmpty().not()) {
                                        fileObj["thumbkey"] = attachBean.thumbKey
                                    }
                                    fileObj["size"] = attachBean.fileSize
                                    data["attachments"] = fileObj
                                }
                            }
                        }
                    }
                }
            }

            Logger.i("IWorkflowPresenterImpl", "check 否 is equal xiwei data:${"否" == data["xiwei"]}")

            var findUpId = false
            // When xiwei equals the literal "否" and no INSTITUTE_DIRECTOR was selected, the
            // approval list of the last approver in approvers is fetched and mapped by
            // ApprovalNameMapper first. This step needs approvers in the data as a JSON array, and
            // findUpId tells WorkflowCreateMapper that this step ran.
            val observable = if ("否" == data["xiwei"] && !isSelectedSuoZhang) {
                val approvers = data["approvers"] as JSONArray
                val approvalList = UserManager.getInstance()
                    .queryApprovalList(approvers[approvers.size - 1] as String)
                    .map(ApprovalNameMapper)
                findUpId = true
                approvalList
            } else {
                // Otherwise a single empty string is emitted so that the same flatMap step still
                // runs once.
                Observable.just("")
            }
            if (workflow.isDocApprovalAndSignature()) {
                // Sends the raw signature-area string held by the presenter.
                data["signatorys"] = areaData
            }
            view.iBaseActivity.showPGDialog(R.string.please_wait)
            // Creation runs through WorkflowCreateMapper and then WorkflowResultMapper on the io
            // scheduler, and SubmitSuccessConsumer or SubmitFailureConsumer receives the outcome
            // on the main thread.
            observable.flatMap(WorkflowCreateMapper(this, data, findUpId, approvalType))
                .map(WorkflowResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SubmitSuccessConsumer(this),
                    SubmitFailureConsumer(this)
                )

        }

    }

    override fun checkBaseFieldsBeforeSubmit(needHint: Boolean): Boolean {
        // Clears earlier results first so that values from removed or emptied fields do not
        // survive. On a false return the maps hold only the fields checked before the failing one.
        stringMap.clear()
        stringListMap.clear()
        transmissionMap.clear()
        isSelectedSuoZhang = false
        workflow.fields?.forEach { (_, bf) ->
            val field = bf as BaseField
            when (field) {
                is InputField,is SelectField,is DepartmentField
                    , is DateTimeField, is TextAreaField -> {
                    val itemView = view.queryViewByBaseField(field)
                    // start and end time keep their values in sub views of the item
                    var valueView = itemView
                    var isStartOrEndTime = false
                    if ("starttime" == field.id) {
                        valueView = itemView?.findViewById<View>(R.id.rl_start) as ViewGroup
                        isStartOrEndTime = true
                    } else if ("endtime" == field.id) {
                        valueView = itemView?.findViewById<View>(R.id.rl_end) as ViewGroup
                        isStartOrEndTime = true
                    }
                    val value = view.selectViewValue(valueView, field)
                    // Required fields with no value fail only when hints are requested.
                    if (field.isRequired && (value == null || value.isEmpty()) && needHint) {
                        view.hintError(field)
                        return false
                    }
                    // Date-times are read from the Long tag on tv_2, not from the shown text, and
                    // only positive values are kept; start and end times are handled by the
                    // endtime block below.
                    if (field is DateTimeField) {
                        if (!isStartOrEndTime && valueView != null) {
                            val tvS = valueView.findViewById<TextView>(R.id.tv_2)
                            if (tvS != null) {
                                tvS.tag?.let {
                                    val tm = tvS.tag as Long
                                    if (tm > 0) stringMap[field] = tm.toString()
                                }
                            }
                        }

                    } else if (field is InputField) {
                        // The minimum length applies only to required fields with minLen of 0 or
                        // more.
                        if (field.isRequired && field.minLen >= 0) {
                            if (value!!.length < field.minLen && needHint) {
                                view.hintInputTooShort(valueView, field.name!!, field.minLen)
                                return false
                            }
                        }
                        if (value != null && value.isNotEmpty()) stringMap[field] = value
                    } else if (field is TextAreaField) {
                        if (field.isRequired && field.minLen >= 0) {
                            if (value!!.length < field.minLen && needHint) {
                                view.hintInputTooShort(valueView, field.name!!, field.minLen)
                                return false
                            }
                        }
                        if (value != null && value.isNotEmpty()) stringMap[field] = value
                    } else if (field is DepartmentField) {
                        if (value != null && valueView != null) {
                            val tvS = valueView.findViewById<TextView>(R.id.tv_2)
                            if (tvS != null) {
                                // Departments store the mId of the OrganizationBean kept in tv_2's
                                // tag, not the visible name.
                                tvS.tag?.let { stringMap[field] = (tvS.tag as OrganizationBean).mId }
                            }
                        }
                    } else {
                        if (!value.isNullOrEmpty()) stringMap[field] = value
                    }
                    if ("endtime" == field.id) { //  to check start & end time
                        // A missing tag counts as 0, so with no start and no end set, 0 >= 0 fails
                        // the check; equal times such as 1000 and 1000 fail as well.
                        var startTimeMillis = itemView?.findViewById<View>(R.id.rl_start)
                            ?.findViewById<TextView>(R.id.tv_2)?.tag as Long?
                        if (startTimeMillis == null) startTimeMillis = 0L
                        var endTimeMillis = itemView?.findViewById<View>(R.id.rl_end)
                            ?.findViewById<TextView>(R.id.tv_4)?.tag as Long?
                        if (endTimeMillis == null) endTimeMillis = 0L
                        // The starttime field is looked up through WorkflowManager and must exist,
                        // and its value is stored while endtime is processed.
                        val st = WorkflowManager.getInstance().getBaseFieldByWorkflowIdAndFieldId(workflow.id!!, "starttime")!!
                        if (startTimeMillis >= endTimeMillis && needHint) {
                            view.hintStartTimeBiggerThanEndTime(itemView, st, field)
                            return false
                        }
                        if (startTimeMillis > 0) stringMap[st] = startTimeMillis.toString()
                        if (endTimeMillis > 0) stringMap[field] = endTimeMillis.toString()
                    }
                    // Clears any earlier hint once the field has passed.
                    view.hideHint(itemView)
                }
                is AttachField -> {
                    val itemView = view.queryViewByBaseField(field)
                    // An attach item without an upload presenter is skipped entirely, even when it
                    // is required.
                    val up = view.queryUploadPresenter(itemView)
                    if (up != null) {
                        // A running upload blocks submission until it finishes.
                        if (up.isUploading && needHint) {
                            view.iBaseActivity.showToast(R.string.attachment_is_uploading_pls_wait)
                            return false
                        }
                        if (field.isRequired && up.uploadedTransmissionBean.isEmpty() && needHint) {
                            view.hintError(field)
                            return false
                        }
                        if (up.uploadedTransmissionBean.isNotEmpty()) {
                            up.uploadedTransmissionBean.forEach {
                                // A bean with no fileKey counts as a failed upload, and its name
                                // is shown in the toast.
                                if (it.fileKey.isNullOrEmpty() && needHint) {
                                    view.iBaseActivity.showToast(view.iBaseActivity.context.getString(R.string.attachment_is_upload_failed_please_upload_again, it.name))
                                    return false
                                }
                            }
                            transmissionMap[field] = up.uploadedTransmissionBean
                        }
                    }
                }
                is UserField -> {
                    val list = view.querySelectedUser(field)
                    if (list == null || list.isEmpty()) {
                        if (field.isRequired && needHint) {
                            view.hintError(field)
                            return false
                        }
                    } else {

                        // For is61Suo approver fields, the submitter's level61Suo decides which
                        // levels must appear among the selected users. Example: a ROOM_DIRECTOR
                        // who picks CHIEF_STAFF and INSTITUTE_DIRECTOR is missing CHARGE_DIRECTOR
                        // and gets please_select_charge_director.
                        if (workflow.is61Suo() && (field.id == "approver" || field.id == "approvers")) {
                            val myselfLevel = MyPrivateInfoManager.getInstance().level61Suo

                            val bulletSubmitDialog: List<String> = when (myselfLevel) {
                                Level.NO_OFFICIAL_POST.name -> arrayListOf(Level.ROOM_DIRECTOR.name,Level.CHIEF_STAFF.name,Level.CHARGE_DIRECTOR.name)
                                Level.ROOM_DIRECTOR.name -> arrayListOf(Level.CHIEF_STAFF.name,Level.CHARGE_DIRECTOR.name, Level.INSTITUTE_DIRECTOR.name)
                                Level.CHIEF_STAFF.name -> arrayListOf(Level.CHARGE_DIRECTOR.name, Level.INSTITUTE_DIRECTOR.name)
                                Level.CHARGE_DIRECTOR.name -> arrayListOf(Level.INSTITUTE_DIRECTOR.name)
                                else -> ArrayList()
                            }

                            val selectedLevel = ArrayList<String?>()
                            list.forEach {
                                // List entries are resolved as user names, and unknown users add
                                // no level.
                                val selectUser = UserManager.getInstance().getUserInfoByName(it, false, false)
                                selectUser?.apply {
                                    selectedLevel.add(level61Suo)
                                    // The flag is set even when hints are off, so checkIsInputSmt
                                    // also updates it.
                                    if (Level.INSTITUTE_DIRECTOR.name == level61Suo) {
                                        isSelectedSuoZhang = true
                                    }
                                    Logger.i("IWorkflowPresenterImpl","check selected level:${selectUser.nickName}:${selectUser.level61Suo}")
                                }
                            }

                            val resultLevel = ArrayList<String?>()
                            bulletSubmitDialog.forEach {
                                if (!selectedLevel.contains(it)) {
                                    resultLevel.add(it)
                                }
                            }

                            // Only the first missing level is reported, in the order of the
                            // required list.
                            if (resultLevel.size > 0) {
                                val hintResId = when (resultLevel[0]) {
                                    Level.ROOM_DIRECTOR.name -> R.string.please_select_room_director
                                    Level.CHIEF_STAFF.name -> R.string.please_select_chief_staff
                                    Level.CHARGE_DIRECTOR.name -> R.string.please_select_charge_director
                                    Level.INSTITUTE_DIRECTOR.name -> R.string.please_select_institute_director
                                    else -> -1
                                }
                                if (needHint) {
                                    if (hintResId > 0) {
                                        EventHelper.sendEvent(ToastEventFactory.newToastEvent(hintResId))
                                        return false
                                    }
                                }
                            }

                        }

                        view.hideHint(view.queryViewByBaseField(field))
                        // Selected users are stored only when the list is non-empty.
                        if (list.isNotEmpty()) stringListMap[field] = list
                    }
                }

            }
        }
        return true
    }

    companion object

}
