package app.im.ui.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * The address book's pager shows another page: its tab is selected too.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final AddressBookActivity activity;

    PageChangeListener(AddressBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.getLastIndex() != position) {
            activity.selectTab(position);
        }
    }
}
