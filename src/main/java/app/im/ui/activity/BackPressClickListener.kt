/*
 * Click listener that sends any click on its view to the activity's back-press handling.
 */
package app.im.ui.activity

import android.view.View

class BackPressClickListener(private val activity: CustomSelectableActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
