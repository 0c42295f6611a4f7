/*
 * Models one Bluetooth LE key device and carries out its binding, key storage and cryptographic
 * work. Scanning builds instances whose advertised name matches their MAC address. binding()
 * routes each request type to a routine that reads or writes a 64-byte record in the device's MCU
 * storage. That record holds an MD5-based name hash followed by a pin hash, each right-aligned in
 * 32 bytes, and an all-zero record means unbound. Encryption, decryption and ID-key storage go to
 * the ASKeyWrapper singleton, which opens a device handle for each call. The isBindedInit flag is
 * set by bindingBeforeInit() and cleared by a successful unbind or by disconnectABKey().
 */
package ak.im.module;

import app.comm.ByteArrayUtils;
import ak.im.blue.intface.ScanCallback;
import ak.im.crypto.HashUtil;
import app.im.StringRes;
import ak.im.sdk.manager.BleProtocolStack;
import ak.im.sdk.manager.UserManager;
import ak.im.ui.activity.settings.ABKeySettingActivity;
import app.im.utils.ByteUtil;
import app.im.utils.CommonUtils2;
import app.im.utils.Logger;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.ISI.ISISD.SDCObj;
import com.view.askey.api.ASKeyWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Instances are ordered by signal strength and are equal when their device path is equal, so scan
 * results can be sorted and de-duplicated.
 */
@SuppressLint("NewApi")
public class ABKey extends BaseABKey implements Comparable<ABKey> {
  /**
   * Callback that scanDevice() calls for each matching device; it runs inside the BLE scan
   * callback and can fire more than once for the same device.
   */
  public interface ABKeyScan {
    void onScan(ABKey abkey);
  }

  private static final String TAG = "ABKey";

  /**
   * Block and MTU sizes are both 512; getBindInfoBlockId() divides by the MTU to choose the
   * storage block for bind info.
   */
  private static final int ABKEY_DATA_BLOCK_LEN = 512;
  private static final int ABKEY_DATA_MTU = 512;

  private static final int ABKEY_IV_LEN = 16;

  private static final int BINDINFO_NAMEBYTE_LEN = 32;
  private static final int BINDINFO_PINBYTE_LEN = 32;
  /**
   * 64 zero bytes, the same length as a bind-info record; writing it through the passthrough path
   * marks the key as unbound.
   */
  private static final byte[] UNBIND_INFO = new byte[64];

  public static final String ABKEY_SCAN_NAEM = "ABKEY";

  /**
   * Default scan window in milliseconds; the calling thread blocks for the whole window.
   */
  private static final long SCANBLEDEVICE_TIME_MS = 4500;

  /**
   * A serial number needs exactly 12 characters: position 0 decimal, positions 1 to 3 one hex
   * digit each, positions 4 to 7 decimal and positions 8 to 11 decimal. For example "1ABC23450001"
   * passes, while "1ABC2345000Z" fails on the last four characters. Any other length returns
   * false, and a null argument throws.
   */
  public static boolean checkSn(String serialnumber) {
    if (serialnumber.length() == 12) {
      String manufid = serialnumber.substring(0, 1);
      String customerid = serialnumber.substring(1, 2);
      String catecode = serialnumber.substring(2, 3);
      String subcatecode = serialnumber.substring(3, 4);

      String prodid = serialnumber.substring(4, 8);
      String sn = serialnumber.substring(8, 12);

      if (!CommonUtils2.isDecimalString(manufid))
        return false;

      if (!CommonUtils2.isHexString(customerid))
        return false;

      if (!CommonUtils2.isHexString(catecode))
        return false;

      if (!CommonUtils2.isHexString(subcatecode))
        return false;

      if (!CommonUtils2.isDecimalString(prodid))
        return false;

      if (!CommonUtils2.isDecimalString(sn)) {
        return false;
      }
      return true;
    }
    return false;
  }

  /**
   * Fixed length of a bind-info record: a 32-byte name part plus a 32-byte pin part.
   */
  private static int getByteArrayBindInfoSize() {
    return 64;
  }

  private static byte[] newByteArrayBindInfo() {
    return new byte[getByteArrayBindInfoSize()];
  }

  /**
   * Same as the two-argument overload, using the default 4500 ms window.
   */
  public static synchronized void scanDevice(
      final ABKeyScan aKeyScan) {
    scanDevice(aKeyScan, SCANBLEDEVICE_TIME_MS);
  }

  /**
   * Starts a BLE scan, sleeps on the calling thread for timeoutms, then stops the scan, so results
   * arrive on the callback while this method blocks. Being static synchronized, a second caller
   * waits until the first scan window has ended. An interrupt cuts the sleep short and stops the
   * scan early.
   */
  public static synchronized void scanDevice(
      final ABKeyScan aKeyScan,
      final long timeoutms) {

    BleProtocolStack.getInstance().startScan(
        new ScanCallback() {

          @Override
          public void onLeScan(final BluetoothDevice device,
              final int rssi,
              final byte[] arg2) {
            String path = device.getAddress();
            String name = device.getName();

            // Devices that advertise no name cannot match the expected name and are skipped.
            if (name == null)
              return;

            // The instance is built before the name check, but it only reaches the caller if the
            // name matches.
            ABKey newdev = new ABKey();
            newdev.setPath(path);
            newdev.setRssi(rssi);

            // The expected name is "ABKEY" followed by the device address with its colons removed,
            // in upper case. A device is reported only when its advertised name equals this string
            // exactly.
            String comparetoName = ABKEY_SCAN_NAEM
                + path.replace(":", "").toUpperCase();

            if (comparetoName.equals(name)) {
              if (aKeyScan != null)
                aKeyScan.onScan(newdev);
            }
          }
        });

    // The scan stays active for the length of this sleep; scan results keep arriving on the
    // callback while this thread waits.
    try {
      Thread.sleep(timeoutms);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    BleProtocolStack.getInstance().stopScan();
  }

  /**
   * Shows a modal dialog that cannot be cancelled by touching outside it. It asks whether to
   * unbind the key currently bound to the user, and the caller's dismiss and cancel listeners are
   * attached to it.
   */
  public static void showUnbindingAlertDialog(
      final Context cntx,
      DialogInterface.OnDismissListener dismissListner,
      DialogInterface.OnCancelListener cancelListener) {
    final String sure_unbind = cntx
        .getString(StringRes.abkey_other_unbinding_notify);

    AlertDialog.Builder builder2 = new AlertDialog.Builder(cntx);
    builder2.setIcon(android.R.drawable.ic_dialog_info);
    builder2.setTitle(cntx.getResources().getString(StringRes.akey_status));
    builder2.setMessage(sure_unbind);
    builder2.setCancelable(false);

    // The positive button carries the "no" label and only cancels the dialog, which fires the
    // cancel listener.
    builder2.setPositiveButton(
        cntx.getResources().getString(StringRes.no),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int ib) {
            dialog.cancel();
          }
        });
    // The negative button carries the "yes" label and opens the key settings screen for the bound
    // key.
    builder2.setNegativeButton(
        cntx.getResources().getString(StringRes.yes),
        new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int ib) {

            Intent akey_intent = new Intent(cntx,
                ABKeySettingActivity.class);

            String abkey_str = null;
            try {
              String osn = UserManager.getInstance().getUserMe().getBindingID();
              // The binding ID is split into at most three parts on "_", so the third part keeps
              // any further underscores. For example "x_y_z_w" gives "z_w". An ID with fewer than
              // two underscores leaves abkey_str null.
              String[] strlist = osn.split("_", 3);
              if (strlist != null)
                if (strlist.length >= 3) {
                  abkey_str = strlist[2];
                }
            } catch (Exception e) {
              e.printStackTrace();
              Logger.e(TAG, "get binding id error");
            }

            // Without a usable key identifier the settings screen is not opened; the button click
            // still closes the dialog.
            if (abkey_str == null)
              return;
            if (abkey_str.trim().isEmpty())
              return;

            akey_intent.putExtra("abkey_key", abkey_str);
            cntx.startActivity(akey_intent);
          }
        });

    AlertDialog dlg2 = builder2.create();
    dlg2.setOnDismissListener(dismissListner);
    dlg2.setOnCancelListener(cancelListener);
    dlg2.show();
  }

  /**
   * A unit of device work that atkeyWork() runs between a connect command and a disconnect
   * command.
   */
  private static abstract class ATKeyWork {
    public abstract boolean work() throws ConnectionDisconnectedException;
  }

  /**
   * ABKey bind info 长度为固定的64 byte: 前32 byte为name hash, 后32 byte为pin hash,
   * 不足32 byte时右对齐, 前面以0补齐
   */
  private static class BindInfo {
    /**
     * Both fields are kept as strings. After parsing, a 32-byte field can hold leading NUL
     * characters from the right-aligned padding, so comparisons must use the same padding.
     */
    private String nameHash;
    private String pinHash;

    public BindInfo() {
      nameHash = "";
      pinHash = "";
    }

    /**
     * nameHash 按照String格式处理的
     */
    public static BindInfo newBindInfo(byte[] namebuf, byte[] pinbuf)
        throws NoSuchAlgorithmException {
      // Both hashes come from HashUtil.MD5Hash on the raw buffers; no padding is applied until
      // toByteArray().
      BindInfo bindinfo = new BindInfo();

      bindinfo.nameHash = HashUtil.MD5Hash(namebuf);
      bindinfo.pinHash = HashUtil.MD5Hash(pinbuf);
      return bindinfo;
    }

    /**
     * Splits a buffer of at least 64 bytes into the 32-byte name part and the 32-byte pin part.
     * Each part is decoded byte for byte, so leading zero padding stays in the strings.
     */
    public static BindInfo parseBindInfo(byte[] buf) {
      BindInfo bindinfo = new BindInfo();

      byte[] namebuf = new byte[BINDINFO_NAMEBYTE_LEN];
      byte[] pinbuf = new byte[BINDINFO_PINBYTE_LEN];

      System.arraycopy(buf, 0, namebuf, 0, namebuf.length);
      System.arraycopy(buf, namebuf.length, pinbuf, 0, pinbuf.length);

      bindinfo.nameHash = new String(namebuf);

      // This counts leading zero bytes of the pin part only to find out whether the part is
      // entirely zero.
      int zeroCount = 0;

      for (int idx = 0; idx < BINDINFO_PINBYTE_LEN; idx++) {
        if (pinbuf[idx] != 0)
          break;
        zeroCount++;
      }

      // A pin part of 32 zero bytes is recorded as the literal "NULL"; activate2() treats that
      // value as "no pin set".
      if (zeroCount == BINDINFO_PINBYTE_LEN) {
        bindinfo.pinHash = "NULL";
      } else {

        bindinfo.pinHash = new String(pinbuf);
      }

      return bindinfo;
    }

    @Override
    public String toString() {
      return "BindInfo [nameHash=" + nameHash + ", pinHash=" + pinHash + "]";
    }

    public byte[] nameToByteArray() {
      return nameHash.getBytes();
    }

    public byte[] pinToByteArray() {
      return pinHash.getBytes();
    }

    /**
     * Returns how many padding bytes the name hash needs to fill 32 bytes, and never less than
     * zero. For example, a 30-byte hash gives 2 and a 32-byte hash gives 0. bind2() uses it to
     * skip the padding of a stored record.
     */
    private int getNameStandardLenPoor() {
      int poor = BINDINFO_NAMEBYTE_LEN - nameToByteArray().length;
      if (poor < 0)
        poor = 0;
      return poor;
    }

    /**
     * Builds the 64-byte record with each hash right-aligned in its 32-byte half and the unused
     * bytes left zero. For example, a 30-byte name hash lands at offsets 2 to 31, and a 30-byte
     * pin hash at offsets 34 to 63.
     */
    public byte[] toByteArray() {
      byte[] buf = new byte[getByteArrayBindInfoSize()];

      byte[] namebuf = nameToByteArray();
      byte[] pinbuf = pinToByteArray();
      Logger.e(TAG,
          "namehash len " + namebuf.length + ", pinhash len " + pinbuf.length);

      if (namebuf.length < BINDINFO_NAMEBYTE_LEN) {
        System.arraycopy(namebuf, 0, buf, BINDINFO_NAMEBYTE_LEN
            - namebuf.length, namebuf.length);
      } else {
        // A name hash of 32 bytes or more is copied starting at offset 0 instead of being
        // right-aligned.
        System.arraycopy(namebuf, 0, buf, 0, namebuf.length);
      }

      if (pinbuf.length < BINDINFO_PINBYTE_LEN)
        System.arraycopy(pinbuf, 0, buf, BINDINFO_PINBYTE_LEN - pinbuf.length
            + BINDINFO_NAMEBYTE_LEN, pinbuf.length);
      else
        System.arraycopy(pinbuf, 0, buf, BINDINFO_NAMEBYTE_LEN, pinbuf.length);

      return buf;
    }
  }

  /**
   * Shared singleton that performs encryption, decryption and ID-key and key-pair storage for
   * every instance.
   */
  private final ASKeyWrapper asKeyWrapper = ASKeyWrapper.getInstance();

  /**
   * Shared singleton that builds the native command frames and parses the device's replies for the
   * passthrough path.
   */
  private final SDCObj sdif = SDCObj.getInstance();

  private int rssi;

  /**
   * Device serial number as raw bytes. It stays null until initSN() succeeds, and isSNEmpty()
   * reports that null state.
   */
  private byte[] sn;

  /**
   * True after bindingBeforeInit() has connected, authenticated and loaded device info. A
   * successful unbind or any disconnectABKey() call resets it.
   */
  private boolean isBindedInit = false;

  /**
   * A new instance is of type "akey.bt" and starts in the "detached" status until it is connected.
   */
  public ABKey() {
    super();
    type = "akey.bt";
    status = "detached";

  }

  /**
   * After unbinding, the BLE link is dropped without reconnecting, which also clears isBindedInit.
   */
  protected void unbindingAfter() {
    Logger.e("BluetoothBleService", "ABKeyunbinding  disconnectABKey");
    disconnectABKey(false);

  }

  /**
   * Runs the connect and authenticate sequence once the key is bound; the boolean result is not
   * used here.
   */
  protected void binded() {
    bindingBeforeInit();
  }

  /**
   * No device exchange is performed; success is always reported.
   */
  @Override
  public boolean startCommand() {

    return true;
  }

  @Override
  public boolean stopCommand() {

    return true;
  }

  /**
   * This key type does not answer challenges and always returns null.
   */
  @Override
  public byte[] challenge(byte[] sourceText) {

    return null;
  }

  /**
   * Passthrough unbind: inside a connect and disconnect pair, writes 64 zero bytes to the key. It
   * succeeds only when the parsed write result is 0.
   */
  private boolean unbind()
      throws ConnectionDisconnectedException {

    return atkeyWork(new ATKeyWork() {

      @Override
      public boolean work() throws ConnectionDisconnectedException {

        /* 发送解绑命令 */
        ResponseFrame rsp;
        try {
          rsp = sendPassthroughCommand(
              sdif.NativeGenWriteDataCmd(UNBIND_INFO),
              (byte) 48);
        } catch (NotAccessException e) {
          e.printStackTrace();
          return false;
        }

        if (isResponseFrameEmpty(rsp))
          return false;

        byte[] retarr = rsp.getResponseData();
        if (retarr == null)
          return false;

        // The expected length passed to the parser is the length of the data written, 64 bytes.
        int writeCmdResult = sdif.NativeParseWriteCmdResult(
            retarr,
            UNBIND_INFO.length);

        if (writeCmdResult == 0)
          return true;

        return false;
      }
    });
  }

  /**
   * Passthrough name check: reads the 64-byte record and compares its stored name string with the
   * MD5 hash of namebuf. The stored string keeps its zero padding, so a hash shorter than 32 bytes
   * will not equal it.
   */
  private boolean match(final byte[] namebuf)
      throws ConnectionDisconnectedException {

    return atkeyWork(new ATKeyWork() {

      @Override
      public boolean work() throws ConnectionDisconnectedException {

        /* 发送读取命令 */
        ResponseFrame rsp;
        try {
          rsp = sendPassthroughCommand(
              sdif.NativeGenReadDataCmd(64),
              (byte) 64);
        } catch (NotAccessException e) {
          e.printStackTrace();
          rsp = null;
        }
        if (isResponseFrameEmpty(rsp))
          return false;

        byte[] recved = rsp.getResponseData();
        if (recved == null)
          return false;

        // The parser extracts the record from the raw reply; null means the reply could not be
        // parsed as a 64-byte read.
        byte[] bindInfoBuf = sdif.NativeParseReadCmdResult(recved, 64);
        if (bindInfoBuf == null)
          return false;

        BindInfo bindinfo = BindInfo.parseBindInfo(bindInfoBuf);
        try {
          return bindinfo.nameHash.equals(HashUtil.MD5Hash(namebuf));
        } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
          return false;
        }
      }
    });
  }

  /**
   * Passthrough pin check: reads the record and compares the stored pin string with the MD5 hash
   * of pinbuf. No special case exists for an empty "NULL" pin here, unlike activate2().
   */
  private boolean activate(final byte[] pinbuf)
      throws ConnectionDisconnectedException {

    return atkeyWork(new ATKeyWork() {

      @Override
      public boolean work() throws ConnectionDisconnectedException {

        /* 发送读取命令 */
        ResponseFrame rsp;
        try {
          rsp = sendPassthroughCommand(
              sdif.NativeGenReadDataCmd(getByteArrayBindInfoSize()),
              (byte) 64);
        } catch (NotAccessException e) {
          e.printStackTrace();
          rsp = null;
        }
        if (isResponseFrameEmpty(rsp))
          return false;

        byte[] recved = rsp.getResponseData();
        if (recved == null)
          return false;

        byte[] bindInfoBuf = sdif.NativeParseReadCmdResult(recved,
            getByteArrayBindInfoSize());
        if (bindInfoBuf == null)
          return false;

        BindInfo bindinfo = BindInfo.parseBindInfo(bindInfoBuf);
        try {
          return bindinfo.pinHash.equals(HashUtil.MD5Hash(pinbuf));
        } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
          return false;
        }
      }
    });
  }

  /**
   * Passthrough pin change: reads the record, checks the old pin unless oldPin is null, replaces
   * the pin hash and writes the full record back. The name hash is preserved because it is
   * re-encoded from the parsed record.
   */
  private boolean update(final byte[] oldPin, final byte[] newPin)
      throws ConnectionDisconnectedException {

    return atkeyWork(new ATKeyWork() {

      @Override
      public boolean work() throws ConnectionDisconnectedException {

        /* 发送读取命令 */
        ResponseFrame rsp;
        try {
          rsp = sendPassthroughCommand(
              sdif.NativeGenReadDataCmd(getByteArrayBindInfoSize()),
              (byte) 64);
        } catch (NotAccessException e) {
          e.printStackTrace();
          rsp = null;
        }
        if (isResponseFrameEmpty(rsp))
          return false;

        byte[] recved = rsp.getResponseData();
        if (recved == null)
          return false;

        byte[] bindInfoBuf = sdif.NativeParseReadCmdResult(recved,
            getByteArrayBindInfoSize());
        if (bindInfoBuf == null)
          return false;

        BindInfo bindinfo = BindInfo.parseBindInfo(bindInfoBuf);
        try {
          // A null oldPin skips verification, which lets the pin be replaced without knowing the
          // old one.
          if (oldPin != null
              && !bindinfo.pinHash.equals(HashUtil.MD5Hash(oldPin))) {
            return false;
          }
          bindinfo.pinHash = HashUtil.MD5Hash(newPin);
        } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
          return false;
        }

        /* 发送写入命令 */
        try {
          rsp = sendPassthroughCommand(
              sdif.NativeGenWriteDataCmd(bindinfo.toByteArray()),
              (byte) 48);
        } catch (NotAccessException e) {
          e.printStackTrace();
        }

        if (isResponseFrameEmpty(rsp))
          return false;

        byte[] retarr = rsp.getResponseData();
        if (retarr == null)
          return false;

        int writeCmdResult = sdif.NativeParseWriteCmdResult(
            retarr,
            getByteArrayBindInfoSize());

        if (writeCmdResult == 0)
          return true;

        return false;
      }
    });
  }

  /**
   * Pin check through MCU storage: reads block 1, and a record whose pin part is all zero passes
   * for any pin. Otherwise the stored pin string must equal the MD5 hash of pinbuf.
   */
  private boolean activate2(final byte[] pinbuf)
      throws ConnectionDisconnectedException {
    byte[] ret = readMcuBindInfo(getBindInfoBlockId(),
        (short) getByteArrayBindInfoSize());
    if (ret == null)
      return false;
    BindInfo oldbindinfo = BindInfo.parseBindInfo(ret);
    try {
      // Set by parseBindInfo() when all 32 pin bytes are zero, that is, no pin has been stored.
      if (oldbindinfo.pinHash.equals("NULL")) {
        Logger.e(TAG, "pin hash is NULL, also pass.");
        return true;
      }

      Logger.e(TAG, "abkey namehash " + oldbindinfo.nameHash);
      Logger.e(TAG, "abkey pinhash " + oldbindinfo.pinHash + ", my pinhash "
          + HashUtil.MD5Hash(pinbuf));

      // The stored string is compared without adding padding, so it matches only when the hash
      // fills all 32 bytes.
      return oldbindinfo.pinHash.equals(HashUtil.MD5Hash(pinbuf));
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }

    return false;
  }

  /**
   * Name check through MCU storage. Before comparing, the caller's hash is padded to 32 bytes with
   * leading zeros so that it has the same form as the parsed stored string.
   */
  private boolean match2(final byte[] namebuf)
      throws ConnectionDisconnectedException {
    byte[] ret = readMcuBindInfo(getBindInfoBlockId(),
        (short) getByteArrayBindInfoSize());

    if (ret == null)
      return false;
    BindInfo bindinfo = BindInfo.parseBindInfo(ret);

    try {

      String myStr = HashUtil.MD5Hash(namebuf);
      String bindisStr = bindinfo.nameHash;
      Logger.e(TAG, "info is " + bindisStr + "  byte array"
          + bindinfo.nameToByteArray());

      Logger.e(TAG, "my info is " + myStr);

      // Reproduces the right-alignment of toByteArray(). For example, a 30-byte hash is copied to
      // offsets 2 to 31 of a zeroed array, and the result then starts with two NUL characters,
      // just like the parsed record.
      byte[] myArry = myStr.getBytes();
      if (myArry.length < BINDINFO_NAMEBYTE_LEN) {
        byte[] my32Arry = new byte[BINDINFO_NAMEBYTE_LEN];
        System.arraycopy(myArry, 0, my32Arry,
            my32Arry.length - myArry.length, myArry.length);
        return bindisStr.equals(new String(my32Arry));
      } else {
        return bindisStr.equals(myStr);
      }

    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }

    return false;
  }

  /**
   * Pin change through MCU storage. It reads and writes the same block, so the name part of the
   * record survives the change.
   */
  private boolean update2(final byte[] oldPin, final byte[] newPin)
      throws ConnectionDisconnectedException {

    byte blockn = getBindInfoBlockId();
    byte[] bindinfoByteArray = readMcuBindInfo(blockn,
        (short) getByteArrayBindInfoSize());
    if (bindinfoByteArray == null)
      return false;

    BindInfo bindinfo = BindInfo.parseBindInfo(bindinfoByteArray);
    try {
      // A null oldPin means no verification; binding type 5 passes null to force a new pin.
      if (oldPin == null) {
        // test force
      } else {
        if (!bindinfo.pinHash.equals(HashUtil.MD5Hash(oldPin))) {
          return false;
        }
      }

      bindinfo.pinHash = HashUtil.MD5Hash(newPin);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      return false;
    }

    return writeBindInfoToMcu(blockn, bindinfo.toByteArray());
  }

  /**
   * Runs one unit of work as connect, work, disconnect, and stops at the first step that fails.
   * When the work fails the method returns without sending the disconnect command. A
   * ConnectionDisconnectedException from any step propagates to the caller.
   */
  private boolean atkeyWork(final ATKeyWork worker)
      throws ConnectionDisconnectedException {

    if (!connect()) {
      Logger.d(TAG, "connect error!");
      return false;
    }

    if (!worker.work()) {
      Logger.d(TAG, "work error!");
      return false;
    }

    if (!disconnect()) {
      Logger.d(TAG, "disconnect error!");
      return false;
    }
    return true;
  }

  /**
   * Passthrough bind: reads the current record and refuses to overwrite any record that is not all
   * zero. Otherwise it writes the new name and pin hashes, and success requires a write result of
   * 0.
   */
  private boolean bind(final byte[] name, final byte[] pin)
      throws ConnectionDisconnectedException {

    return atkeyWork(new ATKeyWork() {

      @Override
      public boolean work() throws ConnectionDisconnectedException {

        /* 发送读取命令 */
        ResponseFrame rsp;
        try {
          rsp = sendPassthroughCommand(
              sdif.NativeGenReadDataCmd(getByteArrayBindInfoSize()),
              (byte) 64);
        } catch (NotAccessException e1) {
          e1.printStackTrace();
          return false;
        }
        if (isResponseFrameEmpty(rsp))
          return false;

        /* 解析回应 */
        byte[] recved = rsp.getResponseData();
        if (recved == null)
          return false;
        /* 解析读取命令回应 */
        byte[] bindInfo = sdif.NativeParseReadCmdResult(
            recved,
            getByteArrayBindInfoSize());
        if (bindInfo == null)
          return false;

        byte[] bindInfoBuf = ABKey
            .newByteArrayBindInfo();
        // Copies the first 64 bytes of the parsed reply so the comparison below sees a record of
        // fixed length.
        System.arraycopy(bindInfo, 0,
            bindInfoBuf, 0, bindInfoBuf.length);

        /* 优先判断ABKey是否待绑定设备, 未绑定时为全0数组 */
        byte[] bindCmpBuf = new byte[bindInfoBuf.length];
        if (Arrays.equals(bindInfoBuf, bindCmpBuf) == false) {// 已经被绑定过了
          return false;
        }
        /* 已经得到ABKey是否已经被绑定, 生成绑定命令 */

        BindInfo b;
        try {
          b = BindInfo.newBindInfo(name, pin);
        } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
          return false;
        }

        /* 发送绑定命令 */
        try {
          rsp = sendPassthroughCommand(
              sdif.NativeGenWriteDataCmd(b.toByteArray()),
              (byte) 48);
        } catch (NotAccessException e) {
          e.printStackTrace();
        }

        if (isResponseFrameEmpty(rsp))
          return false;

        /* 解析回应 */
        byte[] retarr = rsp.getResponseData();
        if (retarr == null)
          return false;

        /* 解析绑定回应 */
        int writeCmdResult = sdif.NativeParseWriteCmdResult(
            retarr,
            getByteArrayBindInfoSize());

        if (writeCmdResult == 0)
          return true;

        return false;
      }
    });

  }

  /**
   * Dispatches on bindingTypeID: 0 binds, 3 and 6 both unbind, 4 checks the name, 2 changes the
   * pin after verifying the old one, 5 forces a new pin, and 1 checks the pin. Any other ID
   * returns false. Depending on the ID, inputs02 is the pin or the old pin and inputs03 is the new
   * pin.
   */
  @Override
  public boolean binding(int bindingTypeID, String inputs01, String inputs02,
      String inputs03)
      throws ConnectionDisconnectedException {

    // The name is copied into a zero-filled 64-byte buffer, so the hash always covers 64 bytes
    // whatever the name's length. inputs01 must encode to at most 64 bytes or the copy throws.
    byte[] name = new byte[64];
    byte[] bindnamebuf = inputs01.getBytes();
    System.arraycopy(bindnamebuf, 0, name, 0, bindnamebuf.length);
    boolean isSuccess = false;
    switch (bindingTypeID) {
      case 0:// bind
        isSuccess = bind2(name, inputs02.getBytes());

        if (isSuccess){
          // After a successful bind, the key's low-battery warning threshold is configured.
          bindingAfterInit();
        }

        break;
      case 3:// unbind
        isSuccess = unbind2();
        if (isSuccess) {
          isBindedInit = false;
        }

        break;
      case 6:// force unbind
        // Force unbind uses the same zero write as a normal unbind; no ownership check happens at
        // this level.
        isSuccess = unbind2();
        if (isSuccess) {
          isBindedInit = false;
        }
        break;
      case 4:// match
        isSuccess = match2(name);
        break;
      case 2:// 修改
        isSuccess = update2(inputs02.getBytes(), inputs03.getBytes());
        break;
      case 5:// 修改

        // Type 5 skips the old-pin check by passing null.
        isSuccess = update2(null, inputs03.getBytes());
        break;
      case 1:// match bind
        // Type 1 only verifies the pin against the stored record and does not change the key.
        isSuccess = activate2(inputs02.getBytes());
        break;
      default:
        break;

    }
    return isSuccess;
  }

  /**
   * Exceptions are swallowed so a failure to set the warning never turns a successful bind into a
   * failure.
   */
  public void bindingAfterInit()  {
    try {
      //set low battery warning
      setLowBatteryWarningLimit(10);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Makes the key ready for bound use: opens the BLE connection, authenticates, and loads device
   * info. The result is stored in isBindedInit and also returned.
   */
  public boolean bindingBeforeInit() {
    if (!isConnected()) {
      boolean isSuccess = false;

      // Up to three attempts to open the connection, stopping at the first success.
      for (int i = 1; i <= 3; i++) {

        isSuccess = openConnection();
        if (isSuccess)
          break;
      }

      if (!isSuccess) {
        Logger.e(TAG, "openConnection() false");

        return false;
      }
    }

    // Authentication runs only when access is not already granted; a failure ends setup with
    // false.
    if (!isCanAccess()) {
      if (!accessAuthentication()) {
        Logger.e(TAG, "accessAuthentication() false");
        return false;
      } else {
        Logger.e(TAG, "accessAuthentication() succ");
      }
    }

    try {
      boolean isSuccess;
      // Device info is queried only once. When it is already loaded, the step counts as success
      // and the serial number is not refreshed.
      if (bleDeviceInfo == null) {
        isSuccess = lookInfoAndState();
        if (isSuccess) {
          this.serialNumber = bleDeviceInfo.getSerialNumber();
        }
      } else {
        isSuccess = true;
        Logger.e(TAG, "lookInfoAndState ok");
      }

      isBindedInit = isSuccess;
      return isSuccess;
    } catch (NotAccessException e) {
      e.printStackTrace();
      return false;
    }

  }

  /**
   * Each call opens its own device handle and releases it after encrypting, so calls do not share
   * a handle.
   */
  @Override
  public byte[] messageEncrypt(byte[] msg) {
    int deviceid = asKeyWrapper.connectDev();
    byte[] encryptedmsg = asKeyWrapper.EncryptData(deviceid, msg);
    asKeyWrapper.disconnectDev(deviceid);
    return encryptedmsg;
  }

  @Override
  public byte[] messageDecrypt(byte[] msg) {
    int deviceid = asKeyWrapper.connectDev();
    byte[] decryptedmsg = asKeyWrapper.DecryptData(deviceid, msg);
    asKeyWrapper.disconnectDev(deviceid);
    return decryptedmsg;
  }

  /**
   * Decrypts a file chunk by chunk. The stream is read into a 528-byte buffer and each chunk that
   * is read is decrypted on its own and appended to the output file. It returns false if either
   * file cannot be opened or on any read, write or close error.
   */
  @Override
  public boolean fileDecrypt(String encrfilepathname, String plainfilepathname) {
    Logger.i(TAG, "Decrypt encr file = " + encrfilepathname
        + ", plain file = " + plainfilepathname + " by thread " + Thread
            .currentThread().getId());

    FileInputStream inFile = null;
    FileOutputStream outFile;

    File plainfile = new File(plainfilepathname);
    File encrfile = new File(encrfilepathname);

    try {
      inFile = new FileInputStream(encrfile);

      outFile = new FileOutputStream(plainfile);

    } catch (FileNotFoundException e) {
      e.printStackTrace();
      // The output file may have failed to open after the input succeeded, so the input stream is
      // closed here before returning.
      if (inFile != null) {
        try {
          inFile.close();
        } catch (IOException ignored) {
        }
      }
      return false;
    }

    long srcLength = encrfile.length();
    long destLength = 0;

    byte[] buffer = new byte[528];

    int block = (int) srcLength / 528;
    block = (srcLength % 528) < 0 ? block : block + 1;

    // One device handle serves every chunk of the file and is released in the finally block.
    int IDKeyHandle = asKeyWrapper.connectDev();
    try {
      int n;
      while ((n = inFile.read(buffer)) != -1) {
        byte[] plainstr = asKeyWrapper.DecryptData(IDKeyHandle, Arrays.copyOf(buffer, n));

        outFile.write(plainstr, 0, plainstr.length);

        destLength += plainstr.length;
      }

    } catch (IOException e) {
      e.printStackTrace();
      return false;
    } finally {
      // The handle is released and both streams are closed on every path, including after an
      // IOException, which still makes the method return false.
      asKeyWrapper.disconnectDev(IDKeyHandle);
      try {
        inFile.close();

        outFile.flush();
        outFile.close();
      } catch (IOException e) {
        e.printStackTrace();
        return false;
      }
    }

    Logger.i(TAG, "file Decrypt: src len = " + srcLength + ", tgt len = "
        + destLength);

    return true;
  }

  /**
   * Encrypts a file by reading it into a 512-byte buffer and encrypting each chunk independently.
   * The encrypted length of each chunk is logged, so the output can be larger than the input.
   */
  @Override
  public boolean fileEncrypt(String plainfilepathname, String encrfilepathname) {

    Logger.i(TAG, "fileEncrypt plain file = " + plainfilepathname
        + ", encr file = " + encrfilepathname + " by thread " + Thread
            .currentThread().getId());

    FileInputStream inFile = null;
    FileOutputStream outFile;

    File plainfile = new File(plainfilepathname);
    File encrfile = new File(encrfilepathname);

    long srcLength = 0;
    long destLength = 0;

    try {
      inFile = new FileInputStream(plainfile);
      outFile = new FileOutputStream(encrfile);

    } catch (FileNotFoundException e) {
      e.printStackTrace();
      // If the output file could not be created, the already opened input stream is closed before
      // returning false.
      if (inFile != null) {
        try {
          inFile.close();
        } catch (IOException ignored) {
        }
      }
      return false;
    }

    byte[] buffer = new byte[512];
    srcLength = plainfile.length();

    // The device handle is held for the whole file and released in the finally block.
    int IDKeyHandle = asKeyWrapper.connectDev();
    try {
      int n;
      while ((n = inFile.read(buffer)) != -1) {
        byte[] encrstr = asKeyWrapper.EncryptData(IDKeyHandle, Arrays.copyOf(buffer, n));

        outFile.write(encrstr, 0, encrstr.length);

        destLength += encrstr.length;

        Logger.i(TAG, "plain block len = " + n + ", encr block len = "
            + encrstr.length);
      }

    } catch (IOException e) {
      e.printStackTrace();
      return false;
    } finally {
      asKeyWrapper.disconnectDev(IDKeyHandle);
      try {
        inFile.close();

        outFile.flush();
        outFile.close();
      } catch (IOException e) {
        e.printStackTrace();
        return false;
      }
    }

    Logger.i(TAG, "file Encrypt: src len = " + srcLength + ", tgt len = "
        + destLength);

    return true;
  }

  /**
   * A reply counts as empty when it is missing or its results flag is false; callers treat both
   * cases as failure.
   */
  private boolean isResponseFrameEmpty(ResponseFrame rsp) {
    if (rsp == null)
      return true;
    if (!rsp.isResults())
      return true;
    return false;
  }

  /**
   * Sends the native connect command through the passthrough channel; the connection counts as
   * made only when the parsed result is 0. A NotAccessException or an empty reply gives false.
   */
  public boolean connect() throws ConnectionDisconnectedException {
    /* 得到连接命令, 将二进制的命令接口封装了 */
    byte[] connectCmd = sdif.NativeGenConnectCmd();
    /* 发送连接命令 */
    ResponseFrame rsp = null;
    try {
      rsp = sendPassthroughCommand(
          connectCmd,
          (byte) 0);
    } catch (NotAccessException e1) {
      e1.printStackTrace();
      return false;
    }

    if (isResponseFrameEmpty(rsp))
      return false;

    /* 获取回应的内容 */
    byte[] connectRsp = rsp.getResponseData();
    if (connectRsp == null)
      return false;
    /* 解析连接命令 */
    int cnnRslt = sdif.NativeParseConnectCmdResult(connectRsp);

    if (cnnRslt == 0)
      return true;

    return false;
  }

  /**
   * Sends the native disconnect command and succeeds on any non-empty reply; the reply content is
   * not parsed. A NotAccessException leaves the reply null and so gives false.
   */
  public boolean disconnect() throws ConnectionDisconnectedException {
    byte[] disconnectCmd = sdif.NativeGenDisconnectCmd();
    /* 发送命令 */
    ResponseFrame rsp = null;
    try {
      rsp = sendPassthroughCommand(
          disconnectCmd,
          (byte) 33);
    } catch (NotAccessException e) {
      e.printStackTrace();
    }
    if (isResponseFrameEmpty(rsp))
      return false;
    return true;
  }

  /**
   * The scan path, which is the device's BLE address, serves as its MAC address.
   */
  @Override
  protected String getMacAddress() {

    return this.getPath();
  }

  /**
   * Reads the device serial number inside a connect and disconnect pair. sn is updated only when
   * the disconnect succeeds and the reply parses to a non-null value.
   */
  @Override
  protected boolean initSN() throws ConnectionDisconnectedException {
    if (!connect())
      return false;

    /* 生成获取序列号命令 */
    byte[] readdevsncmd = sdif.NativeGenGetDevSNCmd();

    ResponseFrame responseFrame = null;
    try {
      responseFrame = sendPassthroughCommand(readdevsncmd,
          (byte) 32);
    } catch (NotAccessException e) {
      e.printStackTrace();
    }
    if (responseFrame == null)
      return false;
    if (responseFrame.isResults() == false)
      return false;

    /* 解析读取序列号命令 */
    byte[] akeysn = sdif.NativeParseGetDevSNCmdResult(
        responseFrame.getResponseData());

    // Disconnect is checked before the parsed result, so a disconnect failure returns false even
    // when the serial number was read.
    if (!disconnect())
      return false;

    if (akeysn == null)
      return false;

    sn = akeysn;

    return true;
  }

  @Override
  protected boolean isSNEmpty() {
    if (sn == null)
      return true;
    return false;
  }

  @Override
  public int getDataBlkSize() {
    return ABKEY_DATA_BLOCK_LEN;
  }

  @Override
  public int getDataMtuSize() {
    return ABKEY_DATA_MTU;
  }

  @Override
  public byte[] getDeviceSN() {

    return sn;
  }

  /**
   * For the types "akey.tf", "akey.bt" and "akey.sw", the key is stored as given. Any other type
   * takes the reversing path, which needs idkey to hold at least 256 bytes.
   */
  @Override
  public boolean storeIdKey(final String akeytype, final byte[] idkey) {

    if (akeytype.equals("akey.tf") ||
        akeytype.equals("akey.bt") ||
        akeytype.equals("akey.sw")) {
      asKeyWrapper.storeIDKey(idkey);
    } else {
      // 将key分为两个128 byte的部分, 各自反转后再拼接
      byte[] nkey = new byte[128];
      System.arraycopy(idkey, 0, nkey, 0, 128);
      byte[] rkey = new byte[128];
      System.arraycopy(idkey, 128, rkey, 0, 128);

      byte[] nrevertedkey = ByteArrayUtils.revertByteArray(nkey);
      byte[] rrevertedkey = ByteArrayUtils.revertByteArray(rkey);

      // For example, input bytes 0 to 127 end up in reverse order at offsets 0 to 127, and input
      // bytes 128 to 255 end up in reverse order at offsets 128 to 255.
      byte[] privatekeyfornnakey = new byte[256];

      System.arraycopy(nrevertedkey, 0, privatekeyfornnakey, 0, 128);
      System.arraycopy(rrevertedkey, 0, privatekeyfornnakey, 128, 128);

      asKeyWrapper.storeIDKeyForAUKey(privatekeyfornnakey);
    }

    return true;
  }

  /**
   * Uses the same type rule as storeIdKey(): the three listed types use the plain generator and
   * every other type uses the generator for the other key kind.
   */
  @Override
  public byte[] generateIdKey(final String akeytype) {
    byte[] idKey;

    if (akeytype.equals("akey.tf") ||
        akeytype.equals("akey.bt") ||
        akeytype.equals("akey.sw")) {
      idKey = asKeyWrapper.generateIDKey();
    } else {
      idKey = asKeyWrapper.generateIDKeyForAUKey();
    }

    Logger.i(TAG, "IDKey generated");

    return idKey;
  }

  @Override
  public boolean setId(byte[] id) {
    return asKeyWrapper.setId(id);
  }

  /**
   * Hands the key to the wrapper and reports success without checking a result.
   */
  @Override
  public boolean setPrivateKey(byte[] privateKey) {

    asKeyWrapper.savePrivateKey(privateKey);

    return true;
  }

  @Override
  public boolean setPublicKey(byte[] publicKey) {
    asKeyWrapper.savePublicKey(publicKey);

    return true;
  }

  /**
   * Sends a 64-byte passthrough read and discards the reply.
   */
  public void testTF() throws ConnectionDisconnectedException {
    try {
      sendPassthroughCommand(sdif.NativeGenReadDataCmd(64), (byte) 64);
    } catch (NotAccessException e) {
      e.printStackTrace();
    }

  }

  /**
   * Sorts by descending signal strength, so stronger devices come first. For example, an rssi of
   * -40 against -70 returns -1, and a null argument also sorts after this instance.
   */
  @Override
  public int compareTo(ABKey o) {
    if (o == null) {
      return -1;
    }

    if (rssi > o.rssi) {
      return -1;
    } else if (rssi < o.rssi) {
      return 1;
    }
    return 0;

  }

  /**
   * Equality requires the exact ABKey class and an equal path; rssi and binding state are ignored.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null)
      return false;
    if (ABKey.class != o.getClass())
      return false;
    ABKey other = (ABKey) o;

    return path.equals(other.path);
  }

  /**
   * Appends the device path to the base name so that several keys of the same kind can be told
   * apart.
   */
  @Override
  public String getName() {

    return super.getName() + "_" + this.path;
  }

  public int getRssi() {
    return rssi;
  }

  public void setRssi(int rssi) {
    this.rssi = rssi;
  }

  /**
   * Besides the base disconnect, this clears isBindedInit, so bindingBeforeInit() must run again
   * before the key is used as bound.
   */
  @Override
  public void disconnectABKey(boolean reConnect) {

    super.disconnectABKey(reConnect);

    isBindedInit = false;
  }

  /**
   * Writes a record to the given MCU block through the MCU command path with the command code
   * 0x21. The result is true only when a reply arrives with its results flag set.
   */
  public boolean writeBindInfoToMcu(byte blockOffset, byte[] indInfo) throws
      ConnectionDisconnectedException {

    Logger.i(TAG, "writeBindInfoToMcu");

    ResponseFrame responseFrame = null;

    try {
      responseFrame = sendMcuReadWriteCommand(
          (byte) 0x21,
          blockOffset,
          null,
          indInfo);
    } catch (NotAccessException e1) {
      e1.printStackTrace();
      return false;
    }

    if (responseFrame == null) {
      Logger.d(TAG, "writeBindInfoToMcu responseFrame is null");
      return false;
    }
    if (responseFrame.isResults()) {
      return true;
    } else {

      return false;
    }

  }

  /**
   * Computes ((64 - 1) / 512) + 1 = 1, so bind info always lives in block 1 while the record
   * length fits within one MTU.
   */
  private static byte getBindInfoBlockId() {
    return (byte) (((getByteArrayBindInfoSize() - 1) / ABKEY_DATA_MTU) + 1);
  }

  /**
   * Reads sizeread bytes from the given MCU block, sending the size encoded as bytes. It returns
   * the reply data, or null when access is denied, no reply arrives or the reply reports failure.
   */
  public byte[] readMcuBindInfo(byte blockOffset, short sizeread) throws
      ConnectionDisconnectedException {

    ResponseFrame responseFrame = null;

    try {
      responseFrame = sendMcuReadWriteCommand(
          (byte) 0,
          blockOffset,
          ByteUtil.shortToByteArray(sizeread),
          null);
    } catch (NotAccessException e) {
      e.printStackTrace();
      return null;
    }
    if (responseFrame == null) {
      Logger.d(TAG, "readMcuBindInfo responseFrame is null");
      return null;
    }

    if (responseFrame.isResults()) {
      return responseFrame.getResponseData();
    } else {
      Logger.d(TAG, "readMcuBindInfo reqCod error");
      return null;
    }

  }

  /**
   * Bind through MCU storage. An all-zero record, meaning unbound, is overwritten with the new
   * name and pin hashes. A non-zero record is overwritten only if its stored name equals the new
   * name hash, which allows the same name to bind again with a new pin.
   */
  private boolean bind2(byte[] name, byte[] pin)
      throws ConnectionDisconnectedException {

    byte blockOffset = getBindInfoBlockId();
    byte[] bindInfoBuf = readMcuBindInfo(blockOffset,
        (short) getByteArrayBindInfoSize());

    if (bindInfoBuf == null) {

      Logger.d(TAG, "bind2 response is null");
      return false;
    }

    BindInfo A = BindInfo.parseBindInfo(bindInfoBuf);
    Logger.i(TAG, "bind info " + A.toString());

    BindInfo b;
    try {
      b = BindInfo.newBindInfo(name, pin);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      return false;
    }

    if (Arrays.equals(bindInfoBuf, newByteArrayBindInfo()) == false) {// 已经被绑定过了
      Logger.d(TAG, "bind info not null!");

      // The stored name occupies the last 32 - poor bytes of the name part. For example, a 32-byte
      // hash gives poor 0 and compares bytes 0 to 31, while a 30-byte hash compares bytes 2 to 31.
      byte[] namehashArr = new byte[BINDINFO_NAMEBYTE_LEN
          - b.getNameStandardLenPoor()];
      System.arraycopy(bindInfoBuf, b.getNameStandardLenPoor(), namehashArr, 0,
          namehashArr.length);

      // 已绑定的name与当前name不同时绑定失败
      if (!Arrays.equals(b.nameToByteArray(), namehashArr)) {
        return false;
      }
    }

    // The new record carries the new pin hash even when an existing record with the same name is
    // replaced.
    byte[] writeBindInfo = b.toByteArray();

    Logger.d(TAG, "bindInfo is " + CommonUtils2.getHexString(writeBindInfo));

    return writeBindInfoToMcu(blockOffset, writeBindInfo);

  }

  /**
   * Unbinding writes 64 zero bytes to block 1, which is the "unbound" form that bind2() checks
   * for.
   */
  private boolean unbind2()
      throws ConnectionDisconnectedException {
    return writeBindInfoToMcu(getBindInfoBlockId(), newByteArrayBindInfo());
  }

  @Override
  public boolean isBindingBeforeInit() {
    return isBindedInit;
  }

  /**
   * Lets callers set the bound-and-initialised flag directly without running bindingBeforeInit().
   */
  public void setBindingBeforeInit(boolean value){
    isBindedInit = value;
  }
}
