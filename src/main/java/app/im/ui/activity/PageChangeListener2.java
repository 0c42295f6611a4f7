package app.im.ui.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * The home screen's pager shows another page (also when the pages change under it, as when a tab
 * is switched off): the title bar and tabs follow it.
 */
class PageChangeListener2 extends ViewPager.SimpleOnPageChangeListener {
    final MainActivity activity;

    PageChangeListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.doChange(position, position);
    }
}
