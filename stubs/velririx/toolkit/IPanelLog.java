package velririx.toolkit;

import android.util.Log;

/**
 * Stand-in for the box vendor toolkit's log (box middleware, a device): writes to the Android log.
 */
public class IPanelLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
