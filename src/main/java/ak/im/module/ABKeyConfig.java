/*
 * Holds the three settings read from a Bluetooth key as plain fields with getters and setters,
 * with no checks or derived values.
 */
package ak.im.module;

/**
 * The settings read from a Bluetooth key: its name, key sound and low-battery warning level.
 */
public class ABKeyConfig {
    private String deviceName;
    private boolean keySoundSwitch;
    /**
     * No range is checked here; until set, the limit is 0 and the key sound flag is false.
     */
    private int lowBatteryWarningLimit;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isKeySoundSwitch() {
        return keySoundSwitch;
    }

    public void setKeySoundSwitch(boolean keySoundSwitch) {
        this.keySoundSwitch = keySoundSwitch;
    }

    public int getLowBatteryWarningLimit() {
        return lowBatteryWarningLimit;
    }

    public void setLowBatteryWarningLimit(int lowBatteryWarningLimit) {
        this.lowBatteryWarningLimit = lowBatteryWarningLimit;
    }
}
