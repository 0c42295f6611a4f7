/*
 * Checks that SRLogToWrite writes nothing while its first flag is off. Once that flag is on, each
 * call is appended as a line to a single file under the given directory.
 */
package com.fenratia.srpaas.base.util.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SRLogToWriteTest {

    @Test
    public void appendsToTheDayFileOnlyOnceSwitchedOn() throws Exception {
        // The child path starts with a slash, and File joins it under external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "/logs/ui");

        SRLogToWrite.initWriteToFile(false, true, "/logs/ui");
        SRLogToWrite.writeToFile("ConfServer", "not written");
        // While writing is off, not even the directory is created.
        assertFalse(dir.exists());

        SRLogToWrite.initWriteToFile(true, true, "/logs/ui");
        SRLogToWrite.writeToFile("ConfServer", "joined");
        SRLogToWrite.writeToFile("ConfServer", "left");

        File[] files = dir.listFiles();
        // Both writes land in one file.
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        // Each entry is the tag, a colon and a space, the message, and a newline.
        assertTrue(text.contains("ConfServer: joined\n"));
        // Lines keep the order of the calls.
        assertTrue(text.indexOf("joined") < text.indexOf("ConfServer: left"));
    }
}
