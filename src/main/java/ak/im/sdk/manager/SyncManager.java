package ak.im.sdk.manager;

import ak.im.module.IQException;
import ak.smack.AKeyQueryIQ;
import app.im.utils.Logger;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 同步管理: keeps the data the server holds for the user in step. At login and then once an hour
 * (checked every ten minutes) the followed bots and channels are read anew; the version of each
 * kind of synced data is kept in the local database.
 */
public class SyncManager {
    final String tag = "SyncManager";
    private static final long CHECK_INTERVAL_MILLIS = 3600000;
    private static final String LAST_CHECK_TIME_KEY = "sync_last_data_check_time";
    private static final String SYNC_INFO_KEY_PREFIX = "sync_info_";

    private static class Holder {
        static final SyncManager INSTANCE = new SyncManager();
    }

    public static SyncManager getSingleton() {
        return Holder.INSTANCE;
    }

    private SyncCheckObserver checker;

    private SyncManager() {
    }

    /**
     * At login: the data is read now (the last check is forgotten), then checked every ten minutes.
     */
    public synchronized void startSync() {
        if (checker != null) {
            checker.dispose();
        }
        updateCheckTimeIntoDatabase(0);
        checker = new SyncCheckObserver(this, CHECK_INTERVAL_MILLIS);
        Observable.interval(0, 10, TimeUnit.MINUTES, Schedulers.io()).subscribe(checker);
    }

    /**
     * Reads the followed bots and channels from the server; 0 when both were read.
     */
    int checkAllInfo() {
        try {
            BotManager.getSingleton().loadFollowedBots();
            ChannelManager.getSingleton().loadFollowedChannels();
            return 0;
        } catch (IQException e) {
            Logger.w(tag, "sync check failed:" + e.getCode());
            return -1;
        }
    }

    long getLastDataCheckTime() {
        String value = getSimpleData(LAST_CHECK_TIME_KEY);
        return value == null ? 0 : Long.parseLong(value);
    }

    /**
     * Saves the time of the last full check; returns it.
     */
    long updateCheckTimeIntoDatabase(long now) {
        AppConfigManager.getInstance().setSimpleData(LAST_CHECK_TIME_KEY, String.valueOf(now));
        return now;
    }

    /**
     * Saves the version of one kind of synced data (my_public_info ...) as the server gave it.
     */
    public void updateSyncInfo(String key, long versionCode) {
        Logger.i(tag, "update sync info:" + key + "," + versionCode);
        AppConfigManager.getInstance().setSimpleData(SYNC_INFO_KEY_PREFIX + key, String.valueOf(versionCode));
    }

    /**
     * The used and the total bytes of the user's cloud disk (the current user's for null), asked
     * from the server (blocking); 0 and 0 when the server can't tell.
     */
    public Map.Entry<Long, Long> queryAkeyCloudCapacity(String userName) {
        String name = userName == null ? AppConfigManager.getInstance().getUsername() : userName;
        try {
            AKeyQueryIQ result = new AKeyQueryIQ("capacity", "query").with("name", name).request();
            for (Map<String, String> item : result.getItems()) {
                return new AbstractMap.SimpleEntry<>(Long.parseLong(item.get("used")), Long.parseLong(item.get("total")));
            }
        } catch (IQException | NumberFormatException e) {
            Logger.w(tag, "query cloud capacity failed:" + e.getMessage());
        }
        return new AbstractMap.SimpleEntry<>(0L, 0L);
    }

    private String getSimpleData(String key) {
        List<String> values = AppConfigManager.getInstance().getSimpleData(new ArrayList<>(Collections.singletonList(key)));
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
