/*
 * Orders CountryModel entries by pinyin name, except that a first letter of "@" sorts first and
 * "#" sorts last. A single shared instance is exposed through the companion.
 */
package app.im.ui.activity

import ak.im.module.CountryModel

import java.util.Comparator

internal class CountryModelPinyinComparator<T> private constructor() : Comparator<CountryModel> {

    override fun compare(o1: CountryModel, o2: CountryModel): Int {
        return if ("@" == o1.countryNameFirstLetter || "#" == o2.countryNameFirstLetter)
            -1
        else if ("#" == o1.countryNameFirstLetter || "@" == o2.countryNameFirstLetter)
            1
        else
            o1.countryNamePinYin.compareTo(o2.countryNamePinYin)
    }

    companion object {
        val instance = CountryModelPinyinComparator<Any>()
    }
}
