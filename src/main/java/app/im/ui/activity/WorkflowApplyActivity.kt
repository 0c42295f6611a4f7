/*
 * Runs the screen where a user fills in and submits a workflow application form. init finds the
 * views, creates the presenter from the "purpose" extra and registers the event and area-pick
 * handlers; onDestroy removes both. The presenter is expected to call addViewByType and
 * addSubmitView, which append one row per field to the vertical container mLayout, each tagged
 * with its BaseField. Validation, value reads and picker results later find a row again by that
 * tag through queryViewByBaseField. Results from other screens arrive through onActivityResult, a
 * ChooseDepartment event or the area handler, and are written into the row held in
 * inSelectingView.
 */
package app.im.ui.activity

import app.comm.KeyValueManager
import app.event.ChooseDepartment
import app.im.AppConstants
import app.im.R
import ak.im.module.AttachField
import ak.im.module.BaseField
import ak.im.module.BaseWorkflow
import ak.im.module.DatePickItem
import ak.im.module.DateTimeField
import ak.im.module.DayPickItem
import ak.im.module.DepartmentField
import ak.im.module.HourPick
import ak.im.module.InputField
import ak.im.module.SelectField
import ak.im.module.TextAreaField
import ak.im.module.User
import ak.im.module.UserField
import ak.im.sdk.manager.EnterpriseManager
import ak.im.sdk.manager.UserManager
import ak.im.sdk.manager.WorkflowManager
import ak.im.ui.adapter.UserFieldAdapter
import ak.im.ui.view.contract.ITransmissionAdapter
import ak.im.ui.view.intfer.IWorkflowView
import app.im.utils.EventHelper
import app.im.utils.Logger
import app.im.utils.TimeUtils
import ak.presenter.UploadPresenter
import ak.presenter.WorkflowView
import app.presenter.impl.AttachUploadPresenter
import ak.presenter.impl.IWorkflowPresenterImpl
import ak.view.ViewUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView

class WorkflowApplyActivity : SwipeBackActivity(), IWorkflowView {

    companion object {}

    /**
     * Assigned in init; any presenter call made before init runs throws
     * UninitializedPropertyAccessException because the property is lateinit.
     */
    lateinit var mPresenter: WorkflowView

    private lateinit var mLayout: LinearLayout
    private var mBackTxtBtn: TextView? = null
    lateinit var mScrollView: NestedScrollView

    /**
     * Touch start position and time are public so helper listeners built with this activity can
     * reach them; nothing in this class reads them.
     */
    var startX = 0.0f
    var startY = 0.0f
    var startTime = 0L

    /**
     * Row currently waiting for a picked value. Request code 15 and onEventMainThread write into
     * its tv_2 through !!, so it must be set before those pickers return, or they throw
     * NullPointerException.
     */
    var inSelectingView: ViewGroup? = null
    /**
     * Created with the activity, registered in init and removed again in onDestroy.
     */
    private val areaPickHandler = WorkflowKvListener(this)
    /**
     * Starts empty and is not read anywhere in this class.
     */
    var inSelectingId = ""

    /**
     * Asks the presenter whether anything has been entered. If so, a confirm dialog is shown and
     * ClearContentConfirmListener decides what happens next. Otherwise the screen closes at once.
     * onBackPressed routes here.
     */
    private fun maybeFinish() {
        if (mPresenter.checkIsInputSmt()) {
            iBaseActivity.showAlertDialog(getString(R.string.clear_content_after_exit), ClearContentConfirmListener(this))
        } else finish()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        // Registration is what lets onEventMainThread(ChooseDepartment) receive department picks;
        // it is undone in onDestroy.
        EventHelper.register(this)
        //init ui
        mBackTxtBtn = findViewById(R.id.tv_title_back)
        mLayout = findViewById(R.id.ll)
        findViewById<View>(R.id.ll_2)?.setOnClickListener(ExtraClickListener(this))
        mScrollView = findViewById(R.id.sv)
        mScrollView.setOnTouchListener(ScrollTouchListener(this))
        mBackTxtBtn?.setOnClickListener(BackClickListener(this))

        // The presenter is created only after mLayout and the other views are assigned, because
        // every row-adding callback into this activity needs that container.
        mPresenter = IWorkflowPresenterImpl(this)
        // The extra may be absent, and a null type is passed on as it is.
        val type = intent.getStringExtra("purpose")
        mPresenter.initializeViewByType(type)

        //注册省市县选择监听
        KeyValueManager.getInstance().configKVHandler(areaPickHandler)

    }

    /**
     * 提交视图
     * */
    override fun addSubmitView() {
        // Inflated against mLayout only to get matching layout params; it is added to the end of
        // the form at the last step.
        val submitView = LayoutInflater.from(context).inflate(R.layout.workflow_submit_item, mLayout, false)
        // A document approval-and-signature workflow gets two buttons. Any other workflow gets one
        // button with a 23dp end margin, and its second button is hidden.
        val isParallel = mPresenter.getCurrentWorkflow().isDocApprovalAndSignature
        val tv = submitView.findViewById<TextView>(R.id.tv)
        tv.setOnClickListener(WorkflowSubmitClickListener(isParallel, this))
        if (!isParallel) {
            val lp = tv.layoutParams as LinearLayout.LayoutParams
            lp.marginEnd = ViewUtils.dp2px(23.0f, this)
        } else {
            tv.setText(R.string.approval_parallel)
        }
        val tv2 = submitView.findViewById<TextView>(R.id.tv2)
        if (isParallel) {
            tv2.setOnClickListener(WorkflowSubmitClickListener2(isParallel, this))
        } else {
            ViewUtils.gone(tv2)
        }
        mLayout.addView(submitView)
    }

    /**
     * Plain delegation; all the work happens in generateViewByBaseField.
     */
    override fun addViewByType(baseWorkflow: BaseWorkflow, baseField: BaseField) {
        generateViewByBaseField(baseWorkflow, baseField)
    }

    /**
     * 根据数据显示相应的视图
     * */
    override fun generateViewByBaseField(baseWorkflow: BaseWorkflow, baseField: BaseField) {
        // Dispatches on the field type string. Every branch that builds a row goes through
        // inflateBaseFieldView, which appends the row to mLayout right away, so rows appear in
        // call order. Unknown types and "endtime" add nothing.
        when (baseField.type) {
            "input" -> {
                val inputView = inflateBaseFieldView(baseField, R.layout.input_view_item)
                val txt1 = inputView.findViewById<TextView>(R.id.tv_1)
                handleTxtAccordingIsRequired(baseField, txt1)
                val edit = inputView.findViewById<EditText>(R.id.tv_2)
                // Only plain input fields get the length watcher; textarea fields rely on the
                // input filter set in handleEditText alone.
                edit.addTextChangedListener(MaxLengthTextWatcher(inputView, this, baseField))
                handleEditText(baseField, edit)
            }//输入框
            "department" -> {//部门
                val departmentView = inflateBaseFieldView(baseField, R.layout.select_view_item)
                departmentView.setOnClickListener(DepartmentPickListener(this, baseField))
                departmentView.tag = baseField
                val txt1 = departmentView.findViewById<TextView>(R.id.tv_1)
                handleTxtAccordingIsRequired(baseField, txt1)
                val tv2 = departmentView.findViewById<TextView>(R.id.tv_2)
                // Prefills the row with the current user's own department. If there is no user or
                // no matching organization, tv_2 stays empty and untagged. The tag holds the
                // organization object, the same way onEventMainThread stores a later pick.
                val userMe = UserManager.getInstance().userMe
                val org = EnterpriseManager.getInstance().getOrganizationById(userMe?.getmDepartment()?.toString())
                if (org != null) {
                    tv2.text = org.mDepartment
                    tv2.tag = org
                }
            }
            "select" -> {//select
                val selectView = inflateBaseFieldView(baseField, R.layout.select_view_item)
                selectView.setOnClickListener(WorkflowApplyFieldClickListener(this, baseField, baseWorkflow))
                selectView.tag = baseField
                val txt1 = selectView.findViewById<TextView>(R.id.tv_1)
                handleTxtAccordingIsRequired(baseField, txt1)
            }
            "textarea" -> {//textarea
                val inputView = inflateBaseFieldView(baseField, R.layout.textarea_view_item)
                val txt1 = inputView.findViewById<TextView>(R.id.tv_1)
                handleTxtAccordingIsRequired(baseField, txt1)
                val edit = inputView.findViewById<EditText>(R.id.tv_2)
                handleEditText(baseField, edit)
            }
            "datetime" -> {//startTime，endTime，日期选择
                // A "starttime" field builds one row that also holds the end time, and "endtime"
                // builds nothing. This is why queryViewByBaseField maps endtime lookups to the
                // starttime row.
                when (baseField.id) {
                    "starttime" -> {
                        val startEndDateView = inflateBaseFieldView(baseField, R.layout.start_end_date_view_item)
                        val startView = startEndDateView.findViewById<RelativeLayout>(R.id.rl_start)
                        val startTxt1 = startView.findViewById<TextView>(R.id.tv_1)
                        handleTxtAccordingIsRequired(baseField, startTxt1)
                        startView.tag = baseField
                        startView.findViewById<TextView>(R.id.tv_2).setOnClickListener(WorkflowFieldPickerClickListener(this, baseField, baseWorkflow))

                        val endView = startEndDateView.findViewById<RelativeLayout>(R.id.rl_end)
                        endView.tag = baseField
                        // Both the workflow id and an "endtime" field in the same workflow must
                        // exist; otherwise the !! operators throw here.
                        val endBaseField = WorkflowManager.getInstance().getBaseFieldByWorkflowIdAndFieldId(baseWorkflow.id!!, "endtime")
                        // The end half uses tv_3 and tv_4, which is why the two-argument
                        // selectViewValue reads tv_4 for "endtime".
                        val endTxt1 = endView.findViewById<TextView>(R.id.tv_3)
                        handleTxtAccordingIsRequired(endBaseField!!, endTxt1)
                        // The end picker listener is also given the start field, not endBaseField.
                        endView.findViewById<TextView>(R.id.tv_4).setOnClickListener(WorkflowFieldPickerTapListener(this, baseField, baseWorkflow))
                    }
                    "endtime" -> {
                    }
                    else -> {
                        val dateView = inflateBaseFieldView(baseField, R.layout.select_view_item)
                        val date = dateView.findViewById<TextView>(R.id.tv_1)
                        handleTxtAccordingIsRequired(baseField, date)
                        val value2 = dateView.findViewById<TextView>(R.id.tv_2)
                        value2.setOnClickListener(DateTimeFieldClickListener(this, baseField))
                    }
                }
            }//日期时间，选择
            "user" -> {
                val userView = inflateBaseFieldView(baseField, R.layout.user_view_item)
                // The cast throws ClassCastException if a "user" type field is not a UserField.
                val userField = baseField as UserField
                val txt1 = userView.findViewById<TextView>(R.id.tv_1)
                handleTxtAccordingIsRequired(baseField, txt1)
                val rv = userView.findViewById<RecyclerView>(R.id.rv)
                rv.setOnTouchListener(WorkflowTouchListener(userField, this, baseField, baseWorkflow))
                val userImList = ArrayList<User>()
                // Upper limit of selectable users. A single-choice field gives 1. A multiple field
                // with maxCount 3 gives 3. A multiple field with maxCount 0 or less is unlimited
                // (Int.MAX_VALUE).
                val max = when {
                    !userField.isMultiple -> 1
                    else -> when {
                        userField.maxCount > 0 -> userField.maxCount
                        else -> Int.MAX_VALUE
                    }
                }
                val adapter = UserFieldAdapter(this, userImList, max, true)
                adapter.setDeleteClick(DeleteUserClickListener(adapter, userField, this, baseField, baseWorkflow))
                adapter.setAddClick(WorkflowSelectUserClickListener(adapter, userField, this, baseField, baseWorkflow))
                adapter.setCheckInfo(WorkflowUserTagClickListener(userField, this, baseField, baseWorkflow))
                rv.adapter = adapter
                // Selected users are laid out five per row.
                rv.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, 5)
            }
            "attachment" -> {
                val attachView = inflateBaseFieldView(baseField, R.layout.attach_view_item)
                // transmission purpose handed to the upload presenter and its listeners
                val type = if (baseWorkflow.isDocApprovalAndSignature) {
                    3
                } else {
                    2
                }
                val txt1 = attachView.findViewById<TextView>(R.id.tv_1)
                handleTxtAccordingIsRequired(baseField, txt1)
                // The presenter is bound to this row's RecyclerView. queryUploadPresenter can
                // later reach it only if the adapter on that RecyclerView is an
                // ITransmissionAdapter.
                val uploadPresenter = AttachUploadPresenter(UploadViewCallback(attachView.findViewById(R.id.rv)),
                        iBaseActivity, null, type)
                uploadPresenter.iAdapter.addAddFileClickListener(PdfPickClickListener(uploadPresenter, type, this, baseWorkflow, baseField))
                uploadPresenter.iAdapter.addFileClickListener(FileClickListener(type, this, baseWorkflow, baseField))
                // The cast throws if an "attachment" field is not an AttachField; after it,
                // baseField is smart-cast, so maxSize needs no second cast.
                uploadPresenter.maxUploadCount = (baseField as AttachField).maxCount
                uploadPresenter.maxUploadFileSize = baseField.maxSize
                val mLayoutManager = LinearLayoutManager(this)
                mLayoutManager.isSmoothScrollbarEnabled = true
                mLayoutManager.isAutoMeasureEnabled = true
                val mPopUpRv = attachView.findViewById<RecyclerView>(R.id.rv)
                mPopUpRv.setHasFixedSize(true)
                // Nested scrolling is turned off so the list does not scroll on its own inside the
                // outer NestedScrollView.
                mPopUpRv.isNestedScrollingEnabled = false
                mPopUpRv.layoutManager = mLayoutManager
                mPopUpRv.setOnTouchListener(AttachTouchListener(type, this, baseWorkflow, baseField))
            }
            else -> {//暂时不需要处理
            }
        }
    }

    /**
     * Wraps the field layout in the shared row layout, inserted at index 0 so it comes before the
     * row's own children such as tv_hint. The tag on the wrapper is what queryViewByBaseField
     * matches. The row is appended to mLayout immediately and returned so callers can wire its
     * children.
     */
    private fun inflateBaseFieldView(baseField: BaseField, id: Int): ViewGroup {
        val itemView = LayoutInflater.from(context).inflate(R.layout.workflow_base_item, mLayout, false) as ViewGroup
        val inflate = LayoutInflater.from(itemView.context).inflate(id, itemView, false)
        itemView.addView(inflate, 0)
        itemView.tag = baseField
        val tempResource = id
        itemView.setOnClickListener(WorkflowItemClickListener(this, tempResource, baseField))
        mLayout.addView(itemView)
        return itemView
    }

    override fun hideHint(vg: ViewGroup?) {
        ViewUtils.gone(vg?.findViewById<TextView>(R.id.tv_hint))
    }

    /**
     * Only direct children of mLayout are searched, which matches how inflateBaseFieldView adds
     * rows.
     */
    internal fun hideAllHint() {
        for (i in 0 until mLayout.childCount) {
            val child = mLayout.getChildAt(i)
            if (child is ViewGroup) {
                ViewUtils.gone(child.findViewById<View>(R.id.tv_hint))
            }
        }
    }

    /**
     * The message wording depends on the field class: choose-type fields, add-type fields (users,
     * attachments), and a not-empty message for everything else.
     */
    override fun hintError(baseField: BaseField) {
        val viewGroup = queryViewByBaseField(baseField)
        val error = when (baseField) {
            is SelectField, is DepartmentField, is DateTimeField -> getString(R.string.please_choose_xx, baseField.name)
            is UserField, is AttachField -> getString(R.string.please_add_xx, baseField.name)
            else -> getString(R.string.xx_should_not_be_empty, baseField.name)
        }
        handTextError(viewGroup, error)
    }

    override fun hintInputTooShort(vg: ViewGroup?, name: String, min: Int) {
        handTextError(vg, getString(R.string.x_must_bigger_than_x2, name, min))
    }

    override fun hintStartTimeBiggerThanEndTime(vg: ViewGroup?, startTimeField: BaseField, endTimeField: BaseField) {
        handTextError(vg, getString(R.string.x_must_bigger_than_x, endTimeField.name, startTimeField.name))
    }

    /**
     * Does nothing if the row is null or has no tv_hint. Otherwise it shows the text and posts
     * HintPostRunnable so it runs after the hint has been laid out.
     */
    private fun handTextError(view: ViewGroup?, hint: String) {//ui
        val hintTV = view?.findViewById<TextView>(R.id.tv_hint) ?: return
        hintTV.text = hint
        ViewUtils.visible(hintTV)
        hintTV.post(HintPostRunnable(hintTV, this, hint, view))
    }

    /**
     * 对于代表分割线意义 的 txt，如果是必填字段，需要将其显示为 必填字段样式
     * */
    private fun handleTxtAccordingIsRequired(baseField: BaseField, view: TextView) {
        // Attachment labels get the upload limit appended. Required labels become "*name:" with
        // only the first character, the asterisk, colored: "Reason" turns into "*Reason:" with a
        // span over index 0 to 1. Optional labels become "name:".
        var name = if (baseField is AttachField) {
            baseField.name + getString(R.string.attach_upload_xx, baseField.maxCount)
        } else baseField.name
        val charSequence = if (baseField.isRequired) {
            name = "*$name:"
            val sp = SpannableString(name)
            val colorSpan = when {
                // Up to API 23 the single-argument getColor is used; newer versions pass the
                // activity theme.
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.M -> ForegroundColorSpan(view.context.resources.getColor(R.color.required_filed_color))
                else -> ForegroundColorSpan(view.context.resources.getColor(R.color.required_filed_color, theme))
            }
            sp.setSpan(colorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sp
        } else {
            "$name:"
        }
        view.text = charSequence
        // Required labels get a different left margin. Only LinearLayout and RelativeLayout params
        // are changed; any other params type is left as it is.
        if (baseField.isRequired) {
            when (val layoutParams = view.layoutParams) {
                is LinearLayout.LayoutParams -> layoutParams.leftMargin = view.resources.getDimensionPixelSize(R.dimen.workflow_left_txt_ml2)
                is RelativeLayout.LayoutParams -> layoutParams.leftMargin = view.resources.getDimensionPixelSize(R.dimen.workflow_left_txt_ml2)
            }
        }
    }

    private fun handleEditText(baseField: BaseField, editText: EditText) {
        // EditTextFocusRunnable runs 200 ms later, after the row has had time to attach.
        editText.postDelayed(EditTextFocusRunnable(editText, this, baseField), 200)
        val isTextAreaField = baseField is TextAreaField
        // A textarea with maxLen 0 or more is capped at that length; maxLen 0 blocks all typing. A
        // negative maxLen, and every input field, gets no practical cap (Int.MAX_VALUE).
        val maxLen: Int = when {
            isTextAreaField -> when {
                (baseField as TextAreaField).maxLen >= 0 -> baseField.maxLen
                else -> Int.MAX_VALUE
            }
            else -> Int.MAX_VALUE
        }
        val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLen))
        editText.filters = filters
        // The generic hint is the default and is replaced only when the field carries a non-null
        // hint of its own.
        editText.setHint(getString(R.string.please_input))
        when (baseField) {
            is InputField -> baseField.hint?.let { editText.hint = it }
            is TextAreaField -> {
                if (isTextAreaField) {
                    baseField.hint?.let { editText.hint = it }
                }
            }
        }
    }


    override fun inflateTitle(title: String) {
        mBackTxtBtn?.text = title
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including a cancel, is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // A local file was picked: the Uri is turned into a path on the io scheduler, and
            // UploadResultConsumer handles the result on the main thread.
            13 -> if (data != null) {
                val uri = data.data
                Logger.i("WorkflowApplyActivity", "upload file from local: $data")
                mPresenter.transferUriToPath(uri).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(UploadResultConsumer(this, uri))
            }
            15 -> {//调用地址选择的
                // An area value: both data and inSelectingView must be non-null here, or the !!
                // operators throw.
                val value = data!!.getStringExtra(AppConstants.selectedValueKey)
                val tv = inSelectingView?.findViewById<TextView>(R.id.tv_2)!!
                tv.text = value
                tv.isSelected = false
            }
            16 -> {//选择的用户
                // The list may be null and is passed to the presenter as it is.
                val selectedUsers = data?.getStringArrayListExtra("aim_user_list")
                mPresenter.handleSelectedUsers(selectedUsers)
            }
        }
    }

    override fun onBackPressed() {
        maybeFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workflow_apply)
        init()
    }

    override fun onDestroy() {
        // Undoes both registrations made in init.
        EventHelper.unregister(this)
        KeyValueManager.getInstance().removeKVHandler(areaPickHandler)
        super.onDestroy()
    }

    /**
     * Writes the picked department name into the selecting row and keeps the organization in the
     * tag, matching the prefill done in generateViewByBaseField.
     */
    fun onEventMainThread(event: ChooseDepartment) {
        val tv = inSelectingView?.findViewById<TextView>(R.id.tv_2)!!
        tv.text = event.org.mDepartment
        tv.tag = event.org
    }

    /**
     * Any touch the activity itself receives clears all error hints; the result from super is
     * returned unchanged.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val event = super.onTouchEvent(event)
        hideAllHint()
        return event
    }

    /**
     * Returns null when the field has no row, the row has no RecyclerView, or its adapter is not a
     * UserFieldAdapter.
     */
    override fun querySelectedUser(baseField: BaseField): ArrayList<String>? {
        val key = queryViewByBaseField(baseField)
        key?.let {
            val rV = it.findViewById<RecyclerView>(R.id.rv)
            rV?.let { rv ->
                if (rv.adapter is UserFieldAdapter) {
                    val adapter = rv.adapter as UserFieldAdapter
                    return adapter.getCurrentUserNameList()
                }
            }
        }
        return null
    }

    /**
     * Returns null for a null row, a row without a RecyclerView, or an adapter that cannot hand
     * back an upload presenter.
     */
    override fun queryUploadPresenter(vg: ViewGroup?): UploadPresenter? {
        vg?.apply {
            val rv = findViewById<RecyclerView>(R.id.rv) ?: return null
            return if (rv.adapter is ITransmissionAdapter) {
                (rv.adapter as ITransmissionAdapter).returnUploadPresenter()
            } else {
                null
            }
        }
        return null
    }

    /**
     * Linear scan of the rows, where the first match wins. A lookup for "endtime" also matches the
     * row tagged "starttime", because the end time is drawn inside that row.
     */
    override fun queryViewByBaseField(baseField: BaseField): ViewGroup? {
        for (i in 0 until mLayout.childCount) {
            val child = mLayout.getChildAt(i)
            val field = child.tag
            if (field is BaseField && ((field.id == baseField.id) || (("endtime" == baseField.id) && (field.id == "starttime")))) {
                return child as ViewGroup
            }
        }
        return null
    }

    /**
     * Finishes without going through the maybeFinish confirmation.
     */
    override fun reallyWantToFinish() {
        super.finish()
    }

    /**
     * Reads tv_2 of the matched row; for "endtime" that is still the start half, unlike the
     * two-argument overload below.
     */
    override fun selectViewValue(baseField: BaseField): String? {
        return queryViewByBaseField(baseField)?.findViewById<TextView>(R.id.tv_2)?.text?.toString()
    }

    /**
     * Builds a bottom sheet with three wheels (month, day, half-hour) in a full-window dialog,
     * starting at the current time. The ensure listener later writes the chosen value into tv.
     */
    override fun startPickDateTime(tv: TextView) {
        hideAllHint()
        iBaseActivity.closeInput()
        val datePickView = layoutInflater.inflate(R.layout.date_pick_view, null)
        datePickView.setOnClickListener(PickDialogClickListener(this))
        iBaseActivity.showFullWindowDialog(datePickView)

        val root = mLayout
        val parent = datePickView as ViewGroup
        // From how it is used: [0] year, [1] zero-based month, [2] day of month, [3] hour, [4]
        // number of days in the current month.
        val currentDayData = TimeUtils.getYearMonthDayHour(System.currentTimeMillis())
        //init year & month
        val currentYear = currentDayData[0]
        val monthList = mutableListOf<DatePickItem>()
        // 36 entries covering last, this and next year, so the current year's months sit at
        // indexes 12 to 23. Month 4 of this year is item 12 + 4 = 16, which is what w1.currentItem
        // picks.
        val yearStart = currentYear - 1
        val yearEnd = currentYear + 1
        for (year in yearStart..yearEnd) {
            for (month in 0..11) {
                val datePickItem = DatePickItem()
                datePickItem.year = year
                datePickItem.month = month
                datePickItem.context = this
                monthList.add(datePickItem)
            }
        }
        val monthAdapter = MonthWheelAdapter(monthList)
        //lack for day
        val dayList = mutableListOf<DayPickItem>()
        // Days are listed only for the current month; DatePickSelectedListener is handed the list
        // and its adapter along with the month wheel.
        val totalDay = currentDayData[4]
        for (day in 1..totalDay) {
            val dayPickItem = DayPickItem()
            dayPickItem.currentYear = currentDayData[0]
            dayPickItem.currentMonth = currentDayData[1]
            dayPickItem.day = day
            dayPickItem.context = this
            dayList.add(dayPickItem)
        }
        val dayAdapter = DayWheelAdapter(dayList)
        //HOUR & MINUTE
        val hourAndMinutePickList = mutableListOf<HourPick>()
        // 48 half-hour slots, two per hour. Hour 14 maps to index 14 * 2 = 28, the 14:00 slot, as
        // set on w3.
        for (hour in 0..23) {
            for (minute in 0..1) {
                val hourPick = HourPick()
                hourPick.hour = hour
                hourPick.minute = 0 + minute * 30
                hourAndMinutePickList.add(hourPick)
            }
        }
        val hourAndMinuteAdapter = HourPickWheelAdapter(hourAndMinutePickList)
        val w1 = parent.findViewById<WheelView>(R.id.w1)
        w1.adapter = monthAdapter
        w1.setTextColorCenter(Color.parseColor("#ff3c98ff"))
        w1.setTextSize(15.0f)
        w1.currentItem = currentDayData[1] + 12
        w1.setLineSpacingMultiplier(2.4f)
        w1.setItemsVisible(5)
        // The spacing and visible-count values passed here match those set on the wheels.
        w1.setOnItemSelectedListener(DatePickSelectedListener(w1, this, monthAdapter, currentDayData, 2.4f, 5, monthList, dayList, parent, dayAdapter))
        val w2 = parent.findViewById<WheelView>(R.id.w2)
        w2.setTextColorCenter(Color.parseColor("#ff3c98ff"))
        w2.setTextSize(15.0f)
        w2.adapter = dayAdapter
        w2.currentItem = currentDayData[2] - 1
        w2.setItemsVisible(5)
        w2.setLineSpacingMultiplier(2.4f)
        val w3 = parent.findViewById<WheelView>(R.id.w3)
        w3.setTextColorCenter(Color.parseColor("#ff3c98ff"))
        w3.setTextSize(15.0f)
        w3.setItemsVisible(5)
        w3.setLineSpacingMultiplier(2.4f)
        w3.adapter = hourAndMinuteAdapter
        w3.currentItem = currentDayData[3] * 2
        val emptyArea = parent.findViewById<View>(R.id.empty_area)
        val cancelTV = parent.findViewById<View>(R.id.tv_cancel)
        val ensureTV = parent.findViewById<View>(R.id.tv_ensure)
        emptyArea.setOnClickListener(EmptyAreaClickListener(this))
        cancelTV.setOnClickListener(CancelClickListener(this))
        // Confirming needs each wheel together with the list behind it in order to read back the
        // chosen month, day and time into tv.
        ensureTV.setOnClickListener(EnsureClickListener(this, monthList, w1, dayList, w2, hourAndMinutePickList, w3, tv))

        // Fills the dialog and sits at the bottom. Focus is requested so PickKeyListener receives
        // key presses such as back.
        val lps = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        lps.gravity = Gravity.BOTTOM
        parent.isFocusable = true
        parent.isFocusableInTouchMode = true
        parent.requestFocus()
        parent.layoutParams = lps
        parent.setOnKeyListener(PickKeyListener(root, parent))
    }

    /**
     * Opens the details screen for the new workflow id with approval type "created".
     */
    override fun toDetailsActivity(workFlowID: String) {
        val i = Intent()
        i.setClass(this, ApprovalDetailsActivity::class.java)
        i.putExtra("workflowidBundleKey", workFlowID)
        i.putExtra("EXTRA_APPROVAL_TYPE", "created")
        startActivity(i)
    }

    /**
     * "endtime" reads tv_4 of the shared start/end row; every other field reads tv_2.
     */
    override fun selectViewValue(vg: ViewGroup?, baseField: BaseField): String? {
        return when (baseField.id) {
            "endtime" -> vg?.findViewById<TextView>(R.id.tv_4)?.text?.toString()
            else -> vg?.findViewById<TextView>(R.id.tv_2)?.text?.toString()
        }
    }
}
