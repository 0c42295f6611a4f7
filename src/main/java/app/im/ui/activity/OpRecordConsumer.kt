/*
 * Rx consumer that adds each received operation record's operator to the activity's operatorNames
 * collection.
 */
package app.im.ui.activity

import ak.im.module.ApprovalDetailsBean
import io.reactivex.functions.Consumer

class OpRecordConsumer(var owner: ApprovalDetailsActivity) : Consumer<ApprovalDetailsBean.WorkflowBean.OpRecordBean> {
    override fun accept(it: ApprovalDetailsBean.WorkflowBean.OpRecordBean) {
        owner.operatorNames.add(it.operator)
    }
}
