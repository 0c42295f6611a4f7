/*
 * Handles the result string of a request to delete one approval item.
 */
package app.im.ui.activity

import ak.rx.BaseObserver
import app.im.StringRes

class DeleteItemObserver(val activity: ApprovalNotificationActivity, val itemId: String) : BaseObserver<String>() {
    override fun onNext(result: String) {
        // Only the exact string "success" removes the item from the local list. Any other text,
        // including an empty string, shows a failure toast.
        if(result != "success") {
            activity.iBaseActivity.showToast(StringRes.delete_failed)
        }else {
            activity.approvalItemList?.deleteItemById(itemId)
        }
    }

}
