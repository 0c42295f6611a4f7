package ak.im.ui.fragment

import ak.im.module.AKExternalApp
import ak.im.module.AKWorkspaceApplicationCategory
import ak.im.sdk.manager.WorkflowManager
import ak.im.ui.adapter.WorkspaceAdapter
import ak.im.uitls.ToastUtils
import app.event.EmptyPayload
import app.event.SupportQuery
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import app.im.ui.activity.ApprovalMangerActivity
import app.im.utils.Logger

import android.content.Intent
import org.pjsip.pjsua2.app.VoIpManager
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.doAsync

/**
 * 工作台: the apps of the workspace by category (the approval lists first); a tap opens the app
 * (ExternalAppClickListener).
 */
class WorkspaceFragment : BaseFragment2() {

    val TAG = "WorkspaceFragment"

    private var adapter: WorkspaceAdapter? = null

    override fun getViewStubLayoutResource(): Int = LayoutRes.fragment_workspace

    override fun onCreateViewAfterViewStubInflated(view: View?) {
        val rv = view!!.findViewById<RecyclerView>(ResourceIds.rv)
        rv.layoutManager = LinearLayoutManager(context)
        val workspaceAdapter = WorkspaceAdapter(requireContext(), categories())
        workspaceAdapter.setClickListener(ExternalAppClickListener(WorkspaceFragmentHolder(this)))
        rv.adapter = workspaceAdapter
        adapter = workspaceAdapter
        // the workflows come from the server; their arrival refreshes the page (SupportQuery)
        val appContext = requireContext().applicationContext
        doAsync { WorkflowManager.getInstance().initWorkflowData(appContext) }
    }

    /** The approval lists, one app a workflow the user can start (opens its form), then the video meetings app. */
    private fun categories(): ArrayList<AKWorkspaceApplicationCategory> {
        val categories = WorkflowManager.getInstance().approvalManageList(requireContext())
        val workflows = WorkflowManager.getInstance().getWorkflowList()
        if (workflows.isNotEmpty()) {
            val category = AKWorkspaceApplicationCategory(2, getString(StringRes.workflow_apply), 0)
            for (w in workflows) {
                val app = AKExternalApp(w.id!!, 1, w.name ?: "", "", "", "", w.iconUrl, category.apps.size.toLong())
                app.isLocalApp = true
                app.isConfigured = true
                app.workflowlType = w.id!!
                category.apps.add(app)
            }
            categories.add(category)
        }
        meetingCategory()?.let { categories.add(it) }
        return categories
    }

    /** The video meetings app (appType 4) where the server's meetings are the meeting service's. */
    private fun meetingCategory(): AKWorkspaceApplicationCategory? {
        if (!VoIpManager.getInstance().isHjServer) return null
        val category = AKWorkspaceApplicationCategory(2, getString(StringRes.conference_title), 1)
        category.apps.add(AKExternalApp("ID_VIDEO_MEETING", 4, getString(StringRes.conference_title), "", "", "", "", 1))
        return category
    }

    private fun refresh() {
        if (context != null) {
            adapter?.refresh(categories())
        }
    }

    /** The workspace was switched on or off, or its apps changed. */
    fun handleWorkspaceChangedEvent(event: EmptyPayload?) {
        refresh()
    }

    /** The workflows the server supports changed. */
    fun handleWorkflowChangedEvent(event: SupportQuery?) {
        refresh()
    }

    /** One of the approval lists (type: my_approval, created or cced) under title. */
    fun toApprovalMangerActivity(type: String, title: String) {
        val intent = Intent(context, ApprovalMangerActivity::class.java)
        intent.putExtra("EXTRA_APPROVAL_TYPE", type)
        intent.putExtra("title", title)
        startActivity(intent)
    }

    /**
     * A workspace app that is a page of the app's Flutter module; no Flutter module is in this
     * build, so the user is told that the app can't open.
     */
    fun startFlutter(route: String) {
        Logger.w(TAG, "no flutter module for $route")
        ToastUtils.showToast(requireActivity(), getString(StringRes.unsupported_menu_type))
    }
}
