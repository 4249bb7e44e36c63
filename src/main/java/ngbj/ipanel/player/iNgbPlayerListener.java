/*
 * Lets one process report integer player events to a listener in another process over Binder. A
 * listener extends Stub, whose onTransact unpacks each incoming call and invokes OnPlayerEvent. A
 * caller that holds only an IBinder uses asInterface to get either that local object or a Proxy
 * that packs the call into a Parcel. Calls are synchronous: the Proxy waits for the reply and
 * rethrows any exception the listener reported.
 */
package ngbj.ipanel.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface iNgbPlayerListener extends IInterface
{
	public abstract class Stub extends Binder implements iNgbPlayerListener
	{
		/**
		 * Both sides write and check this token, so a Parcel meant for another interface fails
		 * enforceInterface instead of being misread.
		 */
		private static final String DESCRIPTOR = "ngbj.ipanel.player.iNgbPlayerListener";

		static final int TRANSACTION_OnPlayerEvent = 1;

		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an iNgbPlayerListener interface,
		 * generating a proxy if needed.
		 */
		public static iNgbPlayerListener asInterface(IBinder obj)
		{
			if ( (obj == null) ) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

			if ( ( (iin != null) && (iin instanceof iNgbPlayerListener) ) ) {
				return ( (iNgbPlayerListener)iin );
			} else {
				// A binder from another process has no local interface under this descriptor, so
				// its calls go through a Proxy.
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
			case TRANSACTION_OnPlayerEvent: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0 = data.readInt();
				this.OnPlayerEvent(_arg0);
				// Marks success in the reply so that readException on the calling side returns
				// normally.
				reply.writeNoException();
				return true;
			}
			}

			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements iNgbPlayerListener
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
			public void OnPlayerEvent(int event) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(event);
					// Flag 0 makes the call block until the listener returns, and the finally
					// block recycles both parcels even if transact throws.
					mRemote.transact(Stub.TRANSACTION_OnPlayerEvent, _data,
						_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

		}
	}

	public void OnPlayerEvent(int event) throws RemoteException;

}
