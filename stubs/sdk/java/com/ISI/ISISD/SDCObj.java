// Stands in for the native TF-card key library that builds the chip's commands and reads its answers (status word 90 00 = done).
package com.ISI.ISISD;

public class SDCObj {

    private static final SDCObj INSTANCE = new SDCObj();

    public static SDCObj getInstance() {
        return INSTANCE;
    }

    public byte[] NativeGenConnectCmd() {
        return new byte[]{0x00, (byte) 0xA4, 0x04, 0x00};
    }

    public byte[] NativeGenDisconnectCmd() {
        return new byte[]{0x00, (byte) 0xA4, 0x04, 0x01};
    }

    public byte[] NativeGenGetDevSNCmd() {
        return new byte[]{(byte) 0x80, (byte) 0xCA, 0x00, 0x00};
    }

    public byte[] NativeGenReadDataCmd(int length) {
        return new byte[]{0x00, (byte) 0xB0, 0x00, (byte) length};
    }

    public byte[] NativeGenWriteDataCmd(byte[] data) {
        byte[] cmd = new byte[5 + data.length];
        cmd[1] = (byte) 0xD6;
        cmd[4] = (byte) data.length;
        System.arraycopy(data, 0, cmd, 5, data.length);
        return cmd;
    }

    public int NativeParseConnectCmdResult(byte[] result) {
        return done(result) ? 0 : -1;
    }

    public int NativeParseWriteCmdResult(byte[] result, int length) {
        return done(result) ? 0 : -1;
    }

    /** The data read before the status word, or null when the chip gave less than length. */
    public byte[] NativeParseReadCmdResult(byte[] result, int length) {
        if (!done(result) || result.length - 2 < length) {
            return null;
        }
        byte[] data = new byte[length];
        System.arraycopy(result, 0, data, 0, length);
        return data;
    }

    public byte[] NativeParseGetDevSNCmdResult(byte[] result) {
        if (!done(result) || result.length <= 2) {
            return null;
        }
        byte[] sn = new byte[result.length - 2];
        System.arraycopy(result, 0, sn, 0, sn.length);
        return sn;
    }

    private static boolean done(byte[] result) {
        return result != null && result.length >= 2
                && result[result.length - 2] == (byte) 0x90 && result[result.length - 1] == 0x00;
    }
}
