package ngbj.velririx.dvb;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the box's DVB service information event (box middleware, a device), the parcel that
 * INgbJScanEitListener delivers. The project reads no field of it, so the stand-in carries none.
 */
public class NgbJSIEvent implements Parcelable {

	public static final Creator<NgbJSIEvent> CREATOR = new Creator<NgbJSIEvent>() {
		@Override
		public NgbJSIEvent createFromParcel(Parcel in) {
			return new NgbJSIEvent();
		}

		@Override
		public NgbJSIEvent[] newArray(int size) {
			return new NgbJSIEvent[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
