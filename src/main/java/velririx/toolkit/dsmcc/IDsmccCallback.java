/*
 * Defines a Binder callback through which a loading service reports on an object identified by an
 * int id: finished loading, failed, or became reachable. On the calling side, Proxy writes each
 * call into a Parcel: the interface token first, then the arguments in a fixed order, and sends it
 * one-way. On the receiving side, Stub checks the token, reads the fields back in the same order
 * and calls the matching abstract method, which a subclass implements. Booleans travel as ints,
 * written as 0 or 1; any nonzero value reads back as true.
 */
package velririx.toolkit.dsmcc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDsmccCallback extends IInterface {

    /**
     * Receiving half: a concrete subclass supplies the three callback methods, and Binder routes
     * incoming transactions to them through onTransact.
     */
    public static abstract class Stub extends Binder implements IDsmccCallback {

        private static final String DESCRIPTOR = "velririx.toolkit.dsmcc.IDsmccCallback";
        
        /**
         * Proxy and Stub share these codes, so their order must not change or calls arrive at the
         * wrong method.
         */
        static final int TRANSACTION_onLoadFinish = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onLoadFailed = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onLoadReachable = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so that asInterface, called in the same
            // process, gets it back from queryLocalInterface.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder local to this process is returned as itself, so calls
         * skip marshalling. Any other binder is wrapped in a Proxy.
         */
        public static IDsmccCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (iIn != null && (iIn instanceof IDsmccCallback)) {
                return (IDsmccCallback) iIn;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
            case TRANSACTION_onLoadFinish: {
                // Rejects the parcel by throwing when its leading token is not DESCRIPTOR, before
                // any argument is read.
                data.enforceInterface(DESCRIPTOR);
                int oid = data.readInt();
                boolean isUpdate = false;
                // Any nonzero value counts as true, so a raw 2 becomes isUpdate = true.
                int num = data.readInt();
                if (num != 0) {
                    isUpdate = true;
                }
                int size = data.readInt();
                this.onLoadFinish(oid, isUpdate, size);
                return true;
            }
            case TRANSACTION_onLoadFailed: {
                data.enforceInterface(DESCRIPTOR);
                int oid = data.readInt();
                int errid = data.readInt();
                String errmsg = data.readString();
                onLoadFailed(oid, errid, errmsg);
                return true;
            }
            case TRANSACTION_onLoadReachable: {
                data.enforceInterface(DESCRIPTOR);
                int oid = data.readInt();
                boolean isReach = false;
                int bit = data.readInt();
                if (bit != 0) {
                    isReach = true;
                }
                int size = data.readInt();
                onLoadReachable(oid, isReach, size);
                return true;
            }
            // Answers a descriptor query by writing DESCRIPTOR into the reply.
            case 1598968902:
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        
        /**
         * Sending half, used for a binder from another process; each call becomes one transaction
         * on mRemote.
         */
        private static class Proxy implements IDsmccCallback {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onLoadFinish(int oid, boolean isUpdate, int size)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    // Encodes the boolean as 1 or 0, the form that Stub's nonzero check decodes.
                    int isUpdt = 0;
                    if (isUpdate == true) {
                        isUpdt = 1;
                    }
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(oid);
                    data.writeInt(isUpdt);
                    data.writeInt(size);
                    // With FLAG_ONEWAY and a null reply, transact returns without waiting, so the
                    // caller never sees the receiver's result or its exceptions.
                    mRemote.transact(Stub.TRANSACTION_onLoadFinish, data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    // The finally block returns the Parcel to the pool even when transact throws.
                    data.recycle();
                }
            }

            @Override
            public void onLoadFailed(int oid, int errid, String errmsg)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(oid);
                    data.writeInt(errid);
                    data.writeString(errmsg);
                    mRemote.transact(Stub.TRANSACTION_onLoadFailed, data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }                                        
            }

            @Override
            public void onLoadReachable(int oid, boolean isReach, int timeout)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    int isRch = 0;
                    if (isReach == true) {
                        isRch = 1;
                    }
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(oid);
                    data.writeInt(isRch);
                    // Written into the third slot, which Stub reads and passes as the third
                    // argument of onLoadReachable.
                    data.writeInt(timeout);
                    mRemote.transact(Stub.TRANSACTION_onLoadReachable, data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }                                        
            }
            
        }
       
        
    }

    /**
     * Ids and sizes cross the process boundary unchanged as ints.
     */
    public void onLoadFinish(int oid, boolean isUpdate, int size)
            throws RemoteException;

    public void onLoadFailed(int oid, int errid, String errmsg)
            throws RemoteException;

    public void onLoadReachable(int oid, boolean isReach, int timeout)
            throws RemoteException;
}
