package ak.im.modules.mimotalk;

import ak.im.sdk.manager.AppConfigManager;

/**
 * Whether the app runs in satellite (BDS) mode: satellite devices are allowed for this server and
 * one is connected.
 */
public class BdsModeChecker {

    public static boolean isBDSMode() {
        return AppConfigManager.getInstance().isAllowFindSatelliteDevice()
                && MimoTalkManager.obtainInstance().checkIsConnectedToSatelliteDevice();
    }
}
