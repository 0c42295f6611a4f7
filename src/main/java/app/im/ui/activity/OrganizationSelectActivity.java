/*
 * Lets the user pick an organization from a tree loaded by OrgSelectPresenterImpl, which reports
 * back through refreshViewAfterQuerySuccess or refreshViewAfterQueryFailed. Tapping an
 * organization with children asks the presenter for that level, while tapping a leaf chooses it.
 * Ticking a checkbox shows a confirm bar whose button chooses the adapter's selected organization.
 * A choice is posted as ChooseDepartment when purpose is "choose_department" and as an
 * OrgChangedEvent of type TYPE_ORG_SELECTED otherwise, and the screen then finishes.
 */
package app.im.ui.activity;

import app.event.ChooseDepartment;
import app.event.OrgChangedEvent;
import app.im.ColorRes;
import app.im.DrawableIds;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import app.presenter.impl.OrgSelectPresenterImpl;
import ak.im.module.OrganizationBean;
import ak.im.sdk.manager.AKeyManager;
import ak.presenter.OrgSelectPresenter;
import im.ui.view.OrgSelectAdapter;
import ak.im.ui.view.contract.OrganizationSelectView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class OrganizationSelectActivity extends SwipeBackActivity implements OrganizationSelectView {
    private RecyclerView orgRecyclerView;
    private OrgSelectAdapter orgAdapter;
    private View selectEnsureLayout;
    private TextView selectedOrgLabel;
    private TextView backButton;
    private View empty_view;
    private OrgSelectPresenter orgPresenter;
    /**
     * Read from the launching intent; only the value "choose_department" changes which event a
     * choice posts.
     */
    private String purpose;
    private String TAG = "OrganizationSelectActivity";

    @Override
    public void finishActivity() {
        finish();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            purpose = intent.getStringExtra("purpose");
        }
        orgRecyclerView = findViewById(ResourceIds.organization_recycler_view);
        selectEnsureLayout = findViewById(ResourceIds.select_ensure_layout);
        empty_view = findViewById(ResourceIds.empty_view);
        selectedOrgLabel = findViewById(ResourceIds.selected_org_txt);
        backButton = findViewById(ResourceIds.back_btn);
        backButton.setOnClickListener(v -> {
            // The back button and the back_root view call different presenter handlers: handleBack
            // and handleOrgBack.
            orgPresenter.handleBack();
        });
        findViewById(ResourceIds.back_root).setOnClickListener(v -> {
            orgPresenter.handleOrgBack();
        });
        findViewById(ResourceIds.ensure_choose_org).setOnClickListener(v -> {
            OrgSelectAdapter adapter = orgAdapter;
            // The confirm button does nothing until a list has loaded and an organization is
            // selected in the adapter.
            if (adapter == null) return;
            OrganizationBean selectedOrg = adapter.getSelectedOrg();
            if (selectedOrg == null) return;
            chooseOrganization(selectedOrg);
        });
        orgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The back listeners above read orgPresenter only when clicked, which happens after it has
        // been assigned here.
        orgPresenter = new OrgSelectPresenterImpl(this, this);
        // Passing null asks the presenter for the top level of the tree.
        orgPresenter.queryOrgs(null);
        applyTitleTheme();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.organization_select_layout);
        init();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before the base class tears the activity down.
        orgPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void refreshViewAfterQueryFailed() {
        getIBaseActivity().dismissPGDialog();
    }

    @Override
    public void refreshViewAfterQuerySuccess(ArrayList<OrganizationBean> list) {
        getIBaseActivity().dismissPGDialog();
        // A null list only dismisses the dialog and leaves the current view as it was.
        if (list == null) {
            Logger.w(TAG, "illegal list");
            return;
        }
        for (OrganizationBean organizationBean : list) {
            Logger.i(TAG, "org name:" + organizationBean.getDisplayName() + ",priority:" +organizationBean.getmPriority());
        }
        if (list.size() == 0) {
            orgRecyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        } else {
            empty_view.setVisibility(View.GONE);
            orgRecyclerView.setVisibility(View.VISIBLE);
            // The adapter and its listeners are created on the first non-empty result; later
            // results, such as a deeper level, replace its data in place.
            if (orgAdapter == null) {
                orgAdapter = new OrgSelectAdapter(list, this, 0);
                orgAdapter.setmItemClickListener(v -> {
                    Object object = v.getTag();
                    if (object instanceof OrganizationBean) {
                        OrganizationBean bean = (OrganizationBean) object;
                        // An organization with any child ids opens its next level through the
                        // presenter instead of being chosen.
                        if (bean.getChildIds().size() > 0) {
                            orgPresenter.queryOrgs(bean);
                        } else {
                            chooseOrganization(bean);
                        }
                    }
                });
                orgAdapter.setCheckBoxListener(v -> {
                    Object object = v.getTag();
                    if (!(object instanceof OrganizationBean)) {
                        Logger.w(TAG, "o is not org ");
                        return;
                    }
                    // The row position is stored in the view's tag under checkbox_img. A tick
                    // flips that row's selection and shows the confirm bar with its name, while an
                    // untick hides the bar.
                    int position = (int) v.getTag(ResourceIds.checkbox_img);
                    boolean isSelected = !orgAdapter.isSelected(position);
                    orgAdapter.setSelected(position, isSelected);
                    if (isSelected) {
                        showSelectedOrg((OrganizationBean) object);
                    } else {
                        hideSelectedOrg();
                    }
                });
                orgRecyclerView.setAdapter(orgAdapter);
            } else {
                orgAdapter.setData(list);
                orgAdapter.notifyDataSetChanged();
            }
        }
    }


    private void showSelectedOrg(OrganizationBean organizationBean) {
        selectEnsureLayout.setVisibility(View.VISIBLE);
        selectedOrgLabel.setText(organizationBean.getmDepartmentDisplayName());
    }

    private void applyTitleTheme() {
        View titleLayout = findViewById(ResourceIds.title_layout);
        View backButtonRoot = findViewById(ResourceIds.back_root);
        if (AKeyManager.isSecurity()) {
            titleLayout.setBackgroundColor(getResources().getColor(ColorRes.sec_title_unpress));
            backButton.setBackgroundResource(DrawableIds.sec_title_selector);
            backButtonRoot.setBackgroundResource(DrawableIds.sec_title_selector);
        } else {
            titleLayout.setBackgroundColor(getResources().getColor(ColorRes.unsec_title_unpress));
            backButton.setBackgroundResource(DrawableIds.unsec_title_selector);
            backButtonRoot.setBackgroundResource(DrawableIds.unsec_title_selector);
        }
    }

    private void hideSelectedOrg() {
        selectEnsureLayout.setVisibility(View.GONE);
    }


    private void chooseOrganization(OrganizationBean bean) {
        if (bean == null) {
            getIBaseActivity().showToast(getString(StringRes.invalid_ip_org));
            return;
        }
        // Virtual organizations cannot be chosen: a toast is shown and the screen stays open.
        if (bean.isVirtual()) {
            getIBaseActivity().showToast(getString(StringRes.forbidden_choose_org));
            return;
        }
        if ("choose_department".equals(purpose)) {
            EventHelper.sendEvent(new ChooseDepartment(bean));
        } else {
            OrgChangedEvent event = new OrgChangedEvent(bean, null);
            event.type = OrgChangedEvent.TYPE_ORG_SELECTED;
            EventHelper.sendEvent(event);
        }
        // Each valid choice closes the screen right after its event is posted.
        finish();
    }

}
