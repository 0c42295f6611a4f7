package ak.im.blue.intface;

import ak.im.module.BaseABKey.NotAccessException;
import ak.im.module.ConnectionDisconnectedException;
import ak.im.module.FirmwareInfo;
import ak.im.module.ResetLog;
import ak.im.module.ResponseFrame;

import java.util.List;

/**
 * What the BLE key offers the app: access, its settings (name, low-battery warning, key sound,
 * lights and buzzer), the reset log, the MCU memory, firmware update, log collection and the
 * pass-through to the TF-card chip behind it.
 */
public interface ABKeyApi {
    boolean accessAuthentication();

    byte[] getAccessPassword();

    boolean getConfigParameter() throws NotAccessException;

    boolean setDivceName(String divceName) throws Exception;

    boolean setKeySoundSwitch(boolean on) throws NotAccessException;

    boolean setLowBatteryWarningLimit(int limit) throws Exception;

    boolean setLightDisplayModeAndWayAndFrequency(String light, int mode, int lightFrequency, int lightTimes, int lightLong) throws Exception;

    boolean setVoiceModeAndShortSoundWayAndFrequency(int shortSound, int shortSoundMode, int shortSoundFrequency, int shortSoundTimes) throws NotAccessException;

    List<ResetLog> queryResetLog() throws NotAccessException;

    ResponseFrame sendMcuReadWriteCommand(byte mcuReqCode, byte len, byte[] data, byte[] crc) throws NotAccessException, ConnectionDisconnectedException;

    boolean firmwareUpdate(FirmwareInfo firmwareInfo) throws NotAccessException;

    boolean StopControl() throws NotAccessException;

    boolean startLogCollect(int type, int collecType, int temperLimit, int day) throws NotAccessException;

    boolean stopLogCollect() throws NotAccessException;

    boolean sendPassthroughATInstruction(String data);

    ResponseFrame sendPassthroughCommand(byte[] data, byte head) throws NotAccessException, ConnectionDisconnectedException;

    String getDeviceName();

    int getLowBatteryWarningLimit();

    boolean isKeySoundEnable();
}
