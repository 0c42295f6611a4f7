package ak.im.ble.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * The payload of an L2 package: its key packages one after the other.
 */
public class L2Payload {
    private final List<KeyPackage> keyPackages = new ArrayList<>();

    public void addKeyPackage(KeyPackage keyPackage) {
        if (keyPackage != null) {
            keyPackages.add(keyPackage);
        }
    }

    /**
     * The first key package with this id, or null.
     */
    public KeyPackage getKeyPackage(byte keyId) {
        for (KeyPackage p : keyPackages) {
            if (p.getKeyId() == keyId) {
                return p;
            }
        }
        return null;
    }

    public byte[] toByteArray() {
        int size = 0;
        for (KeyPackage p : keyPackages) {
            size += p.length();
        }
        byte[] out = new byte[size];
        int offset = 0;
        for (KeyPackage p : keyPackages) {
            p.writeTo(out, offset);
            offset += p.length();
        }
        return out;
    }

    /**
     * Reads the key packages of data; a truncated last key is dropped.
     */
    public static L2Payload parseL2Payload(byte[] data) {
        L2Payload payload = new L2Payload();
        int offset = 0;
        while (data != null && offset + 3 <= data.length) {
            int len = ((data[offset + 1] & 0xFF) << 8) | (data[offset + 2] & 0xFF);
            if (offset + 3 + len > data.length) {
                break;
            }
            byte[] value = new byte[len];
            System.arraycopy(data, offset + 3, value, 0, len);
            payload.keyPackages.add(new KeyPackage(data[offset], value));
            offset += 3 + len;
        }
        return payload;
    }
}
