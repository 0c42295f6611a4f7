/*
 * Opens the details screen for a tapped approval row, passing the row's workflow id and the
 * fragment's approval type as intent extras.
 */
package ak.im.ui.fragment

import ak.im.module.ApprovalListBean
import app.im.ui.activity.ApprovalDetailsActivity
import android.content.Intent
import android.view.View

class ApprovalItemClickListener(private val fragment: ApprovalListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The adapter must put the row's bean in the view tag, or this cast throws
        // ClassCastException.
        val bean = (v.tag as ApprovalListBean.WorkflowlistBean<*>)
        val intent = Intent()
        intent.setClass(fragment.activity, ApprovalDetailsActivity::class.java)
        intent.putExtra("workflowidBundleKey", bean.workflowid)
        intent.putExtra("EXTRA_APPROVAL_TYPE",fragment.mType)
        fragment.startActivity(intent)
    }

}
