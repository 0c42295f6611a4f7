/*
 * Clicking opens the organization editor in its set_department mode. If the app config forbids
 * changing basic info, the click does nothing.
 */
package app.im.ui.activity

import ak.im.sdk.manager.AppConfigManager
import app.im.utils.ActivityNavigator

import android.view.View

class DepartmentEditClickListener(val activity: ProfileActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        if (!AppConfigManager.getInstance().isForbiddenModifyBasicInfo)
            ActivityNavigator.startOrgEditActivity("set_department", activity)
    }

}
