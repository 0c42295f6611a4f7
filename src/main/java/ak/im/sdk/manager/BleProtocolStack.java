/*
 * Keeps the single link to the BLE key and turns its asynchronous callbacks into blocking calls.
 * The Link callbacks record acks, result packages and disconnects in shared state under this
 * object's monitor and wake every waiter with notifyAll. The waiting methods block on the same
 * monitor until their deadline or a disconnect. The expected order is openConnection, then
 * accessAuthentication, then for each request sendL2Package followed by waitSendSuccess and/or
 * obtainedResults with the returned request id.
 */
package ak.im.sdk.manager;

import ak.im.ble.protocol.KeyPackage;
import ak.im.ble.protocol.L2Package;
import ak.im.blue.intface.OnABKeyDisconnectedListener;
import ak.im.blue.intface.OnBluetoothClosedListener;
import ak.im.blue.intface.OnKeyListener;
import ak.im.blue.intface.OnReceiveLogListener;
import ak.im.blue.intface.OnReconnectionExceptionListener;
import ak.im.blue.intface.ScanCallback;
import ak.im.module.BaseABKey.NotAccessException;
import ak.im.module.ConnectionDisconnectedException;
import app.im.utils.Logger;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import sdk.ble.BleKeyDevice;

/**
 * Protocol stack of the BLE key: the one link to the BLE key. Each L2 package is sent behind a two-byte request
 * id; the key acks it once the access token matches and answers queries with a result package.
 * Access is granted after accessAuthentication, and lasts while the link is up.
 */
public class BleProtocolStack {
    private static final String TAG = "BleProtocolStack";
    /**
     * Deadline for waitSendSuccess; obtainedResults uses the longer result deadline below.
     */
    private static final long ACK_TIMEOUT_MS = 3000L;
    private static final long RESULT_TIMEOUT_MS = 5000L;

    private static class Holder {
        static final BleProtocolStack INSTANCE = new BleProtocolStack();
    }

    public static BleProtocolStack getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Non-null exactly while the link is up; onDisconnected and disconnectABKey clear it, and
     * waitUntil checks it so blocked callers fail fast on a disconnect.
     */
    private BleKeyDevice device;
    private String lastConnectionMacAddress;
    private boolean connecting;
    private boolean reconnectioning;
    private boolean canAccess;
    /**
     * The 32-byte token that accessAuthentication and createAccessTokenKeyPackage send;
     * getAccessPassword hands out only clones, so callers cannot change it.
     */
    private byte[] accessPassword = new byte[32];
    /**
     * Incremented before use, so the first request id is 1; past 32767 it wraps to -32768 by short
     * overflow, and the two bytes stay distinct for 65536 requests.
     */
    private short nextRequestId;
    /**
     * Ids whose ack has arrived; waitSendSuccess removes its id when it consumes the ack.
     */
    private final Set<Short> acked = new HashSet<>();
    /**
     * Result packages by request id, and below the same packages in arrival order; either
     * obtainedResults removes a claimed package from both, so each answer is handed out once.
     */
    private final Map<Short, L2Package> results = new HashMap<>();
    private final LinkedList<L2Package> unclaimed = new LinkedList<>();
    private Thread scanThread;

    private OnABKeyDisconnectedListener onABKeyDisconnectedListener;
    private OnBluetoothClosedListener onBluetoothClosedListener;
    private OnKeyListener onKeyListener;
    private OnReceiveLogListener onReceiveLogListener;
    private OnReconnectionExceptionListener onReconnectionExceptionListener;

    /**
     * The callbacks change shared state only while holding the stack's monitor and then call
     * notifyAll, which wakes every thread blocked in waitUntil.
     */
    private final BleKeyDevice.Link link = new BleKeyDevice.Link() {
        @Override
        public void onAck(byte[] requestId) {
            synchronized (BleProtocolStack.this) {
                acked.add(id(requestId));
                BleProtocolStack.this.notifyAll();
            }
        }

        @Override
        public void onResult(byte[] requestId, byte[] l2Package) {
            // The package is parsed before the monitor is taken, so waiters are not held up by the
            // parsing.
            L2Package p = L2Package.parseL2Package(l2Package);
            synchronized (BleProtocolStack.this) {
                results.put(id(requestId), p);
                unclaimed.add(p);
                BleProtocolStack.this.notifyAll();
            }
        }

        @Override
        public void onDisconnected() {
            OnABKeyDisconnectedListener l;
            // The listener is read under the monitor but called after it is released, so listener
            // code does not run while the stack is locked.
            synchronized (BleProtocolStack.this) {
                device = null;
                canAccess = false;
                BleProtocolStack.this.notifyAll();
                l = onABKeyDisconnectedListener;
            }
            Logger.w(TAG, "abkey disconnected:" + lastConnectionMacAddress);
            if (l != null) {
                l.onDisconnected();
            }
        }
    };

    private BleProtocolStack() {
    }

    /**
     * Reads the two bytes big-endian, e.g. {0x01, 0x02} gives 258 and {0xFF, 0xFF} gives -1;
     * masking with 0xFF stops the sign extension of the first byte from spilling into the high
     * bits.
     */
    private static short id(byte[] requestId) {
        return (short) (((requestId[0] & 0xFF) << 8) | (requestId[1] & 0xFF));
    }

    public void permissionSupport() {
        Logger.i(TAG, "ble permission support");
    }

    /** Reports each key in range to callback until stopScan. */
    public synchronized void startScan(ScanCallback callback) {
        // Ends any earlier scan first, so at most one scan thread runs.
        stopScan();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        scanThread = new Thread(() -> {
            // Interruption from stopScan is checked only between results, so a scan ends after the
            // current one is reported.
            for (String mac : BleKeyDevice.scan()) {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                // Without a Bluetooth adapter nothing is reported; each found key is passed on
                // with a fixed signal strength of -60.
                BluetoothDevice found = adapter == null ? null : adapter.getRemoteDevice(mac);
                if (found != null) {
                    callback.onLeScan(found, -60, BleKeyDevice.advertisedName(mac).getBytes());
                }
            }
        }, "ble-scan");
        scanThread.start();
    }

    public synchronized void stopScan() {
        if (scanThread != null) {
            scanThread.interrupt();
            scanThread = null;
        }
    }

    public synchronized boolean openConnection(String mac) {
        lastConnectionMacAddress = mac;
        connecting = true;
        try {
            // The connect runs inside the monitor, and a new link always starts without access
            // until accessAuthentication succeeds again.
            device = BleKeyDevice.connect(mac, link);
            canAccess = false;
            Logger.i(TAG, "open connection " + mac + ":" + (device != null));
            return device != null;
        } finally {
            connecting = false;
        }
    }

    public void disconnectABKey(boolean reConnect) {
        BleKeyDevice d;
        // The device is cleared and waiters woken before the disconnect call, so blocked calls end
        // with ConnectionDisconnectedException; the disconnect call itself runs outside the
        // monitor.
        synchronized (this) {
            d = device;
            device = null;
            canAccess = false;
            reconnectioning = reConnect;
            notifyAll();
        }
        if (d != null) {
            d.disconnect();
        }
        // A reconnect reuses the last mac, and only a failed reconnect reaches the exception
        // listener.
        if (reConnect && lastConnectionMacAddress != null) {
            boolean again = openConnection(lastConnectionMacAddress);
            synchronized (this) {
                reconnectioning = false;
            }
            if (!again && onReconnectionExceptionListener != null) {
                onReconnectionExceptionListener.onException();
            }
        }
    }

    public synchronized boolean isConnected() {
        return device != null;
    }

    public synchronized boolean isConnecting() {
        return connecting;
    }

    public synchronized boolean isReconnectioning() {
        return reconnectioning;
    }

    public synchronized boolean isCanAccess() {
        // Requiring the device too means access granted earlier ends as soon as the link does.
        return canAccess && device != null;
    }

    public String getLastConnectionMacAddress() {
        return lastConnectionMacAddress;
    }

    public synchronized byte[] getAccessPassword() {
        return accessPassword.clone();
    }

    /** The access token of each request; only after access was granted. */
    public KeyPackage createAccessTokenKeyPackage() throws NotAccessException {
        // Requests needing a token can only be built after access is granted.
        if (!isCanAccess()) {
            throw new NotAccessException();
        }
        return new KeyPackage(KeyPackage.KEY_ACCESS_TOKEN, getAccessPassword());
    }

    /** Shows the key the access password; access is granted when it acks. */
    public boolean accessAuthentication() {
        ak.im.ble.protocol.L2Payload payload = new ak.im.ble.protocol.L2Payload();
        payload.addKeyPackage(new KeyPackage(KeyPackage.KEY_ACCESS_TOKEN, getAccessPassword()));
        // A null id (no link) makes waitSendSuccess return false, so access stays off.
        byte[] requestId = sendL2Package(L2Package.createControlL2Package(payload.toByteArray()));
        try {
            boolean ok = waitSendSuccess(requestId);
            synchronized (this) {
                canAccess = ok;
            }
            return ok;
        } catch (ConnectionDisconnectedException e) {
            return false;
        }
    }

    /** Whether the key still answers. */
    public boolean ping() {
        // Re-authenticates only while access is held; false without any send otherwise.
        return isCanAccess() && accessAuthentication();
    }

    /** Sends the package; returns its request id (null while no key is connected). */
    public byte[] sendL2Package(L2Package l2Package) {
        BleKeyDevice d;
        byte[] requestId;
        synchronized (this) {
            d = device;
            if (d == null) {
                Logger.w(TAG, "send without connection");
                return null;
            }
            // The id is taken under the monitor so concurrent senders get distinct ids; the write
            // runs outside it so acks arriving meanwhile can take the monitor in onAck.
            short id = ++nextRequestId;
            requestId = new byte[]{(byte) (id >> 8), (byte) id};
        }
        d.write(requestId, l2Package.toByteArray());
        return requestId;
    }

    /** Waits for the key's ack of the request; false when it does not come in time. */
    public synchronized boolean waitSendSuccess(byte[] requestId) throws ConnectionDisconnectedException {
        if (requestId == null) {
            return false;
        }
        long end = System.currentTimeMillis() + ACK_TIMEOUT_MS;
        short id = id(requestId);
        // An ack that came before the call is already in acked and is found at once; otherwise
        // each wake-up retries until the deadline, where one final check decides.
        while (!acked.remove(id)) {
            waitUntil(end);
            if (System.currentTimeMillis() >= end) {
                return acked.remove(id);
            }
        }
        return true;
    }

    /** The key's answer to the request, or null when none comes in time. */
    public synchronized L2Package obtainedResults(byte[] requestId) throws ConnectionDisconnectedException {
        if (requestId == null) {
            return null;
        }
        long end = System.currentTimeMillis() + RESULT_TIMEOUT_MS;
        short id = id(requestId);
        // notifyAll wakes waiters for any id, so the condition is rechecked after each wake-up.
        while (!results.containsKey(id) && System.currentTimeMillis() < end) {
            waitUntil(end);
        }
        L2Package p = results.remove(id);
        unclaimed.remove(p);
        return p;
    }

    /** The next answer of the key to any request, or null when none comes in time. */
    public synchronized L2Package obtainedResults() throws ConnectionDisconnectedException {
        long end = System.currentTimeMillis() + RESULT_TIMEOUT_MS;
        while (unclaimed.isEmpty() && System.currentTimeMillis() < end) {
            waitUntil(end);
        }
        // Takes the oldest unclaimed answer and drops it from the map as well.
        L2Package p = unclaimed.poll();
        results.values().remove(p);
        return p;
    }

    /**
     * Callers must hold the monitor, which every caller does as a synchronized method.
     */
    private void waitUntil(long end) throws ConnectionDisconnectedException {
        if (device == null) {
            throw new ConnectionDisconnectedException("abkey disconnected");
        }
        try {
            // At least 1 ms, because wait(0) would wait without a deadline once it has already
            // passed.
            wait(Math.max(1, end - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the failure is reported as a disconnect.
            Thread.currentThread().interrupt();
            throw new ConnectionDisconnectedException("interrupted");
        }
        if (device == null) {
            throw new ConnectionDisconnectedException("abkey disconnected");
        }
    }

    public synchronized void setOnABKeyDisconnectedListener(OnABKeyDisconnectedListener l) {
        onABKeyDisconnectedListener = l;
    }

    public synchronized OnABKeyDisconnectedListener getOnABKeyDisconnectedListene() {
        return onABKeyDisconnectedListener;
    }

    public synchronized void setOnBluetoothClosedListener(OnBluetoothClosedListener l) {
        onBluetoothClosedListener = l;
    }

    public synchronized void setOnKeyListener(OnKeyListener l) {
        onKeyListener = l;
    }

    public synchronized void setOnReceiveLogListener(OnReceiveLogListener l) {
        onReceiveLogListener = l;
    }

    public synchronized void setOnReconnectionExceptionListener(OnReconnectionExceptionListener l) {
        onReconnectionExceptionListener = l;
    }

    public synchronized OnReconnectionExceptionListener getOnReconnectionExceptionListener() {
        return onReconnectionExceptionListener;
    }
}
