// Stands in for Huawei's HMS agent (push): no HMS push service runs here, so every request ends with code 1 (service missing).
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public final class HMSAgent {

    /** The result code of every request here: the HMS service is missing on this device. */
    public static final int SERVICE_MISSING = 1;

    private HMSAgent() {
    }

    public static boolean init(Activity activity) {
        return true;
    }

    /** handler may be null. */
    public static void connect(Activity activity, ConnectHandler handler) {
        if (handler != null) {
            handler.onConnect(SERVICE_MISSING);
        }
    }

    public static final class Push {
        private Push() {
        }

        /** A token would come to the app's push receiver; without the service none does. */
        public static void getToken(GetTokenHandler handler) {
            if (handler != null) {
                handler.onResult(SERVICE_MISSING);
            }
        }
    }
}
