package ak.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ak.im.module.StrangerUserTable;

/**
 * The app's local database: download records, private settings, message history, strangers and
 * simple key/value data.
 */
public class DataBaseHelper extends QueryExecutor {

    private static final String DB_NAME = "im_data.db";
    private static final int DB_VERSION = 1;

    DataBaseHelper(Context context) {
        super(context, DB_NAME, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // web files the user downloaded; readStatus 0 = unread, dlStatus 1 = complete
        db.execSQL("CREATE TABLE download_record (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT,"
                + " name TEXT, readStatus INTEGER, dlStatus INTEGER, mimeType TEXT, totalBytes INTEGER,"
                + " url TEXT, timestamp INTEGER, other TEXT)");
        // private settings of the user, one row per type
        db.execSQL("CREATE TABLE my_private_info (my_private_info_type TEXT PRIMARY KEY,"
                + " my_private_info_typevalue TEXT)");
        // chat message history
        db.execSQL("CREATE TABLE im_msg_his (with TEXT,"
                + " content TEXT, chatType TEXT, timestamp INTEGER, src TEXT, unique_id TEXT,"
                + " destroy TEXT, security TEXT, attachment TEXT, type TEXT, status TEXT)");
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

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
