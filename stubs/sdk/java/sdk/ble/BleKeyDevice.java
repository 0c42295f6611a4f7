// Stands in for the Bluetooth LE link to the BLE hardware key (ABKey) and the key itself: no radio here, so the keys in range are kept in memory.
package sdk.ble;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One key answers the L2 packages written to it (command id, version, two-byte length, then key
 * packages of id, two-byte length, value), each behind its two-byte request id: first an ack
 * (the request id alone, once the access token matches), then for queries a result package.
 * The key keeps its name, settings, serial number and the MCU memory blocks the app's bind info
 * is written to.
 */
public class BleKeyDevice {

    /** Hears what the key sends back on the link. */
    public interface Link {
        void onAck(byte[] requestId);

        void onResult(byte[] requestId, byte[] l2Package);

        void onDisconnected();
    }

    private static final Map<String, BleKeyDevice> IN_RANGE = new LinkedHashMap<>();

    private final String mac;
    private final String serialNumber;
    private byte[] accessPassword = new byte[32];
    private String deviceName = "ABKEY";
    private int lowBatteryLimit = 10;
    private boolean keySound = true;
    private final Map<Integer, byte[]> mcuBlocks = new LinkedHashMap<>();
    private Link link;

    private BleKeyDevice(String mac, String serialNumber) {
        this.mac = mac;
        this.serialNumber = serialNumber;
    }

    /** A key with this address and serial number comes into range. */
    public static synchronized BleKeyDevice powerOn(String mac, String serialNumber) {
        BleKeyDevice key = new BleKeyDevice(mac, serialNumber);
        IN_RANGE.put(mac, key);
        return key;
    }

    /** The key leaves range: its link drops. */
    public static synchronized void powerOff(String mac) {
        BleKeyDevice key = IN_RANGE.remove(mac);
        if (key != null && key.link != null) {
            Link l = key.link;
            key.link = null;
            l.onDisconnected();
        }
    }

    /** The addresses of the keys in range; each advertises itself as "ABKEY" + its address without colons. */
    public static synchronized List<String> scan() {
        return new ArrayList<>(IN_RANGE.keySet());
    }

    public static synchronized BleKeyDevice connect(String mac, Link link) {
        BleKeyDevice key = IN_RANGE.get(mac);
        if (key != null) {
            key.link = link;
        }
        return key;
    }

    public synchronized void disconnect() {
        link = null;
    }

    public String getAddress() {
        return mac;
    }

    public static String advertisedName(String mac) {
        return "ABKEY" + mac.replace(":", "").toUpperCase();
    }

    public synchronized byte[] getAccessPassword() {
        return accessPassword.clone();
    }

    /** Writes one request (request id, then the L2 package); the key answers on its own thread. */
    public void write(byte[] requestId, byte[] l2) {
        new Thread(() -> answer(requestId, l2), "ble-key-" + mac).start();
    }

    private synchronized void answer(byte[] requestId, byte[] l2) {
        Link l = link;
        if (l == null || l2 == null || l2.length < 4) {
            return;
        }
        byte command = l2[0];
        Map<Integer, byte[]> keys = parse(Arrays.copyOfRange(l2, 4, l2.length));
        byte[] token = keys.get(0x01);
        boolean passthroughAt = command == 0x09;
        if (!passthroughAt && (token == null || !Arrays.equals(token, accessPassword))) {
            return; // no access: no ack
        }
        l.onAck(requestId);
        byte[] result = null;
        if (command == 0x03 && keys.containsKey(0x02)) { // device info and state
            result = pack(0x03, 16, "ak".getBytes(), 32, "ABKEY-1".getBytes(), 33, serialNumber.getBytes(),
                    34, "1.0".getBytes(), 48, "1.0".getBytes(), 49, "1.0".getBytes(), 50, new byte[]{0, 90},
                    66, mac.getBytes(), 80, new byte[]{0});
        } else if (command == 0x03 && keys.containsKey(0x03)) { // battery level
            result = pack(0x03, 50, new byte[]{0, 90});
        } else if (command == 0x02) { // parameters
            if (keys.containsKey(0x04)) {
                result = pack(0x02, 32, deviceName.getBytes(), 33, new byte[]{(byte) lowBatteryLimit},
                        34, new byte[]{(byte) (keySound ? 1 : 0)});
            }
            if (keys.containsKey(0x21)) {
                deviceName = new String(keys.get(0x21));
            }
            if (keys.containsKey(0x22)) {
                keySound = keys.get(0x22)[0] == 1;
            }
            if (keys.containsKey(0x23)) {
                lowBatteryLimit = keys.get(0x23)[0] & 0xFF;
            }
        } else if (command == 0x05 && keys.containsKey(0x30)) { // enterprise password
            accessPassword = keys.get(0x30).clone();
        } else if (command == 0x07 && keys.containsKey(0x50)) { // MCU memory: code, block, data
            byte[] req = keys.get(0x50);
            int block = req[1];
            byte[] data = Arrays.copyOfRange(req, 2, req.length);
            byte[] frame;
            if (req[0] == 0x21) {
                mcuBlocks.put(block, data);
                frame = new byte[]{0, 0};
            } else {
                int size = data.length == 2 ? ((data[0] & 0xFF) << 8) | (data[1] & 0xFF) : 0;
                byte[] stored = mcuBlocks.getOrDefault(block, new byte[size]);
                frame = new byte[2 + size];
                frame[1] = (byte) size;
                System.arraycopy(stored, 0, frame, 2, Math.min(size, stored.length));
            }
            result = pack(0x07, 32, frame);
        } else if (command == 0x08 && keys.containsKey(0x51)) { // to the TF-card chip: its status word "done"
            result = pack(0x08, 32, new byte[]{0, 2, (byte) 0x90, 0x00});
        }
        if (result != null) {
            l.onResult(requestId, result);
        }
    }

    private static Map<Integer, byte[]> parse(byte[] payload) {
        Map<Integer, byte[]> keys = new LinkedHashMap<>();
        int offset = 0;
        while (offset + 3 <= payload.length) {
            int len = ((payload[offset + 1] & 0xFF) << 8) | (payload[offset + 2] & 0xFF);
            if (offset + 3 + len > payload.length) {
                break;
            }
            keys.put(payload[offset] & 0xFF, Arrays.copyOfRange(payload, offset + 3, offset + 3 + len));
            offset += 3 + len;
        }
        return keys;
    }

    private static byte[] pack(int command, Object... idsAndValues) {
        int size = 0;
        for (int i = 1; i < idsAndValues.length; i += 2) {
            size += 3 + ((byte[]) idsAndValues[i]).length;
        }
        byte[] out = new byte[4 + size];
        out[0] = (byte) command;
        out[1] = 0x01;
        out[2] = (byte) (size >> 8);
        out[3] = (byte) size;
        int offset = 4;
        for (int i = 0; i < idsAndValues.length; i += 2) {
            byte[] v = (byte[]) idsAndValues[i + 1];
            out[offset] = (byte) (int) (Integer) idsAndValues[i];
            out[offset + 1] = (byte) (v.length >> 8);
            out[offset + 2] = (byte) v.length;
            System.arraycopy(v, 0, out, offset + 3, v.length);
            offset += 3 + v.length;
        }
        return out;
    }
}
