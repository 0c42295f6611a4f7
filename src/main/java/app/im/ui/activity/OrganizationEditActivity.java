/*
 * Screen for editing the user's organization, department and duty. init wires up the views and,
 * when purpose is "set_department", fills them from the current user. The organization row opens
 * OrganizationSelectActivity, whose TYPE_ORG_SELECTED event comes back through onEventMainThread
 * and updates orgId and the shown name. The throttled confirm button checks lengths and then
 * either stores the values for sign-up and posts an edit event, or uploads them through
 * UserManager with the result handled by OrganizationUpdateObserver.
 */
package app.im.ui.activity;

import com.jakewharton.rxbinding2.view.RxView;

import app.event.OrgChangedEvent;
import app.im.AppConstants;
import app.im.ColorRes;
import app.im.DrawableIds;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import ak.im.modules.display_name.DisplayNameHelper;
import app.im.utils.CommonUtils2;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import ak.im.module.OrganizationBean;
import ak.im.module.User;
import ak.im.sdk.manager.AKeyManager;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.UserManager;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OrganizationEditActivity extends SwipeBackActivity {
    private TextView backTitleView = null;
    private Button confirmButton = null;
    /**
     * Filled from the current user's department or from a selected-organization event, and parsed
     * as a long when uploading.
     */
    private String orgId;
    private String orgName;
    private String groupName;
    private SharedPreferences prefs;
    private String purpose;
    TextView selectedOrgText = null;
    private EditText departmentEdit = null;
    private EditText dutyEdit = null;
    TextView orgHintText;
    TextView jctHintText;
    /**
     * Registered in onResume and unregistered in onPause, so it receives broadcasts only while the
     * screen is in the foreground.
     */
    private BroadcastReceiver orgChangeReceiver = new OrganizationEditReceiver(this);
    /**
     * Stays 0 until a field is touched, then becomes 1 for the department field or 2 for the duty
     * field; onInputChanged checks only whether it is non-zero.
     */
    int touchedField = 0;


    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    protected void init() {
        backTitleView = findViewById(ResourceIds.tv_title_back);
        selectedOrgText = findViewById(ResourceIds.select_organization_txt);
        orgHintText = findViewById(ResourceIds.tv_select_organization_hint);
        prefs = getSharedPreferences("simple_data", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        if (intent != null) {
            purpose = intent.getStringExtra("purpose");
        }
        getIBaseActivity().registerSoftKeyboardListener(new OrganizationEditKeyboardListener(this));
        jctHintText = findViewById(ResourceIds.tv_jct_hint);
        departmentEdit = findViewById(ResourceIds.department_txt);
        // Returning false lets the touch event continue to the EditText, so focus and cursor
        // placement still happen.
        departmentEdit.setOnTouchListener((v, event) -> {
            touchedField = 1;
            hideJctHint();
            return false;
        });
        departmentEdit.addTextChangedListener(new DepartmentTextWatcher(this));
        dutyEdit = findViewById(ResourceIds.duty_txt);
        dutyEdit.setOnTouchListener((v, event) -> {
            touchedField = 2;
            hideJctHint();
            return false;
        });
        dutyEdit.addTextChangedListener(new OrganizationEditTextWatcher(this));
        if (!TextUtils.isEmpty(purpose) && "set_department".equals(purpose)) {
            User meUser = UserManager.getInstance().getUserMe();
            if (meUser != null) {
                orgName = meUser.getDetailOrgName();
                groupName = meUser.getmGroup();
                // Concatenating with "" turns the department value into a string, which the
                // set_department upload later parses with Long.parseLong.
                orgId = "" + meUser.getmDepartment();
                selectedOrgText.setText(orgName);
                if (!TextUtils.isEmpty(groupName)) {
                    departmentEdit.setText(groupName);
                    departmentEdit.setSelection(groupName.length());
                }
            }
        } else if (!TextUtils.isEmpty(orgName)) {
            selectedOrgText.setText(orgName);
        }
        User currentUser = UserManager.getInstance().getUserMe();
        // A missing user gives a null duty, which leaves the duty field empty.
        String duty = currentUser != null ? currentUser.getDuty() : null;
        dutyEdit.setText(duty);
        selectedOrgText.setOnClickListener(v -> startActivity(new Intent(OrganizationEditActivity.this, OrganizationSelectActivity.class)));
        if (!TextUtils.isEmpty(groupName)) {
            departmentEdit.setText(groupName);
            departmentEdit.setSelection(groupName.length());
        }
        confirmButton = findViewById(ResourceIds.input_cfm_btn);
        backTitleView.setOnClickListener(v -> {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        });
        //防止快速重复点击
        RxView.clicks(confirmButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(ignored -> {
            String org = selectedOrgText.getText().toString();
            String departmentString = departmentEdit.getText().toString().trim();
            String duty1 = dutyEdit.getText().toString().trim();
            // Both fields allow at most 48 characters after trimming; for example, a 50-character
            // department shows the size toast with 50, and nothing is saved.
            if (!TextUtils.isEmpty(departmentString) && departmentString.length() > 48) {
                getIBaseActivity().showToast(String.format(getString(StringRes.org_txt_size_nothing), departmentString.length()));
                return;
            }

            if (!TextUtils.isEmpty(duty1) && duty1.length() > 48) {
                getIBaseActivity().showToast(String.format(getString(StringRes.duty_txt_size_nothing), duty1.length()));
                return;
            }

            // Any purpose other than the two handled here stops after the length checks, without
            // saving or closing the screen.
            if ("select_department_for_signup".equals(purpose)) {
                // Sign-up stores the organization name, its id and the department in the
                // simple_data preferences; the duty is not stored and travels only in the posted
                // event.
                prefs.edit().putString("simple_data_app_org_key", org).apply();
                prefs.edit().putString("simple_data_app_org_id_key", orgId).apply();
                prefs.edit().putString("simple_data_department_key", departmentString).apply();
                sendOrgResult(org, departmentString, duty1);
            } else if ("set_department".equals(purpose)) {
                // Without an organization id nothing is uploaded, and the screen closes as
                // cancelled.
                if (CommonUtils2.isEmptyString(orgId)) {
                    setResult(RESULT_CANCELED, new Intent());
                    finish();
                    return;
                }
                // The upload map uses the integer keys 20, 21 and 22 for the organization id,
                // department and duty.
                Map<Integer, Object> values = new HashMap<>();
                values.put(20, Long.parseLong(orgId));
                values.put(21, departmentString);
                values.put(22, duty1);
                // If the screen closes before the upload ends, onDestroy also dismisses this
                // progress dialog.
                getIBaseActivity().showPGDialog(getString(StringRes.updating_org_info));
                UserManager.getInstance().updateUserPublicInfoWithRX(values).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OrganizationUpdateObserver(this, org, departmentString, duty1));
            }
        });
        // This registration pairs with the unregister in onDestroy, so events are handled only
        // after init has run.
        EventBus.getDefault().register(this);
        // When organizations are hidden, the organization row and its hint are hidden and no
        // organization query is made.
        if (DisplayNameHelper.hideOrg()) {
            selectedOrgText.setVisibility(View.GONE);
            orgHintText.setVisibility(View.GONE);
        } else {
            selectedOrgText.setVisibility(View.VISIBLE);
            orgHintText.setVisibility(View.VISIBLE);
            EnterpriseManager.getInstance().queryOrganizationFromServer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OrganizationListObserver(this));
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.organization_edit_layout);
        init();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        getIBaseActivity().dismissPGDialog();
        super.onDestroy();
    }

    public void onEventMainThread(OrgChangedEvent event) {
        OrganizationBean organizationBean = event.organization;
        if (organizationBean == null) {
            Logger.w("OrganizationEditActivity", "illegal org bean");
            return;
        }
        // sendOrgResult posts a TYPE_ORG_EDITED event that this activity also receives while
        // registered; this type check ignores it along with any other event that is not a
        // selection.
        if (event.type != OrgChangedEvent.TYPE_ORG_SELECTED) {
            Logger.w("OrganizationEditActivity", "not my event");
            return;
        }
        orgId = organizationBean.mId;
        selectedOrgText.setText(organizationBean.getDetailOrgName());
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(orgChangeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.auKeyStatusUpdateAction);
        registerReceiver(orgChangeReceiver, filter);
        // The title colors are applied again on every resume so they match the current security
        // mode.
        applyTitleTheme();
    }

    final void hideJctHint() {
        jctHintText.setVisibility(View.GONE);
    }

    /**
     * A field was edited by the user (touched first): the hint goes away.
     */
    final void onInputChanged() {
        // Changes that arrive while touchedField is still 0, such as text filled in from code
        // before any touch, leave the hint visible.
        if (touchedField != 0) {
            hideJctHint();
        }
    }

    final void applyTitleTheme() {
        View titleLayout = findViewById(ResourceIds.main_head);
        if (AKeyManager.isSecurity()) {
            titleLayout.setBackgroundColor(getResources().getColor(ColorRes.sec_title_unpress));
            backTitleView.setBackgroundResource(DrawableIds.sec_title_selector);
        } else {
            titleLayout.setBackgroundColor(getResources().getColor(ColorRes.unsec_title_unpress));
            backTitleView.setBackgroundResource(DrawableIds.unsec_title_selector);
        }
    }

    /**
     * Builds an OrganizationBean from the chosen name, orgId and department, posts it with the
     * duty as a TYPE_ORG_EDITED event, then closes the screen without setting an activity result.
     */
    final void sendOrgResult(String org, String department, String duty) {
        OrganizationBean organizationBean = new OrganizationBean();
        organizationBean.mDepartment = org;
        organizationBean.mId = orgId;
        organizationBean.mGroup = department;
        OrgChangedEvent event = new OrgChangedEvent(organizationBean, duty);
        event.type = OrgChangedEvent.TYPE_ORG_EDITED;
        EventHelper.sendEvent(event);
        finish();
    }

}
