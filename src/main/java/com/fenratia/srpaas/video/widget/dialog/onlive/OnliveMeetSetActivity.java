/*
 * Full-screen live-streaming settings used on the non-pad path. onCreate reads the extras written
 * by LiveSetUtil.startMeetLive and initializes the shared BaseOnliveViewImpl singleton with them.
 * It then binds that singleton to the inflated sr_onlive_layout, with this activity handling
 * clicks. While open, the activity hides the floating menu and observes ViewEvent so other code
 * can close it. clearData reverses that setup and runs from both finish and onDestroy, so it can
 * run more than once for a single close.
 */
package com.fenratia.srpaas.video.widget.dialog.onlive;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.ui.activity.BaseActivity;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;

public class OnliveMeetSetActivity extends BaseActivity implements Observer, View.OnClickListener {

    SRLog log = new SRLog(OnliveMeetSetActivity.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Shared singleton also used by PadOnliveMeetSetDialog. It is set to null in clearData, after
     * which the null-checked calls here are skipped.
     */
    private IBaseOnliveView baseOnliveViewImpl;
    private String masterName = "";
    private String subject = "";
    private String userName = "";
    private int isRecordState = 0;

    @Override
    protected boolean isSupportActionBar() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetBean bean) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onBluetooth(int status) {
        log.E("OnliveMeetSetActivity....BluetoothStatusReceiver....onHeadsetStatus....var1:" + status);

    }

    @Override
    protected void onHeadsetStatus(boolean connected) {

    }

    @Override
    protected void onSensorEventChange(boolean changed) {

    }

    /**
     * clearData runs after super.finish so that its overridePendingTransition(0, 0) replaces the
     * exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        clearData();
        log.E("OnliveMeetSetActivity....finish....");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed can already reach the overridden finish before the explicit call. A
        // repeated clearData skips the null view and removes an observer that is already gone.
        super.onBackPressed();
        log.E("OnliveMeetSetActivity....onBackPressed....");
        finish();
    }

    /**
     * Both exits hide the keyboard and make the edit fields unfocusable before finishing.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.backLayout) {
                SystemUtils.hideKeyboard(this);
                if (baseOnliveViewImpl != null) {
                    baseOnliveViewImpl.disableEditViewFocusable();
                }
                finish();
            } else if (view.getId() == R.id.onBtnLive || view.getId() == R.id.tvBtn) {
                // The screen closes only when onLive reports success, so a failed start leaves it
                // open for correction.
                boolean isSuccess = baseOnliveViewImpl.onLive(this);
                log.E("OnliveMeetSetActivity....onConfigurationChanged....isSuccess:" + isSuccess);
                if (isSuccess) {
                    SystemUtils.hideKeyboard(this);
                    if (baseOnliveViewImpl != null) {
                        baseOnliveViewImpl.disableEditViewFocusable();
                    }
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        log.E("OnliveMeetSetActivity....onConfigurationChanged....orientation:" + newConfig.orientation);
        super.onConfigurationChanged(newConfig);
        // Sends the new configuration to event-bus listeners as well as to the settings view,
        // which can then re-lay itself out.
        EventBusHander.getInstance().handMessageEvent("onConfigurationChanged", newConfig);

        if (baseOnliveViewImpl != null) {
            baseOnliveViewImpl.onConfigurationChanged(newConfig);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and then stretched to MATCH_PARENT on both axes, so the
        // content fills the window whatever size the theme gives it.
        View view = LayoutInflater.from(this).inflate(R.layout.sr_onlive_layout, null);

        setContentView(view);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ShareEvent.getInstance().showOrHideMenuFloatView(false);
        // Paired with deleteObserver in clearData; without that removal, ViewEvent would keep a
        // reference to the finished activity.
        ViewEvent.getInstance().addObserver(this);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                subject = bundle.getString("subject");
                masterName = bundle.getString("masterName");
                userName = bundle.getString("userName");
                // Missing string keys read back as null here, replacing the empty defaults, while
                // recordState falls back to 0.
                isRecordState = bundle.getInt("recordState", 0);
            }
        }

        baseOnliveViewImpl = BaseOnliveViewImpl.getInstance();
        if (baseOnliveViewImpl != null) {
            baseOnliveViewImpl.init(this, masterName, subject, userName, isRecordState);
            baseOnliveViewImpl.findview(view, this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
        log.E("OnliveMeetSetActivity....onDestroy....");
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ViewEvent) {
            ViewEvent.NotifyCmd notify = (ViewEvent.NotifyCmd) arg;
            switch (notify.type) {

                // The isFinishing check stops a second finish, and so a second clearData, when the
                // activity is already closing.
                case FINISH_ACTIVITY: {
                    if (!isFinishing()) {
                        finish();
                    }
                }
                break;
                case FINISH_ONLIVE_ACTIVITY: {
                    if (!isFinishing()) {
                        finish();
                    }
                }
                break;
            }

        }
    }

    /**
     * Restores the floating menu, stops observing, clears the shared view, and drops the local
     * reference, in that order.
     */
    private void clearData() {
        overridePendingTransition(0, 0);
        ShareEvent.getInstance().showOrHideMenuFloatView(true);
        ViewEvent.getInstance().deleteObserver(this);
        if (baseOnliveViewImpl != null) {
            baseOnliveViewImpl.clear();
        }
        baseOnliveViewImpl = null;
    }
}
