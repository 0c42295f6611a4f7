/*
 * Pins the exact output of the MD5, pinyin and byte-order helpers.
 */
package app.im.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.comm.Md5Utils;

public class TextRulesTest {

    @Test
    public void passwordDigestIsLowercaseHex() {
        // The digest is 32 lowercase hex digits with no separators.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.MD5Encode("abc"));
    }

    @Test
    public void pinyinForSortingNames() {
        // Non-Chinese characters pass through unchanged, and the short form keeps only the first
        // letter of each character.
        assertEquals("zhangsana1", PinYinUtils.getPingYin("张三a1"));
        assertEquals("zsa1", PinYinUtils.getPinYinHeadChar("张三a1"));
    }

    @Test
    public void keyLengthsAreBigEndian() {
        // 650 is 2*256 + 138, so its three bytes read 0x00 0x02 0x8A, most significant first.
        assertArrayEquals(new byte[]{0x00, 0x02, (byte) 0x8A}, ByteUtil.longToByteArray(650, 3));
        assertEquals((short) 0x1234, ByteUtil.ByteArrayToshort(ByteUtil.shortToByteArray((short) 0x1234)));
    }
}
