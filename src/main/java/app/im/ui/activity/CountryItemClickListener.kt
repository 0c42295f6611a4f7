/*
 * Sends the tapped country back to the caller: reads the name and number from the activity's
 * filtered list, puts them in a result intent, sets RESULT_OK and finishes.
 */
package app.im.ui.activity

import ak.im.module.CountryModel
import app.im.utils.Logger
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AdapterView

/**
 * AdapterView.OnItemClickListener
 *
 */
internal class CountryItemClickListener(private val activity: SelectCountryActivity) : AdapterView.OnItemClickListener {

    override fun onItemClick(arg0: AdapterView<*>, arg1: View, position: Int, arg3: Long) {
        // position indexes filteredList, so that list has to match the rows the adapter shows.
        val countryNumber = (activity.filteredList[position] as CountryModel).getCountryNumber()
        val countryName = (activity.filteredList[position] as CountryModel).getCountryName()
        Logger.d(SelectCountryActivity.TAG, "countryName :$countryName countryNumber :$countryNumber")
        val intent = Intent()

        intent.putExtra("countryName", countryName)
        // When the name has more than one character, the number is sent without its first
        // character, e.g. +44 becomes 44; otherwise no countryNumber extra is set.
        if (countryName.length > 1) {
            val countryNumberAfter = countryNumber.substring(1)
            intent.putExtra("countryNumber", countryNumberAfter)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
