/*
 * Drives a Bluetooth LE key device through the shared BleProtocolStack returned by getInstance().
 * Most operations follow one pattern: build an L2Payload with the access-token key package first
 * and a command key package after it, wrap it in an L2Package of the matching category, send it,
 * and wait for the ack by request id. Queries then fetch the reply with obtainedResults and decode
 * it by key tag into cached state: bleDeviceInfo from device-info replies and abKeyConfig from
 * config replies, which the getters read. Firmware update chains run-block, firmware-info,
 * block-write, write-end and start-update exchanges in a fixed order. Listener registration is
 * forwarded to the stack, and the nested ABKeyListener is the default receiver that logs events
 * and broadcasts key presses.
 */
package ak.im.module;

import app.im.AppContext;
import ak.im.ble.protocol.KeyPackage;
import ak.im.ble.protocol.L2Header;
import ak.im.ble.protocol.L2Package;
import ak.im.ble.protocol.L2Payload;
import ak.im.blue.activity.ABKeyKeyInputActivity;
import ak.im.blue.intface.ABKeyApi;
import ak.im.blue.intface.OnABKeyDisconnectedListener;
import ak.im.blue.intface.OnBluetoothClosedListener;
import ak.im.blue.intface.OnKeyListener;
import ak.im.blue.intface.OnReceiveLogListener;
import ak.im.blue.intface.OnReconnectionExceptionListener;
import ak.im.crypto.HashUtil;
import ak.im.sdk.manager.BleProtocolStack;
import app.im.utils.ByteUtil;
import app.im.utils.CommonUtils2;
import app.im.utils.Logger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseABKey extends AKey implements ABKeyApi {
	private static final String TAG = "BaseABKey";
	/**
	 * Used only by ABKeyListener.onReceiveLog, so lines from the device log are logged under their
	 * own tag, apart from this class's TAG.
	 */
	private static final String BLE_DEVICE_LOG_TAG = "ble_device_log_tag";
	private static final long UPDATEBATTERYLEVEL_INTERVAL_MS = 60000L;

	/**
	 * Each instance has one default listener. startLogCollect registers it with the stack as the
	 * log receiver, and getDefaultABKeyListener hands the same object to callers for the other
	 * listener slots it implements.
	 */
	private final ABKeyListener defaultABKeyListener = new ABKeyListener();
	/**
	 * Changed only through setAccessTestSucce; nothing in this class derives it from the stack's
	 * access state.
	 */
	private boolean isAccessTestSucce = false;


	/**
	 * 0x00 and 0x21 are the only request codes that sendMcuReadWriteCommand accepts; any other
	 * code makes it return null before sending.
	 */
	public static final byte TK_ORDERCODE_CONNECTION = 0x00;
	public static final byte TK_ORDERCODE_DISCONNECT = 0x21;
	public static final byte TK_ORDERCODE_LOOKUPSN = 0x20;
	public static final byte TK_ORDERCODE_WRITEDATA = 0x30;
	public static final byte TK_ORDERCODE_READDATA = 0x40;

	public static final String EXTER_RESULTS_WHAT = "exter_results_what";
	/**
	 * Holds the same string as ACTION_CONSUMING_RESULTS, so a receiver filtering on that action
	 * string matches both names.
	 */
	public static final String EXTER_CONSUMING_TIME = "action_consuming_results";
	public static final int	EXTER_RESULTS_WAIT_DATA = 0;//等待数据响应
	public static final int EXTER_RESULTS_WAIT_ACK = 1; //等待确认响应
	public static final int EXTER_RESULTS_WAIT_CONFIG = 2;//等待配置响应
	public static final int EXTER_RESULTS_WAIT_LOOK = 3;//等待搜索响应
	public static final int EXTER_RESULTS_REC_ACK = 4;//接收确认响应
	public static final int EXTER_RESULTS_REC_OUTTIME = 5;//接收超时
	public static final int EXTER_RESULTS_REC_COM_NOTOK = 6;//通讯错误

	/**
	 * firmwareUpdate broadcasts this action with no extras when the run-block reply, the
	 * firmware-info ack or a block write fails. It does not broadcast it when the connection drops
	 * or a file is missing.
	 */
	public static final String ACTION_CONSUMING_RESULTS = "action_consuming_results";

	public static final String ACTION_ONKEY = "action_key";


	public static final String ACTION_RESULTS_WHAT = "action_results_what";
	public static final String ACTION_CONSUMING_ACK = "action_consuming_ack";



	/**
	 * Shares the value "action_key" with ACTION_ONKEY, so the two names are interchangeable
	 * wherever the string is compared.
	 */
	public static final String ACTION_ONKEY_KEY = "action_key";
	public static final byte KEY_CLICK = 0x01;
	public static final byte KEY_DOUBLECLICK = 0x02;

	public static final byte LIGHTDISPLAYMODE_OFTENDESTROY = 0x00;
	public static final byte LIGHTDISPLAYMODE_NORMALLYON = 0x01;
	public static final byte LIGHTDISPLAYMODE_FLASHING = 0x02;

	public static final int VOICEMODE_LONG = 0x01;
	public static final int VOICEMODE_SHORT = 0x02;

	public static final int SHORTSOUNDWAY_CONTINUOUS = 0X00;//连续
	public static final byte FLASHINGWAY_CONTINUOUS = 0X00;//连续

	public static final byte KEYSOUNDSWITCH_ON = (byte) 0x01;
	public static final byte KEYSOUNDSWITCH_OFF = (byte) 0x00;
	public static final byte LOWBATTERYWARNINGLIMIT_DEFAULT = (byte) 0x00;
	public static final byte KEYSOUNDSWITCH_DEFAULT = (byte) 0x00;

	public static final int LIMIT_DEFAULT = 10;

	public static final String LIGHT_BLUE = "light_blue";
	public static final String LIGHT_RED = "light_red";
	public static final String LIGHT_GREEN = "light_green";

	/**
	 * Assigned only by parseConfigParameter, and only after all three config keys are present. It
	 * stays null until getConfigParameter succeeds, and until then the getters return fallbacks
	 * ("", -1, false).
	 */
	protected ABKeyConfig abKeyConfig = null;

	/**
	 * 检测是否已经读取过配置参数
	 * 
	 * @return
	 */
	private boolean isConfigNull() {
		// True until the first complete config reply is parsed. A later failed query leaves the
		// earlier config in place.
		return this.abKeyConfig == null;
	}

	/**
	 * isConnecting, isConnected and openConnection use this address. It must not be null, because
	 * equals is called on it directly.
	 */
	protected abstract String getMacAddress();


	/**
	 * 初始化SN号
	 * 
	 * @return
	 * @throws ConnectionDisconnectedException
	 */
	protected abstract boolean initSN() throws ConnectionDisconnectedException;

	protected abstract boolean isSNEmpty();

	public boolean isReconnectioning() {
		// Reports the shared stack's state, not anything specific to this device's address.
		return BleProtocolStack.getInstance().isReconnectioning();
	}

	protected BaseABKey() {

	}

	/**
	 * 判断当前手机是否支持蓝牙4.0
	 *
	 * @return
	 */
	public static boolean isSupportABKey(Context context) {
		// Devices without the Bluetooth LE system feature are rejected with a warning log. No
		// connection is attempted here.
		if (!context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			Logger.w(TAG, "not supprot BluetoothBle!");
			return false;
		}
		return true;

	}

	public static void permissionSupport() {
		BleProtocolStack.getInstance().permissionSupport();
	}

	/**
	 * 管理员密码验证确认
	 * 
	 * @return
	 */
	@Override
	public boolean accessAuthentication() {
		return BleProtocolStack.getInstance().accessAuthentication();
	}

	/**
	 * 获取访问密码
	 * @return
	 */
	@Override
	public byte[] getAccessPassword() {
		return BleProtocolStack.getInstance().getAccessPassword();
	}

	private KeyPackage createAccessTokenKeyPackage() throws NotAccessException {
		// The stack builds the token from its current access state. The callers that check for
		// null turn a null token into NotAccessException before anything is sent.
		return BleProtocolStack.getInstance().createAccessTokenKeyPackage();
	}

	/**
	 * 当前连接是否有效，权限是否通过
	 * 
	 * @return
	 */
	public boolean isBindingBeforeInit() {
		// Requires both that this device's MAC is the stack's last connection and that the stack
		// reports access granted. A granted session for another MAC gives false.
		return isConnected()
				&& isCanAccess();
	}

	/**
	 * 让设备亮灯并鸣响，以便找到设备
	 *
	 * @throws Exception
	 */
	public boolean lookForABKey() throws Exception {
		// Queries device info first when none is cached (repair swallows its NotAccessException),
		// then sends one control package that flashes all three lights and sounds the buzzer. A
		// disconnect during the wait is not caught and propagates through throws Exception.
		repair();
		L2Payload l2Payload = new L2Payload();
		KeyPackage accessToken = createAccessTokenKeyPackage();
		if (null == accessToken) {
			throw new NotAccessException();
		}
		l2Payload.addKeyPackage(accessToken); //添加token
		l2Payload.addKeyPackage(KeyPackage.createSameTimeControlKeyPackage());
		//灯光模式和蜂鸣器模式
		byte[] lampFlashing = new byte[3];
		// Worked value: 0x20 & 0x30 is 0x20, and OR-ing 3 gives 0x23 in byte 0, while bytes 1 and
		// 2 become 1. The same three bytes go to the blue, red and green light packages.
		lampFlashing[0] |= 0x20 & 0x30;
		lampFlashing[0] |= 3 & 0x0F;
		lampFlashing[1] |= 1 & 0xFF;
		lampFlashing[2] |= 1 & 0xFF;
		l2Payload.addKeyPackage(KeyPackage.createBlueLightDisplayModeKeyPackage(lampFlashing));
		l2Payload.addKeyPackage(KeyPackage.createRedLightDisplayModeKeyPackage(lampFlashing));
		l2Payload.addKeyPackage(KeyPackage.createGreenLightDisplayModeKeyPackage(lampFlashing));
		// 0x23 already has bit 0x20 set, so this OR leaves the array unchanged and the buzzer
		// receives the same 0x23, 1, 1 pattern as the lights.
		lampFlashing[0] |= 0x20;
		l2Payload.addKeyPackage(KeyPackage.createBuzzerWorkModeKeyPackage(lampFlashing));
		L2Package l2Package = L2Package.createControlL2Package(l2Payload
				.toByteArray());

		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(
				l2Package);

		return BleProtocolStack.getInstance().waitSendSuccess(requestId);

	}

	public boolean isCanAccess() {
		return BleProtocolStack.getInstance().isCanAccess();
	}

	/**
	 * Get the device info and the battery levels
	 *
	 * @return
	 * @throws NotAccessException
	 */
	public boolean lookInfoAndState() throws NotAccessException {
		// Sends a device-info request with the token and the info-and-state key, waits for the
		// ack, then fetches the reply for that request id. A missing ack or a disconnect gives
		// false, and NotAccessException passes to the caller.
		L2Payload l2Payload = new L2Payload();
		l2Payload.addKeyPackage(createAccessTokenKeyPackage());
		l2Payload.addKeyPackage(KeyPackage.createLookInfoAndStateKeyPackage());
		L2Package l2Package = L2Package.createDeviceInfoL2Package(l2Payload
				.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(l2Package);
		try {
			if (!BleProtocolStack.getInstance().waitSendSuccess(requestId)) {
				Logger.d(TAG, "lookInfoAndState not acks!");
				return false;
			}

			l2Package = BleProtocolStack.getInstance().obtainedResults(requestId);
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
			return false;
		}

		// The parser rejects a null reply or a non-device-info header with false. Otherwise it
		// replaces bleDeviceInfo with a fresh object.
		return parseInfoAndState(l2Package);
	}

	/**
	 * 查看电池电量
	 *
	 * @return
	 * @throws NotAccessException
	 */
	public boolean lookBatteryLevel() throws NotAccessException {
		// Same exchange as lookInfoAndState with only the battery key. The decoded level is
		// appended to the existing bleDeviceInfo, so without an earlier successful info query the
		// call can return true and store nothing.
		L2Payload l2Payload = new L2Payload();
		l2Payload.addKeyPackage(createAccessTokenKeyPackage());
		l2Payload.addKeyPackage(KeyPackage.createBatteryLevelKeyPackage());
		L2Package l2Package = L2Package.createDeviceInfoL2Package(l2Payload
				.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(l2Package);
		try {
			if (!BleProtocolStack.getInstance().waitSendSuccess(requestId)) {
				Logger.d(TAG, "lookBatteryLevel not acks!");
				return false;
			}

			l2Package = BleProtocolStack.getInstance().obtainedResults(requestId);
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
			return false;
		}

		return parseBatteryLevel(l2Package);
	}

	/**
	 * 设置蓝牙名
	 * 
	 * @throws NotAccessException
	 */
	public boolean setBleName(String name) throws NotAccessException {
		// The name is encoded with the platform default charset and no length check is made here;
		// a null name throws NullPointerException. Only the ack is awaited, and no reply is
		// parsed.
		byte[] b = name.getBytes();
		L2Payload l2Payload = new L2Payload();
		KeyPackage accessToken = createAccessTokenKeyPackage();
		if (null == accessToken) {
			throw new NotAccessException();
		}
		l2Payload.addKeyPackage(accessToken);
		l2Payload.addKeyPackage(KeyPackage.createBleNameConfigKeyPackage(b));
		L2Package l2Package = L2Package.createParameterConfigL2Package(l2Payload
				.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(
				l2Package);
		try {
			return BleProtocolStack.getInstance().waitSendSuccess(requestId);
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * 设置企业密码 <br>
	 * 
	 * @param password 固定32字节
	 * @return
	 * @throws NotAccessException
	 */
	public boolean setEnterprisePassword(byte[] password) throws NotAccessException {
		// Anything other than exactly 32 bytes returns false without sending. Accepted passwords
		// go out in a factory-set package.
		if(password.length != 32){
			return false;
		}
		L2Payload l2Payload = new L2Payload();
		l2Payload.addKeyPackage(createAccessTokenKeyPackage());
		l2Payload.addKeyPackage(KeyPackage.createEnterprisePasswordKeyPackage(password));
		L2Package l2Package = L2Package.createFactorySetL2Package(l2Payload
				.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(l2Package);
		try {
			return BleProtocolStack.getInstance().waitSendSuccess(requestId);
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * 查询设备配置参数<br>
	 * 
	 * 可以查询 1、设备名 2、低电量报警值 3、按键发出声音
	 *
	 * @return
	 * @throws NotAccessException
	 */
	@Override
	public boolean getConfigParameter() throws NotAccessException {
		//查询设备参数
		L2Payload l2Payload = new L2Payload();
		// On success the reply is parsed into abKeyConfig. This call must succeed before
		// getDeviceName, getLowBatteryWarningLimit or isKeySoundEnable report device values.
		KeyPackage accessToken = createAccessTokenKeyPackage();
		if (null == accessToken) {
			throw new NotAccessException();
		}

		l2Payload.addKeyPackage(accessToken);
		l2Payload.addKeyPackage(KeyPackage.createLookupConfigKeyPackage());

		L2Package l2Package = L2Package.createParameterConfigL2Package(l2Payload
				.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(
				l2Package);

		try {
			if (!BleProtocolStack.getInstance().waitSendSuccess(requestId)) {
				Logger.d(TAG, "getConfigParameter not ack");
				return false;
			}

			l2Package = BleProtocolStack.getInstance().obtainedResults(requestId);
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
			return false;
		}

		return parseConfigParameter(l2Package);
	}

	/**
	 * 设置设备参数: 设备名 <br>
	 *
	 * @throws NotAccessException
	 * @throws Exception 设备名为空或超过8字节
	 */
	@Override
	public boolean setDivceName(String divceName) throws Exception {

		// The name must encode to 1 to 8 bytes in the default charset. For example, "ABKEY01" is 7
		// bytes and passes, while a 9-letter ASCII name throws. Multi-byte characters use the
		// limit faster.
		byte[] report = divceName.getBytes();
		if (null == report || report.length > 8 || report.length == 0) {
			Logger.e(TAG, "setDivceName  the name is error!");
			throw new Exception("name error");
		}

		L2Payload l2Payload = new L2Payload();
		KeyPackage accessToken = createAccessTokenKeyPackage();
		if (null == accessToken) {
			throw new NotAccessException();
		}
		l2Payload.addKeyPackage(accessToken);
		l2Payload.addKeyPackage(KeyPackage.createDeviceNameConfigKeyPackage(report));
		L2Package l2Package = L2Package.createParameterConfigL2Package(l2Payload
				.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(
				l2Package);

		// Unlike setKeySoundSwitch, a disconnect here is not caught and reaches the caller.
		return BleProtocolStack.getInstance().waitSendSuccess(requestId);
	}

	/**
	 *
	 * @param on
	 *            true:开启 false:关闭
	 * @return
	 * @throws NotAccessException
	 */
	@Override
	public boolean setKeySoundSwitch(boolean on) throws NotAccessException {

		// Sends byte 1 for on and 0 for off. parseConfigParameter reads only a value of exactly 1
		// back as on.
		L2Payload l2Payload = new L2Payload();
		KeyPackage accessToken = createAccessTokenKeyPackage();
		if (null == accessToken) {
			throw new NotAccessException();
		}
		l2Payload.addKeyPackage(accessToken);
		l2Payload.addKeyPackage(KeyPackage
				.createKeySoundSwitchKeyPackage(new byte[] { (byte) (on ? 1
						: 0) }));
		L2Package l2Package = L2Package.createParameterConfigL2Package(l2Payload
				.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(
				l2Package);

		try {
			return BleProtocolStack.getInstance().waitSendSuccess(requestId);
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 设置设备参数: 低电量报警值 <br>
	 *
	 * @param limit
	 *            低电量报警值为[0-100]
	 * @return
	 * @throws NotAccessException
	 * @throws Exception
	 */
	@Override
	public boolean setLowBatteryWarningLimit(int limit) throws Exception {
		// The bounds are inclusive: 0 and 100 pass and 101 throws. For example, a limit of 100 is
		// sent as the single byte 0x64.
		if (100 < limit || limit < 0) {
			Logger.e(TAG, "setLowBatteryWarningLimit the limit is error!");
			throw new Exception("limit error!");
		}

		L2Payload l2Payload = new L2Payload();
		KeyPackage accessToken = createAccessTokenKeyPackage();
		if (null == accessToken) {
			throw new NotAccessException();
		}
		l2Payload.addKeyPackage(accessToken);
		l2Payload.addKeyPackage(KeyPackage
				.createLowBatteryWarningLimitKeyPackage(new byte[] { (byte) (limit & 0xff) }));
		L2Package l2Package = L2Package.createParameterConfigL2Package(l2Payload
				.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(
				l2Package);

		return BleProtocolStack.getInstance().waitSendSuccess(requestId);
	}

	/**
	 * 设置灯的显示模式、频次、频率和长度<br>
	 *
	 * @param light
	 *            LIGHT_BLUE、LIGHT_RED 或 LIGHT_GREEN
	 * @param mode
	 *            属性（高4位）
	 * @param lightFrequency
	 *            频次（低4位）
	 * @param lightTimes
	 *            频率
	 * @param lightLong
	 *            长度
	 * @return
	 * @throws NotAccessException
	 * @throws Exception 灯参数错误
	 */
	@Override
	public boolean setLightDisplayModeAndWayAndFrequency(String light,int mode,
			int lightFrequency,int lightTimes,int lightLong)
			throws Exception {
		// The token is added before the light name is checked, but an unknown name throws before
		// anything is sent, so nothing reaches the device on that path.
		L2Payload l2Payload = new L2Payload();
		KeyPackage accessToken = createAccessTokenKeyPackage();
		if (null == accessToken) {
			throw new NotAccessException();
		}
		l2Payload.addKeyPackage(accessToken);
		byte[] lampFlashing = new byte[3];
		// Worked value: mode 2 and lightFrequency 3 give byte 0 = 0x23. Each field is masked, so
		// mode 18 also gives 2 in the high nibble, and lightTimes 300 becomes 300 & 0xFF = 44.
		lampFlashing[0] |= (mode & 0x0F) << 4; //属性
		lampFlashing[0] |= lightFrequency & 0x0F;//频次
		lampFlashing[1] |= lightTimes & 0xFF;//频率
		lampFlashing[2] |= lightLong & 0xFF;//长度

		if(LIGHT_BLUE.equals(light)){
			l2Payload.addKeyPackage(KeyPackage
					.createBlueLightDisplayModeKeyPackage(lampFlashing));
		} else if(LIGHT_RED.equals(light)){
			l2Payload.addKeyPackage(KeyPackage
					.createRedLightDisplayModeKeyPackage(lampFlashing));
		} else if(LIGHT_GREEN.equals(light)){
			l2Payload.addKeyPackage(KeyPackage
					.createGreenLightDisplayModeKeyPackage(lampFlashing));
		} else {
			Logger.e(TAG, "setLightDisplayModeAndWayAndFrequency   the light parameter  error！");
			throw new Exception("light error！");
		}

		L2Package l2Package = L2Package.createControlL2Package(l2Payload
				.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(
				l2Package);
		return BleProtocolStack.getInstance().waitSendSuccess(requestId);
	}

	/**
	 * 设置蜂鸣器
	 * @param shortSound
	 *            属性（高4位）
	 * @param shortSoundMode
	 *            时机（低4位）
	 * @param shortSoundFrequency
	 *            频率
	 * @param shortSoundTimes
	 *            长度
	 * @return
	 * @throws NotAccessException
	 */
	@Override
	public boolean setVoiceModeAndShortSoundWayAndFrequency(int shortSound, int shortSoundMode,
															int shortSoundFrequency,int shortSoundTimes)
			throws NotAccessException {
		L2Payload l2Payload = new L2Payload();
		KeyPackage accessToken = createAccessTokenKeyPackage();
		if (null == accessToken) {
			throw new NotAccessException();
		}
		l2Payload.addKeyPackage(accessToken);
		byte[] buzzerMode = new byte[3];
		// Worked value: shortSound 1 and shortSoundMode 2 give byte 0 = 0x12, followed by the
		// frequency and length bytes masked to 0..255.
		buzzerMode[0] |= (shortSound & 0x0F) << 4; //独占属性
		buzzerMode[0] |= shortSoundMode & 0x0F;//时机
		buzzerMode[1] |= shortSoundFrequency & 0xFF;//频率
		buzzerMode[2] |= shortSoundTimes & 0xFF;//长度
		l2Payload.addKeyPackage(KeyPackage
				.createBuzzerWorkModeKeyPackage(buzzerMode));
		L2Package l2Package = L2Package.createControlL2Package(l2Payload
				.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(l2Package);
		try {
			return BleProtocolStack.getInstance().waitSendSuccess(requestId);
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 断开设备，是否保持
	 *
	 * @param isKeep
	 *            true:保持 false:不保持
	 */
	public void disconnectABKey(boolean isKeep) {
		// With isKeep true nothing happens. With false, the key, reconnection-exception and
		// disconnected listeners are cleared before the stack disconnects, so callbacks from the
		// teardown are not delivered to them. The log and Bluetooth-closed listeners are left
		// registered.
		if (!isKeep) {
			BleProtocolStack.getInstance().setOnKeyListener(null);
			BleProtocolStack.getInstance().setOnReconnectionExceptionListener(
					null);
			BleProtocolStack.getInstance().setOnABKeyDisconnectedListener(null);
			Logger.e("BluetoothBleService", " baseabkey disconnectABKey");
			BleProtocolStack.getInstance().disconnectABKey(false);
		}
	}

	/**
	 * 设置安卓蓝牙关闭事件接收者，传入null删除接收者
	 *
	 * @param l
	 */
	public static void setOnBluetoothClosedListener(
			OnBluetoothClosedListener l) {

		Logger.i(TAG, "setOnBluetoothClosedListener");
		// Static, because the listener is stored on the stack and not on any BaseABKey instance.
		BleProtocolStack.getInstance().setOnBluetoothClosedListener(l);
	}

	/**
	 * 设置接收盒子上报的按键事件接收者，传入null删除接收者
	 *
	 * @param l
	 */
	public void setOnKeyListener(OnKeyListener l) {
		// This object keeps no copy of the listener; the stack holds it, so registering through
		// any instance replaces what another instance set.
		BleProtocolStack.getInstance().setOnKeyListener(l);
	}
	/**
	 * 设置接收盒子日志的接收者，传入null删除接收者
	 *
	 * @param l
	 */
	public void setOnReceiveLogListener(OnReceiveLogListener l) {
		BleProtocolStack.getInstance().setOnReceiveLogListener(l);
	}

	/**
	 * 设置重连异常事件接收者
	 *
	 * @param l
	 */
	public void setOnReconnectionExceptionListener(
			OnReconnectionExceptionListener l) {
		BleProtocolStack.getInstance().setOnReconnectionExceptionListener(l);
	}

	/**
	 * 设置盒子接收者接到盒子断开连接事件，传入null删除接收者
	 *
	 * @param l
	 */
	public void setOnABKeyDisconnectedListener(OnABKeyDisconnectedListener l) {
		Logger.e(TAG, "setOnABKeyDisconnectedListener");
		BleProtocolStack.getInstance().setOnABKeyDisconnectedListener(l);
	}

	/**
	 * 获取连接断开监听器
	 *
	 * @return
	 */
	public OnABKeyDisconnectedListener getOnABKeyDisconnectedListene() {
		return BleProtocolStack.getInstance().getOnABKeyDisconnectedListene();
	}

	/**
	 * 获取重连异常事件接收者
	 *
	 * @return
	 */
	public synchronized OnReconnectionExceptionListener getOnReconnectionExceptionListener() {

		// The lock is this instance's monitor, and the value still comes from the stack.
		return BleProtocolStack.getInstance().getOnReconnectionExceptionListener();
	}

	/**
	 * 查询重启日志
	 */
	@Override
	public List<ResetLog> queryResetLog() throws NotAccessException {
		// Every failure path (no ack, disconnect, wrong header, missing or empty key, non-positive
		// count) returns this empty list, never null. NotAccessException is the only error thrown.
		List<ResetLog> resetLogs = new ArrayList<ResetLog>();
		
		L2Payload l2Payload = new L2Payload();
		KeyPackage accessToken = createAccessTokenKeyPackage();
		if (null == accessToken) {
			throw new NotAccessException();
		}
		l2Payload.addKeyPackage(accessToken);
		l2Payload.addKeyPackage(KeyPackage.createQueryResetLogKeyPackage());
		L2Package l2Package = L2Package.createResetLogL2Package(l2Payload.toByteArray());
		
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(l2Package);
		try {
			if (!BleProtocolStack.getInstance().waitSendSuccess(requestId)) {
				return resetLogs;
			}
			// The reply is fetched with the no-argument obtainedResults, unlike the query methods
			// that pass the request id.
			l2Package = BleProtocolStack.getInstance().obtainedResults();
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
			l2Package = null;
		}
		
		if(l2Package == null){
			return resetLogs;
		}
		
		byte[] data = null;
		int pos = 0;
		byte num = 0;
		// Reply layout: key tag 32 holds one count byte followed by records of one id byte and
		// eight state bytes each.
		if (L2Header.isResetLogL2Header(l2Package.getHeader())) {
			KeyPackage logPackage = L2Payload.parseL2Payload(l2Package.getPayload())
					.getKeyPackage((byte) 32);
			if (logPackage == null) {
				return resetLogs;
			}
			data = logPackage.getKeyValue();
			if (data == null || data.length == 0) {
				return resetLogs;
			}
			
			num = data[pos++];
		} else {
			return resetLogs;
		}
		// The count is a signed byte, so a count byte of 0x80 or above reads as negative and
		// yields an empty list.
		if(num <= 0){
			return resetLogs;
		}
		
		for (int i = 0; i < num; i++) {
			// Each record needs 9 bytes. For example, a value of 19 bytes with count 2 holds
			// exactly two records (1 + 2 * 9). A shorter value stops the loop and returns only the
			// complete records read so far.
			if (data.length - pos < 1 + 8) {
				break;
			}
			ResetLog rl = new ResetLog();
			rl.setId(data[pos++]);
			
			byte[] status = new byte[8];
			System.arraycopy(data, pos, status, 0, status.length);
			// The eight state bytes are stored as a hex string produced by
			// CommonUtils2.getHexString, not as raw bytes.
			rl.setState(CommonUtils2.getHexString(status));
			pos += status.length;
			
			resetLogs.add(rl);
		}
		
		return resetLogs;
	}
	
	/**
	 * 
	 * @param mcuReqCode
	 * @param len
	 * @param data
	 * @param crc 无CRC时传null
	 * @return
	 * @throws NotAccessException
	 * @throws ConnectionDisconnectedException 
	 */
	@Override
	public ResponseFrame sendMcuReadWriteCommand(byte mcuReqCode,byte len, byte[] data, byte[] crc) throws NotAccessException, ConnectionDisconnectedException { 
		// && binds tighter than ||, so null is returned when the code is neither 0x00 nor 0x21, or
		// when len is below 1. Because len is a signed byte, values 0x80 to 0xFF also count as
		// below 1.
		if(mcuReqCode != (byte)0x00 && (byte)0x21 != mcuReqCode ||len<1){
			Logger.d(TAG, "sendcreateMcuReadWriteCommand reqCode error!");
			return null;
		}
		L2Payload l2Payload = new L2Payload();
		l2Payload.addKeyPackage(createAccessTokenKeyPackage());
		int dataLen = data == null ? 0 : data.length;
		int crcLen = crc == null ? 0 : crc.length;
		// Layout: code, len, data, then CRC. For example, 4 data bytes and a 2-byte CRC give 8
		// bytes, with the CRC copied at offset 6. len is sent as given and is not checked against
		// data.length.
		byte[] req = new byte[1 + 1 + dataLen + crcLen] ;//协议类型+数据长度+数据+CRC
		req[0] = mcuReqCode;
		req[1] = len;
		if(data != null && data.length != 0){
			System.arraycopy(data, 0, req, 2, data.length);
		}
		if(crc != null && crc.length != 0){
			System.arraycopy(crc, 0, req, req.length - crc.length, crc.length);
		}
		l2Payload.addKeyPackage(KeyPackage.createReadWriteMcuRequestKeyPackage(req));
		L2Package l2Package = L2Package.createMcuReadWriteL2Package(l2Payload
				.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(l2Package);
		// A disconnect is not caught here and reaches the caller, as the throws clause declares. A
		// missing ack or a missing reply gives null.
		if (!BleProtocolStack.getInstance()
				.waitSendSuccess(requestId)) {
			Logger.d(TAG, "sendcreateMcuReadWriteCommand  not ack");
			return null;
		}
		L2Package resL2Package = BleProtocolStack.getInstance().obtainedResults(requestId);

		if(resL2Package == null){
			Logger.d(TAG, "sendcreateMcuReadWriteCommand not results!");
			return null;
		}
		return parseWriteDataToMcuResults(resL2Package);
	}

	/**
	 * 是否正在连接本设备
	 * 
	 * @return
	 */
	public boolean isConnecting() {
		// False whenever the stack's last connection was to another MAC, even if the stack is busy
		// connecting.
		return getMacAddress()
				.equals(BleProtocolStack.getInstance().getLastConnectionMacAddress())
				&& BleProtocolStack.getInstance().isConnecting();
	}

	/**
	 * 是否已连接本设备
	 * 
	 * @return
	 */
	public boolean isConnected() {

		// Same MAC guard as isConnecting, so a live link to a different device reports false here.
		return getMacAddress()
				.equals(BleProtocolStack.getInstance()
						.getLastConnectionMacAddress())
				&& BleProtocolStack.getInstance().isConnected();
	}

	/**
	 * 设备信息为空时重新查询
	 *
	 */
	public void repair() {
		// Queries only when nothing is cached, so existing device info is never refreshed through
		// this method. Access errors are swallowed and leave the field null.
		if (null == bleDeviceInfo) {
			try {
				this.lookInfoAndState();
			} catch (NotAccessException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Replaced as a whole by parseInfoAndState; parseBatteryLevel only appends levels to the
	 * current object. It stays null until the first device-info reply is parsed.
	 */
	protected BleDeviceInfo bleDeviceInfo;

	/**
	 * ping 设备
	 */
	public boolean notifyMcu() {
		// Delegates to the stack's ping, which does not use this device's MAC.
		return BleProtocolStack.getInstance().ping();

	}
	/**
	 * 打开连接
	 *
	 * @return
	 */
	public boolean openConnection() {
		// Passes this device's MAC so the stack records it as the last connection, which
		// isConnected and isConnecting compare against.
		return BleProtocolStack.getInstance().openConnection(getMacAddress());
	}

	/**
	 * 解析设备的信息 生产商、设备型号、序列号、硬件版本、固件版本、软件版本、电量、系统标识、状态
	 *
	 */
	private boolean parseInfoAndState(L2Package l2P) {
		// Each key tag is optional. A missing tag is logged and leaves that field unset, yet the
		// result is still true and the new object replaces bleDeviceInfo.
		if (null == l2P || !L2Header.isDeviceInfoL2Header(l2P.getHeader())) {
			Logger.e(TAG, "parseInfoAndState L2Header is error! ");
			return false;
		}
		byte[] iAS = null;
		BleDeviceInfo bds = new BleDeviceInfo();
		L2Payload payload = L2Payload.parseL2Payload(l2P.getPayload());
		KeyPackage keyPackage = payload.getKeyPackage((byte) 16);
		if (null != keyPackage) {
			iAS = keyPackage.getKeyValue();
			bds.setManufacturerName(toString(iAS));
		} else {
			Logger.d(TAG, "parseInfoAndState ManufacturerName is null");
		}
		
		keyPackage = payload.getKeyPackage((byte) 32);
		if (null != keyPackage) {
			iAS = keyPackage.getKeyValue();
			bds.setModelNumber(toString(iAS));
		} else {
			Logger.d(TAG, "parseInfoAndState ModelNumber is null");
		}
		
		keyPackage = payload.getKeyPackage((byte) 33);
		if (null != keyPackage) {
			iAS = keyPackage.getKeyValue();
			bds.setSerialNumber(toString(iAS));
			// The capacity is taken from the second byte of the serial-number value and converted
			// to a one-character string.
			byte[] capacity = new byte[1];
			capacity[0] = iAS[1];
			bds.setCapacity(toString(capacity));
		} else {
			Logger.d(TAG, "parseInfoAndState SerialNumber is null");
		}
		
		keyPackage = payload.getKeyPackage((byte) 34);
		if (null != keyPackage) {
			iAS = keyPackage.getKeyValue();
			bds.setHardwareRevision(toString(iAS));
		} else {
			Logger.d(TAG, "parseInfoAndState HardwareRevision is null");
		}
		
		keyPackage = payload.getKeyPackage((byte) 48);
		if (null != keyPackage) {
			iAS = keyPackage.getKeyValue();
			bds.setFirmwareRevision(toString(iAS));
		} else {
			Logger.d(TAG, "parseInfoAndState FirmwareRevision is null");
		}
		
		keyPackage = payload.getKeyPackage((byte) 49);
		if (null != keyPackage) {
			iAS = keyPackage.getKeyValue();
			bds.setSoftwareRevision(toString(iAS));
		} else {
			Logger.d(TAG, "parseInfoAndState SoftwareRevision is null");
		}
		
		keyPackage = payload.getKeyPackage((byte) 50);
		if (null != keyPackage) {
			byte[] batteryLevel = keyPackage.getKeyValue();
			if (batteryLevel == null || batteryLevel.length != 2) {
				
			} else {
				// Worked value: bytes 0x01 and 0x2C give (0x01 << 8) | 0x2C = 300. The high byte
				// keeps its sign, so 0xFF and 0x38 give -200. Values that are not exactly 2 bytes
				// long are ignored.
				short value;
				value = (short) (batteryLevel[0] << 8 | 0);
				value = (short) (batteryLevel[1] & 0xFF | value);
				bds.addBatteryLevel(value);	
			}
		} else {
			Logger.d(TAG, "parseInfoAndState BatteryLevel is null");
		}
		
		keyPackage = payload.getKeyPackage((byte) 66);
		if (null != keyPackage) {
			iAS = keyPackage.getKeyValue();
			bds.setSystemId(toString(iAS));
		} else {
			Logger.d(TAG, "parseInfoAndState SystemId is null");
		}
		
		keyPackage = payload.getKeyPackage((byte) 80);
		if (null != keyPackage) {
			// A first byte of 0 is stored as true; any other value is stored as false.
			byte reign = keyPackage.getKeyValue()[0];
			bds.setReign(reign == 0);
		} else {
			Logger.d(TAG, "parseInfoAndState Reign is null");
		}
		bleDeviceInfo = bds;
		return true;
	}

	/**
	 * 解析电池电量，并记录到设备信息中
	 */
	private boolean parseBatteryLevel(L2Package l2P) {
		// Accepts only a device-info header with key tag 50. A value of the wrong length still
		// returns true without recording anything.
		if (null == l2P || !L2Header.isDeviceInfoL2Header(l2P.getHeader())) {
			Logger.e(TAG, "parseInfoAndState L2Header is error! ");
			return false;
		}
		KeyPackage keyPackage = L2Payload.parseL2Payload(l2P.getPayload())
				.getKeyPackage((byte) 50);
		if (null == keyPackage) {
			Logger.d(TAG, "parseInfoAndState BatteryLevel is null");
			return false;
		}
		byte[] batteryLevel = keyPackage.getKeyValue();
		if (batteryLevel != null && batteryLevel.length == 2) {
			short value;
			// Same big-endian two-byte decode as in parseInfoAndState; for example, 0x00 and 0x64
			// give 100.
			value = (short) ((0 | batteryLevel[0]) << 8);
			value = (short) (batteryLevel[1] & 0xFF | value);
			BleDeviceInfo info = this.bleDeviceInfo;
			if (info != null) {
				info.addBatteryLevel(value);
			}
		}
		return true;
	}

	/**
	 * byte[] to String
	 * 
	 * @param b
	 * @return
	 */
	private static String toString(byte[] b) {
		// Null becomes an empty string so setters never receive null. Decoding uses the platform
		// default charset.
		if (b == null) {
			return "";
		}
		return new String(b);
	}

	/**
	 * 解析固件信息的应答
	 */
	private boolean parseInfoAck(L2Package l2Package) {
		// Firmware-info ack: success only when the first byte of key tag 48 is 0. A null reply or
		// a missing key gives false.
		if (l2Package == null) {
			Logger.e(TAG, "WriteFileBlockEnd l2packge is null!");
			return false;
		}
		L2Payload l2Payload = L2Payload.parseL2Payload(l2Package.getPayload());
		KeyPackage keyPackage1 = l2Payload
				.getKeyPackage((byte) 48);
		if (keyPackage1 == null) {
			Logger.w(TAG, "parseWriteFileBlockEnd keyPackage is null!");
			return false;
		}

		return keyPackage1.getKeyValue()[0] == 0x00;
	}

	/**
	 * 解析文件块写入结果
	 */
	private boolean parseWriteFileBlockEnd(L2Package l2Package) {
		// Block-write ack: key tag 33 must start with 0. firmwareUpdate retries a block once when
		// this returns false.
		if (l2Package == null) {
			Logger.e(TAG, "WriteFileBlockEnd l2packge is null!");
			return false;
		}
		L2Payload l2Payload = L2Payload.parseL2Payload(l2Package.getPayload());
		KeyPackage keyPackage1 = l2Payload
				.getKeyPackage((byte) 33);
		if (keyPackage1 == null) {
			Logger.w(TAG, "parseWriteFileBlockEnd keyPackage is null!");
			return false;
		}

		return keyPackage1.getKeyValue()[0] == 0x00;

	}

	/**
	 * 解析数据写入完成的结果
	 */
	private boolean parseWriteEnd(L2Package l2Package) {
		// Write-end ack: key tag 16 must start with 0.
		if (l2Package == null) {
			Logger.e(TAG, "write end the l2package is null");
			return false;
		}
		L2Payload l2Payload = L2Payload.parseL2Payload(l2Package.getPayload());
		KeyPackage keyPackage1 = l2Payload
				.getKeyPackage((byte) 16);
		if (keyPackage1 == null) {
			return false;
		}

		return keyPackage1.getKeyValue()[0] == 0x00;
	}

	/**
	 * 解析block请求的结果，出错时返回-1
	 */
	private int parseRunBlockEnd(L2Package l2Package) {
		// Returns the first byte of key tag 50 as a signed value. A device byte of 0xFF also reads
		// as -1 and takes firmwareUpdate's failure branch.
		if (l2Package == null) {
			Logger.e(TAG, "WriteFileBlockEnd l2packge is null!");
			return -1;
		}
		L2Payload l2Payload = L2Payload.parseL2Payload(l2Package.getPayload());
		KeyPackage keyPackage1 = l2Payload
				.getKeyPackage((byte) 50);
		if (keyPackage1 == null) {
			Logger.w(TAG, "parseWriteFileBlockEnd keyPackage is null!");
			return -1;
		}

		return keyPackage1.getKeyValue()[0];

	}

	/**
	 * 请求升级<br>
	 *
	 */
	@Override
	public boolean firmwareUpdate(FirmwareInfo firmwareInfo)
			throws NotAccessException {

		// Steps must run in this order: run-block request, firmware info, every file block,
		// write-end reply, start update. Any failure returns false at once, and the device is left
		// mid-sequence without a cancel being sent.
		Intent intent = null;
		/*****************************
		 * 请求BLOCK，是否可以执行升级
		 ***************************************/
		final byte[] requestIdRunBlock = sendRunBlock();
		if (requestIdRunBlock == null) {
			Logger.w(TAG, "sendRunBlock error!");
			return false;
		}
		L2Package l2packgeRunBlock;
		try {
			l2packgeRunBlock = BleProtocolStack.getInstance()
					.obtainedResults(requestIdRunBlock);
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
			return false;
		}

		int start_result = parseRunBlockEnd(l2packgeRunBlock);

		if (start_result == -1) {
			intent = new Intent(ACTION_CONSUMING_RESULTS);
			AppContext.get().sendBroadcast(intent);
			return false;
		}

		// The run-block byte decides which half of the file is sent. A value of 0 selects the
		// second half with MD5 B, and any other value selects the first half with MD5 A,
		// consistently in sendFirmwareInfo and getFirmwareFileByteArrayList.
		byte etart_update = (byte) start_result;

		/*****************************
		 * 发送固件版本
		 ***************************************/
		byte[] requestIdInfo = null;
		try {
			requestIdInfo = sendFirmwareInfo(firmwareInfo, etart_update);
		} catch (FileNotFoundException e) {
			Logger.e(TAG, e.getMessage());
			return false;
		}

		if (requestIdInfo == null) {

			return false;
		}

		L2Package l2packgeInfo;
		try {
			l2packgeInfo = BleProtocolStack.getInstance().obtainedResults(requestIdInfo);
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
			return false;
		}
		// A negative firmware-info ack triggers the broadcast, but a disconnect while fetching it
		// does not.
		if (!parseInfoAck(l2packgeInfo)) {
			intent = new Intent(ACTION_CONSUMING_RESULTS);
			AppContext.get().sendBroadcast(intent);
			return false;
		}

		/*****************************
		 * 写数据到盒子
		 ***************************************/
		try {
			ArrayList<byte[]> firmwareFileByteArrayList = getFirmwareFileByteArrayList(
					firmwareInfo.getFilePath(), etart_update);
			// An empty list means half the file length is 0, so no blocks would be sent and the
			// update stops.
			if (firmwareFileByteArrayList.isEmpty()) {
				Logger.w("BaseABKey", "file len is 0");
				return false;
			}

			// Each block gets at most two attempts. A null request id, meaning no ack, counts as a
			// failed attempt, and a disconnect during a result fetch aborts the whole update.
			for (byte[] item : firmwareFileByteArrayList) {
				boolean b = false;
				// 每块最多尝试两次
				for (int i = 1; i <= 2 && !b; i++) {
					byte[] requestId2 = sendWriteFileBlock(item);
					if (requestId2 != null) {
						b = parseWriteFileBlockEnd(
								BleProtocolStack.getInstance().obtainedResults(requestId2));
					}
				}
				if (!b) {
					intent = new Intent(ACTION_CONSUMING_RESULTS);
					AppContext.get().sendBroadcast(intent);
					Logger.w(TAG, "parse WriteFileBlockEnd error!");

					return false;

				}
			}

		} catch (FileNotFoundException e) {
			Logger.e(TAG, e.toString());
			return false;
		} catch (IOException e) {
			Logger.e(TAG, e.toString());
			return false;
		} catch (ConnectionDisconnectedException e1) {
			e1.printStackTrace();
			return false;
		}

		/*****************************
		 * 确认是数据写入完成
		 ***************************************/
		L2Package l2packge2;
		try {
			// Fetched after the last block without a request id, so it relies on the write-end
			// reply being the next result the stack delivers.
			l2packge2 = BleProtocolStack.getInstance().obtainedResults();
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
			return false;
		}
		if (!parseWriteEnd(l2packge2)) {
			Logger.w(TAG, "parse WriteEnd the package error!");
			return false;
		}

		/*****************************
		 * 启动update
		 ***************************************/

		if (!sendStartUpdate(true, false)) {
			Logger.w(TAG, "no rec StartUpdate the ack");
			return false;
		}

	
		Logger.i(TAG, "firmwareUpdate succ");
		return true;
	}

	/**
	 * 发送数据
	 */
	private byte[] sendWriteFileBlock(byte[] writeData)
			throws NotAccessException {
		// Returns the request id only when the block was acked, so the caller can fetch its
		// result. A missing ack or a disconnect gives null.
		L2Payload l2Payload = new L2Payload();
		KeyPackage accessToken = createAccessTokenKeyPackage();
		if (null == accessToken) {
			throw new NotAccessException();
		}
		l2Payload.addKeyPackage(accessToken);
		l2Payload.addKeyPackage(KeyPackage
				.createWriteFileBlockKeyPackage(writeData));
		L2Package l2Package = L2Package.createFirmwareUpdateL2Package(l2Payload
				.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(l2Package);
		try {
			if(BleProtocolStack.getInstance().waitSendSuccess(requestId)){
				return requestId;
			}
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 发送start update
	 */
	private boolean sendStartUpdate(boolean isFTP, boolean isFastWriting)
			throws NotAccessException {
		// The flag isFTP is not read. With isFastWriting false both nibbles get 1, giving 0x11,
		// which is what firmwareUpdate sends. With true the byte stays 0x00.
		L2Payload l2Payload = new L2Payload();
		KeyPackage accessToken = createAccessTokenKeyPackage();
		if (null == accessToken) {
			throw new NotAccessException();
		}
		l2Payload.addKeyPackage(accessToken);
		byte[] fastMode = new byte[1];
		if (!isFastWriting) {
			fastMode[0] |= 0x01 & 0x0F;
		}
		if (!isFastWriting) {
			fastMode[0] |= 0x01 << 4;
		}
		l2Payload.addKeyPackage(KeyPackage.createStartUpdateKeyPackage(fastMode));
		L2Package l2Package = L2Package.createFirmwareUpdateL2Package(l2Payload
				.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(l2Package);
		try {
			return BleProtocolStack.getInstance().waitSendSuccess(requestId);
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
		}
		return false;
	}

	private byte[] sendFirmwareInfo(FirmwareInfo firmwareInfo,
			int hasLen) throws NotAccessException, FileNotFoundException {

		// Throws FileNotFoundException before the token check, so a missing file is reported even
		// without access.
		File updateFile = new File(firmwareInfo.getFilePath());
		if (!updateFile.exists()) {
			throw new FileNotFoundException();
		}

		// The length is half the file size, matching the halves that getMD5 hashes and
		// getFirmwareFileByteArrayList sends. For example, a 2100-byte file reports 1050.
		long fileLen = updateFile.length() / 2;

		L2Payload l2Payload = new L2Payload();
		KeyPackage accessToken = createAccessTokenKeyPackage();
		if (null == accessToken) {
			throw new NotAccessException();
		}

		l2Payload.addKeyPackage(accessToken);
		final byte[] version = firmwareInfo.getVersion().getBytes();
		byte[] updateParameter = new byte[version.length + 3 + 16 + 16];
		byte[] flen = ByteUtil.longToByteArray(fileLen, 3);
		// A run-block byte of 0 selects MD5 B (second half); any other value selects MD5 A. getMD5
		// must have filled both beforehand.
		byte[] md5 = hasLen == 0 ? firmwareInfo.getMd5B() : firmwareInfo
				.getMd5A();
		// Layout: 3-byte half length at offset 0, the MD5 at offset 3, then the version string
		// bytes after the MD5. The byte order of the length comes from ByteUtil.longToByteArray.
		System.arraycopy(flen, 0, updateParameter, 0, flen.length);
		System.arraycopy(md5, 0, updateParameter, flen.length, md5.length);
		System.arraycopy(version, 0, updateParameter, flen.length + md5.length,
				version.length);
		l2Payload.addKeyPackage(KeyPackage
				.createFirmwareInfoKeyPackage(updateParameter));
		L2Package l2Package = L2Package.createFirmwareUpdateL2Package(l2Payload
				.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(l2Package);
		try {
			if(BleProtocolStack.getInstance().waitSendSuccess(requestId)){
				return requestId;
			}
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
		}
		return null;

	}

	/*** 请求盒子block***/
	private byte[] sendRunBlock() throws NotAccessException {
		// Returns the request id only after an ack, so firmwareUpdate can fetch the run-block
		// result; otherwise it returns null.
		L2Payload l2Payload = new L2Payload();
		KeyPackage accessToken = createAccessTokenKeyPackage();
		if (null == accessToken) {
			throw new NotAccessException();
		}
		l2Payload.addKeyPackage(accessToken);

		l2Payload.addKeyPackage(KeyPackage.createRunBlockKeyPackage());
		L2Package l2Package = L2Package.createFirmwareUpdateL2Package(l2Payload
				.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(l2Package);
		try {
			if(BleProtocolStack.getInstance().waitSendSuccess(requestId)){
				return requestId;
			}
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/*** 检测已存在的固件版本信息***/
	private int parseCheckFirmwareFile(L2Package l2Package) {
		// Reads key tag 17 through ByteUtil.ByteArrayToshort. A null package or a missing key
		// gives -1.
		if (l2Package == null) {
			return -1;
		}
		L2Payload l2Payload = L2Payload.parseL2Payload(l2Package.getPayload());
		KeyPackage keyPackage1 = l2Payload
				.getKeyPackage((byte) 17);
		if (keyPackage1 == null) {
			return -1;
		}
		byte[] b = keyPackage1.getKeyValue();
		return ByteUtil.ByteArrayToshort(b);

	}

	/**
	 * 解析写入数据的执行结果信息
	 *
	 * @return
	 */
	private ResponseFrame parseWriteDataToMcuResults(L2Package l2Package) {
		// The package must not be null; sendMcuReadWriteCommand checks that first. The header is
		// not checked, and a missing key tag 32 gives null.
		L2Payload l2Payload = L2Payload.parseL2Payload(l2Package.getPayload());
		KeyPackage keyPackage = l2Payload
				.getKeyPackage((byte) 32);
		if (keyPackage == null) {
			return null;
		}
		return ResponseFrame.parseResponseFrame(keyPackage.getKeyValue());
	}

	/**
	 * 退出控制模式
	 * @return
	 * @throws NotAccessException
	 */
	@Override
	public boolean StopControl() throws NotAccessException {
		// Sends the stop-control key in a control package and returns whether it was acked; a
		// disconnect gives false.
		L2Payload l2Payload = new L2Payload();
		KeyPackage accessToken = createAccessTokenKeyPackage();
		if (null == accessToken) {
			throw new NotAccessException();
		}
		l2Payload.addKeyPackage(accessToken);
		l2Payload.addKeyPackage(KeyPackage.createStopControlKeyPackage());
		L2Package l2Package = L2Package.createControlL2Package(l2Payload.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(l2Package);
		try {
			return BleProtocolStack.getInstance().waitSendSuccess(requestId);
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 设置盒子机器码
	 *
	 * @param machineSN 固定12字节
	 * @return
	 * @throws NotAccessException
	 */
	public boolean setMachineSN(String machineSN) throws NotAccessException {

		// A null SN becomes an empty array and fails the 12-byte rule, so it returns false without
		// sending. For example, "ABCDEF123456" is exactly 12 ASCII bytes.
		byte[] b = machineSN == null ? new byte[0] : machineSN.getBytes();
		if(b.length != 12){
			return false;
		}
		L2Payload l2Payload = new L2Payload();
		l2Payload.addKeyPackage(createAccessTokenKeyPackage());
		l2Payload.addKeyPackage(KeyPackage.createSNSetKeyPackage(b));
		L2Package l2Package = L2Package.createFactorySetL2Package(l2Payload
				.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(l2Package);
		try {
			return BleProtocolStack.getInstance().waitSendSuccess(requestId);
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 开启log日志收集
	 *
	 * @return
	 * @throws NotAccessException
	 */
	@Override
	public boolean startLogCollect(int type, int collecType,
			int temperLimit, int day) throws NotAccessException {

		// Packs the options into two bytes. type goes to bit 7, collecType to bit 6 and
		// temperLimit to the low nibble of byte 0, and day fills byte 1.
		L2Payload l2Payload = new L2Payload();
		KeyPackage accessToken = createAccessTokenKeyPackage();
		if (null == accessToken) {
			throw new NotAccessException();
		}

		l2Payload.addKeyPackage(accessToken);
		
		byte[] b = new byte[2];
		
		// Worked value: type 1, collecType 0 and temperLimit 5 give byte 0 = 0x85, and day 7 gives
		// byte 1 = 0x07. Only the lowest bit of type and collecType is kept.
		b[0] |= (type & 0x01) << 7;
		b[0] |= (collecType & 0x01) << 6;
		b[0] |= (temperLimit & 0x0F);

		b[1] |= day & 0xFF;
		
		l2Payload.addKeyPackage(KeyPackage.createStartLogCollectKeyPackage(b));

		L2Package l2Package = L2Package
				.createMaintenanceOrTestL2Package(l2Payload.toByteArray());

		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(
				l2Package);

		boolean waitSendSuccess;
		try {
			waitSendSuccess = BleProtocolStack.getInstance().waitSendSuccess(requestId);
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
			return false;
		}
		if (!waitSendSuccess) {
			Logger.d(TAG, "getConfigParameter not ack");
		}
		// The default listener is registered whenever the wait completed, even without an ack. A
		// disconnect returns before this line and registers nothing.
		setOnReceiveLogListener(getDefaultABKeyListener());
		return waitSendSuccess;
	}

	/**
	 * 停止log日志
	 *
	 * @return
	 * @throws NotAccessException
	 */
	@Override
	public boolean stopLogCollect() throws NotAccessException {
		L2Payload l2Payload = new L2Payload();
		KeyPackage accessToken = createAccessTokenKeyPackage();
		if (null == accessToken) {
			throw new NotAccessException();
		}

		l2Payload.addKeyPackage(accessToken);
		l2Payload.addKeyPackage(KeyPackage.createStopLogCollectKeyPackage());
		L2Package l2Package = L2Package
				.createMaintenanceOrTestL2Package(l2Payload.toByteArray());

		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(
				l2Package);

		boolean waitSendSuccess;
		try {
			waitSendSuccess = BleProtocolStack.getInstance().waitSendSuccess(requestId);
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
			
			return false;
		}
		// The log listener is cleared after the wait whether or not it was acked. On a disconnect
		// the method returns first and the listener stays registered.
		setOnReceiveLogListener(null);
		return waitSendSuccess;
	}

	/**
	 * 发送透传盒子AT指令<br>
	 *
	 * @param data
	 * @return 是否成功发送<br>
	 */
	@Override
	public boolean sendPassthroughATInstruction(String data) {
		// Unlike the other commands, no access token is added; the payload holds only the AT text,
		// encoded with the default charset, and success means only that an ack arrived.
		L2Payload l2Payload = new L2Payload();
		l2Payload.addKeyPackage(KeyPackage.createPassthroughATInstructionKeyPackage(data.getBytes()));
		L2Package l2Package = L2Package.createAtPassthroughL2Package(l2Payload.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(l2Package);
		try {
			return BleProtocolStack.getInstance().waitSendSuccess(requestId);
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 发送透传盒子指令，并等待回复<br>
	 *
	 * @param data
	 *            不用封装发送的数据<br>
	 * @param head
	 *            盒子协议号<br>
	 * @return 盒子回复的命令回复帧<br>
	 * @throws NotAccessException
	 * @throws ConnectionDisconnectedException
	 */
	@Override
	public ResponseFrame sendPassthroughCommand(byte[] data, byte head)
			throws NotAccessException, ConnectionDisconnectedException {
		L2Payload l2Payload = new L2Payload();
		l2Payload.addKeyPackage(createAccessTokenKeyPackage());

		// The protocol number is put in front of the data. For example, head 0x10 and data {0x01,
		// 0x02} become {0x10, 0x01, 0x02}.
		byte[] r = new byte[data.length + 1];
		r[0] = head;

		System.arraycopy(data, 0, r, 1, data.length);

		l2Payload.addKeyPackage(KeyPackage
				.createPassthroughCommandFrameKeyPackage(r));
		L2Package l2Package = L2Package.createPassthroughL2Package(l2Payload
				.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(l2Package);
		if (!BleProtocolStack.getInstance()
				.waitSendSuccess(requestId)) {
			
			Logger.d(TAG, "sendPassthroughCommand not ack ");
			return null;
		}

		l2Package = BleProtocolStack.getInstance().obtainedResults(requestId);

		if (l2Package == null) {
			
			Logger.d(TAG,
					"sendPassthroughCommand L2Header is error! results is null ");
			return null;
		}
		// The reply must carry a passthrough header; any other category gives null instead of a
		// parsed frame.
		if (!L2Header.isPassthroughL2Header(l2Package.getHeader())) {
			
			Logger.d(TAG, "sendPassthqroughCommand L2Header is error! ");
			return null;
		}

		KeyPackage keyPackage = L2Payload.parseL2Payload(
				l2Package.getPayload())
				.getKeyPackage((byte) 32);
		// A missing key tag 32 or one without a value gives null, so callers see null for no ack,
		// no reply, a wrong header or an empty value alike.
		if (KeyPackage.isKeyPackageValueNull(keyPackage)) {
			
			return null;
		}

		return ResponseFrame.parseResponseFrame(keyPackage.getKeyValue());
	}

	/**
	 * 设置mcu休眠延时时间
	 *
	 * @param second
	 * @return
	 * @throws NotAccessException
	 */
	public boolean setTimeDelay(byte second) throws NotAccessException {
		// The delay is one byte. Values above 127 have to be passed as negative bytes, for example
		// (byte) 200.
		L2Payload l2Payload = new L2Payload();
		KeyPackage accessToken = createAccessTokenKeyPackage();
		if (null == accessToken) {
			throw new NotAccessException();
		}

		l2Payload.addKeyPackage(accessToken);
		l2Payload.addKeyPackage(KeyPackage
				.createTimeDelayKeyPackage(new byte[] { second }));
		L2Package l2Package = L2Package.createParameterConfigL2Package(l2Payload
				.toByteArray());
		byte[] requestId = BleProtocolStack.getInstance().sendL2Package(
				l2Package);

		try {
			return BleProtocolStack.getInstance().waitSendSuccess(requestId);
		} catch (ConnectionDisconnectedException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 解析设备配置参数
	 *
	 * @param l2P
	 * @return
	 */
	private boolean parseConfigParameter(L2Package l2P) {
		// All three key tags (32 name, 33 low-battery limit, 34 key sound) must be present. If any
		// is missing the method returns false and the previous abKeyConfig is kept.
		if (null == l2P
				|| !L2Header.isParameterConfigL2Header(l2P.getHeader())) {
			Logger.e(TAG, "parseConfigParameter L2Header is error! ");
			return false;
		}

		ABKeyConfig cfg = new ABKeyConfig();

		L2Payload payload = L2Payload.parseL2Payload(l2P.getPayload());
		KeyPackage keyPackage = payload
				.getKeyPackage((byte) 32);

		if (keyPackage != null) {
			cfg.setDeviceName(new String(keyPackage.getKeyValue()));

		} else {

			return false;
		}

		keyPackage = payload
				.getKeyPackage((byte) 33);
		if (keyPackage != null) {

			// Masking with 0xFF turns the stored byte into 0..255. For example, 0x64 gives 100 and
			// 0xC8 gives 200, not -56.
			cfg.setLowBatteryWarningLimit(keyPackage.getKeyValue()[0] & 0XFF);

		} else {

			return false;
		}

		keyPackage = payload.getKeyPackage((byte) 34);
		if (keyPackage != null) {
			byte keySound = keyPackage.getKeyValue()[0];
			boolean keySoundB = false;
			if (1 == keySound) {
				keySoundB = true;
			}
			cfg.setKeySoundSwitch(keySoundB);

		} else {

			return false;
		}

		// Assigned only after all three keys were read, so the getters never see a partly filled
		// config.
		abKeyConfig = cfg;

		return true;
	}

	/**
	 * 登录权限验证测试是否成功
	 *
	 * @return
	 */
	public boolean isAccessTestSucce() {
		// Reports the flag set by callers through setAccessTestSucce; it does not query the
		// device.
		return isAccessTestSucce;
	}

	/**
	 * 设置系统权限验证是否成功
	 *
	 * @param isAccessTestSucce
	 */
	public void setAccessTestSucce(boolean isAccessTestSucce) {
		this.isAccessTestSucce = isAccessTestSucce;
	}

	/**
	 *
	 * 获取设备名
	 *
	 * @return 设备名
	 */
	@Override
	public String getDeviceName() {
		// Gives "" until getConfigParameter has succeeded once, so callers cannot tell an unread
		// config from an empty name.
		if (isConfigNull()) {
			Logger.e(TAG, "getDeviceDisplayName in config is null!");

			return "";
		}

		return abKeyConfig.getDeviceName();
	}

	/**
	 * 获取低电量报警值
	 *
	 * @return 低电量报警值
	 */
	@Override
	public int getLowBatteryWarningLimit() {
		// Gives -1 when no config has been read, which cannot clash with device values because
		// they are masked to 0..255.
		if (isConfigNull()) {
			Logger.e(TAG, "getLowBatteryWarningLimit in config is null!");

			return -1;
		}

		return abKeyConfig.getLowBatteryWarningLimit();
	}

	/**
	 * 获取按键发出声音设置
	 *
	 * @return
	 */
	@Override
	public boolean isKeySoundEnable() {
		// Gives false both when no config has been read and when the device reported the key sound
		// as off.
		if (isConfigNull()) {
			Logger.e(TAG, "getLowBatteryWarningLimit in config is null!");

			return false;
		}

		return abKeyConfig.isKeySoundSwitch();
	}

	/**
	 * Null until a device-info reply has been parsed; lookInfoAndState or repair fill it.
	 */
	public BleDeviceInfo getBleDeviceInfo() {
		return bleDeviceInfo;
	}

	/**
	 * 计算固件文件前后两半的MD5并存入固件信息
	 * @param firware
	 * @return
	 * @throws IOException
	 * @throws NoSuchAlgorithmException
	 */
	public static boolean getMD5(FirmwareInfo firware) throws IOException,
			NoSuchAlgorithmException {
		// Splits the file into two halves of length / 2 and stores the MD5 of each. For example, a
		// 2100-byte file gives two 1050-byte halves, with md5A from bytes 0..1049 and md5B from
		// 1050..2099. An empty file returns false without touching the hashes.
		File file2 = new File(firware.getFilePath());
		if (!file2.exists()) {
			throw new FileNotFoundException();
		}

		long fileLen = file2.length();
		if (fileLen == 0) {
			return false;
		}
		FileInputStream fis = new FileInputStream(file2);
		byte[] fByteA = new byte[(int) (fileLen / 2)];
		byte[] fByteB = new byte[(int) (fileLen / 2)];

		fis.read(fByteA);
		fis.read(fByteB);
		fis.close();
		byte[] md5A = HashUtil.MD5HashStream(fByteA);
		byte[] md5B = HashUtil.MD5HashStream(fByteB);
		firware.setMd5A(md5A);
		firware.setMd5B(md5B);
		return true;
	}

	private static ArrayList<byte[]> getFirmwareFileByteArrayList(
			String filePath, int isEtart) throws IOException {

		// Reads one half of the file in 512-byte blocks; the half is selected by the run-block
		// byte. A missing file throws FileNotFoundException, and a file shorter than 2 bytes gives
		// an empty list.
		ArrayList<byte[]> arr = new ArrayList<byte[]>();

		File file = new File(filePath);

		if (!file.exists()) {
			throw new FileNotFoundException();
		}

		long fileLen = file.length() / 2;
		if (fileLen == 0) {
			return arr;
		}

		final int fileBufLen = 512;
		// Worked value: a 2100-byte file has a 1050-byte half, giving two full 512-byte blocks and
		// a final 26-byte block, so three blocks in all.
		int forLen = (int) (fileLen / fileBufLen);
		RandomAccessFile raf = new RandomAccessFile(file, "r");
		// A run-block byte of 0 starts reading at the half length, so the second half is sent. Any
		// other value reads from offset 0, so the first half is sent.
		if (isEtart == 0) {
			raf.seek(fileLen);
		}

		for (int i = 0; i < forLen; i++) {
			byte[] buf = new byte[fileBufLen];
			raf.read(buf);
			arr.add(buf);
		}
		int remainderLen = (int) (fileLen % fileBufLen);

		if (remainderLen != 0) {
			byte[] buf = new byte[remainderLen];
			raf.read(buf);
			arr.add(buf);
		}
		raf.close();

		return arr;
	}



	/**
	 * 默认的断开、按键、重连异常和日志接收者
	 */
	public static class ABKeyListener implements OnABKeyDisconnectedListener,
			OnKeyListener, OnReconnectionExceptionListener,OnReceiveLogListener {
		/**
		 * Each method only logs, except onKey, which also broadcasts, so it can stand in for any
		 * of the four listener types.
		 */
		public ABKeyListener() {

		}

		@Override
		public void onDisconnected() {
			Logger.d(TAG, "onDisconnected");
		}

		@Override
		public void onKey(byte key) {
			Logger.i(TAG, "onKey is" + key);
			// The key code is logged but not put into the intent. The broadcast is ordered, so
			// receivers for ABKeyKeyInputActivity.ACTION_KEY_INPUT run one after another.
			Intent intent = new Intent(ABKeyKeyInputActivity.ACTION_KEY_INPUT);
			AppContext.get().sendOrderedBroadcast(intent, null);
		}

		@Override
		public void onException() {
			Logger.e(TAG, "onException");
		}
		
		@Override
		public void onReceiveLog(byte[] b){
			// Decodes the device log bytes with the platform default charset and logs them under
			// BLE_DEVICE_LOG_TAG.
			Logger.d(BLE_DEVICE_LOG_TAG, "onReceiveLog : " +new String(b));
		}
	}

	/**
	 * 获取默认的日志接收者
	 * 
	 * @return
	 */
	public ABKeyListener getDefaultABKeyListener() {
		// Returns the same instance on every call, so it can be compared by reference to see
		// whether the default is registered.
		return defaultABKeyListener;
	}

	public static class NotAccessException extends Exception {

		/**
		 * Thrown by every command path that gets a null access token.
		 */
		public NotAccessException() {
			super("ABKey NotAccess!");
		}

		@Override
		public void printStackTrace() {
			// Overridden to log one line instead of a stack trace, so the printStackTrace calls in
			// repair and elsewhere produce only this message.
			Logger.e(TAG, "NotAccessException!");
		}

	}

}
