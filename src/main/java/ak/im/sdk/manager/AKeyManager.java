package ak.im.sdk.manager;

import ak.application.AKApplication;
import ak.event.AKeyIconEvent;
import ak.im.module.ABKey;
import ak.im.module.AKey;
import ak.im.module.ChatMessage;
import ak.im.module.RequestSignUpResult;
import ak.im.module.Server;
import ak.im.module.User;
import ak.im.listener.SecModeListener;
import ak.im.ui.activity.settings.DoublePasscodeActivity;
import app.im.AppConstants;
import app.im.AppContext;
import app.im.StringRes;
import app.im.ui.activity.IBaseActivity;
import app.im.utils.EventHelper;
import app.im.utils.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.asim.protobuf.Akeychat;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;

/**
 * 安全模式管理: the security (secure chat) mode, the app lock and the encryption of the login
 * password with the server's public key. Security mode is "running_switch_on" while on and "stop"
 * while off.
 */
public class AKeyManager {
    private static final String TAG = "AKeyManager";
    public static final String SEC_MODE_ON = "running_switch_on";
    public static final String SEC_MODE_STOP = "stop";

    private volatile String secMode = SEC_MODE_STOP;
    /**
     * The key security mode works with, and the attached key that is bound to the account; null
     * while there is none.
     */
    private volatile AKey workingAKey;
    private volatile AKey attachedBindingAKey;
    // the app lock is asked for and not yet opened; its screen is open
    private boolean locked;
    private boolean lockShowing;
    private final AtomicBoolean scanning = new AtomicBoolean();

    private static class Holder {
        static final AKeyManager INSTANCE = new AKeyManager();
    }

    public static AKeyManager getInstance() {
        return Holder.INSTANCE;
    }

    private AKeyManager() {
    }

    public static boolean isSecurity() {
        return SEC_MODE_ON.equals(getInstance().getSecMode());
    }

    /**
     * The security-mode button shows unless the user chose to hide it; its screen hides it again
     * while no key works.
     */
    public static void showSecModeSwitch(View view) {
        if (view != null) {
            view.setVisibility(AppConfigManager.getInstance().isSecModeSwitchHide() ? View.GONE : View.VISIBLE);
        }
    }

    public String getSecMode() {
        return secMode;
    }

    /**
     * Switches security mode; the screens showing it are told by AKeyIconEvent. Returns false when
     * the mode is not one of the two.
     */
    public boolean setSecMode(Context context, String mode) {
        if (!SEC_MODE_ON.equals(mode) && !SEC_MODE_STOP.equals(mode)) {
            Logger.w(TAG, "unknown sec mode:" + mode);
            return false;
        }
        Logger.i(TAG, "set sec mode:" + secMode + "->" + mode);
        secMode = mode;
        EventHelper.sendEvent(new AKeyIconEvent());
        context.sendBroadcast(new Intent(AppConstants.auKeyStatusUpdateAction));
        return true;
    }

    public AKey getWorkingAKey() {
        return workingAKey;
    }

    /**
     * The state of the working key: "detached" while there is none.
     */
    public String getAKeyStatus() {
        AKey key = workingAKey;
        return key == null || key.getStatus() == null ? "detached" : key.getStatus();
    }

    public AKey getAttachedBindingAKey() {
        return attachedBindingAKey;
    }

    /**
     * While no key works and a BLE key is bound ("type_x_serial"), scans for it off the main
     * thread (the scan waits its time out): the nearest key in range with the bound serial number
     * is connected and becomes the working key. Otherwise the key state is redrawn.
     */
    public void noWorkAKeySendScanMessage() {
        if (workingAKey != null) {
            return;
        }
        String serial = isBindABKey() ? UserManager.getInstance().getUserMe().getBindingID().split("_", 3)[2].trim() : null;
        if (serial == null || !scanning.compareAndSet(false, true)) {
            EventHelper.sendEvent(new AKeyIconEvent());
            return;
        }
        Logger.i(TAG, "no working key, scan for the bound key " + serial);
        new Thread(() -> {
            try {
                List<ABKey> found = new CopyOnWriteArrayList<>();
                ABKey.scanDevice(found::add);
                Collections.sort(found);
                for (ABKey key : found) {
                    if (key.bindingBeforeInit() && serial.equals(key.getBleDeviceInfo().getSerialNumber())) {
                        setWorkingABKey(key);
                        return;
                    }
                    key.disconnectABKey(false);
                }
                Logger.i(TAG, "bound key not in range");
            } finally {
                scanning.set(false);
            }
        }, "abkey-scan").start();
    }

    /**
     * The bound BLE key works (attached) until its link drops (it left range); the screens
     * showing the key state are told either way.
     */
    private void setWorkingABKey(ABKey key) {
        key.setStatus("attached");
        key.setOnABKeyDisconnectedListener(() -> {
            if (workingAKey == key) {
                Logger.w(TAG, "working key disconnected");
                key.setStatus("detached");
                workingAKey = null;
                attachedBindingAKey = null;
                keyStatusChanged();
            }
        });
        workingAKey = key;
        attachedBindingAKey = key;
        Logger.i(TAG, "bound key attached:" + key.getName());
        keyStatusChanged();
    }

    private void keyStatusChanged() {
        EventHelper.sendEvent(new AKeyIconEvent());
        AppContext.get().sendBroadcast(new Intent(AppConstants.abkeyStatusUpdateAction));
        AppContext.get().sendBroadcast(new Intent(AppConstants.auKeyStatusUpdateAction));
    }

    /**
     * Checks the safety card bound to the account: while it is bound but no key works, the key
     * state is redrawn; with log the check is logged.
     */
    public void checkDefaultASKey(boolean log) {
        if (ak.im.modules.akey.ASCKey.isBindingASCKey() && workingAKey == null) {
            if (log) {
                Logger.i(TAG, "bound safety card is not working");
            }
            EventHelper.sendEvent(new AKeyIconEvent());
        }
    }

    /**
     * Whether the user has bound a hardware key to the account.
     */
    public boolean isBindAKey() {
        User me = UserManager.getInstance().getUserMe();
        return me != null && !TextUtils.isEmpty(me.getBindingID());
    }

    /**
     * Whether the key bound to the account is a BLE key: its binding id has the form
     * "type_x_serial" with the serial number last.
     */
    public boolean isBindABKey() {
        User me = UserManager.getInstance().getUserMe();
        String binding = me == null ? null : me.getBindingID();
        String[] parts = binding == null ? new String[0] : binding.split("_", 3);
        return parts.length >= 3 && !parts[2].trim().isEmpty();
    }

    /**
     * Whether the user protects security mode with a passcode.
     */
    public boolean isPasscodeSwitchOn() {
        User me = UserManager.getInstance().getUserMe();
        return me != null && me.getPasscodeSwitch();
    }

    /**
     * Turns the passcode protection of security mode on or off for the user.
     */
    public void setPasscodeSwitch(boolean on) {
        User me = UserManager.getInstance().getUserMe();
        if (me != null) {
            me.setPasscodeSwitch(on);
        }
    }

    /**
     * Whether a passcode is kept under key.
     */
    public boolean hasSecurityCode(String key) {
        List<String> values = AppConfigManager.getInstance().getSimpleData(Collections.singletonList(key));
        return !values.isEmpty() && !TextUtils.isEmpty(values.get(0));
    }

    /**
     * Keeps the passcode under key; only its SHA-256 is stored.
     */
    public void setSecurityCode(String key, String passcode) {
        AppConfigManager.getInstance().setSimpleData(key, sha256(passcode));
    }

    /**
     * Whether passcode is the one kept under key.
     */
    public boolean checkSecurityCode(String key, String passcode) {
        List<String> values = AppConfigManager.getInstance().getSimpleData(Collections.singletonList(key));
        return passcode != null && !values.isEmpty() && values.get(0).equals(sha256(passcode));
    }

    /**
     * Checks the passcode against the one kept under key and, when it matches, does the operation.
     * The listener gets 3 when it is done, 1 for a wrong passcode (or none kept).
     */
    public void verifySecurityCode(IBaseActivity activity, String key, String passcode, Akeychat.SecurityOperate operate, SecModeListener listener) {
        if (!checkSecurityCode(key, passcode)) {
            Logger.w(TAG, "security code does not match for " + operate);
            listener.onResult(1);
            return;
        }
        if (operate == Akeychat.SecurityOperate.OpenSafeMode && !setSecMode(activity.getContext(), SEC_MODE_ON)) {
            listener.onResult(1);
            return;
        }
        listener.onResult(3);
    }

    private static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shows the app lock now.
     */
    public void startNowLock() {
        Logger.i(TAG, "start lock now");
        AKApplication.forceShowLock();
    }

    /**
     * Shows the app lock over the activity now, as when the app comes back to the front: the
     * second passcode is asked (DoublePasscodeActivity) until the right one is given; a wrong one
     * or back shows the lock again once its screen is gone (onLockScreenClosed).
     */
    public void startNowLock(Activity activity) {
        if (!isAppLockOn() || lockShowing || !(activity instanceof ComponentActivity)
                || activity instanceof DoublePasscodeActivity || activity.isFinishing()) {
            return;
        }
        Logger.i(TAG, "start lock now over " + activity.getLocalClassName());
        locked = true;
        lockShowing = true;
        ComponentActivity host = (ComponentActivity) activity;
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = host.getActivityResultRegistry().register("app_lock",
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    lockShowing = false;
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Logger.i(TAG, "app lock opened");
                        locked = false;
                    } else if (result.getResultCode() == 1) {
                        Toast.makeText(host, StringRes.app_lock_wrong_passcode, Toast.LENGTH_SHORT).show();
                    }
                });
        Intent intent = new Intent(host, DoublePasscodeActivity.class);
        intent.putExtra("passcode", MyPrivateInfoManager.Companion.getInstance().getPatternUnlockCode());
        launcher[0].launch(intent);
    }

    /**
     * The lock's screen is gone: while the lock was not opened and the app is in front, it is
     * shown again over the screen on top.
     */
    public void onLockScreenClosed(Activity top) {
        if (locked && !AKApplication.isInBackground && top != null) {
            startNowLock(top);
        }
    }

    /**
     * The app lock is on with a lock mode below 3 (3 = off) and a second passcode set, for a
     * logged-in user.
     */
    public boolean isAppLockOn() {
        MyPrivateInfoManager info = MyPrivateInfoManager.Companion.getInstance();
        return AKApplication.isAppHadLogin() && info.getLockMode() < 3
                && !TextUtils.isEmpty(info.getPatternUnlockCode());
    }

    /**
     * Whether the app lock is shown and not yet opened.
     */
    public boolean isAppLocked() {
        return locked;
    }

    /**
     * The password encrypted (RSA, PKCS#1) with the server's public key and Base64-encoded, so
     * that the server alone can read it; null when the server gave no key.
     */
    public String encryptPasswordByPublicKey(String password) {
        Server server = AppConfigManager.getInstance().getServer();
        String key = server == null ? null : server.getPublicKey();
        if (TextUtils.isEmpty(key) || password == null) {
            Logger.w(TAG, "no public key,do not encrypt password");
            return null;
        }
        try {
            String pem = key.replaceAll("-----(BEGIN|END) PUBLIC KEY-----", "").replaceAll("\\s", "");
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(pem, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.w(TAG, "encrypt password failed:" + e.getMessage());
            return null;
        }
    }
    /**
     * The key data and serial number of the hardware key attached while signing up, to bind it to
     * the new account: {keydata, sn} as hex, both empty without a key.
     */
    public String[] bindingAkeyWhenSignUp() {
        AKey key = attachedBindingAKey;
        if (key == null) {
            Logger.i(TAG, "no akey attached when sign up");
            return new String[]{"", ""};
        }
        RequestSignUpResult req = AppConfigManager.getInstance().getReqSignUpResult();
        String userId = req == null ? "" : req.getUserName();
        return new String[]{toHex(key.generateIdKey(userId)), toHex(key.getDeviceSN())};
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
        }
        return sb.toString();
    }

    /** No hardware key is working, so nothing can be decrypted. */
    public static class NoWorkingAKey extends Exception {
    }

    /** The sender of an encrypted file is unknown. */
    public static class NoUser extends Exception {
    }

    /**
     * Decrypts a received file (source) into target with the working hardware key; true when the
     * result has the original size the message names.
     */
    public boolean decryptNewAndOldEncryptedFile(User from, long originSize, String source, String target,
                                                 ChatMessage message) throws NoWorkingAKey, NoUser {
        if (from == null) {
            throw new NoUser();
        }
        AKey key = getWorkingAKey();
        if (key == null) {
            throw new NoWorkingAKey();
        }
        Logger.i(TAG, "decrypt file of " + message.getUniqueId() + " from " + from.getName());
        return key.fileDecrypt(source, target) && new java.io.File(target).length() == originSize;
    }
}
