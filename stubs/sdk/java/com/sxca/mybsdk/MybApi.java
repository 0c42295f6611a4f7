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
}
