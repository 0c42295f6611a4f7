/*
 * Defines the Binder contract for registering and unregistering a callback by key. Stub is the
 * local side the service extends, and Proxy is used across processes. Both calls are two-way. The
 * proxy writes the token, the key and, for register, the callback's binder, then blocks in
 * transact and checks the reply for an exception the stub recorded. The stub turns the received
 * binder back into an IpcCallback, so the service can call the client later.
 */
package app.comm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The IPC service of a companion app (bound with the action "ak.service.ipc"). A client registers
 * a callback under a key and receives key/value pairs through it until it unregisters that key.
 * Binder interface written the way the AIDL compiler writes one.
 */
public interface IpcService extends IInterface {

    void registerCallBack(String key, IpcCallback callback) throws RemoteException;

    void unregisterCallBack(String key) throws RemoteException;

    /** The service side; asInterface gives callers a proxy to a service in another process. */
    abstract class Stub extends Binder implements IpcService {
        private static final String DESCRIPTOR = "app.comm.IpcService";
        static final int TRANSACTION_registerCallBack = IBinder.FIRST_CALL_TRANSACTION;
        /**
         * Codes follow the order of the methods; the stub and the proxy must use the same ones.
         */
        static final int TRANSACTION_unregisterCallBack = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IpcService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process this returns the service object itself, so calls skip
            // marshalling.
            if (local instanceof IpcService) {
                return (IpcService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCallBack:
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder gives a null callback, because asInterface returns null for
                    // it.
                    registerCallBack(data.readString(), IpcCallback.Stub.asInterface(data.readStrongBinder()));
                    // Marks success in the reply; the proxy's readException reads this header.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallBack:
                    data.enforceInterface(DESCRIPTOR);
                    // Unregistering needs only the key, read as the proxy wrote it.
                    unregisterCallBack(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IpcService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallBack(String key, IpcCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    // A null callback is sent as a null binder and arrives as null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flags 0 make this a blocking call that waits for the reply parcel.
                    remote.transact(TRANSACTION_registerCallBack, data, reply, 0);
                    // Reads the status header the stub wrote; an exception recorded there is
                    // rethrown here.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallBack(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    // Like register, this blocks until the service has handled the call.
                    remote.transact(TRANSACTION_unregisterCallBack, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
