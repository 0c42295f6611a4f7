/*
 * Defines the SQLite schema of the app's local store: the tables and the two message-history
 * indexes are created the first time the database file is opened through the QueryExecutor base.
 * The helper is built with a fixed file name and schema version, and SQLiteOpenHelper calls
 * onCreate once for a new file and onUpgrade when a stored file has a lower version than
 * DB_VERSION.
 */
package ak.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ak.im.module.StrangerUserTable;

/**
 * The app's local database: download records, private settings, message history, strangers and
 * simple key/value data.
 */
public class DataBaseHelper extends QueryExecutor {

    /**
     * File name under the app's database directory; a different name would open a separate, empty
     * database.
     */
    private static final String DB_NAME = "im_data.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing files instead of onCreate, so
     * schema changes for installed apps must be made there.
     */
    private static final int DB_VERSION = 1;

    /**
     * Package-private, so code outside ak.db reaches the instance through
     * QueryExecutor.getDataBaseHelper.
     */
    DataBaseHelper(Context context) {
        super(context, DB_NAME, DB_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet, inside the transaction SQLiteOpenHelper
     * opens for it, so a failing statement leaves no partial schema behind.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // web files the user downloaded; readStatus 0 = unread, dlStatus 1 = complete
        db.execSQL("CREATE TABLE download_record (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT,"
                + " name TEXT, readStatus INTEGER, dlStatus INTEGER, mimeType TEXT, totalBytes INTEGER,"
                + " url TEXT, timestamp INTEGER, other TEXT)");
        // private settings of the user, one row per type
        db.execSQL("CREATE TABLE my_private_info (my_private_info_type TEXT PRIMARY KEY,"
                + " my_private_info_typevalue TEXT)");
        // chat message history, one row per message (MessageDbManager)
        db.execSQL("CREATE TABLE im_msg_his (_id INTEGER PRIMARY KEY AUTOINCREMENT, with TEXT,"
                + " content TEXT, chatType TEXT, timestamp INTEGER, src TEXT, unique_id TEXT,"
                + " destroy TEXT, security TEXT, attachment TEXT, type TEXT, status TEXT,"
                + " src_hd TEXT, dir TEXT, time TEXT, akey_type TEXT, read_status TEXT, seq_no INTEGER,"
                + " encrypt_ver INTEGER, attention TEXT, at_jids TEXT, reply_info TEXT, unstable_owner TEXT,"
                + " is_dir INTEGER)");
        // Serves lookups of a single message by its unique_id, which receipts and destroy requests
        // use.
        db.execSQL("CREATE INDEX im_msg_his_unique_id ON im_msg_his (unique_id)");
        // The composite (with, timestamp) order lets queries that filter one chat and sort by time
        // use the index.
        db.execSQL("CREATE INDEX im_msg_his_with ON im_msg_his (with, timestamp)");
        // broadcasts sent to several chats at once (MessageManager); targets is a JSON array
        db.execSQL("CREATE TABLE broadcast_msg (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT,"
                + " timestamp INTEGER, destroy TEXT, attachment TEXT, targets TEXT)");
        // topics used in chats (MessageManager)
        db.execSQL("CREATE TABLE topic (topic TEXT, with TEXT, timestamp INTEGER, PRIMARY KEY (topic, with))");
        // friend and group notices (NoticeManager)
        db.execSQL("CREATE TABLE notice (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, type TEXT,"
                + " title TEXT, content TEXT, status TEXT, with TEXT, time TEXT, timestamp INTEGER,"
                + " disp_status TEXT, read_status TEXT, avatar_url TEXT, src TEXT, addtional TEXT)");
        // Column names come from StrangerUserTable constants; renaming one changes only newly
        // created databases, because existing files never run onCreate again.
        db.execSQL("CREATE TABLE " + StrangerUserTable.STRANGER_TABLE_NAME + " ("
                + StrangerUserTable.STRANGER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + StrangerUserTable.STRANGER_AKEY_ID + " TEXT, "
                + StrangerUserTable.STRANGER_USER_STATUS + " TEXT, "
                + StrangerUserTable.STRANGER_PUB_KEY + " TEXT, "
                + StrangerUserTable.STRANGER_NAME + " TEXT, "
                + StrangerUserTable.STRANGER_NAME_CODE + " TEXT, "
                + StrangerUserTable.STRANGER_NAME_PY + " TEXT, "
                + StrangerUserTable.STRANGER_NAME_INITIAL + " TEXT, "
                + StrangerUserTable.STRANGER_NEW_GROUP + " TEXT, "
                + StrangerUserTable.STRANGER_GROUP + " TEXT, "
                + StrangerUserTable.STRANGER_NICK_NAME + " TEXT, "
                + StrangerUserTable.STRANGER_REMARK + " TEXT, "
                + StrangerUserTable.STRANGER_GENDER + " TEXT, "
                + StrangerUserTable.STRANGER_DEPARTMENT + " TEXT, "
                + StrangerUserTable.STRANGER_DUTY + " TEXT, "
                + StrangerUserTable.STRANGER_MEMBER_LEVEL + " TEXT, "
                + StrangerUserTable.STRANGER_LOCATION + " TEXT, "
                + StrangerUserTable.STRANGER_ORIGINAL_AVATAR_URL + " TEXT, "
                + StrangerUserTable.STRANGER_THUMB_URL + " TEXT, "
                + StrangerUserTable.STRANGER_SORT_LETTER + " TEXT, "
                + StrangerUserTable.STRANGER_SORT_NUMBER + " INTEGER)");
        // simple key/value data of the app (workflow definitions, fixed-top chats, ...)
        db.execSQL("CREATE TABLE simple_data (key TEXT PRIMARY KEY, value TEXT)");
    }

    /**
     * Called when a stored file's version is below DB_VERSION; any migration of the tables above
     * has to go here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
