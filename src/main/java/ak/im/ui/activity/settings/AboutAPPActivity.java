package ak.im.ui.activity.settings;

import ak.application.AKApplication;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;
import app.im.ui.activity.SwipeBackActivity;
import app.im.utils.Logger;

import android.os.Bundle;
import android.widget.TextView;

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
    }
}
