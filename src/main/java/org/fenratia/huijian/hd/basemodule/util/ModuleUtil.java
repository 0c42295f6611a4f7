/*
 * Hands out the server-configure and meeting-history services through one lazily created shared
 * instance. Each service is fetched from the ZRouter by its fixed path and cast to its interface.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.content.Context;

import com.fenratia.drouter.core.ZRouter;

import org.fenratia.huijian.hd.basemodule.modules.srbusiness.serverconfigurebusiness.ISRServerConfigureBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.service.ISRMeetHistoryBusinessService;

/**
 * The business services of the module, looked up by their router paths. A service whose route
 * is missing comes back null.
 */
public class ModuleUtil {
    private static final String SERVER_CONFIGURE_SERVICE = "/srbusiness/server/configure/service";
    private static final String MEET_HISTORY_SERVICE = "/srbusiness/srmeethistory/service";
    private static ModuleUtil instance;

    /**
     * Synchronized so that two threads arriving first at the same time cannot each create an
     * instance.
     */
    public static synchronized ModuleUtil getInstance() {
        if (instance == null) {
            instance = new ModuleUtil();
        }
        return instance;
    }

    public ISRServerConfigureBusinessService getSRServerConfigureBusinessService(Context context) {
        // The router is asked again on every call, and the cast fixes the expected interface: a
        // route bound to another type would throw ClassCastException.
        return (ISRServerConfigureBusinessService) ZRouter.getInstance().build(SERVER_CONFIGURE_SERVICE).navigation(context);
    }

    public ISRMeetHistoryBusinessService getSrMeetHistoryBusinessService(Context context) {
        return (ISRMeetHistoryBusinessService) ZRouter.getInstance().build(MEET_HISTORY_SERVICE).navigation(context);
    }
}
