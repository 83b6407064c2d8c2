/*
 * Defines one remote call, checkRoot, and its binder plumbing. Stub answers the call in
 * onTransact, Proxy marshals it through transact, and asInterface picks between them. Both sides
 * must use the same descriptor, transaction code and parcel order.
 */
package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The root detection service's binder interface, in the form the aidl tool writes for
 * {@code interface IRootDetectionService { boolean checkRoot(); }}.
 */
public interface IRootDetectionService extends IInterface {
    String DESCRIPTOR = "aidl.IRootDetectionService";
    int TRANSACTION_checkRoot = IBinder.FIRST_CALL_TRANSACTION;

    boolean checkRoot() throws RemoteException;

    abstract class Stub extends Binder implements IRootDetectionService {
        public Stub() {
            // Registers this binder under DESCRIPTOR, so queryLocalInterface in the same process
            // finds it.
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface itself in the service's process, a proxy that calls across in another. */
        public static IRootDetectionService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Non-null only in the binder's own process, where calls skip parceling.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRootDetectionService) {
                return (IRootDetectionService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_checkRoot) {
                // Rejects a parcel whose interface token is not DESCRIPTOR, matching the Proxy's
                // writeInterfaceToken.
                data.enforceInterface(DESCRIPTOR);
                boolean result = checkRoot();
                // Must come before the result, since the Proxy reads the exception header first.
                reply.writeNoException();
                // The boolean travels as an int: 1 for true, 0 for false.
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IRootDetectionService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean checkRoot() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_checkRoot, data, reply, 0);
                    // Rethrows any exception the service wrote into reply, before the result is
                    // read.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // Parcels come from a pool and are returned to it even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
