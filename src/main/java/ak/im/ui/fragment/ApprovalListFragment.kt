/*
 * Shows a paged, pull-to-refresh list of approval workflows of one type, taken from the argument
 * that newInstance stores. Once the view stub is inflated and a host activity is attached,
 * initViews creates the presenter, registers on EventBus, starts the first load and wires small
 * listener classes for refresh, scrolling and the empty hint, all of which call back into the
 * presenter. The view interface methods initAdapter, addData and setLoadStatus fill the list and
 * show or hide the empty hint. A RefreshApprovalStaus event removes the matching row, and
 * onDestroy unregisters and destroys the presenter.
 */
package ak.im.ui.fragment

import ak.event.RefreshApprovalStaus
import app.im.R
import ak.im.module.ApprovalListBean
import app.im.ui.activity.IBaseActivity
import app.im.ui.activity.HasBaseActivity
import im.ui.view.ApprovalListAdapter
import im.ui.view.IApprovalListFragmentView
import ak.im.ui.view.presenter.ApprovalListPresenterImpl
import app.im.utils.Logger
import ak.presenter.IApprovalFragmentPresenter
import ak.view.gone
import ak.view.visible
import com.baoyz.widget.PullRefreshLayout
import de.greenrobot.event.EventBus
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ApprovalListFragment : LazyBaseFragment(), IApprovalListFragmentView {

    internal var adapter: ApprovalListAdapter? = null

    private var recyclerView: RecyclerView? = null

    private var hostActivity: Activity? = null

    internal var presenter: IApprovalFragmentPresenter? = null

    private var emptyView: TextView? = null

    /**
     * Read from the arguments in initViews and passed on to the presenter, the adapter and the
     * details screen.
     */
    var mType: String? = null // 单据的类型

    private var pullRefreshLayout: PullRefreshLayout? = null

    override fun addData(list: List<ApprovalListBean.WorkflowlistBean<*>>) {
        adapter?.addData(list)
    }

    private fun initViews(view: View?) {
        // Arguments must have been set, normally through newInstance, or the !! throws.
        mType = arguments!!.getString("EXTRA_APPROVAL_TYPE")
        presenter = ApprovalListPresenterImpl(this, mType)

        // The guard keeps a repeated initViews call from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        presenter!!.loadApprovals(true)

        pullRefreshLayout = view?.findViewById(R.id.pullRefreshLayout)
        pullRefreshLayout?.setRefreshStyle(4)
        pullRefreshLayout?.setOnRefreshListener(ApprovalRefreshListener(this))

        recyclerView = view?.findViewById(R.id.rv_approval_list)
        emptyView = view?.findViewById(R.id.empty_hint_tv)

        recyclerView?.addOnScrollListener(ApprovalScrollListener(this))

        emptyView?.setOnClickListener(EmptyViewReloadListener(this))
    }

    companion object {
        fun newInstance(type: String): ApprovalListFragment {
            val args = Bundle()
            args.putString("EXTRA_APPROVAL_TYPE", type)
            val fragment = ApprovalListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Requires the host activity to implement HasBaseActivity, or the cast throws.
     */
    override fun getIBaseActivity(): IBaseActivity = (activity as HasBaseActivity).iBaseActivity

    override fun getViewStubLayoutResource() = R.layout.fragment_approval_list

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = context as Activity
    }

    fun scrollToHead() {
        recyclerView?.run { smoothScrollToPosition(0) }
    }

    /**
     * Called with each complete list; a null or empty list shows the empty hint instead of the
     * rows.
     */
    override fun initAdapter(list: List<ApprovalListBean.WorkflowlistBean<*>>?) {
        Logger.i(TAG, "init adapter")
        pullRefreshLayout?.setRefreshing(false)

        if (list == null || list.isEmpty()) {
            Logger.w(TAG, "empty list")
            visible(emptyView)
            // Replaces the click listener set in initViews; both ask for a fresh initial load.
            emptyView?.setOnClickListener(EmptyListReloadListener(this))
            gone(recyclerView)
        } else {
            Logger.i(TAG, "set pull refresh visible")

            gone(emptyView)
            visible(pullRefreshLayout)
            // The adapter is built once and later lists only replace its data, so the click
            // listener is attached just once.
            if (adapter == null) {
                adapter = ApprovalListAdapter(hostActivity, mType, list)
                adapter?.setClickListener(ApprovalItemClickListener(this))
                Logger.i(TAG, "adapter is  null")
            } else {
                Logger.i(TAG, "adapter is not null")
                adapter?.refreshData(list)
            }
            val rvAdapter = recyclerView?.adapter
            val layoutManager = recyclerView?.layoutManager
            // Assigned only when missing, so repeated calls keep the existing layout manager and
            // scroll position.
            if (layoutManager == null) {
                recyclerView?.layoutManager = LinearLayoutManager(hostActivity)
            }
            // The RecyclerView is shown here only on first attach; after an empty list has hidden
            // it, a later non-empty list does not make it visible again.
            if (rvAdapter == null) {
                recyclerView?.adapter = adapter
                visible(recyclerView)
            }
            Logger.i(TAG, "just check lm and adapter," + layoutManager + "," + rvAdapter)
        }
    }


    fun onEventMainThread(event: RefreshApprovalStaus) {
        adapter?.deleteItemById(event.workFlowId)
        // When exactly one item is left after the removal, the list is reloaded without the
        // initial flag.
        if (adapter?.itemCount == 1) {
            presenter?.loadApprovals(false)
        }
    }


    override fun onCreateViewAfterViewStubInflated(view: View?) {
        // hostActivity is set in onAttach; without it the adapter cannot be built, so setup is
        // skipped.
        if (hostActivity != null) {
            initViews(view)
        } else {
            Logger.w(TAG, "current host is null")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        presenter?.destroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the adapter makes the next initAdapter build a new one.
        adapter = null
    }

    override fun setLoadStatus(status: Int) {
        adapter?.notifyLoadStatusChanged(status)
    }

    override fun notifyDataSetChanged() {
        // Reports the fixed status 2 to the adapter rather than calling a full data refresh.
        adapter?.notifyLoadStatusChanged(2)
    }
}
