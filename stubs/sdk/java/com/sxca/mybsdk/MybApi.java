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
}
