package app.im.ui.activity

import ak.im.ui.fragment.NotificationFragment
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.im.LayoutRes
import app.im.ResourceIds
import app.im.StringRes
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * The friend and group notifications (requests and what became of them), one tab each; the
 * delete button deletes the whole notification session.
 */
class NotificationListActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_notification_list)
        findViewById<android.view.View>(ResourceIds.tv_title_back).setOnClickListener(NotificationBackClickListener(this))
        findViewById<android.view.View>(ResourceIds.btn_delete_all).setOnClickListener(NotificationDeleteClickListener(this))
        val kinds = listOf("friend", "mucroom")
        val pager = findViewById<ViewPager>(ResourceIds.mVPNotificationList)
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = kinds.size
            override fun getItem(position: Int): Fragment = NotificationFragment.newInstance(kinds[position])
        }
        val navigator = CommonNavigator(this)
        navigator.setAdapter(NotificationTabAdapter(this, listOf(getString(StringRes.friend_notify_message), getString(StringRes.group_notify_message))))
        findViewById<FrameLayout>(ResourceIds.mMagicIndicator).addView(navigator)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                navigator.onPageSelected(position)
            }
        })
    }
}
