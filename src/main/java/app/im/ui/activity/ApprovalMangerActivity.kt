/*
 * Hosts two ApprovalListFragment tabs for one list type. Tab0 lists the type and tab1 lists type +
 * "_finished". Fragments are looked up by tag before being created, so after the activity is
 * recreated the restored fragments are reused rather than added twice. setCurrentFragment shows
 * one fragment, hides the other and moves the indicator.
 */
package app.im.ui.activity

import ak.im.ui.fragment.ApprovalListFragment
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes

/**
 * One approval list of the workspace ("EXTRA_APPROVAL_TYPE": my_approval, created or cced; "title"
 * names it) in two tabs: the approvals still in progress and the finished ones.
 */
class ApprovalMangerActivity : SwipeBackActivity() {

    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_approval_manger)
        // A missing type defaults to "created", which gets the ongoing and finished tab labels.
        val type = intent.getStringExtra("EXTRA_APPROVAL_TYPE") ?: "created"
        val back = findViewById<TextView>(ResourceIds.tv_title_back)
        back.text = intent.getStringExtra("title")
        back.setOnClickListener(ApprovalCloseClickListener(this))
        val mine = "my_approval" == type
        findViewById<TextView>(ResourceIds.tv_tab1).setText(if (mine) StringRes.approval_tab_pending else StringRes.approval_tab_ongoing)
        findViewById<TextView>(ResourceIds.tv_tab2).setText(if (mine) StringRes.approval_tab_handled else StringRes.approval_tab_finished)
        findViewById<View>(ResourceIds.ll_tab1).setOnClickListener(ApprovalFirstTabClickListener(this))
        findViewById<View>(ResourceIds.ll_tab2).setOnClickListener(ApprovalSecondTabClickListener(this))
        fragments.add(supportFragmentManager.findFragmentByTag("tab0") ?: ApprovalListFragment.newInstance(type))
        fragments.add(supportFragmentManager.findFragmentByTag("tab1") ?: ApprovalListFragment.newInstance(type + "_finished"))
        val transaction = supportFragmentManager.beginTransaction()
        // Only fragments not yet added are added. The tags "tab0" and "tab1" are the ones the
        // lookups above search for.
        fragments.forEachIndexed { i, f -> if (!f.isAdded) transaction.add(ResourceIds.fragment_container, f, "tab$i") }
        // commitNow makes the fragments added before setCurrentFragment runs its show and hide.
        transaction.commitNow()
        setCurrentFragment(0)
    }

    /**
     * Expects 0 or 1. Any other index hides both fragments and both indicators.
     */
    fun setCurrentFragment(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, f -> if (i == index) transaction.show(f) else transaction.hide(f) }
        transaction.commitNow()
        findViewById<View>(ResourceIds.v_tab1_indicator).visibility = if (index == 0) View.VISIBLE else View.INVISIBLE
        findViewById<View>(ResourceIds.v_tab2_indicator).visibility = if (index == 1) View.VISIBLE else View.INVISIBLE
    }
}
