// Stand-in for the SXCA signing SDK's certificate store on the device: it keeps the PIN of the signing certificate.
package com.sxca.mybsdk;

import android.content.Context;

import com.sxca.mybsdk.vo.Result;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class MybApi {

    private static final String STORE = "sxca_myb";

    private MybApi() {
    }

    /**
     * Sets a new PIN (6 digits) for the signing certificate; only its SHA-256 is kept.
     */
    public static Result resetPin(Context context, String pin) {
        if (pin == null || !pin.matches("[0-9]{6}")) {
            return new Result("1", "The PIN is 6 digits");
        }
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8));
            boolean saved = context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit()
                    .putString("pin", String.format("%064x", new BigInteger(1, d))).commit();
            return saved ? new Result("0", "ok") : new Result("2", "The PIN could not be saved");
        } catch (Exception e) {
            return new Result("2", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Signs the data (UTF-8) with the device's signing key (SHA256withRSA, made at the first
     * signature and kept in the store); the value is the Base64 signature.
     */
    public static Result sign(Context context, String data) {
        if (data == null) {
            return new Result("1", "Nothing to sign");
        }
        try {
            android.content.SharedPreferences store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
            String saved = store.getString("sign_key", null);
            java.security.PrivateKey key;
            if (saved == null) {
                java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                java.security.KeyPair pair = generator.generateKeyPair();
                store.edit().putString("sign_key", java.util.Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()))
                        .putString("sign_cert", java.util.Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()))
                        .commit();
                key = pair.getPrivate();
            } else {
                key = java.security.KeyFactory.getInstance("RSA").generatePrivate(
                        new java.security.spec.PKCS8EncodedKeySpec(java.util.Base64.getDecoder().decode(saved)));
            }
            java.security.Signature signature = java.security.Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return new Result("0", java.util.Base64.getEncoder().encodeToString(signature.sign()));
        } catch (Exception e) {
            return new Result("2", String.valueOf(e.getMessage()));
        }
    }

    /**
     * The id of the signing certificate on the device (SHA-256 of its public key, hex); code "1"
     * when there is none yet.
     */
    public static Result getCertId(Context context) {
        String cert = context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString("sign_cert", null);
        if (cert == null) {
            return new Result("1", "No certificate");
        }
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(cert.getBytes(StandardCharsets.UTF_8));
            return new Result("0", String.format("%064x", new BigInteger(1, d)));
        } catch (Exception e) {
            return new Result("2", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Revokes the certificate id: its key is removed from the device when the PIN is the one
     * set (resetPin).
     */
    public static Result revokeCert(Context context, String id, String pin) {
        android.content.SharedPreferences store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        Result cur = getCertId(context);
        if (!"0".equals(cur.getResultCode()) || !cur.getResultValue().equals(id)) {
            return new Result("1", "No such certificate");
        }
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(String.valueOf(pin).getBytes(StandardCharsets.UTF_8));
            if (!String.format("%064x", new BigInteger(1, d)).equals(store.getString("pin", null))) {
                return new Result("3", "Wrong PIN");
            }
        } catch (Exception e) {
            return new Result("2", String.valueOf(e.getMessage()));
        }
        store.edit().remove("sign_key").remove("sign_cert").commit();
        return new Result("0", id);
    }
}
