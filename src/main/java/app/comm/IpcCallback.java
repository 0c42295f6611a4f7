/*
 * Defines a one-way Binder callback that carries a key and a value. Stub is the receiving side,
 * and Proxy sends calls to a binder in another process. asInterface picks which one the caller
 * gets. The proxy writes the interface token, the key and the value in the exact order that
 * onTransact reads them back.
 */
package app.comm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What a client of IpcService registers: the service hands it key/value pairs (one-way calls).
 * Binder interface written the way the AIDL compiler writes one.
 */
public interface IpcCallback extends IInterface {

    void handleKV(String key, String value) throws RemoteException;

    abstract class Stub extends Binder implements IpcCallback {
        private static final String DESCRIPTOR = "app.comm.IpcCallback";
        /**
         * The transaction code for handleKV; the stub and the proxy must agree on it.
         */
        static final int TRANSACTION_handleKV = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IpcCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process this returns the local object itself, so calls skip Parcel
            // marshalling.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IpcCallback) {
                return (IpcCallback) local;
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
                // Answers the framework's query for this binder's descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_handleKV:
                    // Checks the interface token before any argument is read, and rejects parcels
                    // written for another interface.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the key first, then the value, in the order the proxy wrote them.
                    handleKV(data.readString(), data.readString());
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IpcCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void handleKV(String key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeString(value);
                    // FLAG_ONEWAY with no reply parcel: transact returns without waiting, and
                    // nothing the receiver throws comes back to the caller.
                    remote.transact(TRANSACTION_handleKV, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The parcel goes back to the pool even when transact throws.
                    data.recycle();
                }
            }
        }
    }
}
