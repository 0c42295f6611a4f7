/*
 * Starts a local HTTP server that answers /api/workflow/define with a fixed JSON body and records
 * the query string it receives. The test then calls getNewWorkflowData through the real
 * RetrofitClient and checks both the request sent and the fields decoded from the reply.
 */
package ak.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ak.im.module.WorkflowData;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The workflow list from the app server is read through WorkflowDeserializer. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {
    private HttpServer server;
    private String query;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which the test reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/workflow/define", exchange -> {
            query = exchange.getRequestURI().getQuery();
            byte[] json = ("{\"return_code\":0,\"result_md5\":\"m2\",\"is_same\":false,\"workflowdefinelist\":"
                    + "[{\"id\":\"leave\",\"name\":\"Leave\",\"fields\":[{\"id\":\"days\",\"name\":\"Days\",\"type\":\"input\"}]}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact body length is sent so the client receives a complete, fixed-length
            // response.
            exchange.sendResponseHeaders(200, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void readsTheWorkflowsTheServerOffers() {
        // blockingFirst waits for the first result the reactive call emits, so the asserts run
        // after the exchange has finished.
        WorkflowData data = new RetrofitClient("http://127.0.0.1:" + server.getAddress().getPort(), false, false)
                .getAkAPI().getNewWorkflowData("m1").blockingFirst();
        // The md5 argument must travel as the result_md5 query parameter.
        assertEquals("result_md5=m1", query);
        assertEquals(0, data.getReturnCode());
        assertEquals("m2", data.getResultMd5());
        assertEquals(1, data.getWorkflowList().size());
        assertEquals("leave", data.getWorkflowList().get(0).getId());
        // The fields of a workflow come back keyed by field id.
        assertTrue(data.getWorkflowList().get(0).getFields().containsKey("days"));
    }
}
