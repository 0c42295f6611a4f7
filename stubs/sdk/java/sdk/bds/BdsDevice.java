// Stands in for the Bluetooth link to a BeiDou (BDS) satellite talkback device; none is ever paired here, so the link is always down.
package sdk.bds;

public class BdsDevice {

    private static final BdsDevice INSTANCE = new BdsDevice();

    private String address;

    public static BdsDevice getInstance() {
        return INSTANCE;
    }

    /** The Bluetooth address of the paired device, or null while none is connected. */
    public String getConnectedAddress() {
        return address;
    }

    public boolean isConnected() {
        return address != null;
    }
}
