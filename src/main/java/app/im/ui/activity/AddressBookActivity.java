/*
 * Shows the enterprise directory in a pager with one or two tabs: an address book list, plus a
 * public group list when no purpose is passed or the purpose is "show_publicgroup_first". onCreate
 * inflates the layout and init wires the views and tab clicks, while each onResume calls
 * switchView, which builds the pager through setupViewPager only once. selectTab moves the pager
 * and calls doChange, which updates the title and tab icons through setTitleByCurentFragment only
 * when the index differs from lastIndex. Intent extras read in setupViewPager decide whether the
 * screen works as a user picker, in which case the title is locked to the select-user text.
 */
package app.im.ui.activity;

import ak.presenter.Presenter;
import ak.view.CommonDialog;
import ak.im.oem.OEMConfig;
import app.im.DrawableIds;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.UserManager;
import app.im.utils.Logger;
import app.presenter.impl.AddressBookPresenterImpl;
import im.ui.view.NonSwipeableViewPager;
import ak.im.ui.view.listener.OnTabChangeListener;
import im.ui.view.TabPagerAdapter;
import im.ui.view.BaseView;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * 企业通讯录页面<br/>
 *
 */
public class AddressBookActivity extends SwipeBackActivity implements BaseView, OnTabChangeListener {

    /**
     * Assigned only in setupViewPager, so it stays null until the first onResume and selectTab
     * ignores tab clicks before then.
     */
    private NonSwipeableViewPager viewPager;

    private View navLayout;

    private LinearLayout tabAddressBookLayout;

    private ImageView tabAddressBookIcon;

    private TextView tabAddressBookText;

    private LinearLayout tabPublicGroupLayout;

    private ImageView tabPublicGroupIcon;

    private TextView tabPublicGroupText;

    private TextView backText = null;

    /**
     * Created in init and released in onDestroy.
     */
    private Presenter presenter;

    private Fragment currentFragment;

    private PublicGroupFragment publicGroupFragment;

    //标记fragment是否已经创建
    private boolean fragmentsCreated;

    //当前页面
    private int currentIndex;

    //标记导航栏是否初始化
    private boolean navInitialized;

    /**
     * Read from the intent in setupViewPager; when true, onPause clears the shared selected-user
     * list in UserManager.
     */
    private boolean clearSelectedUser;

    private TabPagerAdapter pagerAdapter;

    //目的值
    private String purpose;

    /**
     * Set to true in picker mode so later tab changes cannot replace the select-user title.
     */
    private boolean titleLocked = false;
    /**
     * Starts at -1 so the first selectTab call, for example selectTab(0), sees -1 != 0 and sets
     * the title and icons.
     */
    private int lastIndex = -1;

    /**
     * User and group counts are appended to the title only when positive; they are set from
     * outside through the setters below.
     */
    private long totalUsers;

    private long totalGroups;

    private void init() {
        presenter = new AddressBookPresenterImpl(this);
        navLayout = findViewById(ResourceIds.enterprise_address_book_navigation_tab_layout);
        tabAddressBookIcon = findViewById(ResourceIds.tab_address_book_tv);
        tabPublicGroupIcon = findViewById(ResourceIds.tab_public_group_tv);
        tabAddressBookLayout = findViewById(ResourceIds.ll_tab_address_book);
        tabPublicGroupLayout = findViewById(ResourceIds.ll_tab_address_group);
        tabAddressBookText = findViewById(ResourceIds.tv_address_book);
        tabPublicGroupText = findViewById(ResourceIds.tv_address_group);
        tabAddressBookLayout.setOnClickListener(view -> selectTab(0));
        tabPublicGroupLayout.setOnClickListener(view -> selectTab(1));
        backText = findViewById(ResourceIds.tv_title_back);
        backText.setText(getString(StringRes.enterprise_address_book));
        backText.setOnClickListener(view -> AddressBookActivity.this.finish());
        if (!navInitialized) {
            navInitialized = true;
        }
        // With the "brit" OEM flavor the tab navigation stays hidden; setupViewPager also skips
        // showing it for that flavor.
        if (OEMConfig.isFlavor("brit")) {
            navLayout.setVisibility(View.GONE);
        }
    }

    public TextView getmBackTxt() {
        return backText;
    }

    @Override
    public void dimissHintDialog() {
        if (hintDialog != null) {
            hintDialog.dismiss();
        }
    }

    @Override
    public void doChange(int lastIndex, int index) {
        // Reselecting the current tab leaves the title untouched.
        if (lastIndex != index) {
            setTitleByCurentFragment(index);
        }
    }

    /**
     * finish the activity.
     */
    public void finishHj() {
        setResult(RESULT_OK);
        finish();
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public int getmCurrentIndex() {
        return currentIndex;
    }

    public long getmTotalGroups() {
        return totalGroups;
    }

    public long getmTotalUsers() {
        return totalUsers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Window features have to be requested before super.onCreate and setContentView
            // install the content.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes.enterprise_address_book_activity);
            init();
        } catch (Exception e) {
            Logger.i("AddressBookActivity", " onCreate");
            e.printStackTrace();
            // Any failure while inflating or wiring views closes the screen instead of leaving it
            // half built.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag comes from the launching intent, so the selection is dropped each time the
        // screen goes to the background.
        if (clearSelectedUser) {
            UserManager.getInstance().clearSelectedUserList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        switchView();
    }

    /**
     * Returns early when the title is locked, leaving currentIndex and the icons unchanged as
     * well. An index other than 0 or 1 only updates currentIndex.
     */
    public void setTitleByCurentFragment(int i) {
        if (titleLocked) {
            return;
        }
        String successStr;
        currentIndex = i;
        if (i == 0) {
            successStr = "set_department".equals(purpose) ? null : getString(StringRes.enterprise_address_book);
            // Example: on tab 0 with totalUsers = 12, the title is the address book text followed
            // by the bracketed-number string formatted with 12; with 0 users only the text is
            // shown.
            if (totalUsers > 0) {
                backText.setText(successStr + getString(StringRes.left_bracket_number_right_bracket, totalUsers));
            } else {
                backText.setText(successStr);
            }
            // Tabs 0 and 1 use swapped drawable pairs for the two tab icons, so the icons always
            // reflect the selected tab.
            tabAddressBookIcon.setImageResource(DrawableIds.public_user_2);
            tabPublicGroupIcon.setImageResource(DrawableIds.public_group_1);
        } else if (i == 1) {
            successStr = "set_department".equals(purpose) ? null : getString(StringRes.public_group);
            if (totalGroups > 0) {
                backText.setText(successStr + getString(StringRes.left_bracket_number_right_bracket, totalGroups));
            } else {
                backText.setText(successStr);
            }
            tabAddressBookIcon.setImageResource(DrawableIds.public_user_1);
            tabPublicGroupIcon.setImageResource(DrawableIds.public_group_2);
        }
    }

    public void setmCurrentIndex(int i) {
        currentIndex = i;
    }

    public void setmTotalGroups(long j) {
        totalGroups = j;
    }

    public void setmTotalUsers(long j) {
        totalUsers = j;
    }

    private CommonDialog hintDialog;

    @Override
    public void showHintDialog() {
        if (hintDialog == null) {
            hintDialog = new CommonDialog(this);
        }
    }

    @Override
    public void showToastMessage(String message) {
        getIBaseActivity().showToast(message);
    }

    @Override
    public void switchView() {
        AppConfigManager.getInstance().getPublicSwitch();
        dimissHintDialog();
        // onResume runs each time the screen returns, so this guard keeps the fragments and
        // adapter from being rebuilt.
        if (!fragmentsCreated) {
            setupViewPager();
        }
    }


    private void setupViewPager() {
        fragmentsCreated = true;
        final ArrayList<Fragment> fragmentList = new ArrayList<>();
        String simplename = null;
        Intent intent = getIntent();
        if (intent != null) {
            purpose = intent.getStringExtra("purpose");
            clearSelectedUser = intent.getBooleanExtra("EXTRA_BOOLEAN_CLEAR_SELECTED_USER", false);
            simplename = intent.getStringExtra("group_simplename");
        }
        Logger.d("dev", "address is " + purpose);
        // Picker branch examples: purpose "set_department" enters it; an empty purpose with an
        // organization size of 5 takes the plain branch; an empty purpose with an organization
        // size of 0 still enters it.
        if ((!TextUtils.isEmpty(purpose) && !"show_publicgroup_first".equals(purpose))
                || EnterpriseManager.getInstance().getOrganizationSize() <= 0) {
            currentFragment = new AddressBookFragment();
            Bundle bundle = new Bundle();
            if (intent != null) {
                // Locks the title so selectTab(0) at the end of setup does not overwrite the
                // select-user text.
                titleLocked = true;
                backText.setText(getString(StringRes.select_user));
                ArrayList<String> userForbiddenList = intent.getStringArrayListExtra("forbidden_list");
                bundle.putStringArrayList("forbidden_list", userForbiddenList);
                bundle.putBoolean("radioMode", intent.getBooleanExtra("radioMode", false));
                // -1 is passed on when the intent carries no maximum count.
                bundle.putInt("EXTRA_INT_MAX_COUNT", intent.getIntExtra("EXTRA_INT_MAX_COUNT", -1));
                bundle.putString("hint_prefix", intent.getStringExtra("hint_prefix"));
            }
            currentFragment.setArguments(bundle);
            ((AddressBookFragment) currentFragment).purpose = purpose;
            if (intent != null) {
                ((AddressBookFragment) currentFragment).organizationId = intent.getLongExtra("org_id_key", -1L);
            }
            ((AddressBookFragment) currentFragment).publicGroupName = simplename;
        } else {
            currentFragment = new AddressBookFragment();
            ((AddressBookFragment) currentFragment).purpose = purpose;
        }
        fragmentList.add(currentFragment);

        //purpose是外部传递过来的值，用做判断用的
        if (TextUtils.isEmpty(purpose) || "show_publicgroup_first".equals(purpose)) {
            publicGroupFragment = new PublicGroupFragment();
            fragmentList.add(publicGroupFragment);
            if (!OEMConfig.isFlavor("brit")) {
                navLayout.setVisibility(View.VISIBLE);
            }
        }
        viewPager = findViewById(ResourceIds.viewpager_layout);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        if ("show_publicgroup_first".equals(purpose)) {
            selectTab(1);
        } else {
            selectTab(0);
        }
    }

    /**
     * Specify Tab to show
     *
     * @param index Tab ID(0/1)
     */
    final void selectTab(int index) {
        if (viewPager == null) {
            Logger.w("AddressBookActivity", "mlayout is null");
            return;
        }
        viewPager.setCurrentItem(index);
        // doChange must see the old lastIndex, which is why lastIndex is updated only afterwards.
        doChange(lastIndex, index);
        lastIndex = index;
    }
}
