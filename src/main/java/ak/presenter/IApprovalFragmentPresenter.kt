package ak.presenter

/**
 * Loads the pages of one approval list for its fragment.
 */
interface IApprovalFragmentPresenter {
    /**
     * Loads the first page again; showLoading tells whether a waiting dialog shows meanwhile.
     */
    fun loadApprovals(showLoading: Boolean)

    fun loadNextPage()

    fun destroy()
}
