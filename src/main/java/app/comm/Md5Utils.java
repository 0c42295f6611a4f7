/*
 * Computes MD5 over a string's UTF-8 bytes or over a file's content, and formats the 16-byte
 * digest through a shared hex helper.
 */
package app.comm;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lowercase hex digits.
 */
public class Md5Utils {

    /**
     * The MD5 of the text's UTF-8 bytes.
     */
    public static String MD5Encode(String text) {
        return toHex(newDigest().digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The MD5 of the file's content, or null when the file can't be read.
     */
    public static String calculateMD5(File file) {
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Streams the file in 8 KB chunks, so a large file is never held in memory whole.
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
        } catch (Exception e) {
            // Any read failure, including a missing file, gives null instead of an exception.
            return null;
        }
        return toHex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on Java platforms, so this is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking keeps the byte unsigned: byte -1 becomes 255 and prints "ff", and byte 10
            // prints "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
