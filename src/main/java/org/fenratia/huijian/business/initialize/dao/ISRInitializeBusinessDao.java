/*
 * Only declares access to the initialisation state. Nothing here fixes where the values are stored
 * or whether the getters may return null, so callers must go by the implementing class. Only the
 * init info and UUID calls take a Context.
 */
package org.fenratia.huijian.business.initialize.dao;

import android.content.Context;
import org.fenratia.huijian.hd.basemodule.entry.initialize.request.RExtenderAbility;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RExtenderInitInfo;

/**
 * State of the box initialisation: init info, options, net screens and version.
 */
public interface ISRInitializeBusinessDao {

    void clearInitData();

    void setMaxAbility(RExtenderAbility ability);

    void getMinAbility(RExtenderAbility minAbility);

    RExtenderAbility getMinAbility();

    RExtenderAbility getMaxAbility();

    RExtenderInitInfo getInitInfo(Context context);

    void setInitInfo(Context context, RExtenderInitInfo info);

    int getModeid();

    String getUid();

    String getScreenName();

    String getUUID(Context context);

    String getGetVersion();

    void setVersionNum(String getVersion);

    boolean getEnableLog();

    void setEnableLog(boolean enableLog);
}
