/*
 * Builds a screen whose RecyclerView gets an OrgDepartmentAdapter only when DisplayNameHelper
 * returns a non-empty organization name for the current user. The adapter's clicks go to
 * OrgViewClickListener.
 */
package app.im

import ak.im.module.User
import ak.im.modules.display_name.DisplayNameHelper
import ak.im.sdk.manager.UserManager
import ak.im.ui.adapter.OrgDepartmentAdapter
import app.im.ui.activity.SwipeBackActivity

import android.os.Bundle
import android.view.Window

import androidx.recyclerview.widget.RecyclerView

class OrganizationEditPreActivity : SwipeBackActivity() {
    private var user: User? = null
    private fun init(){
        user = UserManager.getInstance().getUserMe()
        val orgName = DisplayNameHelper.getDetailOrgNameWithGroupDuty(user)
        // A null or empty name leaves the list with no adapter, so it shows nothing.
        if (orgName == null || orgName.isEmpty()) return
        val adapter = OrgDepartmentAdapter(this, true)
        adapter.onViewClickListener = OrgViewClickListener()
        findViewById<RecyclerView>(R.id.rv_pre_org_dep).adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate and setContentView for the no-title feature to apply.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_organization_edit_pre)
        init()
    }
}
