/*
 * Saves a new calculator passcode once isPasscodeValid passes. The key is built from the
 * calculator name read out of the Flutter shared-preferences file. On a successful commit the
 * screen closes; otherwise a retry toast is shown.
 */
package app.im.ui.activity

import android.content.Context
import android.view.View
import app.im.utils.ActivityNavigator

class ModifyPwdClickListener(var activity: ModifyPwdCalculator) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.isPasscodeValid()) {
            val prefs = activity.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            val pwdName = prefs.getString("flutter.axt_calculator_name", "")

            val keyName = "flutter.axt_calculator_${pwdName}_passcode"
            // Display operator symbols are stored in plain form, e.g. 12*3÷4 is saved as 12x3/4.
            val allPwd = activity.passcodeEdit?.text.toString()
                    .replace("*", "x")
                    .replace("÷", "/")
            if (activity.preferences!!.edit().putString(keyName, allPwd).commit()) {
                ActivityNavigator.showToast("修改成功")
                activity.finish()
            } else {
                ActivityNavigator.showToast("修改失败，请重试")
            }
        }
    }

}
