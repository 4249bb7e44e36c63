/*
 * Lets one process deliver a batch of EIT scan results, as an array of NgbJSIEvent Parcelables, to
 * a listener in another process over Binder. The Stub rebuilds the array with NgbJSIEvent.CREATOR
 * and passes it to onScanEitSuccess. The Proxy flattens the array and blocks until the listener
 * returns, then rethrows any exception reported in the reply.
 */
package ngbj.velririx.dvb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface INgbJScanEitListener extends IInterface
{
	public abstract class Stub extends Binder implements INgbJScanEitListener
	{
		private static final String DESCRIPTOR = "ngbj.velririx.dvb.INgbJScanEitListener";

		static final int TRANSACTION_onScanEitSuccess = 1;

		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an INgbJScanEitListener interface,
		 * generating a proxy if needed.
		 */
		public static INgbJScanEitListener asInterface(IBinder obj)
		{
			if ( (obj == null) ) {
				return null;
			}
			// A non-null result means the listener lives in this process, so the caller gets the
			// object itself and skips marshalling.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

			if ( ( (iin != null) && (iin instanceof INgbJScanEitListener) ) ) {
				return ( (INgbJScanEitListener)iin );
			} else {
				return new Proxy(obj);
			}
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException
		{
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onScanEitSuccess: {
				data.enforceInterface(DESCRIPTOR);
				NgbJSIEvent[] _arg0;
				// createTypedArray reads the element count written by writeTypedArray and rebuilds
				// each element through CREATOR. A null array sent by the Proxy arrives here as
				// null, so onScanEitSuccess must accept null.
				_arg0 = data.createTypedArray(NgbJSIEvent.CREATOR);
				this.onScanEitSuccess(_arg0);
				// Signals a normal return so that readException in the Proxy does not throw.
				reply.writeNoException();
				return true;
			}
			}

			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements INgbJScanEitListener
		{
			private IBinder mRemote;

			Proxy(IBinder remote)
			{
				mRemote = remote;
			}

			@Override
			public IBinder asBinder()
			{
				return mRemote;
			}

			public String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			@Override
			public void onScanEitSuccess(NgbJSIEvent[] siEvent)
				throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Writes the array length followed by each element, and a null array is
					// written as a length of -1. The 0 passes no special write flags to the
					// elements.
					_data.writeTypedArray(siEvent, 0);
					mRemote.transact(Stub.TRANSACTION_onScanEitSuccess, _data,
						_reply, 0);
					// Because the transact flag is 0, the reply is filled before this line runs,
					// and an exception thrown by a Parcelable-aware listener is rethrown here.
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

		}
	}

	public void onScanEitSuccess(NgbJSIEvent[] siEvent)
		throws RemoteException;

}
