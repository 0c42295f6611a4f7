/*
 * Validates the input and trims the new password. It then runs the change off the main thread
 * while a progress dialog is shown, and the results go to the success and error consumers.
 */
package app.im.ui.activity

import app.im.StringRes

import android.view.View

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ModifyPasswordClickListener(val activity: ModifyPasswordActivity) : View.OnClickListener {
  override fun onClick(v: View?) {
    if (activity.isInputValid()) {
      val str = activity.context.resources.getString(StringRes.please_wait)
      
val passStr = activity.passwordInput!!.text.toString()
  // Trims characters at or below space from both ends: start moves forward past leading ones, then
  // end moves back past trailing ones.
  var start = 0;
  var end = passStr.length - 1;
  var isTriming = false;
  while (start<=end)
  {
    val ts: Char
    if (isTriming)
      ts = passStr[end]
    else
      ts = passStr[start]

    // For "  ab ", start stops at 2 and end stops at 3, giving "ab". An all-blank input ends with
    // start past end, giving an empty string.
    if (ts <= ' ') // excludes any control characters and space(32)
    {
      if (!isTriming)
        start++
      else
        end--
    }
    else
    {
      if (!isTriming)
        isTriming = true
      else
        break
    }

    
  }

  val cleanPass = passStr.subSequence(start, end+1).toString();
      Observable.just(cleanPass)
          .map(PasswordTrimMapper.instance)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread()).subscribe(ModifyPasswordSuccessConsumer(this), ModifyPasswordErrorConsumer<Any>(this))
      // The dialog is shown right after subscribing. Results are delivered on the main thread, so
      // the consumers' dismissal runs only after this click handler returns.
      activity.iBaseActivity.showPGDialog(str, activity.context.resources.getString(StringRes.in_modify_pwd))
    }
  }
  
  

  
}
