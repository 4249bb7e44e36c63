/*
 * Binder interface for getParam. asInterface gives the service's own object when it lives in the
 * caller's process, otherwise a Proxy that sends the interface token and name in a Parcel;
 * Stub.onTransact checks the token, calls getParam and writes the result back.
 */
package com.gzgd.fml.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the set-top box's basic service interface (box middleware, a device), reached with
 * bindService: getParam gives a box parameter by name, e.g. "AREAID". AIDL style: a Stub that the
 * service implements and asInterface for the client.
 */
public interface IBoxBasicService extends IInterface {

    String getParam(String name) throws RemoteException;

    abstract class Stub extends Binder implements IBoxBasicService {

        private static final String DESCRIPTOR = "com.gzgd.fml.aidl.IBoxBasicService";
        static final int TRANSACTION_getParam = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBoxBasicService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IBoxBasicService ? (IBoxBasicService) iin : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            if (code == TRANSACTION_getParam) {
                data.enforceInterface(DESCRIPTOR);
                String result = getParam(data.readString());
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IBoxBasicService {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getParam(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    remote.transact(TRANSACTION_getParam, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
