/*
 * Supplies the tab strip of the notification list, with one title view per tabTitles entry and a
 * single line indicator. The navigator asks getCount for the number of tabs and calls getTitleView
 * once per index. Each title's click goes to NotificationPageClickListener, which gets this
 * adapter and the tab index; it reaches the activity through the internal activity field.
 */
package app.im.ui.activity

import app.im.R
import im.ui.view.TabTitleView
import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class NotificationTabAdapter(internal val activity: NotificationListActivity, private val tabTitles: List<Any>) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return tabTitles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // With MODE_EXACTLY the line is drawn at the fixed lineWidth set below instead of matching
        // the title width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
        indicator.lineWidth = UIUtil.dip2px(context, 58.0).toFloat()
        indicator.roundRadius = UIUtil.dip2px(context, 1.0).toFloat()
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        indicator.setColors(ContextCompat.getColor(context, R.color.black_33))
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = TabTitleView(context)
        // Every entry must be a CharSequence; any other type throws ClassCastException here.
        simplePagerTitleView.text = tabTitles[index] as CharSequence
        simplePagerTitleView.normalColor = ContextCompat.getColor(context,R.color.gray_99)
        simplePagerTitleView.selectedColor = ContextCompat.getColor(context,R.color.black_33)
        // Both sizes are converted from dp to pixels, so the selected tab is one dp larger than
        // the normal 14.
        simplePagerTitleView.setNormalTextSize(UIUtil.dip2px(context, 14.0))
        simplePagerTitleView.setSelectedTextSize(UIUtil.dip2px(context, 15.0))
        simplePagerTitleView.setOnClickListener(NotificationPageClickListener(this,index))
        return simplePagerTitleView
    }
}
