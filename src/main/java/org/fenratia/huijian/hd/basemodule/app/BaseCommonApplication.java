/*
 * Application base that initializes ZRouter in onCreate, keeps a list of registered activities so
 * all can be finished before the process is killed, holds the font scale at its default, and
 * installs ExceptionHandler as the default uncaught-exception handler. Activities enter and leave
 * the list only through addActivity and removeActivity.
 */
package org.fenratia.huijian.hd.basemodule.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.fenratia.drouter.core.ZRouter;
import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;

import org.fenratia.huijian.hd.basemodule.base.BaseApplication;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.listener.ICatchExceptionListener;

public abstract class BaseCommonApplication extends BaseApplication {

    private SRLog log = new SRLog(BaseCommonApplication.class.getName(),BaseAppConfigure.LOG_LEVE);

    /**
     * Holds strong references until removeActivity is called; add does not check for duplicates,
     * and remove drops only the first match.
     */
    private ArrayList<Activity> list = new ArrayList<Activity>();

    /**
     * 将Activity添加到队列的操作
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        list.add(activity);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        log.E("loadInfo..BaseCommonApplication....attachBaseContext");
    }

    /**
     * 关闭Activity列表中全部的Activity的操作
     */
    public void finishActivity() {
        // Finishes each non-null entry, then kills the process, so code after a call to this
        // method does not run.
        for (Activity activity : list) {
            if (null != activity) {
                activity.finish();
            }
        }
        //杀死该应用进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    //重写resources得方法
    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
            // Any scale other than 1, such as 1.3 from system settings, resets the whole
            // configuration to defaults and pushes it into these Resources, so text renders at
            // scale 1.
            if (res.getConfiguration().fontScale != 1){//非默认值
                Configuration newConfig = new Configuration();
                newConfig.setToDefaults();//设置默认
                res.updateConfiguration(newConfig,res.getDisplayMetrics());
            }
        return res;
    }

    /**
    * 初始化应用的异常捕获的的操作
    */
    public void initCatchhandler(ICatchExceptionListener iCatchExceptionListener){
        // The new handler captures the handler that was default at this moment and delegates to it
        // after its own work.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(iCatchExceptionListener));
    }

    protected final void initRouterAndModule(){
        ZRouter.init(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
            // Calls getResources for its side effect of resetting the font scale before the
            // superclass handles the change.
            if (newConfig.fontScale != 1)//非默认值
                getResources();
            super.onConfigurationChanged(newConfig);
        }


    @Override
    public void onCreate() {

        super.onCreate();
        log.E("loadInfo。。。BaseCommonApplication/....onCreate");
        // The router is initialized after the superclass onCreate has run.
        initRouterAndModule();
    }

    /**
     * 将Activity从队列中移除的操作
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        list.remove(activity);
    }

    /**
    * 初始化应用的异常捕获的的操作
    */
    public void initCatchhandler(Context context,String path,ICatchExceptionListener iCatchExceptionListener){
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(context,path,iCatchExceptionListener));
    }
}
