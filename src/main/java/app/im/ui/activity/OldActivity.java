/*
 * Base activity that forwards its lifecycle to an IBaseActivity helper: create in onCreate,
 * initDecorView and then start in onStart, stop in onStop, and destroy in onDestroy. It also marks
 * the window secure when launched with the start_mode_key extra in a non-debug build. It gives
 * subclasses an AutoDispose converter that disposes on ON_DESTROY and keeps a reference to the
 * content root after setContentView. Subclasses overriding these callbacks need to call through so
 * the helper sees every step.
 */
package app.im.ui.activity;

import ak.application.AKApplication;
import im.ui.view.ActivityThemeAware;
import app.im.utils.Logger;
import app.im.utils.TimeUtils;
import ak.view.ActivityLifecycleHelper;
import ak.view.CommonDialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class OldActivity extends FragmentActivity implements HasBaseActivity, ActivityThemeAware {
    protected Context baseContext = null;
    protected ActivityLifecycleHelper decorHelper = null;
    protected boolean startModeFlag = false;
    protected CommonDialog loadingDialog = null;
    protected ViewGroup contentView;
    /**
     * Created by the field initializer, so the helper exists before onCreate and getIBaseActivity
     * does not return null.
     */
    protected IBaseActivity baseActivityHelper = new BaseActivityImpl(this);

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @NonNull
    @Override
    @MainThread
    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        // Streams bound with this converter are disposed when the activity reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public IBaseActivity getIBaseActivity() {
        return baseActivityHelper;
    }

    static {
        // The static block runs once when the class loads and enables vector drawables from
        // resources on devices older than Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.i("ActivitySupport", "on activity result--" + getLocalClassName());
        // Coming back with a result clears the application's show-app-lock flag before the normal
        // result handling runs.
        AKApplication.setIsNeedShowAppLock(false);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, resid, first);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is fetched before super.onCreate and is used afterwards to add FLAG_SECURE.
        Window window = getWindow();
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // FLAG_SECURE is added only when the launching intent carries start_mode_key set to true
        // and the build is not a debug build; startModeFlag records that case for subclasses.
        if (intent != null && intent.getBooleanExtra("start_mode_key", false)) {
            if (!AKApplication.isAppDebug()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                startModeFlag = true;
            }
        }
        baseContext = this;
        getIBaseActivity().create();
        Logger.d(toString(), "onCreate on " + TimeUtils.getCurDateStr());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d(toString(), "onDestroy on " + TimeUtils.getCurDateStr());
        if (decorHelper != null) {
            decorHelper = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // The helper is destroyed last, after the loading dialog has been dismissed and released.
        baseActivityHelper.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d(toString(), "onPause on " + TimeUtils.getCurDateStr());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.d(toString(), "onStart on " + TimeUtils.getCurDateStr());
        // initDecorView runs on every onStart, always before start.
        baseActivityHelper.initDecorView();
        baseActivityHelper.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d(toString(), "onStop on " + TimeUtils.getCurDateStr());
        baseActivityHelper.stop();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // contentView is refreshed on each call that passes a layout id; other setContentView
        // overloads leave it unchanged.
        contentView = findViewById(android.R.id.content);
    }

}
