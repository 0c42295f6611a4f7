/*
 * Covers three parts of PathUtils: the size text, the icon chosen for a file kind, and a round
 * trip in the cache directory of copy, check, read, count and delete.
 */
package app.im.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;

import app.im.DrawableIds;

@RunWith(RobolectricTestRunner.class)
public class PathUtilsTest {

    @Test
    public void sizesShowOneUnitWithUpToTwoDecimals() {
        // 1023 stays in bytes, 1536/1024 gives 1.5KB, and an exact 1MB drops its decimals.
        assertEquals("1023B", PathUtils.longSizeToStr(1023));
        assertEquals("1.5KB", PathUtils.longSizeToStr(1536));
        assertEquals("1MB", PathUtils.longSizeToStr(1024 * 1024));
        // 9/4 of a gigabyte is 2415919104 bytes, shown as 2.25GB.
        assertEquals("2.25GB", PathUtils.longSizeToStr(1024L * 1024 * 1024 * 9 / 4));
    }

    @Test
    public void fileKindGivesItsIcon() {
        // The extension matches regardless of case.
        assertEquals(DrawableIds.icon_file_pdf, PathUtils.getImageResId(PathUtils.getFileType("Report.PDF", false)));
        // The folder flag wins over a .pdf name.
        assertEquals(DrawableIds.icon_file_folder, PathUtils.getImageResId(PathUtils.getFileType("a.pdf", true)));
        assertEquals(DrawableIds.icon_file_word, PathUtils.getImageResId(PathUtils.getFileType("x.docx", false)));
        // A name without a dot falls back to the generic icon.
        assertEquals(DrawableIds.icon_file_other, PathUtils.getImageResId(PathUtils.getFileType("noext", false)));
    }

    @Test
    public void cacheFilesAreCopiedCheckedAndDeleted() throws Exception {
        String cache = PathUtils.getGlobalCachePath();
        assertTrue(cache.endsWith(File.separator));
        assertTrue(new File(cache).isDirectory());

        String dst = cache + "sub" + File.separator + "a.txt";
        // copyFile is expected to create the missing sub directory on the way.
        PathUtils.copyFile(new ByteArrayInputStream("hello".getBytes()), dst);
        assertTrue(PathUtils.checkPathValid(dst));
        assertEquals("hello", PathUtils.readFile(new File(dst)));
        // getDirs answers with a string, and one file in the directory gives "1".
        assertEquals("1", PathUtils.getDirs(cache + "sub"));

        // Deleting the directory also removes the file inside it, so the path no longer checks as
        // valid.
        PathUtils.deleteFile(cache + "sub");
        assertFalse(PathUtils.checkPathValid(dst));
        assertFalse(PathUtils.checkPathValid(""));
    }
}
