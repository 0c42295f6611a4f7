/*
 * Offers one row that asks the system to exempt the app from battery optimisation. If the app is
 * already exempt, nothing opens; otherwise the per-app request screen is tried, with the general
 * optimisation list as fallback.
 */
package ak.im.ui.activity.settings;

import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.ui.activity.SwipeBackActivity;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * 系统设置: lets the app keep running in the background, by asking the system to leave it out of
 * battery optimisation (offered from the home screen's battery prompt).
 */
public class SystemSettingActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.system_settings);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        findViewById(ResourceIds.normal_set_layout).setOnClickListener(v -> askIgnoreBatteryOptimizations());
    }

    private void askIgnoreBatteryOptimizations() {
        if (ActivityNavigator.isIgnoringBatteryOptimizations()) {
            Logger.i("SystemSettingActivity", "battery optimization ignored already");
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + getPackageName()));
        try {
            // With no handler for the per-package request, the general settings list opens
            // instead, where the user picks the app.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        }
    }
}
