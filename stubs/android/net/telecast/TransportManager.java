package android.net.telecast;

import android.os.SystemProperties;

/**
 * Stand-in for the cable box firmware's transport manager (a device, not in Android): reads the
 * box's system properties, e.g. the smart card id "sys.ca.cardid".
 */
public class TransportManager {

	/** The property's value, or null when it is not set; the flag is the firmware's, unused here. */
	public static String getSystemProperty(String key, boolean flag) {
		String value = SystemProperties.get(key);
		return value.isEmpty() ? null : value;
	}
}
