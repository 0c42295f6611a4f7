// Stands in for the vendor's key wrapper SDK that keeps the ID key and encrypts with it (AES-CBC here, 16 bytes of padding a block).
package com.view.askey.api;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ASKeyWrapper {

    private static final ASKeyWrapper INSTANCE = new ASKeyWrapper();

    private byte[] idKey;
    private byte[] id;
    private byte[] privateKey;
    private byte[] publicKey;
    private int handles;

    public static ASKeyWrapper getInstance() {
        return INSTANCE;
    }

    public synchronized int connectDev() {
        return ++handles;
    }

    public void disconnectDev(int handle) {
    }

    public byte[] EncryptData(int handle, byte[] data) {
        return crypt(Cipher.ENCRYPT_MODE, data);
    }

    public byte[] DecryptData(int handle, byte[] data) {
        return crypt(Cipher.DECRYPT_MODE, data);
    }

    private synchronized byte[] crypt(int mode, byte[] data) {
        if (idKey == null || data == null) {
            return null;
        }
        try {
            byte[] key = new byte[16];
            System.arraycopy(idKey, 0, key, 0, Math.min(16, idKey.length));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public byte[] generateIDKey() {
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        return key;
    }

    public byte[] generateIDKeyForAUKey() {
        byte[] key = new byte[256];
        new SecureRandom().nextBytes(key);
        return key;
    }

    public synchronized void storeIDKey(byte[] key) {
        idKey = key == null ? null : key.clone();
    }

    public synchronized void storeIDKeyForAUKey(byte[] key) {
        idKey = key == null ? null : key.clone();
    }

    public synchronized boolean setId(byte[] id) {
        this.id = id == null ? null : id.clone();
        return id != null;
    }

    public synchronized void savePrivateKey(byte[] key) {
        privateKey = key;
    }

    public synchronized void savePublicKey(byte[] key) {
        publicKey = key;
    }
}
