/*
 * Click listener that opens country selection from the launcher activity.
 */
package app.im.ui.activity

import android.view.View
import app.im.utils.ActivityNavigator

class SelectCountryClickListener(var activity: AKeyLauncherActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ActivityNavigator.startSelectCountry(activity)
    }

}
