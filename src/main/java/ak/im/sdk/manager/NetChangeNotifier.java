package ak.im.sdk.manager;

import ak.im.uitls.NetworkUtils;
import app.im.utils.Logger;

/**
 * Follows the network before the user has logged in: each change is logged with whether the
 * network came back or went away.
 */
public class NetChangeNotifier {
    private static final String TAG = "NetChangeNotifier";
    private boolean networkAvailable = true;

    public static class Holder {
        private static final NetChangeNotifier INSTANCE = new NetChangeNotifier();

        public static NetChangeNotifier getInstance() {
            return INSTANCE;
        }
    }

    private NetChangeNotifier() {
    }

    public synchronized void notifyNetChanged() {
        boolean available = NetworkUtils.isNetWorkAvailable();
        if (available != networkAvailable) {
            Logger.i(TAG, available ? "network is back" : "network is gone");
        }
        networkAvailable = available;
    }
}
