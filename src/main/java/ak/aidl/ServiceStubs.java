/*
 * Carries seven call signals between processes over a binder, each made of three strings. On the
 * caller's side, asInterface returns the local object when the binder lives in this process and
 * otherwise wraps it in a Proxy. Each Proxy method funnels into one helper that writes the
 * interface token and the three strings, transacts, and rethrows any remote exception. On the
 * receiving side, ServiceStub.onTransact checks the token and reads the strings in the same order.
 * It then dispatches to the abstract method matching the transaction code, so codes and string
 * order must stay identical on both sides.
 */
package ak.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The core service's binder for the unstable (temporary) chat signals, as aidl generates it: each
 * call takes the peer jid, the chat (call) id and the name.
 */
public interface ServiceStubs extends IInterface {

    /**
     * The first of the seven contiguous codes; every method has the same three-string shape, so
     * the stub can read all arguments before choosing a method.
     */
    void make_unstablechat_call(String toJid, String callID, String name) throws RemoteException;

    void unstablechat_accept(String fromJid, String callID, String name) throws RemoteException;

    void unstablechat_busy(String fromJid, String callID, String name) throws RemoteException;

    void unstablechat_config(String fromJid, String callID, String name) throws RemoteException;

    void unstablechat_destroy(String fromJid, String callID, String name) throws RemoteException;

    void unstablechat_hangup(String fromJid, String callID, String name) throws RemoteException;

    void unstablechat_heart(String fromJid, String callID, String name) throws RemoteException;

    /**
     * Subclasses implement the seven methods; this class supplies the binder plumbing that routes
     * incoming transactions to them.
     */
    abstract class ServiceStub extends Binder implements ServiceStubs {
        /**
         * Written as the token by the proxy and checked by enforceInterface on receipt; a
         * different string on either side makes the check throw a SecurityException.
         */
        private static final String DESCRIPTOR = "ak.aidl.ServiceStubs";
        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION (1), so accept is 2 and heart is 7.
         * onTransact's range check relies on heart being the highest.
         */
        static final int TRANSACTION_make_unstablechat_call = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unstablechat_accept = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unstablechat_busy = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unstablechat_config = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_unstablechat_destroy = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_unstablechat_hangup = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_unstablechat_heart = IBinder.FIRST_CALL_TRANSACTION + 6;

        public ServiceStub() {
            // Registers this object under the descriptor so queryLocalInterface in the same
            // process finds it and asInterface skips the proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object when the binder is of this process, else a proxy that transacts.
         */
        public static ServiceStubs asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder is a local ServiceStub; a remote binder yields null
            // here and gets a new Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ServiceStubs) {
                return (ServiceStubs) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The framework's descriptor query is answered without enforceInterface, since it
            // carries no token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Anything outside 1..7 goes to Binder's own handling, which returns false for codes
            // it does not know.
            if (code < TRANSACTION_make_unstablechat_call || code > TRANSACTION_unstablechat_heart) {
                return super.onTransact(code, data, reply, flags);
            }
            // Consumes and verifies the token, which must come before the strings that follow it
            // in the parcel.
            data.enforceInterface(DESCRIPTOR);
            // Read order mirrors Proxy.call's write order: for a heart signal the parcel holds
            // token, jid, callID, name.
            String jid = data.readString();
            String callID = data.readString();
            String name = data.readString();
            switch (code) {
                case TRANSACTION_make_unstablechat_call:
                    make_unstablechat_call(jid, callID, name);
                    break;
                case TRANSACTION_unstablechat_accept:
                    unstablechat_accept(jid, callID, name);
                    break;
                case TRANSACTION_unstablechat_busy:
                    unstablechat_busy(jid, callID, name);
                    break;
                case TRANSACTION_unstablechat_config:
                    unstablechat_config(jid, callID, name);
                    break;
                case TRANSACTION_unstablechat_destroy:
                    unstablechat_destroy(jid, callID, name);
                    break;
                case TRANSACTION_unstablechat_hangup:
                    unstablechat_hangup(jid, callID, name);
                    break;
                // Only the heart code can reach here, because the range check already excluded
                // everything above 7.
                default:
                    unstablechat_heart(jid, callID, name);
                    break;
            }
            // Writes the reply header that the proxy's readException expects before returning.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements ServiceStubs {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Shared by all seven proxy methods. Flags 0 makes the transaction synchronous, so the
             * caller blocks until the stub has run the method and replied.
             */
            private void call(int code, String jid, String callID, String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(jid);
                    data.writeString(callID);
                    data.writeString(name);
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception recorded in the reply by the remote side; with none,
                    // the call simply returns.
                    reply.readException();
                } finally {
                    // Runs even when transact throws, returning both parcels to the pool; neither
                    // may be touched afterwards.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void make_unstablechat_call(String toJid, String callID, String name) throws RemoteException {
                call(TRANSACTION_make_unstablechat_call, toJid, callID, name);
            }

            @Override
            public void unstablechat_accept(String fromJid, String callID, String name) throws RemoteException {
                call(TRANSACTION_unstablechat_accept, fromJid, callID, name);
            }

            @Override
            public void unstablechat_busy(String fromJid, String callID, String name) throws RemoteException {
                call(TRANSACTION_unstablechat_busy, fromJid, callID, name);
            }

            @Override
            public void unstablechat_config(String fromJid, String callID, String name) throws RemoteException {
                call(TRANSACTION_unstablechat_config, fromJid, callID, name);
            }

            @Override
            public void unstablechat_destroy(String fromJid, String callID, String name) throws RemoteException {
                call(TRANSACTION_unstablechat_destroy, fromJid, callID, name);
            }

            @Override
            public void unstablechat_hangup(String fromJid, String callID, String name) throws RemoteException {
                call(TRANSACTION_unstablechat_hangup, fromJid, callID, name);
            }

            @Override
            public void unstablechat_heart(String fromJid, String callID, String name) throws RemoteException {
                call(TRANSACTION_unstablechat_heart, fromJid, callID, name);
            }
        }
    }
}
