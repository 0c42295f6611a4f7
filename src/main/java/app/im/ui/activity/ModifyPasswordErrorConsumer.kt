/*
 * Handles a failed password change by dismissing the progress dialog and showing the
 * unrecoverable_error toast, whatever the error.
 */
package app.im.ui.activity

import app.im.StringRes

import io.reactivex.functions.Consumer

class ModifyPasswordErrorConsumer<T>(private val owner: ModifyPasswordClickListener) : Consumer<Throwable> {
  override fun accept(t: Throwable?) {
    owner.activity.iBaseActivity.dismissPGDialog()
    owner.activity.iBaseActivity.showToast(StringRes.unrecoverable_error)
  }
}
