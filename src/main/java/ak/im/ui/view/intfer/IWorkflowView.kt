package ak.im.ui.view.intfer

import ak.im.module.BaseField
import ak.im.module.BaseWorkflow
import ak.presenter.UploadPresenter
import android.view.ViewGroup
import android.widget.TextView
import app.im.ui.activity.HasBaseActivity

/**
 * The workflow form screen as its presenter drives it: one row per field, the values read back
 * from the rows, the hints of a failed check, and where to go after the submit.
 */
interface IWorkflowView : HasBaseActivity {
    fun inflateTitle(title: String)

    fun addViewByType(baseWorkflow: BaseWorkflow, baseField: BaseField)

    fun generateViewByBaseField(baseWorkflow: BaseWorkflow, baseField: BaseField)

    fun addSubmitView()

    fun queryViewByBaseField(baseField: BaseField): ViewGroup?

    fun selectViewValue(baseField: BaseField): String?

    fun selectViewValue(vg: ViewGroup?, baseField: BaseField): String?

    fun hintError(baseField: BaseField)

    fun hintInputTooShort(vg: ViewGroup?, name: String, min: Int)

    fun hintStartTimeBiggerThanEndTime(vg: ViewGroup?, startTimeField: BaseField, endTimeField: BaseField)

    fun hideHint(vg: ViewGroup?)

    fun queryUploadPresenter(vg: ViewGroup?): UploadPresenter?

    fun querySelectedUser(baseField: BaseField): ArrayList<String>?

    fun reallyWantToFinish()

    fun toDetailsActivity(workFlowID: String)

    fun startPickDateTime(tv: TextView)
}
