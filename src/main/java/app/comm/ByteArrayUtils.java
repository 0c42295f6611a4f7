package app.comm;

import java.nio.charset.StandardCharsets;

public class ByteArrayUtils {

    public static String getEmptyString() {
        return "";
    }

    /**
     * Returns a new array with the bytes in reverse order; the given array is not changed.
     */
    public static byte[] revertByteArray(byte[] data) {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = data[data.length - 1 - i];
        }
        return result;
    }

    /**
     * The UTF-8 bytes of the text as lowercase hex, two digits a byte.
     */
    public static String stringToHex(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
