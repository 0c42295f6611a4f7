package ak.im.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A hardware security key (USB, TF card, Bluetooth or software key) that encrypts the messages
 * and files of security mode: its kind (akey.usb, akey.tf, akey.bt, akey.sw), where it is
 * attached and its state (attached, detached ...). Each kind of key does the crypto itself.
 */
public abstract class AKey implements Parcelable {
    protected String path;
    protected String type;
    protected String status;
    protected String serialNumber;

    public AKey() {
    }

    protected AKey(Parcel in) {
        path = in.readString();
        type = in.readString();
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(type);
        dest.writeString(status);
    }

    public String getName() {
        return type;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public abstract boolean binding(int cmdId, String userId, String oldPassword, String newPassword) throws ConnectionDisconnectedException;

    public abstract boolean fileDecrypt(String source, String target);

    public abstract boolean fileEncrypt(String source, String target);

    public abstract byte[] challenge(byte[] message);

    public abstract byte[] generateIdKey(String userId);

    public abstract byte[] getDeviceSN();

    public abstract byte[] messageDecrypt(byte[] cipherText);

    public abstract byte[] messageEncrypt(byte[] plainText);

    public abstract boolean setId(byte[] id);

    public abstract boolean setPrivateKey(byte[] privateKey);

    public abstract boolean setPublicKey(byte[] publicKey);

    public abstract boolean startCommand();

    public abstract boolean stopCommand();

    public abstract boolean storeIdKey(String path, byte[] idKey);

    public abstract int getDataBlkSize();

    public abstract int getDataMtuSize();
}
