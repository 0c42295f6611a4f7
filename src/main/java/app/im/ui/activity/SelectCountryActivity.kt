/*
 * Builds the dialling-code list from the country_code_list string array, sorts it by pinyin, and
 * shows it with a search box and a letter side bar. Each entry gets a lowercase pinyin and an
 * uppercase first letter, or "#" when that letter is not A to Z. countryList keeps every country,
 * while filteredList is the list the adapter actually reads. The search consumer, the item click
 * listener and the letter listener are all given this activity to reach these lists and the
 * adapter.
 */
package app.im.ui.activity

import ak.im.module.CountryModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.im.LayoutRes
import app.im.MiscRes
import app.im.ResourceIds
import app.im.utils.PinYinUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import im.ui.view.SideBar
import java.util.Collections

/**
 * 选择国家或地区的电话区号：可搜索（名称、拼音、区号），按字母跳转；选中后以 countryName 和
 * countryNumber（不带 "+"）返回。
 */
class SelectCountryActivity : SwipeBackActivity() {

    /** Every country, sorted by pinyin. */
    val countryList: MutableList<CountryModel> = ArrayList()
    /** The countries the search shows; the list view shows these. */
    val filteredList: MutableList<CountryModel> = ArrayList()
    lateinit var adapter: CountryAdapter
    /**
     * Set to the same adapter instance in onCreate; it is nullable only because it is declared
     * before onCreate runs.
     */
    var sectionAdapter: CountryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_select_country)
        findViewById<View>(ResourceIds.tv_title_back).setOnClickListener(CountrySelectCloseListener(this))
        // each entry is "name,+code"
        for (entry in resources.getStringArray(MiscRes.country_code_list)) {
            // Every comma splits the entry, but only the first two parts are used: "Name,+12"
            // gives "Name" and "+12". An entry with no comma makes parts[1] throw.
            val parts = entry.split(",")
            val model = CountryModel()
            model.countryName = parts[0]
            model.countryNumber = parts[1]
            model.countryNamePinYin = PinYinUtils.getPingYin(parts[0]).lowercase()
            // An empty pinyin gives an empty string here, which fails the A–Z test and becomes
            // "#".
            val first = model.countryNamePinYin.take(1).uppercase()
            // Anything other than a single Latin letter, such as a digit, is grouped under "#".
            model.countryNameFirstLetter = if (first.matches(Regex("[A-Z]"))) first else "#"
            countryList.add(model)
        }
        // The order comes entirely from CountryModelPinyinComparator, and filteredList copies it.
        Collections.sort(countryList, CountryModelPinyinComparator.instance)
        // The adapter holds filteredList itself, not a copy. Changing this list and notifying the
        // adapter is enough to update the rows.
        filteredList.addAll(countryList)
        adapter = CountryAdapter(filteredList)
        sectionAdapter = adapter
        val listView = findViewById<ListView>(ResourceIds.countryList)
        listView.adapter = adapter
        listView.onItemClickListener = CountryItemClickListener(this)
        findViewById<SideBar>(ResourceIds.sidebar).setLetterTouchListener(CountryLetterTouchListener(this))
        RxTextView.afterTextChangeEvents(findViewById<EditText>(ResourceIds.et_search))
                .`as`(bindAutoDispose())
                .subscribe(CountrySearchConsumer<Any>(this))
    }

    class CountryAdapter(private val list: List<CountryModel>) : BaseAdapter() {
        override fun getCount(): Int = list.size

        override fun getItem(position: Int): Any = list[position]

        override fun getItemId(position: Int): Long = position.toLong()

        /** The first row whose name starts with letter, or -1. */
        fun getPositionForSection(letter: Char): Int {
            // The letter is upper-cased first, so 'b' finds the first "B" row and '#' finds the
            // first "#" row. Only the currently filtered rows are searched; -1 means none match.
            return list.indexOfFirst { it.countryNameFirstLetter.firstOrNull() == letter.uppercaseChar() }
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Rows are recycled, so both texts are set on every call to overwrite the previous
            // country.
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(LayoutRes.country_item, parent, false)
            val model = list[position]
            view.findViewById<TextView>(ResourceIds.country_name_txt).text = model.countryName
            view.findViewById<TextView>(ResourceIds.country_number).text = model.countryNumber
            return view
        }
    }

    companion object {
        const val TAG = "SelectCountryActivity"
    }
}
