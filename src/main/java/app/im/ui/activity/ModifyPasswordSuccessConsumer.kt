package app.im.ui.activity

import ak.api.ApprovalResponse
import app.im.StringRes
import io.reactivex.functions.Consumer

class ModifyPasswordSuccessConsumer(private val owner: ModifyPasswordClickListener) : Consumer<ApprovalResponse> {
  override fun accept(t: ApprovalResponse) {
    owner.activity.iBaseActivity.dismissPGDialog()
    // The manager keeps the new password on success; a refusal shows the server's reason.
    if (t.returnCode == 0) {
      owner.activity.iBaseActivity.showToast(StringRes.modify_password_success)
      owner.activity.finish()
    } else {
      owner.activity.iBaseActivity.showToast(t.description)
    }
  }
}
