/*
 * Pairs an L2Header with its payload bytes. The constructor takes the header's length from the
 * payload, toByteArray writes the header then the payload, and parseL2Package turns such bytes
 * back into a package. Each create factory fixes the command id and stores the payload it is given
 * as is.
 */
package ak.im.ble.protocol;

/**
 * One L2 package between the app and the BLE key: the header, then the payload of key packages.
 */
public class L2Package {
    private final L2Header header;
    private final byte[] payload;

    public L2Package(byte commandId, byte[] payload) {
        // Null becomes an empty payload before the header is built, so the header length always
        // equals payload.length. The array is kept by reference.
        this.payload = payload == null ? new byte[0] : payload;
        this.header = new L2Header(commandId, this.payload.length);
    }

    public L2Header getHeader() {
        return header;
    }

    public byte[] getPayload() {
        return payload;
    }

    public byte[] toByteArray() {
        // Four header bytes plus the payload, so a 7-byte payload gives 11 bytes.
        byte[] out = new byte[L2Header.LENGTH + payload.length];
        System.arraycopy(header.toByteArray(), 0, out, 0, L2Header.LENGTH);
        System.arraycopy(payload, 0, out, L2Header.LENGTH, payload.length);
        return out;
    }

    /**
     * The package in data, or null when data is shorter than its header says.
     */
    public static L2Package parseL2Package(byte[] data) {
        L2Header header = L2Header.parseL2Header(data);
        // The header must parse and data must hold the whole declared payload; a declared length
        // of 10 needs at least 14 bytes. Extra bytes at the end are ignored.
        if (header == null || data.length < L2Header.LENGTH + header.getPayloadLength()) {
            return null;
        }
        byte[] payload = new byte[header.getPayloadLength()];
        System.arraycopy(data, L2Header.LENGTH, payload, 0, payload.length);
        // Going through the constructor builds a new header with VERSION, so the version byte read
        // from data is not kept.
        return new L2Package(header.getCommandId(), payload);
    }

    public static L2Package createAtPassthroughL2Package(byte[] payload) { return new L2Package(L2Header.CMD_AT_PASSTHROUGH, payload); }
    public static L2Package createControlL2Package(byte[] payload) { return new L2Package(L2Header.CMD_CONTROL, payload); }
    public static L2Package createDeviceInfoL2Package(byte[] payload) { return new L2Package(L2Header.CMD_DEVICE_INFO, payload); }
    public static L2Package createFactorySetL2Package(byte[] payload) { return new L2Package(L2Header.CMD_FACTORY_SET, payload); }
    public static L2Package createFirmwareUpdateL2Package(byte[] payload) { return new L2Package(L2Header.CMD_FIRMWARE_UPDATE, payload); }
    public static L2Package createMaintenanceOrTestL2Package(byte[] payload) { return new L2Package(L2Header.CMD_MAINTENANCE_OR_TEST, payload); }
    public static L2Package createMcuReadWriteL2Package(byte[] payload) { return new L2Package(L2Header.CMD_MCU_READ_WRITE, payload); }
    public static L2Package createParameterConfigL2Package(byte[] payload) { return new L2Package(L2Header.CMD_PARAMETER_CONFIG, payload); }
    public static L2Package createPassthroughL2Package(byte[] payload) { return new L2Package(L2Header.CMD_PASSTHROUGH, payload); }
    public static L2Package createResetLogL2Package(byte[] payload) { return new L2Package(L2Header.CMD_RESET_LOG, payload); }
}
