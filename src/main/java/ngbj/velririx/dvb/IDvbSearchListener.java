/*
 * Carries channel-search progress callbacks across processes through Binder: frequency start and
 * end, frequency count, signal status, services found, database write result, search finish and
 * tip messages. A listener extends Stub and implements the nine methods, and the searching side
 * wraps the listener's IBinder with asInterface and calls it through the Proxy. Every Proxy method
 * sends a one-way transaction with no reply Parcel, so the caller does not wait for the listener
 * and learns nothing of exceptions it throws. To match this, no onTransact case for these methods
 * writes a reply. For each method, the Proxy and the Stub must write and read the arguments in the
 * same order and with the same types.
 */
package ngbj.velririx.dvb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDvbSearchListener extends IInterface
{
	public abstract class Stub extends Binder implements IDvbSearchListener
	{
		/**
		 * This token is written by every Proxy call and checked by every Stub case, so a Parcel
		 * from a different interface is rejected rather than decoded.
		 */
		private static final String DESCRIPTOR = "ngbj.velririx.dvb.IDvbSearchListener";

		/**
		 * Transactions are matched by these numbers, not by the order in which the methods are
		 * declared, so Stub and Proxy must agree on each value. Changing a value breaks calls from
		 * peers that still use the old one.
		 */
		static final int TRANSACTION_onFrequencyEnd = 3;

		static final int TRANSACTION_onFrequencyNumber = 4;

		static final int TRANSACTION_onFrequencySearch = 2;

		static final int TRANSACTION_onRespWriteDatabase = 8;

		static final int TRANSACTION_onResponseStart = 1;

		static final int TRANSACTION_onSearchFinished = 7;

		static final int TRANSACTION_onServiceFound = 6;

		static final int TRANSACTION_onSignalStatus = 5;

		static final int TRANSACTION_onTipsShow = 9;

		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IDvbSearchListener interface,
		 * generating a proxy if needed.
		 */
		public static IDvbSearchListener asInterface(IBinder obj)
		{
			if ( (obj == null) ) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

			if ( ( (iin != null) && (iin instanceof IDvbSearchListener) ) ) {
				return ( (IDvbSearchListener)iin );
			} else {
				// Any binder that is not a local IDvbSearchListener, including one from another
				// process, is wrapped so that its calls are marshalled.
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
			// Answers a query for the interface name by writing the descriptor into the reply.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onFrequencyEnd: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				this.onFrequencyEnd(_arg0);
				// No reply is written because callers send this code one-way and pass a null reply
				// Parcel.
				return true;
			}
			case TRANSACTION_onFrequencyNumber: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				this.onFrequencyNumber(_arg0);
				return true;
			}
			case TRANSACTION_onFrequencySearch: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				this.onFrequencySearch(_arg0);
				return true;
			}
			case TRANSACTION_onRespWriteDatabase: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				// Booleans travel as ints, and any nonzero value reads as true, which matches the
				// Proxy sending 1 for true and 0 for false.
				_arg0 = (0 != data.readInt());
				this.onRespWriteDatabase(_arg0);
				return true;
			}
			case TRANSACTION_onResponseStart: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				this.onResponseStart(_arg0);
				return true;
			}
			case TRANSACTION_onSearchFinished: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				this.onSearchFinished(_arg0);
				return true;
			}
			case TRANSACTION_onServiceFound: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				// The string is read before the int because the Proxy's onServiceFound writes them
				// in that order; swapping the order on either side would misread both values.
				_arg0 = data.readString();
				int _arg1;
				_arg1 = data.readInt();
				this.onServiceFound(_arg0, _arg1);
				return true;
			}
			case TRANSACTION_onSignalStatus: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				this.onSignalStatus(_arg0);
				return true;
			}
			case TRANSACTION_onTipsShow: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				this.onTipsShow(_arg0);
				return true;
			}
			}

			// Any code not handled above goes to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IDvbSearchListener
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
			public void onFrequencyEnd(String para1) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(para1);
					// Flag 1 is IBinder.FLAG_ONEWAY, so transact returns without waiting for the
					// listener; the reply argument is null and no readException follows.
					mRemote.transact(Stub.TRANSACTION_onFrequencyEnd, _data,
						null, 1);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onFrequencyNumber(int num) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(num);
					mRemote.transact(Stub.TRANSACTION_onFrequencyNumber, _data,
						null, 1);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onFrequencySearch(String para1) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(para1);
					mRemote.transact(Stub.TRANSACTION_onFrequencySearch, _data,
						null, 1);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onRespWriteDatabase(boolean ok)
				throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Sends true as 1 and false as 0, which the Stub decodes with a nonzero test.
					_data.writeInt( (ok ? 1 : 0));
					mRemote.transact(Stub.TRANSACTION_onRespWriteDatabase,
						_data, null, 1);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onResponseStart(boolean ok) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt( (ok ? 1 : 0));
					mRemote.transact(Stub.TRANSACTION_onResponseStart, _data,
						null, 1);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onSearchFinished(boolean ok) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt( (ok ? 1 : 0));
					mRemote.transact(Stub.TRANSACTION_onSearchFinished, _data,
						null, 1);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onServiceFound(String para1, int type)
				throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Must stay in step with the Stub, which reads the name first and then the
					// int.
					_data.writeString(para1);
					_data.writeInt(type);
					mRemote.transact(Stub.TRANSACTION_onServiceFound, _data,
						null, 1);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onSignalStatus(String para1) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(para1);
					mRemote.transact(Stub.TRANSACTION_onSignalStatus, _data,
						null, 1);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onTipsShow(String para1) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(para1);
					// This is one-way like the other methods, so a failure inside the listener's
					// onTipsShow never reaches this caller.
					mRemote.transact(Stub.TRANSACTION_onTipsShow, _data, null,
						1);
				} finally {
					_data.recycle();
				}
			}

		}
	}

	public void onFrequencyEnd(String fi) throws RemoteException;

	public void onFrequencyNumber(int num) throws RemoteException;

	public void onFrequencySearch(String fi) throws RemoteException;

	public void onRespWriteDatabase(boolean succ) throws RemoteException;

	public void onResponseStart(boolean successed) throws RemoteException;

	public void onSearchFinished(boolean successed) throws RemoteException;

	public void onServiceFound(String servicename, int corverFlg)
		throws RemoteException;

	public void onSignalStatus(String status) throws RemoteException;

	public void onTipsShow(String info) throws RemoteException;

}
