package app.im.ui.activity

import ak.im.sdk.manager.WorkflowManager
import android.os.Bundle
import android.widget.TextView
import app.im.LayoutRes
import app.im.ResourceIds

/**
 * One approval ("workflowidBundleKey"), opened from the form that created it or from the approval
 * lists ("EXTRA_APPROVAL_TYPE" tells which); the approver approves or rejects it here.
 */
class ApprovalDetailsActivity : SwipeBackActivity() {

    companion object {
        const val TAG = "ApprovalDetailsActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_approval_details)
        val id = intent.getStringExtra("workflowidBundleKey") ?: ""
        val back = findViewById<TextView>(ResourceIds.tv_title_back)
        back.setOnClickListener(BackClickListener(this))
        findViewById<TextView>(ResourceIds.tv_title).text = id
        findViewById<TextView>(ResourceIds.mBtnAccept).setOnClickListener {
            WorkflowManager.getInstance().doOperateForApproval(id, "agree", iBaseActivity, true)
        }
        findViewById<TextView>(ResourceIds.mBtnReject).setOnClickListener {
            WorkflowManager.getInstance().doOperateForApproval(id, "refuse", iBaseActivity, true)
        }
    }
}
