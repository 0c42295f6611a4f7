/*
 * Runs a Downloader against a local JDK HttpServer that serves a fixed 20000-byte body with a
 * Content-Disposition file name. It then checks the written file, the one reported name, the last
 * progress values and the success flag. setUp fills the body and starts the server on a free port
 * before each test, and tearDown stops it. The callbacks and the observer store what they receive
 * in one- and two-slot arrays, because anonymous classes may capture only effectively final
 * locals. The test then polls the main looper until the observer has been given a value or an
 * error.
 */
package ak.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ak.callback.ProgressCallback;
import ak.rx.BaseObserver;
import app.im.AppContext;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A download writes every byte to the file and reports the server's file name and the progress. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    /**
     * Shared by the server's handler and the assertions; setUp fills it before the server starts.
     */
    private final byte[] body = new byte[20000];

    @Before
    public void setUp() throws Exception {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        // Each byte is its index cast to byte, so values wrap every 256 (index 300 gives 44). A
        // shifted offset or a dropped chunk would therefore change the compared bytes.
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        // Port 0 lets the OS pick a free port, which the test reads back through getAddress() to
        // build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/abc", exchange -> {
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"report.pdf\"");
            // Passing the exact length sends a Content-Length, so the total given to
            // onRecvProgress can equal body.length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void downloadsIntoTheFile() throws Exception {
        List<String> names = new ArrayList<>();
        // Slot 0 keeps the latest current value and slot 1 the latest total, so only the final
        // report remains for the assertions.
        long[] last = new long[2];
        boolean[] result = new boolean[1];
        ProgressCallback callback = new ProgressCallback() {
            @Override
            public void receiveFileName(String fileName) {
                names.add(fileName);
            }

            @Override
            public boolean onRecvProgress(long current, long total, String tag) {
                last[0] = current;
                last[1] = total;
                return current >= total;
            }

            @Override
            public void onRecvResult(boolean success, String tag) {
                result[0] = success;
            }
        };
        File file = folder.newFile("report.tmp");
        // Holds the emitted value or the error, and stays null until the observer hears something.
        Object[] done = new Object[1];
        new Downloader("http://127.0.0.1:" + server.getAddress().getPort() + "/files/abc", callback)
                .startDownloadFile(file, new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        done[0] = o;
                    }

                    @Override
                    public void onError(Throwable e) {
                        done[0] = e;
                    }
                });
        // Polls for at most 100 rounds of 50 ms, about five seconds. Each round runs the work
        // queued on Robolectric's main looper, so callbacks posted to the main thread can arrive.
        for (int i = 0; i < 100 && done[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The observer must emit the very file passed in. An error would land here as a Throwable
        // and fail this equality.
        assertEquals(file, done[0]);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        assertEquals(1, names.size());
        assertEquals("report.pdf", names.get(0));
        assertEquals(body.length, last[0]);
        assertEquals(body.length, last[1]);
        assertTrue(result[0]);
    }
}
