/*
 * Supplies a view pager with fragments straight from the list given to the constructor: page n is
 * list item n, and the count is the list's size. Only the shown page's fragment is resumed; the
 * others stay at started.
 */
package im.ui.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tabbed screen, one fragment each, in the order given.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragmentList;

    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept as given, not copied, so getFragmentList hands back the caller's own
        // list.
        this.fragmentList = fragmentList;
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
