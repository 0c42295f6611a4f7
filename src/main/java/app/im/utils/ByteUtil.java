package app.im.utils;

/**
 * Numbers as bytes, most significant byte first.
 */
public class ByteUtil {

    /**
     * The low len bytes of value, e.g. 650 and 3 give {0x00, 0x02, 0x8A}.
     */
    public static byte[] longToByteArray(long value, int len) {
        byte[] bytes = new byte[len];
        for (int i = len - 1; i >= 0; i--) {
            bytes[i] = (byte) (value & 0xff);
            value >>= 8;
        }
        return bytes;
    }

    public static byte[] shortToByteArray(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /**
     * The first two bytes as a short.
     */
    public static short ByteArrayToshort(byte[] bytes) {
        return (short) (((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff));
    }
}
