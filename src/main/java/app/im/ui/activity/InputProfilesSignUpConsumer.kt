/*
 * Handles the sign-up server response for the profile input screen. The loading state and
 * animation are hidden first in both outcomes. Return code 0 opens the success screen and posts an
 * EmptyNotice event. Any other code logs the response description and shows it as the error.
 */
package app.im.ui.activity

import app.event.EmptyNotice
import ak.view.ViewUtils
import app.im.utils.EventHelper
import app.im.utils.Logger
import ak.api.ApprovalResponse

import android.content.Intent

import io.reactivex.functions.Consumer

class InputProfilesSignUpConsumer<T>(private val owner: SignUpClickListener,
                                     private val phoneCallback:String,
                                     private val phone:String,
                                     private val clientCode:String,
                                     private val inviteCode:String,
                                     private val name:String,
                                     private val enAddress:String) : Consumer<ApprovalResponse> {
  override fun accept(returnData: ApprovalResponse) {
    owner.owner.hideSignUpLoading()
    ViewUtils.gone(owner.owner.mSignUpAnim)
    // Only 0 counts as success; negative and positive codes both go to the error branch.
    if (returnData.returnCode == 0) {
      owner.owner.startActivity(Intent(owner.owner, SignUpSuccessActivity::class.java))
      EventHelper.sendEvent(EmptyNotice())
    } else {
      ViewUtils.gone(owner.owner.mSignUpAnim)
      Logger.w("InputNameActivity", "check error:" + returnData.description)
      owner.owner.showSignUpError(returnData.description)
    }
  }
}
