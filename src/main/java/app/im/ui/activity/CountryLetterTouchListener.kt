/*
 * Scrolls the country list to the section whose key is the first character of the letter touched
 * on the side bar.
 */
package app.im.ui.activity

import app.im.ResourceIds
import im.ui.view.SideBar

import android.widget.ListView

class CountryLetterTouchListener(val activity: SelectCountryActivity) : SideBar.LetterTouchListener {
    override fun onTouchingLetterChanged(letter: String?) {
        val position = activity.sectionAdapter!!.getPositionForSection(letter!![0])
        // A position of -1 means no section exists for that character, so the list stays where it
        // is.
        if (position != -1) {
            val listView = activity.findViewById<ListView>(ResourceIds.countryList)
            listView.setSelection(position)
        }
    }

}
