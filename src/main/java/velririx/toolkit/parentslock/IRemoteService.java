/*
 * Defines a Binder contract for a parental-lock service covering password checks, per-channel lock
 * queries, password reset, clearing channel locks, listener registration and a data-change call. A
 * client wraps an IBinder with Stub.asInterface and gets either the service object itself, when it
 * lives in the same process, or a Proxy. The Proxy marshals each call into a Parcel: the interface
 * token, then the arguments, sent under a numeric transaction code. On the service side,
 * Stub.onTransact checks the token, reads the arguments in the same order, calls the matching
 * abstract method and writes a no-exception header followed by any result.
 */
package velririx.toolkit.parentslock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteService extends IInterface
{
    /**
     * Service implementations extend this class and supply the six methods; the base class does
     * the unmarshalling and dispatch.
     */
    public static abstract class Stub extends Binder implements IRemoteService
    {
        /**
         * Every Proxy call writes this token first and every onTransact case checks it. The Proxy
         * repeats the same literal, so changing one copy without the others makes each transaction
         * fail that check.
         */
        private static final String DESCRIPTOR = "velririx.toolkit.parentslock.IRemoteService";
        /**
         * Codes 1 to 6 identify the methods on the wire. Dispatch is by value, so their order here
         * does not matter, but each code must be unique and match on both sides.
         */
        static final int TRANSACTION_checkChannelLocked = 2;
        static final int TRANSACTION_clearChannelLock = 4;
        static final int TRANSACTION_onParentLockDataChange = 6;
        static final int TRANSACTION_resetPassword = 3;
        static final int TRANSACTION_setLockDateListener = 5;
        static final int TRANSACTION_validatePwd = 1;

        public Stub()
        {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, so
            // same-process callers skip parceling entirely.
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteService asInterface(IBinder obj)
        {
            // A null binder, such as one from a connection that was never made, yields null rather
            // than a Proxy wrapping nothing.
            if (obj == null)
            {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Any result other than a local IRemoteService means the service is in another
            // process, so every call goes through a Proxy.
            return (iin != null && iin instanceof IRemoteService)
                   ? (IRemoteService)iin : new Proxy(obj);
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // Shared by the boolean cases and left false for setLockDateListener, which writes no
            // result.
            boolean result = false;

            switch (code)
            {
                // This framework query for the descriptor is answered without enforceInterface,
                // because callers send no token with it.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_validatePwd:
                // enforceInterface throws SecurityException when the leading token differs from
                // DESCRIPTOR, so a mismatched caller never reaches validatePwd.
                data.enforceInterface(DESCRIPTOR);
                String password = data.readString();
                result = validatePwd(password);
                reply.writeNoException();
                // Booleans travel as int 1 or 0; the Proxy treats any nonzero value as true.
                reply.writeInt((result) ? 1 : 0);
                break;
                case TRANSACTION_checkChannelLocked:
                data.enforceInterface(DESCRIPTOR);
                int channel_number = data.readInt();
                result = checkChannelLocked(channel_number);
                reply.writeNoException();
                reply.writeInt((result) ? 1 : 0);
                break;
                case TRANSACTION_resetPassword:
                data.enforceInterface(DESCRIPTOR);
                result = resetPassword();
                reply.writeNoException();
                reply.writeInt((result) ? 1 : 0);
                break;
                case TRANSACTION_clearChannelLock:
                data.enforceInterface(DESCRIPTOR);
                result = clearChannelLock();
                reply.writeNoException();
                reply.writeInt((result) ? 1 : 0);
                break;
                case TRANSACTION_setLockDateListener:
                data.enforceInterface(DESCRIPTOR);
                // The caller's listener arrives as a binder and is wrapped again, so the service
                // can call back into the client's process.
                IParentLockDateListener register_listener = IParentLockDateListener.Stub.asInterface(data.readStrongBinder());
                setLockDateListener(register_listener);
                reply.writeNoException();
                // The reply carries only the no-exception header, matching the Proxy, which reads
                // no value afterwards.
                break;
                case TRANSACTION_onParentLockDataChange:
                data.enforceInterface(DESCRIPTOR);
                result = onParentLockDataChange();
                reply.writeNoException();
                reply.writeInt((result) ? 1 : 0);
                break;
                default:
                    // Unrecognised codes are left to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
            // Returning true tells Binder the code was handled and the reply is valid.
            return true;
        }

        /**
         * Each method obtains two Parcels, writes the token and arguments, makes a blocking
         * transact and then reads the exception header before any result. Both Parcels are
         * recycled in finally.
         */
        private static class Proxy implements IRemoteService
        {
            /**
             * asBinder returns this remote binder, so passing the proxy on to others still refers
             * to the same service.
             */
            private IBinder mRemote;
            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return "velririx.toolkit.parentslock.IRemoteService";
            }

            public boolean validatePwd(String password) throws RemoteException
            {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("velririx.toolkit.parentslock.IRemoteService");
                    data.writeString(password);
                    // Flags 0 makes the call synchronous: the thread waits until the service has
                    // written the reply.
                    mRemote.transact(TRANSACTION_validatePwd, data, reply, 0);
                    // If the service wrote an exception instead of the no-exception header, this
                    // rethrows it here, before the result int is read.
                    reply.readException();
                    result = reply.readInt() != 0 ? true : false;
                }
                finally
                {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public boolean checkChannelLocked(int channel_number) throws RemoteException
            {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("velririx.toolkit.parentslock.IRemoteService");
                    // The channel is sent as one int, matching the single readInt in onTransact.
                    data.writeInt(channel_number);
                    mRemote.transact(TRANSACTION_checkChannelLocked, data, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0 ? true : false;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public boolean resetPassword() throws RemoteException
            {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("velririx.toolkit.parentslock.IRemoteService");
                    // Only the token is sent, because this call takes no arguments.
                    mRemote.transact(TRANSACTION_resetPassword, data, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0 ? true : false;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public boolean clearChannelLock() throws RemoteException
            {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("velririx.toolkit.parentslock.IRemoteService");
                    mRemote.transact(TRANSACTION_clearChannelLock, data, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0 ? true : false;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public void setLockDateListener(IParentLockDateListener register_listener) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("velririx.toolkit.parentslock.IRemoteService");
                    // A null listener is sent as a null binder; otherwise its binder is sent so
                    // the service can reach it.
                    data.writeStrongBinder((register_listener != null) ? register_listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_setLockDateListener, data, reply, 0);
                    // No value follows the header, so nothing more is read.
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean onParentLockDataChange() throws RemoteException
            {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("velririx.toolkit.parentslock.IRemoteService");
                    mRemote.transact(TRANSACTION_onParentLockDataChange, data, reply, 0);
                    reply.readException();
                    result = (reply.readInt() != 0) ? true : false;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        };
    }

    /**
     * Over a Proxy, RemoteException signals a failed transaction, for example a dead service
     * process.
     */
    public boolean validatePwd(String password) throws RemoteException;

    public boolean checkChannelLocked(int channel_number) throws RemoteException;

    public boolean resetPassword() throws RemoteException;

    public boolean clearChannelLock() throws RemoteException;

    /**
     * The only method without a result; its reply holds just the exception header.
     */
    public void setLockDateListener(IParentLockDateListener register_listener) throws RemoteException;

    public boolean onParentLockDataChange() throws RemoteException;
}
