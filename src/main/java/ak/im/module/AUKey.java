/*
 * Drives a USB key device over bulk transfers, using the USB Mass Storage Bulk-Only framing. Each
 * operation sends a 31-byte command block wrapper (CBW), sometimes a data phase, and then reads a
 * 13-byte status wrapper (CSW) whose byte 12 is the status, with 0 taken as success. Control
 * commands (ID key, public key, serial number, user identification, cipher mode) are framed by
 * generateControlCBW, and sector reads and writes at a logical block address (LBA) are framed by
 * generateDataCBW. Devices are found by vendor and product id, and startCommand must open and
 * claim the connection before any transfer. File encryption and decryption stream a file through
 * the device in 16384-byte chunks: set one mode, write every chunk at rising LBAs, set the other
 * mode, then read the chunks back.
 */
package ak.im.module;

import app.im.AppContext;
import app.im.utils.CommonUtils2;
import app.im.utils.Logger;
import app.im.utils.TimeUtils;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AUKey extends AKey {
    public static final String TAG = "AUKey";

    /**
     * getDeviceList keeps a device only if both its vendor id and its product id equal these two
     * values.
     */
    private static final int VID = 0x29;
    private static final int PID = 0x15;

    public static final int AUKEY_DATA_BLOCK_LEN = 1024;
    /**
     * The 512-byte sector is the unit of every CBW block count, and each CBW's transfer length is
     * this value times the block count.
     */
    public static final int AUKEY_SECTOR_LEN = AUKEY_DATA_BLOCK_LEN/2;
    /**
     * Chunk size for file streaming: 16384 / 512 = 32 sectors, so each chunk moves the LBA on by
     * 32.
     */
    public static final int AUKEY_DATA_MTU = 16384;

    /**
     * Input limit for dateEncrypt and dateDecrypt: 1024 bytes, which is two sectors.
     */
    public static final int MESSAGE_MAX_LEN = AUKEY_DATA_BLOCK_LEN;

    /**
     * Control command codes, which go into byte 24 of a control CBW.
     */
    public static final int CTRL_CMDCODE_IDKEY_GENERATE = 0x01;
    public static final int CTRL_CMDCODE_SET_ID = 0x02;
    public static final int CTRL_CMDCODE_SET_ENCRYPTION = 0x03;
    public static final int CTRL_CMDCODE_SET_DECRYPTION = 0x04;
    public static final int CTRL_CMDCODE_DATA_READ = 0x05;
    public static final int CTRL_CMDCODE_IDKEY_STORE = 0x06;
    public static final int CTRL_CMDCODE_SET_PUBLIC_KEY = 0x07;
    public static final int CTRL_CMDCODE_READ_STATUS = 0x08;
    public static final int CTRL_CMDCODE_READ_SN = 0x09;
    public static final int CTRL_CMDCODE_USER_IDENTIFY_SETUP = 0x0A;
    public static final int CTRL_CMDCODE_USER_IDENTIFY = 0x0B;
    public static final int CTRL_CMDCODE_USER_IDENTIFY_CHANGE = 0x0C;
    public static final int CTRL_CMDCODE_USER_IDENTIFY_INIT = 0x0D;
    public static final int CTRL_CMDCODE_DATA_ENCRYPTION = 0x0E;
    public static final int CTRL_CMDCODE_DATA_DECRYPTION = 0x0F;
    /**
     * Values for the CBW flags byte 12: 0x80 marks a data phase from device to host, and 0x00
     * marks a host-to-device phase or no data phase.
     */
    public static final int CTRL_CMDDIR_FROM_HOST = 0x00;
    public static final int CTRL_CMDDIR_TO_HOST = 0x80;

    /**
     * Data command codes, which go into byte 16 of a data CBW, right after the 0xF6 marker in byte
     * 15.
     */
    public static final int DATA_CMDCODE_WRITE_MASS = 0x56;
    public static final int DATA_CMDCODE_READ_MASS = 0x57;
    /**
     * Parcelable factory that Android uses to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<AUKey> CREATOR = new Parcelable.Creator<AUKey>() {
        @Override
        public AUKey createFromParcel(Parcel in) {
            return new AUKey(in);
        }//从in中实例化对象

        @Override
        public AUKey[] newArray(int size) {
            return new AUKey[size];
        }//创造数组
    };
    /**
     * Tag counter shared by all commands on this instance. It is incremented before each CBW is
     * built, so successive wrappers carry distinct tags, and int arithmetic wraps it on overflow.
     */
    public int mCbwTag = 0;
    //usb连接相关变量
    private UsbDevice device;
    /**
     * Opened by startCommand and null until then, so checkConfig fails until the device has been
     * opened.
     */
    private UsbDeviceConnection mConnection;
    /**
     * Interface 0 of the device, which startCommand force-claims.
     */
    private UsbInterface mUsbInterface;
    /**
     * in endpoint
     */
    private UsbEndpoint mInEndpoint;
    /*
     * out endpoint
     */
    private UsbEndpoint mOutEndpoint;

    /**
     * Seeds the tag from the int cast of TimeUtils.getCurDateLong(), which keeps only the low 32
     * bits. Records the device name as path, and marks the key as detached until scanDevice sets
     * it to attached.
     */
    public AUKey(UsbDevice device) {
        mCbwTag = (int)TimeUtils.getCurDateLong();
        this.device = device;
        this.path = this.device.getDeviceName();
        this.type = "akey.usb";
        this.status = "detached";
    }

    /**
     * Leaves device and path unset, so checkConfig returns false for an instance made here.
     */
    public AUKey(){
        mCbwTag = (int)TimeUtils.getCurDateLong();
        this.type = "akey.usb";
        this.status = "detached";
    }

    /**
     * Must read fields in the same order that writeToParcel writes them: superclass fields first,
     * then the UsbDevice. mCbwTag is not parcelled, so a rebuilt instance starts its tags from the
     * field's initial value of 0.
     */
    protected AUKey(Parcel in) {
        super(in);
        this.device = in.readParcelable(UsbDevice.class.getClassLoader());
    }

    /**
     * Builds a control CBW. The transfer length is 512 × dataBlkCnt, stored little-endian in bytes
     * 8-11; for example, dataBlkCnt 2 gives 1024 = 0x400, so byte 8 = 0x00, byte 9 = 0x04 and
     * bytes 10-11 = 0. The tag is stored big-endian in bytes 4-7. Byte 23 holds only the low 8
     * bits of dataBlkCnt, so 256 blocks would encode as 0 there.
     */
    private byte[] generateControlCBW(int cmdCode, int dataBlkCnt, int cmdDir){
        byte cbw[] = new byte[31];
        // The tag is bumped before it is written, so the first CBW after construction carries the
        // seed plus one.
        mCbwTag++;

        cbw[0] = (byte) 'U';
        cbw[1] = (byte) 'S';
        cbw[2] = (byte) 'B';
        cbw[3] = (byte) 'C';

        /* CBW Tag */
        cbw[4] = (byte) ((mCbwTag >> 24)&0xff);
        cbw[5] = (byte) ((mCbwTag >> 16)&0xff);
        cbw[6] = (byte) ((mCbwTag >> 8)&0xff);
        cbw[7] = (byte) (mCbwTag&0xff);

        /* CBW Transfer Length */
        cbw[8] = (byte) (AUKEY_SECTOR_LEN * dataBlkCnt&0xff);
        cbw[9] = (byte) (AUKEY_SECTOR_LEN * dataBlkCnt >> 8&0xff);
        cbw[10] = (byte) (AUKEY_SECTOR_LEN * dataBlkCnt >> 16&0xff);
        cbw[11] = (byte) (AUKEY_SECTOR_LEN * dataBlkCnt >> 24&0xff);

        /* Flags */
        cbw[12] = (byte) (cmdDir&0xff);

        /* LUN */
        cbw[13] = 2;

        /* CDB Length and CDB */
        cbw[14] = 16;

        /* Control Command Flag */
        cbw[15] = (byte) (-1&0xff);
        // With byte 15 set to 0xFF, bytes 16-22 form the fixed header of a control CBW; a data CBW
        // uses 0xF6 in byte 15 and carries the command code and LBA in these positions instead.
        cbw[16] = 0x35;
        cbw[17] = 0x00;
        cbw[18] = 0x00;
        cbw[19] = 0x00;
        cbw[20] = 0x00;
        cbw[21] = 0x00;
        cbw[22] = 0x00;

        /* Data Blocks Count */
        cbw[23] = (byte) (dataBlkCnt&0xff);

        /* Control Command Code */
        cbw[24] = (byte) (cmdCode&0xff);

        /* End of Control Command Flag */
        cbw[25] = 0x01;

        /* Magic code */
        cbw[26] = 0x52;
        cbw[27] = 0x41;
        cbw[28] = 0x53;
        cbw[29] = 0x44;
        cbw[30] = 0x00;
        // The full 31-byte wrapper is logged in printable form before it is returned.
        Logger.i(TAG, "cmd: \r\n" + CommonUtils2.printableBytes(cbw));
        return cbw;
    }

    /**
     * Builds a data CBW. The transfer length and the tag are encoded just as in
     * generateControlCBW, but the command code sits in byte 16 and the LBA sits in bytes 17-20.
     */
    private byte[] generateDataCBW(int cmdCode, int dataBlkCnt, int lba, int cmdDir){
        byte cbw[] = new byte[31];
        mCbwTag++;

        cbw[0] = (byte) 'U';
        cbw[1] = (byte) 'S';
        cbw[2] = (byte) 'B';
        cbw[3] = (byte) 'C';

        /* CBW Tag */
        cbw[4] = (byte) ((mCbwTag >> 24)&0xff);
        cbw[5] = (byte) ((mCbwTag >> 16)&0xff);
        cbw[6] = (byte) ((mCbwTag >> 8)&0xff);
        cbw[7] = (byte) (mCbwTag&0xff);

        /* CBW Transfer Length */
        cbw[8] = (byte) (AUKEY_SECTOR_LEN * dataBlkCnt&0xff);
        cbw[9] = (byte) (AUKEY_SECTOR_LEN * dataBlkCnt >> 8&0xff);
        cbw[10] = (byte) (AUKEY_SECTOR_LEN * dataBlkCnt >> 16&0xff);
        cbw[11] = (byte) (AUKEY_SECTOR_LEN * dataBlkCnt >> 24&0xff);

        /* Flags */
        cbw[12] = (byte) (cmdDir&0xff);

        /* LUN */
        cbw[13] = 2;

        /* CDB Length and CDB */
        cbw[14] = 16;

        /* Data Command Flag, Command Code and LBA */
        cbw[15] = (byte) (-10&0xff);
        cbw[16] = (byte) (cmdCode&0xff);
        // The LBA is big-endian, unlike the little-endian transfer length; for example, lba 32
        // gives bytes 17-20 = 00 00 00 20.
        cbw[17] = (byte) (lba>>24&0xff);
        cbw[18] = (byte) (lba>>16&0xff);
        cbw[19] = (byte) (lba>>8&0xff);
        cbw[20] = (byte) (lba&0xff);

        cbw[21] = 0;
        cbw[22] = 0;

        /* Data Blocks Count */
        cbw[23] = (byte) (dataBlkCnt&0xff);

        // Bytes 24-30 stay zero in a data CBW, whereas a control CBW puts its command code and
        // trailer there.
        cbw[24] = 0;
        cbw[25] = 0;
        cbw[26] = 0;
        cbw[27] = 0;
        cbw[28] = 0;
        cbw[29] = 0;
        cbw[30] = 0;

        Logger.i(TAG, "cmd: \r\n" + CommonUtils2.printableBytes(cbw));
        return cbw;
    }

    /**
     * Asks the system UsbManager for every attached USB device and keeps the ones whose vendor and
     * product ids match. If an exception is thrown, it is printed and the devices matched so far
     * are returned, so the result can be empty but never null.
     */
    public static List<UsbDevice> getDeviceList() {
        UsbManager mgr = (UsbManager) AppContext.get()
                .getSystemService(Context.USB_SERVICE);
        List<UsbDevice> results = new ArrayList<UsbDevice>();

        try {
            HashMap<String, UsbDevice> deviceList = mgr.getDeviceList();
            Iterator<UsbDevice> iterator = deviceList.values().iterator();

            while (iterator.hasNext()) {
                UsbDevice device = iterator.next();
                Logger.i(TAG, "search usb device: " + device.getVendorId() + ", "
                        + device.getProductId());
                // Both ids must match; a device matching only one of them is skipped.
                if (VID == device.getVendorId() && PID == device.getProductId()) {
                    results.add(device);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return results;
    }

    /**
     * Wraps each matching device in a new AUKey whose status is attached. No connection is opened
     * here; startCommand still has to be called on each key before it can transfer.
     */
    public static List<AUKey> scanDevice() {
        List<UsbDevice> uDeviceList = getDeviceList();
        List<AUKey> akList = new ArrayList<>();
        for(UsbDevice uDevice : uDeviceList){
            AUKey aUKey = new AUKey(uDevice);
            aUKey.setStatus("attached");
            akList.add(aUKey);
        }

        return akList;
    }

    /**
     * Reverses the order of the first four bytes into a new array; for example, {1,2,3,4} becomes
     * {4,3,2,1}. Later bytes are ignored, so the input needs at least four.
     */
    private byte[] swapDword(byte[] input) {
        byte[] output = new byte[4];
        byte byte1 = input[0];
        byte byte2 = input[1];
        byte byte3 = input[2];
        byte byte4 = input[3];
        output[0] = byte4;
        output[1] = byte3;
        output[2] = byte2;
        output[3] = byte1;

        return output;
    }

    /**
     * @param cmdId 0: identify setup, 1: identify, 2: identify change, 3: identify init, 4: nothing to send
     * @param userId user id, padded to 128 bytes
     * @param oldPasswordStr password, padded to 16 bytes
     * @param newPasswordStr new password, only used by the identify change command
     * @return whether the device reported success
     */
    @Override
    public boolean binding(int cmdId, String userId, String oldPasswordStr, String newPasswordStr) {
        // binding frames a user-identification command and sends one or two zero-padded sectors,
        // each holding the user id in bytes 0-127 and a password in bytes 128-143. It returns true
        // only if CSW byte 12 is 0. Unlike the other transfer methods it does not call
        // checkConfig, so startCommand must have succeeded first.
        byte[] cbw;
        byte[] csw = new byte[13];
        byte[] userIdStr = new byte[128];
        byte[] userIdBytes = userId.getBytes();

        // A userId encoding to more than 128 bytes makes this arraycopy throw
        // IndexOutOfBoundsException.
        System.arraycopy(userIdBytes, 0, userIdStr, 0, userIdBytes.length);

        byte[] oldPasswordBytes = new byte[16];
        byte[] newPasswordBytes = new byte[16];
        // Sized for two sectors because the identify-change command sends both an old-password
        // sector and a new-password sector; the other commands send only its first 512 bytes, as
        // limited by totalLen.
        byte[] passwordBytes = new byte[AUKEY_SECTOR_LEN*2];
        byte[] userInfoStr = new byte[AUKEY_SECTOR_LEN];
        int totalLen = 0;

        // Password limits are checked in String.length() characters, against the 16-byte password
        // fields.
        if (cmdId >= 0 && cmdId <= 3 && oldPasswordStr.length() > oldPasswordBytes.length) {
            return false;
        }
        if (cmdId == 2 && newPasswordStr.length() > newPasswordBytes.length) {
            return false;
        }

        switch (cmdId) {
            case 0:
                // Setup, identify and init send the same single-sector layout: user id in bytes
                // 0-127, old password in bytes 128-143, and zeros for the rest of the 512 bytes.
                totalLen = AUKEY_SECTOR_LEN;
                cbw = generateControlCBW(CTRL_CMDCODE_USER_IDENTIFY_SETUP, 1, CTRL_CMDDIR_FROM_HOST);
                System.arraycopy(oldPasswordStr.getBytes(), 0, oldPasswordBytes, 0, oldPasswordStr.length());
                System.arraycopy(userIdStr, 0, passwordBytes, 0, userIdStr.length);
                System.arraycopy(oldPasswordBytes, 0, passwordBytes, userIdStr.length, oldPasswordBytes.length);
                break;

            case 1:
                totalLen = AUKEY_SECTOR_LEN;
                cbw = generateControlCBW(CTRL_CMDCODE_USER_IDENTIFY, 1, CTRL_CMDDIR_FROM_HOST);
                System.arraycopy(oldPasswordStr.getBytes(), 0, oldPasswordBytes, 0, oldPasswordStr.length());
                System.arraycopy(userIdStr, 0, passwordBytes, 0, userIdStr.length);
                System.arraycopy(oldPasswordBytes, 0, passwordBytes, userIdStr.length, oldPasswordBytes.length);
                break;

            case 2:
                // Identify change sends 1024 bytes under a 2-block CBW. The first sector holds the
                // user id plus the old password, and the second sector holds the user id plus the
                // new password.
                totalLen = 1024;
                cbw = generateControlCBW(CTRL_CMDCODE_USER_IDENTIFY_CHANGE, 2, CTRL_CMDDIR_FROM_HOST);

                System.arraycopy(oldPasswordStr.getBytes(), 0, oldPasswordBytes, 0, oldPasswordStr.length());
                System.arraycopy(newPasswordStr.getBytes(), 0, newPasswordBytes, 0, newPasswordStr.length());
                System.arraycopy(userIdStr, 0, userInfoStr, 0, userIdStr.length);
                System.arraycopy(oldPasswordBytes, 0, userInfoStr, userIdStr.length, oldPasswordBytes.length);

                System.arraycopy(userInfoStr, 0, passwordBytes, 0, AUKEY_SECTOR_LEN);

                // userInfoStr is reused. Only bytes 0-143 are rewritten, and bytes 144-511 were
                // zero in the first pass and stay zero, so the second sector gets the same
                // padding.
                System.arraycopy(userIdStr, 0, userInfoStr, 0, userIdStr.length);
                System.arraycopy(newPasswordBytes, 0, userInfoStr, userIdStr.length, newPasswordBytes.length);

                System.arraycopy(userInfoStr, 0, passwordBytes, AUKEY_SECTOR_LEN, AUKEY_SECTOR_LEN);
                break;

            case 3:
                totalLen = AUKEY_SECTOR_LEN;
                cbw = generateControlCBW(CTRL_CMDCODE_USER_IDENTIFY_INIT, 1, CTRL_CMDDIR_FROM_HOST);
                System.arraycopy(oldPasswordStr.getBytes(), 0, oldPasswordBytes, 0, oldPasswordStr.length());
                System.arraycopy(userIdStr, 0, passwordBytes, 0, userIdStr.length);
                System.arraycopy(oldPasswordBytes, 0, passwordBytes, userIdStr.length, oldPasswordBytes.length);
                break;

            case 4:
                // Command 4 sends nothing and reports success at once.
                return true;

            default:
                cbw = null;
                break;
        }

        Logger.i(TAG, "data(" + passwordBytes.length + ")");
        // The order of the three transfers is the Bulk-Only sequence: CBW out, then the data phase
        // out, then the 13-byte CSW in. Each uses a 3-second timeout.
        mConnection.bulkTransfer(mOutEndpoint, cbw, cbw.length, 3000);
        mConnection.bulkTransfer(mOutEndpoint, passwordBytes, totalLen, 3000);
        mConnection.bulkTransfer(mInEndpoint, csw, csw.length, 3000);
        Logger.i(TAG, "csw: \r\n" + CommonUtils2.printableBytes(csw));

        if(0 != csw[12]){
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the device and the connection, interface and both endpoints set by
     * startCommand are all non-null. Every transfer method except binding checks this before it
     * touches the connection.
     */
    public boolean checkConfig(){
        if (null == device
            || null == mConnection
            || null == mUsbInterface
            || null == mInEndpoint
            || null == mOutEndpoint){
            return false;
        }
        return true;
    }

    /**
     * Sends at most 1024 bytes of ciphertext with the DATA_DECRYPTION command and reports whether
     * CSW byte 12 is 0. No result is read back here; dateRead is the call that reads data from the
     * device.
     */
    protected boolean dateDecrypt(byte[] cipherTxt) {
        Logger.i(TAG, "dateDecrypt " + " by thread " + Thread.currentThread().getId());

        if(cipherTxt.length > MESSAGE_MAX_LEN){
            Logger.w(TAG, "the encr length " + cipherTxt.length + " is large than MESSAGE_MAX_LEN");
            return false;
        }

        if(!checkConfig()){
            Logger.w(TAG, "config invalid");
            return false;
        }

        // The block count is length / 512, rounded down; for example, 1000 bytes gives 1 block, so
        // the CBW declares 512 bytes while all 1000 are still sent.
        byte[] cbw = generateControlCBW(CTRL_CMDCODE_DATA_DECRYPTION, cipherTxt.length/AUKEY_SECTOR_LEN, CTRL_CMDDIR_FROM_HOST);
        byte[] csw = new byte[13];

        mConnection.bulkTransfer(mOutEndpoint, cbw, cbw.length, 3000);
        mConnection.bulkTransfer(mOutEndpoint, cipherTxt, cipherTxt.length, 3000);
        mConnection.bulkTransfer(mInEndpoint, csw, csw.length, 3000);
        Logger.i(TAG, "csw: \r\n" + CommonUtils2.printableBytes(csw));

        if(0 == csw[12]){
            return true;
        }
        return false;
    }

    /**
     * Mirrors dateDecrypt but uses the DATA_ENCRYPTION command, with the same 1024-byte limit and
     * the same rounded-down block count.
     */
    protected boolean dateEncrypt(byte[] plainTxt) {
        Logger.i(TAG, "dateEncrypt " + " by thread " + Thread.currentThread().getId());

        if(plainTxt.length > MESSAGE_MAX_LEN){
            Logger.w(TAG, "the plain length " + plainTxt.length + " is large than MESSAGE_MAX_LEN");
            return false;
        }

        if(!checkConfig()){
            Logger.w(TAG, "config invalid");
            return false;
        }

        // Arrays of 512 or 1024 bytes give 1 or 2 blocks, and a length under 512 gives a block
        // count of 0.
        byte[] cbw = generateControlCBW(CTRL_CMDCODE_DATA_ENCRYPTION, plainTxt.length/AUKEY_SECTOR_LEN, CTRL_CMDDIR_FROM_HOST);
        byte[] csw = new byte[13];

        mConnection.bulkTransfer(mOutEndpoint, cbw, cbw.length, 3000);
        mConnection.bulkTransfer(mOutEndpoint, plainTxt, plainTxt.length, 3000);
        mConnection.bulkTransfer(mInEndpoint, csw, csw.length, 3000);
        Logger.i(TAG, "csw: \r\n" + CommonUtils2.printableBytes(csw));

        if(0 == csw[12]){
            return true;
        }
        return false;
    }

    /**
     * Reads len bytes using the DATA_READ command. Returns null only when checkConfig fails;
     * otherwise it returns the buffer whatever the CSW status is.
     */
    protected byte[] dateRead(int len) {
        Logger.i(TAG, "dateRead " + " by thread " + Thread.currentThread().getId());

        if(!checkConfig()){
            Logger.w(TAG, "config invalid");
            return null;
        }

        byte[] cbw = generateControlCBW(CTRL_CMDCODE_DATA_READ, len/AUKEY_SECTOR_LEN, CTRL_CMDDIR_TO_HOST);
        byte[] data = new byte[len];
        byte[] csw = new byte[13];

        mConnection.bulkTransfer(mOutEndpoint, cbw, cbw.length, 3000);
        // The data phase gets a 10-second timeout, longer than the 3 seconds used for the CBW and
        // the CSW.
        mConnection.bulkTransfer(mInEndpoint, data, data.length, 10000);
        mConnection.bulkTransfer(mInEndpoint, csw, csw.length, 3000);
        Logger.i(TAG, "csw: \r\n" + CommonUtils2.printableBytes(csw));
        return data;
    }

    /**
     * fileDecrypt writes the source file to the device and reads it back into the target. It sends
     * SET_DECRYPTION, writes every chunk, sends SET_ENCRYPTION, reads the chunks back, and
     * truncates the output to the source length. The method is synchronized so that the mode
     * switch and the chunk sequence are not interleaved with other commands on the same key.
     */
    @Override
    public synchronized boolean fileDecrypt(String fs, String ft) {
        long fLen = 0;
        long fTgtLen = 0;

        Logger.i(TAG, "Decrypt encr file = " + fs + ", plain file = " + ft + " by thread " + Thread.currentThread().getId());

        File fileT = new File(ft);
        File fileS = new File(fs);
        FileInputStream in = null;
        FileOutputStream out = null;

        try {
            in = new FileInputStream(fileS);
            out = new FileOutputStream(fileT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }

        // The source length caps the bytes written out, which drops the zero padding added to the
        // last chunk.
        fLen = fileS.length();

        byte[] plainTxt = new byte[AUKEY_DATA_MTU];
        int lba = 0;


        try {
            try {
                setDecypt();
                int n;
                while ((n = in.read(plainTxt)) != -1) {
                    // Zero-fills the tail after a short read so that every chunk written is a full
                    // 16384 bytes. For example, a 20000-byte file reads 16384 bytes and then 3616,
                    // and the second chunk is zero from index 3616 onward.
                    Arrays.fill(plainTxt, n, plainTxt.length, (byte) 0);
                    this.writeMass(plainTxt, lba);
                    // Each chunk occupies 32 sectors, so chunks land at LBA 0, 32, 64 and so on,
                    // and the final lba value marks where the written data ends.
                    lba += AUKEY_DATA_MTU/AUKEY_SECTOR_LEN;
                }

                setEncypt();

                int len = lba;
                lba = 0;
                while (lba < len) {
                    byte[] enc = this.readMass(AUKEY_DATA_MTU, lba);
                    lba += AUKEY_DATA_MTU/AUKEY_SECTOR_LEN;
                    // For the 20000-byte example, the two reads write min(16384, 20000) = 16384
                    // bytes and then min(16384, 3616) = 3616 bytes, so the output is exactly 20000
                    // bytes.
                    int w = (int) Math.min(enc.length, fLen - fTgtLen);
                    out.write(enc, 0, w);
                    fTgtLen += w;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }finally {
            // The streams are closed here on both the success and the failure path, and an
            // IOException while closing also makes the method return false.
            try {
                in.close();
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        Logger.i(TAG, "file Decrypt: src len = " + fLen + ", tgt len = " + fTgtLen);

        return true;
    }

    /**
     * fileEncrypt mirrors fileDecrypt with the modes in the opposite order: SET_ENCRYPTION before
     * writing, SET_DECRYPTION before reading back. It writes every full 16384-byte chunk to the
     * target without truncating, so the output length is always a multiple of 16384.
     */
    @Override
    public synchronized boolean fileEncrypt(String fs, String ft) {
        long fLen = 0;
        long fTgtLen = 0;

        Logger.i(TAG, "fileEncrypt src plain file = " + fs + ", encr file = " + ft + " by thread " + Thread.currentThread().getId());

        File fileT = new File(ft);
        File fileS = new File(fs);
        FileInputStream in = null;
        FileOutputStream out = null;

        try {
            in = new FileInputStream(fileS);
            out = new FileOutputStream(fileT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }

        byte[] plainTxt = new byte[AUKEY_DATA_MTU];
        fLen  = fileS.length();

        int lba = 0;

        try {
            try {
                setEncypt();

                int n;
                while ((n = in.read(plainTxt)) != -1) {
                    Arrays.fill(plainTxt, n, plainTxt.length, (byte) 0);
                    this.writeMass(plainTxt, lba);
                    lba += AUKEY_DATA_MTU/AUKEY_SECTOR_LEN;
                    // Counts padded chunk bytes, so fTgtLen equals the output size; a 20000-byte
                    // source gives 32768.
                    fTgtLen += plainTxt.length;
                }

                setDecypt();

                int len = lba;
                lba = 0;
                while (lba < len) {
                    byte[] enc = this.readMass(AUKEY_DATA_MTU, lba);
                    lba += AUKEY_DATA_MTU/AUKEY_SECTOR_LEN;
                    // Writes whole chunks, so the zero padding of the last chunk is kept in the
                    // encrypted file.
                    out.write(enc, 0, enc.length);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }finally {
            try {
                in.close();
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        Logger.i(TAG, "file Encrypt: src len = " + fLen + ", tgt len = " + fTgtLen);

        return true;
    }

    /**
     * Always returns null, for any message.
     */
    @Override
    public byte[] challenge(byte[] message) {
        return null;
    }

    /**
     * Sends IDKEY_GENERATE and reads back one 512-byte sector, returning it whatever the CSW
     * status is; the result is null only when checkConfig fails. The userId argument is not sent
     * to the device.
     */
    @Override
    public synchronized byte[] generateIdKey(String userId) {
        Logger.i(TAG, "generateIdKey " + " by thread " + Thread.currentThread().getId());
        if(!checkConfig()){
            Logger.w(TAG, "config invalid");
            return null;
        }

        byte[] cbw = generateControlCBW(CTRL_CMDCODE_IDKEY_GENERATE, 1, CTRL_CMDDIR_TO_HOST);
        byte[] result = new byte[AUKEY_SECTOR_LEN];
        byte[] csw = new byte[13];

        mConnection.bulkTransfer(mOutEndpoint, cbw, cbw.length, 3000);
        mConnection.bulkTransfer(mInEndpoint, result, result.length, 10000);
        mConnection.bulkTransfer(mInEndpoint, csw, csw.length, 3000);
        Logger.i(TAG, "result(" + result.length + ")");
        Logger.i(TAG, "csw: \r\n" + CommonUtils2.printableBytes(csw));
        return result;
    }

    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public byte[] getDeviceSN() {
        Logger.i(TAG, "getDeviceSN by thread " + Thread.currentThread().getId());
        if(!checkConfig()){
            Logger.w(TAG, "config invalid");
            return null;
        }

        byte[] cbw = generateControlCBW(CTRL_CMDCODE_READ_SN, 1, CTRL_CMDDIR_TO_HOST);
        byte[] result = new byte[AUKEY_SECTOR_LEN];
        byte[] csw = new byte[13];

        mConnection.bulkTransfer(mOutEndpoint, cbw, cbw.length, 3000);
        mConnection.bulkTransfer(mInEndpoint, result, result.length, 10000);
        mConnection.bulkTransfer(mInEndpoint, csw, csw.length, 3000);
        Logger.i(TAG, "result: \r\n" + CommonUtils2.printableBytes(result));
        Logger.i(TAG, "csw: \r\n" + CommonUtils2.printableBytes(csw));

        // the device sn's actual length is 16
        byte[] tmpResult = new byte[32];
        // Reverses each 4-byte group of the first 32 bytes; for example, result bytes a,b,c,d at
        // 0-3 become d,c,b,a in tmpResult.
        for (int i = 0; i < 32; i += 4) {
            byte[] dword = new byte[4];
            System.arraycopy(result, i, dword, 0, 4);
            dword = this.swapDword(dword);
            System.arraycopy(dword, 0, tmpResult, i, 4);
        }
        byte[] sn = new byte[16];
        int index = 0;
        // 除去头部无用的两个字节
        for (int i = 2; i < 32; i += 2) {
            // Takes tmpResult at indices 2, 4, … 30, which is 15 bytes, so sn[15] stays 0. In the
            // example above, sn[0] = tmpResult[2] = b.
            sn[index] = tmpResult[i];
            index++;
        }
        return sn;
    }

    /**
     * Returns the same array it was given, unchanged; the method only logs the input length.
     */
    @Override
    public synchronized byte[] messageDecrypt(byte[] cipherTxt) {
        Logger.i(TAG, "messageDecrypt len = " + cipherTxt.length + " by thread " + Thread.currentThread().getId());

        return cipherTxt;
    }

    /**
     * Returns the same array it was given, unchanged; the method only logs the input length.
     */
    @Override
    public synchronized byte[] messageEncrypt(byte[] plainTxt) {
        Logger.i(TAG, "messageEncrypt len = " + plainTxt.length + " by thread " + Thread.currentThread().getId());

        return plainTxt;
    }

    /**
     * Reads byteLen bytes starting at the given LBA, rounded up to whole sectors. Returns null
     * only when checkConfig fails; otherwise it returns the buffer whatever the CSW status is.
     */
    public synchronized byte[]  readMass(int byteLen, int lba) {
        int blkCnt = 0;
        Logger.i(TAG, "readMass on LBA " + lba + " by thread " + Thread.currentThread().getId());
        if(!checkConfig()){
            Logger.w(TAG, "config invalid");
            return null;
        }

        // Rounds up: 16384 bytes gives 32 blocks, and 1000 bytes gives 2 blocks with a 1024-byte
        // buffer.
        if(0 == byteLen%AUKEY_SECTOR_LEN) {
            blkCnt = byteLen/AUKEY_SECTOR_LEN;
        } else {
            blkCnt = byteLen/AUKEY_SECTOR_LEN + 1;
        }

        byte[] cbw = generateDataCBW(DATA_CMDCODE_READ_MASS, blkCnt, lba, CTRL_CMDDIR_TO_HOST);
        byte[] data = new byte[blkCnt*AUKEY_SECTOR_LEN];
        byte[] csw = new byte[13];

        mConnection.bulkTransfer(mOutEndpoint, cbw, cbw.length, 3000);
        mConnection.bulkTransfer(mInEndpoint, data, data.length, 3000);
        mConnection.bulkTransfer(mInEndpoint, csw, csw.length, 3000);
        Logger.i(TAG, "csw: \r\n" + CommonUtils2.printableBytes(csw));

        // The returned array holds blkCnt × 512 bytes, which can be longer than byteLen.
        return data;
    }

    /**
     * Sends SET_DECRYPTION with a block count of 0, so there is no data phase, only the CBW
     * followed by the CSW. Returns true when CSW byte 12 is 0.
     */
    protected boolean setDecypt() {
        Logger.i(TAG, "setDecypt " + " by thread " + Thread.currentThread().getId());

        if(!checkConfig()){
            Logger.w(TAG, "config invalid");
            return false;
        }

        byte[] cbw = generateControlCBW(CTRL_CMDCODE_SET_DECRYPTION, 0, CTRL_CMDDIR_FROM_HOST);
        byte[] csw = new byte[13];

        mConnection.bulkTransfer(mOutEndpoint, cbw, cbw.length, 3000);
        mConnection.bulkTransfer(mInEndpoint, csw, csw.length, 3000);
        Logger.i(TAG, "csw: \r\n" + CommonUtils2.printableBytes(csw));

        if (0 == csw[12]){
            return true;
        }
        return false;
    }

    /**
     * Sends SET_ENCRYPTION with a block count of 0, using the same CBW-then-CSW exchange as
     * setDecypt.
     */
    protected boolean setEncypt() {
        Logger.i(TAG, "setEncypt " + " by thread " + Thread.currentThread().getId());

        if(!checkConfig()){
            Logger.w(TAG, "config invalid");
            return false;
        }
        byte[] cbw = generateControlCBW(CTRL_CMDCODE_SET_ENCRYPTION, 0, CTRL_CMDDIR_FROM_HOST);
        byte[] csw = new byte[13];

        mConnection.bulkTransfer(mOutEndpoint, cbw, cbw.length, 3000);
        mConnection.bulkTransfer(mInEndpoint, csw, csw.length, 3000);
        Logger.i(TAG, "csw: \r\n" + CommonUtils2.printableBytes(csw));

        if (0 == csw[12]){
            return true;
        }
        return false;
    }

    /**
     * Sends the id zero-padded to one 512-byte sector with SET_ID, and returns true when CSW byte
     * 12 is 0.
     */
    @Override
    public synchronized boolean setId(byte[] id) {
        Logger.i(TAG, "setId " + " by thread " + Thread.currentThread().getId());

        boolean ret = false;

        if(!checkConfig()){
            Logger.w(TAG, "config invalid");
            return ret;
        }

        byte[] cbw = generateControlCBW(CTRL_CMDCODE_SET_ID, 1, CTRL_CMDDIR_FROM_HOST);
        byte[] data = new byte[AUKEY_SECTOR_LEN];

        // An id longer than 512 bytes makes this loop throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < id.length; i++) {
            data[i] = id[i];
        }

        byte[] csw = new byte[13];

        Logger.i(TAG, "data: \r\n" + CommonUtils2.printableBytes(data));
        mConnection.bulkTransfer(mOutEndpoint, cbw, cbw.length, 3000);
        mConnection.bulkTransfer(mOutEndpoint, data, data.length, 3000);
        mConnection.bulkTransfer(mInEndpoint, csw, csw.length, 3000);
        Logger.i(TAG, "csw: \r\n" + CommonUtils2.printableBytes(csw));

        if(0 == csw[12]){
            return true;
        }
        return false;
    }

    /**
     * Passes the key on to setPublicKey, so it is sent with the same SET_PUBLIC_KEY command.
     */
    @Override
    public boolean setPrivateKey(byte[] pvtKey) {
        return setPublicKey(pvtKey);
    }

    /**
     * Sends the key zero-padded to one 512-byte sector with SET_PUBLIC_KEY. A key longer than 512
     * bytes throws ArrayIndexOutOfBoundsException in the copy loop.
     */
    @Override
    public synchronized boolean setPublicKey(byte[] pubKey) {
        Logger.i(TAG, "setPublicKey by thread " + Thread.currentThread().getId());

        boolean ret = false;

        if(!checkConfig()){
            Logger.w(TAG, "config invalid");
            return ret;
        }

        byte[] cbw = generateControlCBW(CTRL_CMDCODE_SET_PUBLIC_KEY, 1, CTRL_CMDDIR_FROM_HOST);
        byte[] data = new byte[AUKEY_SECTOR_LEN];
        for (int i = 0; i < pubKey.length; i++) {
            data[i] = pubKey[i];
        }

        byte[] csw = new byte[13];

        Logger.i(TAG, "data(" + data.length + ")");
        mConnection.bulkTransfer(mOutEndpoint, cbw, cbw.length, 3000);
        mConnection.bulkTransfer(mOutEndpoint, data, data.length, 3000);
        mConnection.bulkTransfer(mInEndpoint, csw, csw.length, 3000);
        Logger.i(TAG, "csw: \r\n" + CommonUtils2.printableBytes(csw));

        if(0 == csw[12]){
            return true;
        }
        return false;
    }

    /**
     * Opens the device and force-claims interface 0, so that checkConfig passes and the transfer
     * methods can run. Returns false when the claim fails or opening throws.
     */
    @Override
    public synchronized boolean startCommand() {
        UsbManager mgr = (UsbManager) AppContext.get().getSystemService(Context.USB_SERVICE);
        Logger.i(TAG, "startCommand " + " by thread " + Thread.currentThread().getId());

        // Endpoint 0 is used as IN and endpoint 1 as OUT. These fields are set before the open, so
        // they stay set even when this method returns false.
        mUsbInterface = device.getInterface(0);
        mInEndpoint = mUsbInterface.getEndpoint(0);
        mOutEndpoint = mUsbInterface.getEndpoint(1);

        try{
            // If openDevice returns null, claimInterface throws a NullPointerException, which the
            // catch turns into a false result.
            mConnection = mgr.openDevice(device);
            if(!mConnection.claimInterface(mUsbInterface, true)){
                Logger.w(TAG, "AKey device claim interface failed");
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Releases the claimed interface and closes the connection. Returns true in every case,
     * including when nothing was ever opened.
     */
    @Override
    public synchronized boolean stopCommand() {
        Logger.i(TAG, "stopCommand " + " by thread " + Thread.currentThread().getId());

        if (null == mConnection || null == mUsbInterface){
            return true;
        }

        mConnection.releaseInterface(mUsbInterface);
        mConnection.close();

        return true;
    }

    /**
     * Sends the ID key zero-padded to one 512-byte sector with IDKEY_STORE. The path argument is
     * not used. Success requires both a full 13-byte CSW read and a status byte of 0.
     */
    @Override
    public synchronized boolean storeIdKey(String path, byte[] idKey) {
        Logger.i(TAG, "storeIdKey " + " by thread " + Thread.currentThread().getId());

        boolean ret = false;

        if(!checkConfig()){
            Logger.w(TAG, "config invalid");
            return ret;
        }

        byte[] cbw = generateControlCBW(CTRL_CMDCODE_IDKEY_STORE, 1, CTRL_CMDDIR_FROM_HOST);
        byte[] data = new byte[AUKEY_SECTOR_LEN];
        for (int i = 0; i < idKey.length; i++) {
            data[i] = idKey[i];
        }

        byte[] csw = new byte[13];

        // The CSW buffer is prefilled with a status of 0 before the read, which is why the result
        // check below also requires the read to return all 13 bytes.
        csw[0] = (byte) 'U';
        csw[1] = (byte) 'S';
        csw[2] = (byte) 'B';
        csw[3] = (byte) 'S';

        /* CBW Tag */
        cbw[4] = (byte) (-72&0xff); //B8
        cbw[5] = (byte) (-48&0xff); //D0
        cbw[6] = (byte) (-69&0xff); //BB
        cbw[7] = (byte) (-117&0xff);//8B

        /* CSW Data Residue */
        csw[8] = (byte) ((0>>24)&0xff);
        // These prefilled residue bytes are replaced by whatever the device returns in the CSW.
        csw[9] = (byte) (2&0xff);
        csw[10] = (byte) ((0>>8)&0xff);
        csw[11] = (byte) (0&0xff);

        /* CSW Status */
        csw[12] = (byte) (0 & 0xff);

        Logger.i(TAG, "data(" + data.length + ")");
        mConnection.bulkTransfer(mOutEndpoint, cbw, cbw.length, 3000);
        mConnection.bulkTransfer(mOutEndpoint, data, data.length, 3000);
        // bulkTransfer returns the number of bytes transferred, or a negative value on failure.
        int cswLen = mConnection.bulkTransfer(mInEndpoint, csw, csw.length, 3000);
        Logger.i(TAG, "csw: \r\n" + CommonUtils2.printableBytes(csw));

        // A short or failed read leaves the prefilled status of 0 in place, so the length
        // comparison is what rejects it.
        if(cswLen == csw.length && 0 == csw[12]){
            return true;
        }
        return false;
    }

    /**
     * Writes data to the given LBA with WRITE_MASS and returns true when CSW byte 12 is 0. The
     * file methods call it with full 16384-byte chunks at LBAs that are multiples of 32.
     */
    public synchronized boolean writeMass(byte[] data, int lba) {
        int blkCnt = 0;

        Logger.i(TAG, "writeMass on LBA " + lba + " by thread " + Thread.currentThread().getId());

        if(!checkConfig()){
            Logger.w(TAG, "config invalid");
            return false;
        }

        // The block count is rounded up just as in readMass, but only data.length bytes are sent
        // in the data phase.
        if(0 == data.length % AUKEY_SECTOR_LEN) {
            blkCnt = data.length/AUKEY_SECTOR_LEN;
        } else {
            blkCnt = data.length/AUKEY_SECTOR_LEN + 1;
        }

        byte[] cbw = generateDataCBW(DATA_CMDCODE_WRITE_MASS, blkCnt, lba, CTRL_CMDDIR_FROM_HOST);
        byte[] csw = new byte[13];

        mConnection.bulkTransfer(mOutEndpoint, cbw, cbw.length, 3000);
        // The data phase has a 3-second timeout, the same as the CBW and the CSW.
        mConnection.bulkTransfer(mOutEndpoint, data, data.length, 3000);
        mConnection.bulkTransfer(mInEndpoint, csw, csw.length, 3000);
        Logger.i(TAG, "csw: \r\n" + CommonUtils2.printableBytes(csw));

        if(0 == csw[12]){
            return true;
        }
        return false;
    }

    /**
     * Returns 0, meaning no special Parcelable contents flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the superclass fields first and then the device, the same order in which the Parcel
     * constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.device, flags);
    }

    /**
     * Reports 1024 bytes, which is two 512-byte sectors.
     */
    @Override
    public int getDataBlkSize() {
        return AUKEY_DATA_BLOCK_LEN;
    }

    /**
     * Reports the 16384-byte chunk size that fileEncrypt and fileDecrypt use.
     */
    @Override
    public int getDataMtuSize() {
        return AUKEY_DATA_MTU;
    }

}
