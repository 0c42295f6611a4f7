/*
 * Runs QueryExecutor's helpers against the app database under Robolectric. Each test writes rows
 * and reads them back through count, list and single-object queries with a RowMapper, and through
 * update, delete and existence checks. setUp must initialise AppContext with the test application
 * before getDataBaseHelper is called.
 */
package ak.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.im.AppContext;

@RunWith(RobolectricTestRunner.class)
public class QueryExecutorTest {

    private QueryExecutor db;

    @Before
    public void setUp() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        db = QueryExecutor.getDataBaseHelper();
    }

    /**
     * Builds one download_record row in which only key, readStatus and timestamp vary, with the
     * file name derived from the key.
     */
    private static ContentValues download(String key, int readStatus, long timestamp) {
        ContentValues cv = new ContentValues();
        cv.put("key", key);
        cv.put("name", key + ".pdf");
        cv.put("readStatus", readStatus);
        cv.put("dlStatus", 1);
        cv.put("totalBytes", 10L);
        cv.put("timestamp", timestamp);
        return cv;
    }

    @Test
    public void downloadRecordsWrittenReadAndMarked() {
        db.insert("download_record", download("k1", 0, 100));
        db.insert("download_record", download("k2", 0, 200));
        db.insert("download_record", download("k3", 1, 300));
        // Two of the three rows have readStatus 0, and the value is bound as a string argument.
        assertEquals(2, db.getCount("SELECT _id FROM download_record WHERE readStatus=? ", new String[]{"0"}));

        List<String> keys = db.queryForList((c, i) -> c.getString(c.getColumnIndex("key")),
                "SELECT * FROM download_record ORDER BY timestamp DESC ", null);
        // Ordering by timestamp descending (300, 200, 100) gives k3, k2, k1.
        assertEquals(List.of("k3", "k2", "k1"), keys);

        ContentValues read = new ContentValues();
        read.put("readStatus", 1);
        // update returns the number of rows changed, here the two rows that were unread.
        assertEquals(2, db.update("download_record", read, "readStatus=?", new String[]{"0"}));
        db.deleteByField("download_record", "key", "k1");
        // Deleting k1 leaves two of the three rows, and deleteAllDataInTable then empties the
        // table.
        assertEquals(2, db.getCount("SELECT _id FROM download_record", null));
        db.deleteAllDataInTable("download_record");
        assertEquals(0, db.getCount("SELECT _id FROM download_record", null));
    }

    @Test
    public void privateInfoUpsertAndLookup() {
        // the upsert MyPrivateInfoManager does: update when the type exists, else insert
        String sql = "select * from my_private_info where my_private_info_type=?";
        QueryExecutor.RowMapper<String> value = (c, i) -> c.getString(c.getColumnIndex("my_private_info_typevalue"));
        assertFalse(db.isExistsByField("my_private_info", "my_private_info_type", "appLock"));
        // With no matching row, queryForObject gives null rather than throwing.
        assertNull(db.queryForObject(value, sql, new String[]{"appLock"}));

        ContentValues cv = new ContentValues();
        cv.put("my_private_info_type", "appLock");
        cv.put("my_private_info_typevalue", "1");
        db.insert("my_private_info", cv);
        assertTrue(db.isExistsByField("my_private_info", "my_private_info_type", "appLock"));
        cv.put("my_private_info_typevalue", "2");
        // Reusing cv for the update also rewrites the type column, with the same value.
        assertEquals(1, db.update("my_private_info", cv, "my_private_info_type=?", new String[]{"appLock"}));
        assertEquals("2", db.queryForObject(value, sql, new String[]{"appLock"}));
    }

    @Test
    public void messageSearchByChatAndContent() {
        ContentValues cv = new ContentValues();
        cv.put("with", "alice@host");
        cv.put("content", "hello there");
        cv.put("chatType", "single");
        cv.put("status", "read");
        cv.put("type", "text");
        db.insert("im_msg_his", cv);
        cv.put("status", "hide");
        // Same values except the status hide, so the query has to filter this second row out.
        db.insert("im_msg_his", cv);
        // the shape SearchManager builds: the chat bound first, then the content pattern
        List<String> found = db.queryForList((c, i) -> c.getString(c.getColumnIndex("c2")),
                "select with as c1,content as c2 from im_msg_his where  status !=\"hide\"  and with = ?  and (content like ?)",
                new String[]{"alice@host", "%there%"});
        // Only the first row matches, because the status filter drops the hidden copy and the like
        // pattern %there% finds the content.
        assertEquals(List.of("hello there"), found);
    }
}
