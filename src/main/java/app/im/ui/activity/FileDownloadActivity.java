/*
 * Shows the downloads in two fixed pages, downloading and downloaded, each a
 * DownloadRecordFragment given its type before it is added. The pager does not swipe, so the two
 * title tabs are the only way between pages, and showPage keeps the pager and the tabs' selected
 * state in step.
 */
package app.im.ui.activity;

import app.im.LayoutRes;
import app.im.ResourceIds;
import im.ui.view.NonSwipeableViewPager;
import im.ui.view.TabPagerAdapter;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The browser's downloads: the files downloading (page 0) and those downloaded (page 1), each a
 * DownloadRecordFragment. The intent's "page_index" picks the first page shown.
 */
public class FileDownloadActivity extends SwipeBackActivity {
    NonSwipeableViewPager viewPager;
    private TextView downloadingTab;
    private TextView downloadedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate and setContentView, because the
        // window feature cannot be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_file_download);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        downloadingTab = findViewById(ResourceIds.tv_1);
        downloadedTab = findViewById(ResourceIds.tv_2);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Each fragment's type equals its page index: 0 is downloading and 1 is downloaded, the
        // order the tabs and showPage rely on.
        for (int type = 0; type < 2; type++) {
            DownloadRecordFragment fragment = new DownloadRecordFragment();
            fragment.setType(type);
            fragments.add(fragment);
        }
        viewPager = findViewById(ResourceIds.viewpager_layout);
        // The limit equals the page count (2), so neither fragment is torn down when the other
        // page shows.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setSwipe(false);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        downloadingTab.setOnClickListener(v -> showPage(0));
        downloadedTab.setOnClickListener(v -> showPage(1));
        // The first page defaults to 0; any value other than 0 or 1 leaves both tabs unselected,
        // since showPage selects a tab only on an exact match.
        showPage(getIntent().getIntExtra("page_index", 0));
    }

    /**
     * The page moves without animation, and exactly one tab is selected for page 0 or 1.
     */
    private void showPage(int page) {
        viewPager.setCurrentItem(page, false);
        downloadingTab.setSelected(page == 0);
        downloadedTab.setSelected(page == 1);
    }
}
