package velririx.toolkit.parentslock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the box's parental lock listener interface (box middleware, a device), AIDL style:
 * IRemoteService takes it as a binder. The project calls no method of it.
 */
public interface IParentLockDateListener extends IInterface {

	abstract class Stub extends Binder implements IParentLockDateListener {

		private static final String DESCRIPTOR = "velririx.toolkit.parentslock.IParentLockDateListener";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IParentLockDateListener asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			return iin instanceof IParentLockDateListener ? (IParentLockDateListener) iin
					: new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		private static class Proxy implements IParentLockDateListener {

			private final IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}
		}
	}
}
