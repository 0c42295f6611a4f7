/*
 * Keeps process-wide initialization state in one lazily created instance: the received init info,
 * a version string, a log flag and a network entry. getInitInfo builds a default info with empty
 * options when none is stored, and stamps it with the UUID read through ShareUtil when a context
 * is given. setInitInfo replaces the stored info and writes its uid back through ShareUtil. The
 * mode id, uid and screen name getters fall back to 0 or "" while info or options are absent.
 */
package org.fenratia.huijian.business.initialize.dao.impl;

import android.content.Context;

import org.fenratia.huijian.business.initialize.dao.ISRInitializeBusinessDao;
import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.entry.NetEntry;
import org.fenratia.huijian.hd.basemodule.entry.initialize.request.RExtenderAbility;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RExtenderInitInfo;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RInitOptions;

public class SRInitializeBusinessDaoImpl implements ISRInitializeBusinessDao {

    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    private volatile static SRInitializeBusinessDaoImpl instance;
    //初始化成功 返回信息
    private RExtenderInitInfo initInfo = null;
    //设备是否会议状态
    private boolean isMeeting = false;

    private NetEntry netEntry = null;
    private String versionNum = ""; //版本号
    private boolean enableLog = false; //是否开启日志

    /**
     * The first null check skips the lock once the instance exists; the second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static SRInitializeBusinessDaoImpl getInstance() {
        if (instance == null) {
            synchronized (SRInitializeBusinessDaoImpl.class) {
                if (instance == null) {
                    instance = new SRInitializeBusinessDaoImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void clearInitData() {
        // netEntry is not reset here, so it survives a clear.
        initInfo = null;
        isMeeting = false;
        versionNum = "";
        enableLog = false;
    }

    @Override
    public void setMaxAbility(RExtenderAbility ability) {

    }

    @Override
    public void getMinAbility(RExtenderAbility minAbility) {

    }

    @Override
    public RExtenderAbility getMinAbility() {
        return null;
    }

    @Override
    public RExtenderAbility getMaxAbility() {
        return null;
    }

    @Override
    public RExtenderInitInfo getInitInfo(Context context) {
        // Callers never receive null: a default info is created, and it gets an options object so
        // getModeid and getScreenName read real fields instead of taking their fallbacks.
        if (initInfo == null) {
            initInfo = new RExtenderInitInfo();
            RInitOptions options = new RInitOptions();
            initInfo.setOptions(options);
        }
        // With a null context the uid already on the info is left unchanged.
        if (context != null)
            initInfo.setUid(getUUID(context));
        return initInfo;
    }

    @Override
    public void setInitInfo(Context context, RExtenderInitInfo info) {
        this.initInfo = info;
        // Passing null clears the stored info without touching the saved UUID.
        if (initInfo != null)
            ShareUtil.getInstance().setUUID(context, initInfo.getUid());
    }

    @Override
    public int getModeid() {
        // Before any init info arrives this returns 0, which the service compares against incoming
        // mode ids.
        if (initInfo != null && initInfo.getOptions() != null)
            return initInfo.getOptions().getModeid();
        return 0;
    }

    @Override
    public String getUid() {
        if (initInfo != null)
            return initInfo.getUid();
        return "";
    }

    @Override
    public String getScreenName() {
        if (initInfo != null && initInfo.getOptions() != null)
            return initInfo.getOptions().getName();
        return "";
    }

    @Override
    public String getUUID(Context context) {
        return ShareUtil.getInstance().getUUID(context);
    }

    public NetEntry getNetEntry() {
        return netEntry;
    }


    @Override
    public String getGetVersion() {
        return versionNum;
    }

    @Override
    public void setVersionNum(String getVersion) {
        versionNum = getVersion;
    }

    @Override
    public boolean getEnableLog() {
        return enableLog;
    }

    @Override
    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public void setNetEntry(NetEntry netEntry) {
        this.netEntry = netEntry;
    }
}
