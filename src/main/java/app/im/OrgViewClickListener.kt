package app.im

import ak.im.ui.adapter.OrgDepartmentAdapter
import app.im.utils.ActivityNavigator

import android.app.Activity
import android.view.View

/**
 * A department of mine tapped on the organisation overview: edit my department and duty.
 */
class OrgViewClickListener : OrgDepartmentAdapter.OnViewClickListener {
    override fun deleteClick(view: View) {
        // the overview offers no delete
    }

    override fun itemClick(view: View) {
        ActivityNavigator.startOrgEditActivity("set_department", view.context as Activity)
    }
}
