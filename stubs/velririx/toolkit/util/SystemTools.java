package velririx.toolkit.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Stand-in for the box vendor toolkit's system tools (box middleware, a device): ends the
 * processes of a package through the activity manager.
 */
public class SystemTools {

	public static void killProcessByPackageName(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am != null) {
			am.killBackgroundProcesses(packageName);
		}
	}
}
