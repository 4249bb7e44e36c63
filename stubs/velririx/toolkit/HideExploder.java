package velririx.toolkit;

import android.os.SystemProperties;

/**
 * Stand-in for the box vendor toolkit's access to hidden system calls (box middleware, a device):
 * reads and writes the box's system properties.
 */
public class HideExploder {

	/** The property's value, or "" when it is not set. */
	public static String getSystemProperty(String key) {
		return SystemProperties.get(key, "");
	}

	public static void setSystemProperty(String key, String value) {
		SystemProperties.set(key, value);
	}
}
