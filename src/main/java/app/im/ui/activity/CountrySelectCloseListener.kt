/*
 * Clicking closes the country selection screen by finishing its activity.
 */
package app.im.ui.activity

import android.view.View

class CountrySelectCloseListener(val activity: SelectCountryActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.finish()
    }

}
