/*
 * On each text change in the search field, filters SelectCountryActivity's countryList and puts
 * the matches into the activity's filteredList, then refreshes the adapter.
 */
package app.im.ui.activity

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent
import ak.im.module.CountryModel

import io.reactivex.functions.Consumer

internal class CountrySearchConsumer<T>(private val activity: SelectCountryActivity) : Consumer<TextViewAfterTextChangeEvent> {

    override fun accept(t: TextViewAfterTextChangeEvent) {
        // The query is trimmed and lowercased, but the fields are compared as stored, so matching
        // is a plain substring test. An empty query matches every country.
        val inputString = t.view().text.toString().trim().lowercase()
        val filteredContactInfoList = ArrayList<CountryModel>()
        activity.countryList.forEach {
            if (it.countryName.contains(inputString)
                    || it.countryNamePinYin
                            .contains(inputString)
                    || it.countryNumber
                            .contains(inputString))
                filteredContactInfoList.add(it)
        }

        if (activity.filteredList != null) {
            activity.filteredList.clear()
            activity.filteredList.addAll(filteredContactInfoList)
            if (activity.adapter != null)
                activity.adapter.notifyDataSetChanged()
        }
    }
}
