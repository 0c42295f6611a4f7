/*
 * Abstract base activity that, in onCreate, registers itself with BaseAppManager and wires
 * anonymous observers into static receivers for network, wired headset and sensor changes. A
 * Bluetooth headset observer is added only for the video activity. Each callback is forwarded to
 * an abstract hook that the subclass implements. The observers are unregistered in both finish and
 * onDestroy, while the manager entry is removed only in finish. The class also pins the font scale
 * to 1 through getResources, forces landscape on tablets, maps the toolbar home button to finish
 * and reports the display size.
 */
package com.fenratia.srpaas.video.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.ui.BaseAppManager;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.base.util.receiver.BluetoothSetObserver;
import com.fenratia.srpaas.base.util.receiver.BluetoothStatusReceiver;
import com.fenratia.srpaas.base.util.receiver.HeadSetObserver;
import com.fenratia.srpaas.base.util.receiver.HeadStatusReceiver;
import com.fenratia.srpaas.base.util.receiver.NetChangeObserver;
import com.fenratia.srpaas.base.util.receiver.NetStateReceiver;
import com.fenratia.srpaas.base.util.receiver.SensorEventObserver;
import com.fenratia.srpaas.base.util.receiver.SensorEventReceiver;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public abstract class BaseActivity extends AppCompatActivity {
    SRLog log = new SRLog(BaseActivity.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Set to this in onCreate before the listeners are wired. BluetoothStatus reads it and skips
     * registration while it is null.
     */
    protected Context mContext = null;
    /**
     * Each observer is kept in a field so that the same instance can later be handed to the
     * matching remove call.
     */
    protected NetChangeObserver mNetChangeObserver = null;
    protected HeadSetObserver mHeadSetObserver = null;
    protected BluetoothSetObserver mblueBluetoothSetObserver = null;

    private SensorEventObserver mSensorEventObserver = null;

    /**
     * 网络状态监听的实现
     */
    protected void NetChangeRealization() {
        //网络状态的改变的监听实现
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetBean netBean) {
                // The superclass callback runs first, then the event is forwarded to the subclass
                // hook. The same pattern holds for every observer below.
                super.onNetConnected(netBean);
                onNetworkConnected(netBean);
            }

            @Override
            public void onNetDisConnect() {
                super.onNetDisConnect();
                onNetworkDisConnected();
            }
        };
        // Registration goes through a static method, so the observer stays registered beyond this
        // method until finish or onDestroy removes it.
        NetStateReceiver.registerObserver(mNetChangeObserver);
    }

    /**
     * 耳机监听的实现
     */
    protected void HeadChangeRealization() {
        //耳机状态的改变的监听实现
        mHeadSetObserver = new HeadSetObserver() {
            @Override
            public void onHeadStatus(boolean isOn) {
                super.onHeadStatus(isOn);
                onHeadsetStatus(isOn);
            }
        };
        HeadStatusReceiver.registerObserver(mHeadSetObserver);
    }

    /**
     * 蓝牙耳机状态监听的实现
     */
    protected void BluetoothStatus() {
        log.E("BaseActivity...BluetoothStatusReceiver................mContext："+mContext);
        if(mContext != null){
            // An Activity's default toString begins with its fully qualified class name, so this
            // substring test matches SRVideoActivity and any class whose name starts with that
            // string. Other activities register no Bluetooth observer, and the field stays null.
            if(mContext.toString().contains("com.fenratia.srpaas.video.ui.activity.SRVideoActivity")){//视频开会和分享界面
                log.E("BaseActivity...BluetoothStatusReceiver.....视频界面...........");
                //蓝牙耳机状态的改变的监听实现
                mblueBluetoothSetObserver = new BluetoothSetObserver(){
                    @Override
                    public void onBluetoothStatus(int status) {
                        super.onBluetoothStatus(status);
                        onBluetooth(status);
                    }
                };
                BluetoothStatusReceiver.registerBluetoothObserver(mblueBluetoothSetObserver);
            }else{
                log.E("BaseActivity.....BluetoothStatusReceiver...非视频界面......00.....");
            }
        }else{
            log.E("BaseActivity.....BluetoothStatusReceiver...非视频界面.......11....");
        }
    }

    /**
     * 陀螺仪 监听的实现
     */
    protected void SensorEventRealization() {
        //陀螺仪的改变的监听实现
        mSensorEventObserver = new SensorEventObserver() {
            @Override
            public void onSensorEvent(boolean isShowBottomSearch) {
                super.onSensorEvent(isShowBottomSearch);
                onSensorEventChange(isShowBottomSearch);
            }
        };
        SensorEventReceiver.registerObserver(mSensorEventObserver);
    }


    /**
     * Both queries read NetStateReceiver's static state, not anything held by this activity.
     */
    public NetBean getNetType() {
        return NetStateReceiver.getNetType();
    }

    public boolean isNetworkSate() {
        return NetStateReceiver.isNetworkAvailable();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets, as judged by CommonUtils.isPad, are locked to landscape before the rest of
        // setup. Phones keep their declared orientation.
        if (CommonUtils.isPad(this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Must come before BluetoothStatus, which reads mContext to decide whether to register.
        mContext = this;
        //添加到管理器
        BaseAppManager.getInstance().addActivity(this);
        //网络状态改变监听
        NetChangeRealization();
        //耳机状态改变监听
        HeadChangeRealization();
        //陀螺仪的改变状态监听
        SensorEventRealization();
        //蓝牙耳机状态的改变的监听
        BluetoothStatus();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the observers, then drops references. The Bluetooth field is left as is.
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
        HeadStatusReceiver.removeRegisterObserver(mHeadSetObserver);
        SensorEventReceiver.removeRegisterObserver(mSensorEventObserver);
        BluetoothStatusReceiver.removeRegisterBluetoothObserver(mblueBluetoothSetObserver);
        mNetChangeObserver = null;
        mHeadSetObserver = null;
        mSensorEventObserver = null;
    }

    /**
     * 是否支持actionbar
     */
    protected abstract boolean isSupportActionBar();


    //手机网络重新连接之后要执行的 操作
    protected abstract void onNetworkConnected(NetBean netBean);

    //手机网络断开之后要执行的 操作
    protected abstract void onNetworkDisConnected();

    //耳机状态变化
    protected abstract void onHeadsetStatus(boolean isOn);

    //蓝牙耳机状态变化
    protected abstract void onBluetooth(int status);

    //陀螺仪 变化
    protected abstract void onSensorEventChange(boolean isShowBottomSearch);

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Whenever the current configuration has a font scale other than 1, it is replaced with a
        // default Configuration whose fontScale is 1, so text sizes ignore the system font-size
        // setting. Because every resource lookup passes through here, the reset is applied again
        // after each change. Example: a user font scale of 1.3 becomes 1 on the next call.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {
            // Applies the font-scale reset again before the superclass handles the new
            // configuration.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
        log.E("onConfigurationChanged...........BaseActivity....");
    }

    @Override
    public void finish() {
        // The BaseAppManager entry is removed only on this path. Observers are also removed in
        // onDestroy.
        super.finish();
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
        HeadStatusReceiver.removeRegisterObserver(mHeadSetObserver);
        SensorEventReceiver.removeRegisterObserver(mSensorEventObserver);
        BluetoothStatusReceiver.removeRegisterBluetoothObserver(mblueBluetoothSetObserver);
        BaseAppManager.getInstance().removeActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar Up arrow goes through finish, so it also unregisters the observers and
        // removes the activity from BaseAppManager.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public int screenWidth() {
        Point outSize = new Point();
        // Display.getSize reports the area available to the app, which can exclude system
        // decoration such as the navigation bar. These values may therefore be smaller than the
        // physical screen.
        getWindowManager().getDefaultDisplay().getSize(outSize);
        return outSize.x;
    }

    public int screenHeight() {
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        return outSize.y;
    }

}
