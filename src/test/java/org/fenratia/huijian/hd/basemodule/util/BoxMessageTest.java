/*
 * Parses a box message as JSON, takes its endpoint and its data, strips the namespace prefix, and
 * reads a value from the data.
 */
package org.fenratia.huijian.hd.basemodule.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a message from the box is split into its endpoint and its data. */
@RunWith(RobolectricTestRunner.class)
public class BoxMessageTest {

    @Test
    public void splitsEndpointAndData() {
        String msg = "{\"endpoint\":\"sr:rmessage:endpoint:rtcvideo:extender:getinfo\","
                + "\"data\":{\"version\":\"2.1\",\"enablelog\":true}}";

        assertTrue(ToolsUtil.isJson(msg));
        String endpoint = ToolsUtil.getEndPoint(msg);
        // Removing the namespace prefix leaves only the last segment, getinfo.
        assertEquals("getinfo", ToolsUtil.getNoNameSpaceEndPoint("sr:rmessage:endpoint:rtcvideo:extender:", endpoint));
        // The data object comes back as a JSON string, from which version is read as "2.1".
        String data = EndPointUtil.getData(msg);
        assertEquals("2.1", ToolsUtil.getJsonValue(data, "version"));
    }
}
