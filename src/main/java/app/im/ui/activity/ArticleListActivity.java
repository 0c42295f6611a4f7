/*
 * Shows a list of articles: init wires the back title, looks up the header and list views, and
 * puts a single ArticleFragment into a pager through TabPagerAdapter. The BotSupportEvent handler
 * closes the screen once AppConfigManager reports that channels are no longer supported.
 */
package app.im.ui.activity;

import app.event.BotSupportEvent;
import app.im.LayoutRes;
import app.im.ResourceIds;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.ui.fragment.ArticleFragment;
import app.im.utils.Logger;
import im.ui.view.NonSwipeableViewPager;
import im.ui.view.TabPagerAdapter;

import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ArticleListActivity extends SwipeBackActivity {
    NonSwipeableViewPager viewPager;
    TabPagerAdapter adapter;


    TextView backTitle;
    RelativeLayout mainHead;
    RecyclerView voteOpList;

    private void init() {
        backTitle = findViewById(ResourceIds.tv_title_back);
        backTitle.setOnClickListener(l -> finish());
        voteOpList = findViewById(ResourceIds.rv_vote_op_list);
        mainHead = findViewById(ResourceIds.main_head);
        List<Fragment> getFragmentList = getSupportFragmentManager().getFragments();
        if (getFragmentList != null) {
            for (Fragment fragment : getFragmentList) {
                Logger.w("ArticleListActivity", "we will remove old fragment:" + fragment);
                getSupportFragmentManager().beginTransaction().remove(fragment);
            }
            Logger.i("ArticleListActivity", "this for check whether fragment count is 0");
        } else {
            Logger.w("ArticleListActivity", "there is nothing old fragment");
        }
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new ArticleFragment());
        viewPager = findViewById(ResourceIds.viewpager_layout);
        // With one fragment the limit is 1, so the single page is kept rather than recreated.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Swiping is turned off because there is only one page to show.
        viewPager.setSwipe(false);
        adapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes.activity_article_list_layout);
            init();
        } catch (Exception e) {
            // Unlike the other screens here, a failure is only printed and the activity stays
            // open.
            e.printStackTrace();
        }
    }

    /**
     * 处理事件通道转换的EventBus事件
     *
     * @param botSupportEvent
     */
    public void onEventMainThread(BotSupportEvent botSupportEvent) {
        boolean supportChannel = AppConfigManager.isSupportChannel();
        // The event itself carries nothing used here; the current support state is re-read each
        // time the event arrives.
        if (!supportChannel) {
            Logger.w("ArticleListActivity", "not support channel any more so finish activity");
            finish();
        }
    }

}
