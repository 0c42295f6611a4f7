/*
 * Pages through one approval list type. loadApprovals always asks for page 0 and resets the page
 * counter. loadNextPage asks for the page after it and advances the counter only when that page
 * has items. The loading flag blocks loadNextPage while any request is out. hasMore says whether
 * the last page was full. destroy clears every pending request.
 */
package ak.im.ui.view.presenter

import ak.im.module.ApprovalListBean
import ak.im.sdk.manager.WorkflowManager
import ak.presenter.IApprovalFragmentPresenter
import app.im.R
import app.im.utils.Logger
import im.ui.view.ApprovalListAdapter
import im.ui.view.IApprovalListFragmentView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Pages through the approvals of one list type (my_approval, created, cced, each also with
 * "_finished") at the app server.
 */
class ApprovalListPresenterImpl(private val view: IApprovalListFragmentView, private val type: String?) : IApprovalFragmentPresenter {

    /**
     * clear() disposes the pending requests but leaves the container usable, so loads can start
     * again after destroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Zero-based index of the last page shown.
     */
    private var page = 0
    private var loading = false
    private var hasMore = true

    override fun loadApprovals(showLoading: Boolean) {
        // The dialog is shown only when asked for, and both outcomes dismiss it under the same
        // condition.
        if (showLoading) view.getIBaseActivity().showPGDialog(R.string.waiting)
        loading = true
        // A null type is sent as an empty string.
        disposables.add(WorkflowManager.getInstance().queryApprovalList(type ?: "", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (showLoading) view.getIBaseActivity().dismissPGDialog()
                    loading = false
                    page = 0
                    // Elvis binds tighter than >=, so this is (size ?: 0) >= 20: 20 items leave
                    // more pages, 19 items or a null list end paging.
                    hasMore = it.workflowlist?.size ?: 0 >= PAGE_SIZE
                    // A nonzero returnCode hands null to the view, while hasMore still follows the
                    // list size above.
                    view.initAdapter(if (it.returnCode == 0) it.workflowlist else null)
                }, {
                    if (showLoading) view.getIBaseActivity().dismissPGDialog()
                    loading = false
                    // A failed first load leaves page and hasMore as they were.
                    Logger.w("ApprovalListPresenterImpl", "load $type failed:" + it.message)
                    view.initAdapter(null)
                }))
    }

    override fun loadNextPage() {
        // Dropped while any load is out or after the last short page.
        if (loading || !hasMore) return
        loading = true
        view.setLoadStatus(ApprovalListAdapter.LOAD_LOADING)
        disposables.add(WorkflowManager.getInstance().queryApprovalList(type ?: "", page + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading = false
                    val list: List<ApprovalListBean.WorkflowlistBean<*>> = it.workflowlist ?: emptyList()
                    hasMore = list.size >= PAGE_SIZE
                    // An empty page leaves page unchanged and sets hasMore false, so the footer
                    // shows LOAD_END.
                    if (list.isNotEmpty()) {
                        page++
                        view.addData(list)
                    }
                    view.setLoadStatus(if (hasMore) ApprovalListAdapter.LOAD_MORE else ApprovalListAdapter.LOAD_END)
                }, {
                    loading = false
                    // After an error, page and hasMore are unchanged, so the next call asks for
                    // the same page again.
                    view.setLoadStatus(ApprovalListAdapter.LOAD_MORE)
                }))
    }

    override fun destroy() {
        disposables.clear()
    }

    /**
     * A page shorter than PAGE_SIZE is taken as the last one.
     */
    companion object {
        /**
         * The server's page size.
         */
        const val PAGE_SIZE = 20
    }
}
