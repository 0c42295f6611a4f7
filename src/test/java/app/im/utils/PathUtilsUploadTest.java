/*
 * Runs a full upload against StubServer. Discovery and the enterprise choice point the app at the
 * stub, and a name query logs in and stores an access token. A resource request then yields a fid;
 * the file is uploaded under that fid and downloaded back by it. Each step relies on state that
 * the earlier ones leave in the getInstance managers, so the order matters. A second upload under
 * the same fid must fail, and the log upload must report success.
 */
package app.im.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ak.callback.ProgressCallback;
import ak.im.module.Server;
import ak.im.module.UploadFileResult;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.EnterpriseManager;
import ak.im.sdk.manager.UserManager;
import app.im.AppConstants;
import app.im.AppContext;

import com.asim.protobuf.Akeychat;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import stubs.server.StubServer;

/**
 * Uploads to the stand-in app server, as a logged-in user: a fid from the resource step, the file stored under it and
 * downloaded back by its key.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PathUtilsUploadTest {

    /**
     * Shared by the test methods; set in startServer before any of them runs.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void uploadedFileIsServedUnderItsFid() throws Exception {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        // The address is given as host:port, and the same string is passed again to
        // parseEnterpriseInfo.
        String typed = server.host() + ":" + server.httpsPort();
        // blockingFirst waits for the first discovered server.
        Server found = AppConfigManager.getInstance().startDiscover(typed, false, false).blockingFirst();
        EnterpriseManager.getInstance().chooseEnterprise(EnterpriseManager.getInstance().parseEnterpriseInfo(found, typed));
        // the login name query hands out the access token that uploads need
        UserManager.queryUserName("alice", "alice123", "akeyid", "manual_login").blockingFirst();
        String token = AppConfigManager.getInstance().getAccessToken();

        byte[] bytes = "attachment body".getBytes(StandardCharsets.UTF_8);
        String path = PathUtils.getGlobalCachePath() + "att.txt";
        PathUtils.copyFile(new ByteArrayInputStream(bytes), path);
        // A one-element array lets the anonymous callback store the last progress value, which is
        // read after the upload.
        final long[] sent = new long[1];
        ProgressCallback progress = new ProgressCallback() {
            public void receiveFileName(String fileName) {
            }

            public boolean onRecvProgress(long current, long total, String tag) {
                sent[0] = current;
                // Returns true only when the reported count equals the total.
                return current == total;
            }

            public void onRecvResult(boolean success, String tag) {
            }
        };
        // flatMap feeds the resource answer, sized to the byte count, straight into the upload
        // along with the token read above.
        UploadFileResult result = PathUtils.getFreeSeaWeedUploadResource(Akeychat.RecordType.ApprovalRecord, bytes.length)
                .flatMap(resource -> PathUtils.uploadFileToSeaweedSF(resource, new File(path), progress, token))
                .blockingFirst();
        assertNull(result.getmError());
        assertEquals(bytes.length, result.getmSize());
        // The last progress report must equal the file length, 15 bytes for "attachment body".
        assertEquals(bytes.length, sent[0]);
        // The downloaded bytes must match exactly what was written, fetched from the URL built
        // from the fid.
        assertArrayEquals(bytes, HttpClientUtils.getBytesFromHttpsUrl(
                ActivityNavigator.getDownloadUrl(result.getFid()), 5000, null));

        // a fid serves one upload only
        UploadFileResult used = new com.google.gson.Gson().fromJson("{\"fid\":\"" + result.getFid() + "\"}", UploadFileResult.class);
        // materialize turns the error into a notification, so blockingFirst returns it instead of
        // throwing; no progress callback is passed.
        assertTrue(PathUtils.uploadFileToSeaweedSF(used, new File(path), null, token).materialize().blockingFirst().isOnError());

        // the log files go the same way
        PathUtils.copyFile(new ByteArrayInputStream(bytes), AppConstants.logDirPath + "/app.log");
        // uploadFile(true) is expected to report success once a log file exists in the log
        // directory.
        assertTrue(PathUtils.uploadFile(true));
    }
}
