package ak.im.ui.activity.settings;

import ak.application.AKApplication;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import ak.im.sdk.manager.UpgradeManager;
import app.event.AppEvent;
import app.im.ui.activity.SwipeBackActivity;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import android.os.Bundle;
import android.widget.TextView;

import im.ui.view.UpgradeDialog;

/**
 * 关于: the app's name and version. Opened with "purpose" = "check_app_ver" from the upgrade
 * prompts.
 */
public class AboutAPPActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.about_app);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        TextView version = findViewById(ResourceIds.app_ver_txt);
        version.setText(AKApplication.getAppName() + "\n" + getString(StringRes.version_x, AKApplication.buildVersion));
        Logger.i("AboutAPPActivity", "purpose:" + getIntent().getStringExtra("purpose"));
        // asked to check the version: the check is the user's (manual) one, answered here
        if ("check_app_ver".equals(getIntent().getStringExtra("purpose"))) {
            EventHelper.register(this);
            UpgradeManager.getSingleton().startCheckUpgradeTask(true, getIBaseActivity());
        }
    }

    /**
     * A newer version found by the manual check is offered in the upgrade dialog.
     */
    public void onEventMainThread(AppEvent event) {
        if (!AppEvent.PURPOSE_MANUAL_CHECK.equals(event.purpose)) {
            return;
        }
        UpgradeDialog dialog = new UpgradeDialog(getIBaseActivity());
        dialog.setmCheckBean(event.checkBean);
        dialog.init(false);
    }

    @Override
    protected void onDestroy() {
        EventHelper.unregister(this);
        super.onDestroy();
    }
}
