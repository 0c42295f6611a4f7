package ak.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.im.AppContext;

/**
 * Runs the app's SQL on the local database. Every value goes in as a bound argument; rows come
 * back through a RowMapper.
 */
public abstract class QueryExecutor extends SQLiteOpenHelper {

    /**
     * Turns the cursor's current row into one result. A null result drops the row.
     */
    public interface RowMapper<T> {
        T mapRow(Cursor cursor, int rowNum);
    }

    private static volatile DataBaseHelper helper;

    QueryExecutor(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /**
     * The app's one database helper, or null before the app context is set.
     */
    public static DataBaseHelper getDataBaseHelper() {
        if (helper == null) {
            synchronized (QueryExecutor.class) {
                Context context = AppContext.get();
                if (helper == null && context != null) {
                    helper = new DataBaseHelper(context);
                }
            }
        }
        return helper;
    }

    public long insert(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return getWritableDatabase().update(table, values, whereClause, whereArgs);
    }

    public <T> List<T> queryForList(RowMapper<T> mapper, String sql, String[] args) {
        List<T> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            int rowNum = 0;
            while (cursor.moveToNext()) {
                T one = mapper.mapRow(cursor, rowNum++);
                if (one != null) {
                    list.add(one);
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The first row mapped, or null when the query finds none.
     */
    public <T> T queryForObject(RowMapper<T> mapper, String sql, String[] args) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            return cursor.moveToFirst() ? mapper.mapRow(cursor, 0) : null;
        } finally {
            cursor.close();
        }
    }

    public int getCount(String sql, String[] args) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    public boolean isExistsByField(String table, String field, String value) {
        return getCount("SELECT " + field + " FROM " + table + " WHERE " + field + "=?", new String[]{value}) > 0;
    }

    public void deleteByField(String table, String field, String value) {
        getWritableDatabase().delete(table, field + "=?", new String[]{value});
    }

    public void deleteAllDataInTable(String table) {
        getWritableDatabase().delete(table, null, null);
    }
}
