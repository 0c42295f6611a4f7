/*
 * Keeps the bots the user follows in a map mirrored into the followed_bot table, and the bots met
 * in searches or single lookups in a separate temporary map. The constructor creates the table and
 * fills the followed map from it. The first sorted listing replaces both the map and the table
 * with the server's list. The server work goes through blocking AKeyQueryIQ requests; the
 * Observable methods do it only on subscription, on whatever scheduler the caller picks.
 */
package ak.im.sdk.manager;

import ak.db.DataBaseHelper;
import ak.db.QueryExecutor;
import ak.im.module.AKBot;
import ak.im.module.IQException;
import ak.smack.AKeyQueryIQ;
import app.event.AKBotEvent;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import app.im.utils.PinYinUtils;

import android.content.ContentValues;

import com.asim.protobuf.Akeychat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

/**
 * 机器人管理: the bots the user follows (kept in the local database too) and the bots met in a
 * search; following and looking bots up on the server.
 */
public class BotManager {
    private static final String TAG = "BotManager";
    private static final String TABLE = "followed_bot";

    /**
     * Followed bots by name, each also a row in the table.
     */
    private final ConcurrentHashMap<String, AKBot> botMap = new ConcurrentHashMap<>();
    /**
     * Bots that are not followed but were met in a search or a single lookup, by name.
     */
    private final ConcurrentHashMap<String, AKBot> tempBotMap = new ConcurrentHashMap<>();
    /**
     * Set only after a successful server listing, so a failed one is retried on the next
     * subscription.
     */
    private volatile boolean loadedFromServer;

    private static class Holder {
        static final BotManager INSTANCE = new BotManager();
    }

    public static BotManager getSingleton() {
        return Holder.INSTANCE;
    }

    private BotManager() {
        // Runs on the first getSingleton call, on that caller's thread.
        DataBaseHelper.getDataBaseHelper().getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (name TEXT PRIMARY KEY, nick TEXT, bot_id TEXT, avatar_key TEXT, description TEXT,"
                + " is_public INTEGER, is_default INTEGER, stick_time INTEGER)");
        List<AKBot> bots = DataBaseHelper.getDataBaseHelper().queryForList(BOT_MAPPER, "SELECT * FROM " + TABLE, null);
        for (AKBot bot : bots) {
            botMap.put(bot.name, bot);
        }
    }

    /**
     * The live map itself, so changes made through it do not reach the database.
     */
    public ConcurrentHashMap<String, AKBot> getBotMap() {
        return botMap;
    }

    public boolean isFollowBot(String name) {
        return name != null && botMap.containsKey(name);
    }

    public AKBot getBotByName(String name) {
        return name == null ? null : botMap.get(name);
    }

    public AKBot getTempBotByName(String name) {
        return name == null ? null : tempBotMap.get(name);
    }

    /**
     * Writes through to the table as an update or insert.
     */
    public void putBotIntoMap(AKBot bot) {
        botMap.put(bot.name, bot);
        saveBotIntoDB(bot);
    }

    public void removeBotFromMap(String name) {
        // Touches the map only; deleteABotFormDB touches only the table, and unfollowBot calls
        // both.
        botMap.remove(name);
    }

    public void deleteABotFormDB(String name) {
        DataBaseHelper.getDataBaseHelper().deleteByField(TABLE, "name", name);
    }

    /**
     * A followed bot, a bot met in a search, or else the bot as the server tells it (blocking);
     * null when there is none.
     */
    public AKBot getBotAnyway(String name) {
        // Lookup order is followed bots, then temp bots, then the server.
        AKBot bot = getBotByName(name);
        if (bot == null) {
            bot = getTempBotByName(name);
        }
        if (bot != null) {
            return bot;
        }
        try {
            AKeyQueryIQ result = new AKeyQueryIQ("bot", "query").with("name", name).request();
            // Every bot the server returns is kept as a temp bot; the answer is only the one
            // matching name, null when none matches or the query failed.
            for (Map<String, String> item : result.getItems()) {
                bot = toBot(item);
                tempBotMap.put(bot.name, bot);
            }
        } catch (IQException e) {
            Logger.w(TAG, "query bot failed:" + name + "," + e.getCode());
        }
        return tempBotMap.get(name);
    }

    /**
     * The followed bots by nickname (pinyin). They are read from the server the first
     * time, or taken from the database while the server can't be reached.
     */
    public Observable<ArrayList<AKBot>> getSortedBotListByNickname() {
        return Observable.fromCallable(() -> {
            if (!loadedFromServer) {
                try {
                    loadFollowedBots();
                } catch (IQException e) {
                    // Offline the bots kept in the database are shown.
                    Logger.w(TAG, "load followed bots failed:" + e.getCode());
                }
            }
            ArrayList<AKBot> list = new ArrayList<>(botMap.values());
            // Ordered by lowercase pinyin of the nick, or of the name when there is no nick.
            list.sort((a, b) -> sortKey(a).compareTo(sortKey(b)));
            return list;
        });
    }

    /**
     * The bots whose name, nick or id contains key; they are kept as temp bots.
     */
    public Observable<List<AKBot>> searchBotFromServer(String key, Akeychat.BotQueryRequestType type) {
        return Observable.fromCallable(() -> {
            // The enum constant's name is sent as the search type.
            AKeyQueryIQ result = new AKeyQueryIQ("bot", "search").with("key", key).with("type", type.name()).request();
            List<AKBot> bots = new ArrayList<>();
            for (Map<String, String> item : result.getItems()) {
                AKBot bot = toBot(item);
                tempBotMap.put(bot.name, bot);
                bots.add(bot);
            }
            return bots;
        });
    }

    public Observable<Akeychat.OpBaseResult> followBot(String name) {
        return Observable.fromCallable(() -> {
            AKeyQueryIQ result = new AKeyQueryIQ("bot", "follow").with("name", name).request();
            Akeychat.OpBaseResult.Builder builder = Akeychat.OpBaseResult.newBuilder().setReturnCode(result.getCode());
            // A protobuf builder setter rejects null, so the description is set only when present.
            if (result.getDescription() != null) {
                builder.setDescription(result.getDescription());
            }
            return builder.build();
        });
    }

    /**
     * Unfollows the bot; once the server agrees (code 0) it is no longer one of the followed bots,
     * here and in the database, and an AKBotEvent tells the screens.
     */
    public Observable<Akeychat.OpBaseResult> unfollowBot(String name) {
        return Observable.fromCallable(() -> {
            AKeyQueryIQ result = new AKeyQueryIQ("bot", "unfollow").with("name", name).request();
            // Code 0 means the server accepted; other codes leave the bot followed.
            if (result.getCode() == 0) {
                removeBotFromMap(name);
                deleteABotFormDB(name);
                EventHelper.sendEvent(new AKBotEvent(name, "unfollow"));
            }
            Akeychat.OpBaseResult.Builder builder = Akeychat.OpBaseResult.newBuilder().setReturnCode(result.getCode());
            if (result.getDescription() != null) {
                builder.setDescription(result.getDescription());
            }
            return builder.build();
        });
    }

    void loadFollowedBots() throws IQException {
        // The request runs first, so a failure throws before the table and map are cleared and the
        // old bots remain.
        AKeyQueryIQ result = new AKeyQueryIQ("bot", "list").request();
        DataBaseHelper.getDataBaseHelper().deleteAllDataInTable(TABLE);
        botMap.clear();
        for (Map<String, String> item : result.getItems()) {
            // Each bot is put into the map and saved as a new row of the emptied table.
            putBotIntoMap(toBot(item));
        }
        loadedFromServer = true;
    }

    private static String sortKey(AKBot bot) {
        // Falls back to the name without a nick and to the raw text when there is no pinyin.
        String nick = bot.nick == null ? bot.name : bot.nick;
        String pinyin = PinYinUtils.getPingYin(nick);
        return (pinyin == null ? nick : pinyin).toLowerCase();
    }

    private void saveBotIntoDB(AKBot bot) {
        ContentValues values = new ContentValues();
        values.put("name", bot.name);
        values.put("nick", bot.nick);
        values.put("bot_id", bot.botID);
        values.put("avatar_key", bot.avatarKey);
        values.put("description", bot.description);
        values.put("is_public", bot.isPublic ? 1 : 0);
        values.put("is_default", bot.isDefault ? 1 : 0);
        values.put("stick_time", bot.stickTime);
        // Updates the existing row for the name, otherwise inserts one.
        if (DataBaseHelper.getDataBaseHelper().isExistsByField(TABLE, "name", bot.name)) {
            DataBaseHelper.getDataBaseHelper().update(TABLE, values, "name=?", new String[]{bot.name});
        } else {
            DataBaseHelper.getDataBaseHelper().insert(TABLE, values);
        }
    }

    /**
     * Converts a server item; the booleans are true only for the exact text "true", and stickTime
     * keeps its default.
     */
    private static AKBot toBot(Map<String, String> item) {
        AKBot bot = new AKBot();
        bot.name = item.get("name");
        bot.nick = item.get("nick");
        bot.botID = item.get("id");
        bot.avatarKey = item.get("avatarKey");
        bot.description = item.get("description");
        bot.isPublic = "true".equals(item.get("isPublic"));
        bot.isDefault = "true".equals(item.get("isDefault"));
        return bot;
    }

    /**
     * Reads a row written by saveBotIntoDB; the integer flags are true only when they equal 1.
     */
    private static final QueryExecutor.RowMapper<AKBot> BOT_MAPPER = (cursor, row) -> {
        AKBot bot = new AKBot();
        bot.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        bot.nick = cursor.getString(cursor.getColumnIndexOrThrow("nick"));
        bot.botID = cursor.getString(cursor.getColumnIndexOrThrow("bot_id"));
        bot.avatarKey = cursor.getString(cursor.getColumnIndexOrThrow("avatar_key"));
        bot.description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
        bot.isPublic = cursor.getInt(cursor.getColumnIndexOrThrow("is_public")) == 1;
        bot.isDefault = cursor.getInt(cursor.getColumnIndexOrThrow("is_default")) == 1;
        bot.stickTime = cursor.getLong(cursor.getColumnIndexOrThrow("stick_time"));
        return bot;
    };
}
