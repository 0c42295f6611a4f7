package app.im.ui.activity;

import ak.application.AKApplication;
import ak.im.sdk.manager.AKeyManager;
import im.ui.view.ActivityThemeAware;
import app.im.utils.Logger;
import app.im.utils.ScreenUtils;
import app.im.utils.TimeUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.Disposable;

/**
 * Base of the app's screens on AppCompat. The shared behaviour (toasts, dialogs, title and status
 * bar, security mode) goes through getIBaseActivity(); its create/start/stop/destroy follow this
 * activity's lifecycle.
 */
public class ActivitySupport extends AppCompatActivity implements HasBaseActivity, ActivityThemeAware {

    public Context context;

    /** Screen width in pixels, read when the screen is created. */
    protected int mScreenWidth;

    /** A subscription the screen keeps (e.g. its search box); disposed with the screen. */
    protected Disposable clickDispoable;
    /**
     * Set by a screen (a call screen) whose title the base should leave alone.
     */
    protected boolean doNotRefreshTitle;

    protected IBaseActivity baseActivityHelper = new BaseActivityImpl(this);

    @NonNull
    @Override
    @MainThread
    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public IBaseActivity getIBaseActivity() {
        return baseActivityHelper;
    }

    public void showToast(String content) {
        baseActivityHelper.showToast(content);
    }

    public void showToast(int strId) {
        baseActivityHelper.showToast(strId);
    }

    /** Screens that show secured content close once security mode is off. */
    protected void finishWhenUnSe() {
        if (!AKeyManager.isSecurity()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Outside debug builds, a screen started with "start_mode_key" may not be captured.
        if (intent != null && intent.getBooleanExtra("start_mode_key", false) && !AKApplication.isAppDebug()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        context = this;
        mScreenWidth = ScreenUtils.screenWidth();
        baseActivityHelper.create();
        Logger.d(toString(), "onCreate on " + TimeUtils.getCurDateStr());
    }

    @Override
    protected void onStart() {
        super.onStart();
        baseActivityHelper.initDecorView();
        baseActivityHelper.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        baseActivityHelper.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d(toString(), "onDestroy on " + TimeUtils.getCurDateStr());
        if (clickDispoable != null && !clickDispoable.isDisposed()) {
            clickDispoable.dispose();
        }
        baseActivityHelper.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.i("ActivitySupport", "on activity result--" + getLocalClassName());
        // A screen that comes back from another one of the app does not ask for the app lock.
        AKApplication.setIsNeedShowAppLock(false);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
