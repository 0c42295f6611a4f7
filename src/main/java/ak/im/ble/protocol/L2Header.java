/*
 * Builds and reads the four-byte header that starts each L2 package: byte 0 is the command id,
 * byte 1 the version, and bytes 2 and 3 the payload length, high byte first. The public
 * constructor always stamps VERSION. parseL2Header keeps whatever version the incoming bytes
 * carry. The is…L2Header helpers compare only the command id and return false for a null header.
 */
package ak.im.ble.protocol;

/**
 * The header of an L2 package: the command id, the protocol version and the payload length (two
 * bytes, big-endian).
 */
public class L2Header {
    public static final int LENGTH = 4;
    public static final byte VERSION = 0x01;

    public static final byte CMD_FIRMWARE_UPDATE = 0x01;
    public static final byte CMD_PARAMETER_CONFIG = 0x02;
    public static final byte CMD_DEVICE_INFO = 0x03;
    public static final byte CMD_CONTROL = 0x04;
    public static final byte CMD_FACTORY_SET = 0x05;
    public static final byte CMD_MAINTENANCE_OR_TEST = 0x06;
    public static final byte CMD_MCU_READ_WRITE = 0x07;
    public static final byte CMD_PASSTHROUGH = 0x08;
    public static final byte CMD_AT_PASSTHROUGH = 0x09;
    public static final byte CMD_RESET_LOG = 0x0A;

    private final byte commandId;
    private final byte version;
    private final int payloadLength;

    public L2Header(byte commandId, int payloadLength) {
        this(commandId, VERSION, payloadLength);
    }

    private L2Header(byte commandId, byte version, int payloadLength) {
        this.commandId = commandId;
        this.version = version;
        this.payloadLength = payloadLength;
    }

    public byte getCommandId() {
        return commandId;
    }

    public int getPayloadLength() {
        return payloadLength;
    }

    public byte[] toByteArray() {
        // A payloadLength of 300 (0x012C) is written as 0x01, 0x2C. Bits above the low 16 are not
        // written.
        return new byte[]{commandId, version, (byte) (payloadLength >> 8), (byte) payloadLength};
    }

    /**
     * The header at the start of data, or null when data is shorter than a header.
     */
    public static L2Header parseL2Header(byte[] data) {
        if (data == null || data.length < LENGTH) {
            return null;
        }
        // Masking with 0xFF stops sign extension, so 0x01 0x2C reads back as 300 rather than a
        // negative number. Bytes after the first four are not read here.
        return new L2Header(data[0], data[1], ((data[2] & 0xFF) << 8) | (data[3] & 0xFF));
    }

    private static boolean is(L2Header header, byte commandId) {
        return header != null && header.commandId == commandId;
    }

    public static boolean isDeviceInfoL2Header(L2Header header) { return is(header, CMD_DEVICE_INFO); }
    public static boolean isParameterConfigL2Header(L2Header header) { return is(header, CMD_PARAMETER_CONFIG); }
    public static boolean isPassthroughL2Header(L2Header header) { return is(header, CMD_PASSTHROUGH); }
    public static boolean isResetLogL2Header(L2Header header) { return is(header, CMD_RESET_LOG); }
}
