package ak.im.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of key data (bind name and PIN hashes of the hardware key).
 */
public class HashUtil {

    /**
     * The MD5 digest of data as 32 uppercase hex digits.
     */
    public static String MD5Hash(byte[] data) throws NoSuchAlgorithmException {
        byte[] digest = MD5HashStream(data);
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * The 16-byte MD5 digest of data.
     */
    public static byte[] MD5HashStream(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5").digest(data);
    }
}
