package im.ui.view

import ak.im.module.ApprovalListBean
import app.im.ui.activity.IBaseActivity

/**
 * The screen of one approval list, fed by its IApprovalFragmentPresenter.
 */
interface IApprovalListFragmentView {
    /**
     * The first page (null when it could not be loaded).
     */
    fun initAdapter(list: List<ApprovalListBean.WorkflowlistBean<*>>?)

    /**
     * A further page.
     */
    fun addData(list: List<ApprovalListBean.WorkflowlistBean<*>>)

    /**
     * ApprovalListAdapter's LOAD_ states.
     */
    fun setLoadStatus(status: Int)

    fun notifyDataSetChanged()

    fun getIBaseActivity(): IBaseActivity
}
