/*
 * Keeps the followed channels in a map that mirrors the followed_channel table, plus a separate
 * map of channels seen in searches and lookups. The constructor creates the table and fills the
 * followed map from it. getSortedChannelListByNickname then replaces both the map and the table
 * with the server's list once that request succeeds. Afterwards, following, sticking and loading
 * add or update entries through putChannel, which writes map and table together, while unfollowing
 * removes a channel from both. Server requests wrapped in Observable.fromCallable run only when
 * subscribed, on the subscriber's scheduler; getChannelAnyway and loadFollowedChannels block the
 * caller.
 */
package ak.im.sdk.manager;

import ak.db.DataBaseHelper;
import ak.db.QueryExecutor;
import ak.im.module.AKChannel;
import ak.im.module.IQException;
import ak.smack.AKeyQueryIQ;
import app.event.ChannelEvent;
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
 * 频道管理: the channels (article publishers of organisations) the user follows, kept in the local
 * database too, and the channels met in a search; following and looking channels up on the
 * server.
 */
public class ChannelManager {
    private static final String TAG = "ChannelManager";
    private static final String TABLE = "followed_channel";

    /**
     * Followed channels by name; the database rows are loaded into it at construction.
     */
    private final ConcurrentHashMap<String, AKChannel> channelMap = new ConcurrentHashMap<>();
    /**
     * Channels from searches and server lookups, by name; entries are only overwritten, never
     * removed, so a channel found once stays available to getTempChannelByName.
     */
    private final ConcurrentHashMap<String, AKChannel> tempChannelMap = new ConcurrentHashMap<>();
    /**
     * Set only after a successful server list; while it is false, every subscription to
     * getSortedChannelListByNickname asks the server again.
     */
    private volatile boolean loadedFromServer;

    private static class Holder {
        static final ChannelManager INSTANCE = new ChannelManager();
    }

    public static ChannelManager getSingleton() {
        return Holder.INSTANCE;
    }

    private ChannelManager() {
        // Runs when getSingleton first initializes Holder, on that caller's thread, so the first
        // call touches the database; IF NOT EXISTS lets it run on every start.
        DataBaseHelper.getDataBaseHelper().getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (name TEXT PRIMARY KEY, nick TEXT, channel_id TEXT, avatar_key TEXT, description TEXT,"
                + " org TEXT, org_des TEXT, is_public INTEGER, is_default INTEGER, stick_time INTEGER)");
        // CHANNEL_MAPPER is declared further down but is already set here, because this class
        // finishes its static initialization before Holder builds the instance; an INSTANCE field
        // placed in this class above CHANNEL_MAPPER would see it null.
        List<AKChannel> channels = DataBaseHelper.getDataBaseHelper().queryForList(CHANNEL_MAPPER, "SELECT * FROM " + TABLE, null);
        for (AKChannel channel : channels) {
            channelMap.put(channel.name, channel);
        }
    }

    public ConcurrentHashMap<String, AKChannel> getChannelMap() {
        return channelMap;
    }

    public boolean isFollowChannel(String name) {
        // ConcurrentHashMap throws on a null key, hence the null check before the lookup; the two
        // getters below guard the same way.
        return name != null && channelMap.containsKey(name);
    }

    public AKChannel getChannelByName(String name) {
        return name == null ? null : channelMap.get(name);
    }

    public AKChannel getTempChannelByName(String name) {
        return name == null ? null : tempChannelMap.get(name);
    }

    /**
     * A followed channel, a channel met in a search, or else the channel as the server tells it
     * (blocking); null when there is none.
     */
    public AKChannel getChannelAnyway(String name) {
        AKChannel channel = getChannelByName(name);
        if (channel == null) {
            channel = getTempChannelByName(name);
        }
        if (channel != null) {
            return channel;
        }
        try {
            // The request blocks until the server answers. Every returned item is cached, and the
            // result is read back by name afterwards, so null comes back when no returned channel
            // carries that name.
            AKeyQueryIQ result = new AKeyQueryIQ("channel", "query").with("name", name).request();
            for (Map<String, String> item : result.getItems()) {
                channel = toChannel(item);
                tempChannelMap.put(channel.name, channel);
            }
        } catch (IQException e) {
            Logger.w(TAG, "query channel failed:" + name + "," + e.getCode());
        }
        return tempChannelMap.get(name);
    }

    /**
     * The followed channels by nickname (pinyin). They are read from the server the first
     * time, or taken from the database while the server can't be reached.
     */
    public Observable<ArrayList<AKChannel>> getSortedChannelListByNickname() {
        return Observable.fromCallable(() -> {
            if (!loadedFromServer) {
                try {
                    loadFollowedChannels();
                } catch (IQException e) {
                    // Offline the channels kept in the database are shown.
                    Logger.w(TAG, "load followed channels failed:" + e.getCode());
                }
            }
            // A copy, so sorting never reorders the shared map.
            ArrayList<AKChannel> list = new ArrayList<>(channelMap.values());
            // Compares the lowercased pinyin of each nickname, or of the name when the nickname is
            // null, so the order ignores case.
            list.sort((a, b) -> sortKey(a).compareTo(sortKey(b)));
            return list;
        });
    }

    /**
     * The channels whose name, nick or id contains key; they are kept as temp channels.
     */
    public Observable<List<AKChannel>> searchChannelFromServer(String key, Akeychat.ChannelQueryRequestType type) {
        return Observable.fromCallable(() -> {
            AKeyQueryIQ result = new AKeyQueryIQ("channel", "search").with("key", key).with("type", type.name()).request();
            List<AKChannel> channels = new ArrayList<>();
            for (Map<String, String> item : result.getItems()) {
                AKChannel channel = toChannel(item);
                tempChannelMap.put(channel.name, channel);
                channels.add(channel);
            }
            return channels;
        });
    }

    /**
     * Follows the channel; once the server agrees (code 0) it is one of the followed channels.
     */
    public Observable<Akeychat.OpBaseResult> followChannel(String name) {
        return Observable.fromCallable(() -> {
            AKeyQueryIQ result = new AKeyQueryIQ("channel", "follow").with("name", name).request();
            // Code 0 is success; only then is the channel looked up, possibly by another blocking
            // query, and stored as followed.
            if (result.getCode() == 0) {
                AKChannel channel = getChannelAnyway(name);
                if (channel != null) {
                    putChannel(channel);
                }
            }
            // The server's code is returned whatever it is; the description is set only when
            // present because protobuf builders throw on a null string.
            Akeychat.OpBaseResult.Builder builder = Akeychat.OpBaseResult.newBuilder().setReturnCode(result.getCode());
            if (result.getDescription() != null) {
                builder.setDescription(result.getDescription());
            }
            return builder.build();
        });
    }

    /**
     * Unfollows the channel; once the server agrees (code 0) it is no longer one of the followed
     * channels, here and in the database, and a ChannelEvent tells the screens.
     */
    public Observable<Akeychat.OpBaseResult> unfollowChannel(String name) {
        return Observable.fromCallable(() -> {
            AKeyQueryIQ result = new AKeyQueryIQ("channel", "unfollow").with("name", name).request();
            if (result.getCode() == 0) {
                // The temp map keeps its copy, so getChannelAnyway can still find the channel
                // afterwards.
                channelMap.remove(name);
                DataBaseHelper.getDataBaseHelper().deleteByField(TABLE, "name", name);
                EventHelper.sendEvent(new ChannelEvent());
            }
            Akeychat.OpBaseResult.Builder builder = Akeychat.OpBaseResult.newBuilder().setReturnCode(result.getCode());
            if (result.getDescription() != null) {
                builder.setDescription(result.getDescription());
            }
            return builder.build();
        });
    }

    /**
     * Sticks the chat of a followed channel on top of the session list (now), or unsticks it.
     */
    public void stickChannel(String name, boolean stick) {
        AKChannel channel = getChannelByName(name);
        if (channel == null) {
            return;
        }
        // 0 marks the channel as not stuck; sticking stores the current time in milliseconds.
        channel.stickTime = stick ? System.currentTimeMillis() : 0;
        putChannel(channel);
        EventHelper.sendEvent(new ChannelEvent());
    }

    void loadFollowedChannels() throws IQException {
        // The request comes before the wipe, so an IQException leaves the map and the table as
        // they were.
        AKeyQueryIQ result = new AKeyQueryIQ("channel", "list").request();
        DataBaseHelper.getDataBaseHelper().deleteAllDataInTable(TABLE);
        channelMap.clear();
        for (Map<String, String> item : result.getItems()) {
            putChannel(toChannel(item));
        }
        loadedFromServer = true;
    }

    private void putChannel(AKChannel channel) {
        channelMap.put(channel.name, channel);
        ContentValues values = new ContentValues();
        values.put("name", channel.name);
        values.put("nick", channel.nick);
        values.put("channel_id", channel.channelID);
        values.put("avatar_key", channel.avatarKey);
        values.put("description", channel.description);
        values.put("org", channel.org);
        values.put("org_des", channel.orgDes);
        values.put("is_public", channel.isPublic ? 1 : 0);
        values.put("is_default", channel.isDefault ? 1 : 0);
        values.put("stick_time", channel.stickTime);
        // Updates the row when one with this name exists and inserts otherwise, keeping one row
        // per channel.
        if (DataBaseHelper.getDataBaseHelper().isExistsByField(TABLE, "name", channel.name)) {
            DataBaseHelper.getDataBaseHelper().update(TABLE, values, "name=?", new String[]{channel.name});
        } else {
            DataBaseHelper.getDataBaseHelper().insert(TABLE, values);
        }
    }

    private static String sortKey(AKChannel channel) {
        String nick = channel.nick == null ? channel.name : channel.nick;
        String pinyin = PinYinUtils.getPingYin(nick);
        return (pinyin == null ? nick : pinyin).toLowerCase();
    }

    /**
     * Maps the server item's keys to fields; stickTime is not taken from the item, only
     * stickChannel and the database mapper set it.
     */
    private static AKChannel toChannel(Map<String, String> item) {
        AKChannel channel = new AKChannel();
        channel.name = item.get("name");
        channel.nick = item.get("nick");
        channel.channelID = item.get("id");
        channel.avatarKey = item.get("avatarKey");
        channel.description = item.get("description");
        channel.org = item.get("org");
        channel.orgDes = item.get("orgDes");
        // Only the exact string "true" gives true; a missing or differently cased value gives
        // false.
        channel.isPublic = "true".equals(item.get("isPublic"));
        channel.isDefault = "true".equals(item.get("isDefault"));
        return channel;
    }

    /**
     * Reads a table row back into a channel; the integer flags are true only when stored as 1,
     * matching putChannel's 1/0 encoding.
     */
    private static final QueryExecutor.RowMapper<AKChannel> CHANNEL_MAPPER = (cursor, row) -> {
        AKChannel channel = new AKChannel();
        channel.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        channel.nick = cursor.getString(cursor.getColumnIndexOrThrow("nick"));
        channel.channelID = cursor.getString(cursor.getColumnIndexOrThrow("channel_id"));
        channel.avatarKey = cursor.getString(cursor.getColumnIndexOrThrow("avatar_key"));
        channel.description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
        channel.org = cursor.getString(cursor.getColumnIndexOrThrow("org"));
        channel.orgDes = cursor.getString(cursor.getColumnIndexOrThrow("org_des"));
        channel.isPublic = cursor.getInt(cursor.getColumnIndexOrThrow("is_public")) == 1;
        channel.isDefault = cursor.getInt(cursor.getColumnIndexOrThrow("is_default")) == 1;
        channel.stickTime = cursor.getLong(cursor.getColumnIndexOrThrow("stick_time"));
        return channel;
    };
}
