/*
 * Holds one key id and its value, and writes them in the id, two-byte length, value layout that
 * L2Payload.toByteArray puts one after another. The constants are request key ids, and each create
 * factory pairs one of them with a value. A null value is stored as an empty array, so length and
 * writeTo need no null checks, and isKeyPackageValueNull treats an empty value like a missing
 * package. The value array is stored and returned by reference, so changing it outside changes the
 * package.
 */
package ak.im.ble.protocol;

/**
 * One key of an L2 payload: a key id, then a two-byte big-endian length, then the value. A
 * request key's id tells the key what to do; an answer's key ids are those the key replies under
 * (device info 16 manufacturer .. 80 reign, results 32/48, firmware block 17).
 */
public class KeyPackage {
    /**
     * The ids are grouped by their high nibble, and each group counts up from its base; for
     * example 0x10 to 0x16 are the control keys and 0x40 to 0x43 the firmware update keys.
     */
    public static final byte KEY_ACCESS_TOKEN = 0x01;
    public static final byte KEY_LOOK_INFO_AND_STATE = 0x02;
    public static final byte KEY_BATTERY_LEVEL = 0x03;
    public static final byte KEY_LOOKUP_CONFIG = 0x04;
    public static final byte KEY_QUERY_RESET_LOG = 0x05;
    public static final byte KEY_SAME_TIME_CONTROL = 0x10;
    public static final byte KEY_BLUE_LIGHT = 0x11;
    public static final byte KEY_RED_LIGHT = 0x12;
    public static final byte KEY_GREEN_LIGHT = 0x13;
    public static final byte KEY_BUZZER = 0x14;
    public static final byte KEY_STOP_CONTROL = 0x15;
    public static final byte KEY_TIME_DELAY = 0x16;
    public static final byte KEY_BLE_NAME = 0x20;
    public static final byte KEY_DEVICE_NAME = 0x21;
    public static final byte KEY_SOUND_SWITCH = 0x22;
    public static final byte KEY_LOW_BATTERY_LIMIT = 0x23;
    public static final byte KEY_ENTERPRISE_PASSWORD = 0x30;
    public static final byte KEY_SN_SET = 0x31;
    public static final byte KEY_FIRMWARE_INFO = 0x40;
    public static final byte KEY_START_UPDATE = 0x41;
    public static final byte KEY_WRITE_FILE_BLOCK = 0x42;
    public static final byte KEY_RUN_BLOCK = 0x43;
    public static final byte KEY_MCU_REQUEST = 0x50;
    public static final byte KEY_PASSTHROUGH_COMMAND = 0x51;
    public static final byte KEY_PASSTHROUGH_AT = 0x52;
    public static final byte KEY_START_LOG_COLLECT = 0x60;
    public static final byte KEY_STOP_LOG_COLLECT = 0x61;

    private final byte keyId;
    private final byte[] keyValue;

    public KeyPackage(byte keyId, byte[] keyValue) {
        this.keyId = keyId;
        // A non-null array is kept as given, not copied, so later writes by the caller show
        // through here.
        this.keyValue = keyValue == null ? new byte[0] : keyValue;
    }

    public byte getKeyId() {
        return keyId;
    }

    public byte[] getKeyValue() {
        return keyValue;
    }

    public int length() {
        // The id and the two length bytes come before the value, so a 5-byte value gives 8 and an
        // empty value gives 3.
        return 3 + keyValue.length;
    }

    /**
     * Writes the id at offset, then the value length high byte first, then the value. out must
     * have length() bytes free from offset, or arraycopy throws. A value of 300 bytes (0x012C)
     * writes 0x01 then 0x2C, and the two length bytes can express at most 65535.
     */
    void writeTo(byte[] out, int offset) {
        out[offset] = keyId;
        out[offset + 1] = (byte) (keyValue.length >> 8);
        out[offset + 2] = (byte) keyValue.length;
        System.arraycopy(keyValue, 0, out, offset + 3, keyValue.length);
    }

    public static boolean isKeyPackageValueNull(KeyPackage keyPackage) {
        // True for a null package and for one with an empty value, which includes every package
        // built with a null value.
        return keyPackage == null || keyPackage.keyValue.length == 0;
    }

    /**
     * Factories without an argument build keys with an empty value, which go out as the id
     * followed by two zero length bytes.
     */
    public static KeyPackage createLookInfoAndStateKeyPackage() { return new KeyPackage(KEY_LOOK_INFO_AND_STATE, null); }
    public static KeyPackage createBatteryLevelKeyPackage() { return new KeyPackage(KEY_BATTERY_LEVEL, null); }
    public static KeyPackage createLookupConfigKeyPackage() { return new KeyPackage(KEY_LOOKUP_CONFIG, null); }
    public static KeyPackage createQueryResetLogKeyPackage() { return new KeyPackage(KEY_QUERY_RESET_LOG, null); }
    public static KeyPackage createSameTimeControlKeyPackage() { return new KeyPackage(KEY_SAME_TIME_CONTROL, null); }
    /**
     * Factories with an argument wrap the given bytes unchanged under their key id. A null
     * argument gives an empty value, as in the constructor.
     */
    public static KeyPackage createBlueLightDisplayModeKeyPackage(byte[] mode) { return new KeyPackage(KEY_BLUE_LIGHT, mode); }
    public static KeyPackage createRedLightDisplayModeKeyPackage(byte[] mode) { return new KeyPackage(KEY_RED_LIGHT, mode); }
    public static KeyPackage createGreenLightDisplayModeKeyPackage(byte[] mode) { return new KeyPackage(KEY_GREEN_LIGHT, mode); }
    public static KeyPackage createBuzzerWorkModeKeyPackage(byte[] mode) { return new KeyPackage(KEY_BUZZER, mode); }
    public static KeyPackage createStopControlKeyPackage() { return new KeyPackage(KEY_STOP_CONTROL, null); }
    public static KeyPackage createTimeDelayKeyPackage(byte[] delay) { return new KeyPackage(KEY_TIME_DELAY, delay); }
    public static KeyPackage createBleNameConfigKeyPackage(byte[] name) { return new KeyPackage(KEY_BLE_NAME, name); }
    public static KeyPackage createDeviceNameConfigKeyPackage(byte[] name) { return new KeyPackage(KEY_DEVICE_NAME, name); }
    public static KeyPackage createKeySoundSwitchKeyPackage(byte[] on) { return new KeyPackage(KEY_SOUND_SWITCH, on); }
    public static KeyPackage createLowBatteryWarningLimitKeyPackage(byte[] limit) { return new KeyPackage(KEY_LOW_BATTERY_LIMIT, limit); }
    public static KeyPackage createEnterprisePasswordKeyPackage(byte[] password) { return new KeyPackage(KEY_ENTERPRISE_PASSWORD, password); }
    public static KeyPackage createSNSetKeyPackage(byte[] sn) { return new KeyPackage(KEY_SN_SET, sn); }
    public static KeyPackage createFirmwareInfoKeyPackage(byte[] info) { return new KeyPackage(KEY_FIRMWARE_INFO, info); }
    public static KeyPackage createStartUpdateKeyPackage(byte[] mode) { return new KeyPackage(KEY_START_UPDATE, mode); }
    public static KeyPackage createWriteFileBlockKeyPackage(byte[] block) { return new KeyPackage(KEY_WRITE_FILE_BLOCK, block); }
    public static KeyPackage createRunBlockKeyPackage() { return new KeyPackage(KEY_RUN_BLOCK, null); }
    public static KeyPackage createReadWriteMcuRequestKeyPackage(byte[] request) { return new KeyPackage(KEY_MCU_REQUEST, request); }
    public static KeyPackage createPassthroughCommandFrameKeyPackage(byte[] frame) { return new KeyPackage(KEY_PASSTHROUGH_COMMAND, frame); }
    public static KeyPackage createPassthroughATInstructionKeyPackage(byte[] at) { return new KeyPackage(KEY_PASSTHROUGH_AT, at); }
    public static KeyPackage createStartLogCollectKeyPackage(byte[] level) { return new KeyPackage(KEY_START_LOG_COLLECT, level); }
    public static KeyPackage createStopLogCollectKeyPackage() { return new KeyPackage(KEY_STOP_LOG_COLLECT, null); }
}
