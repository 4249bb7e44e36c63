package velririx.toolkit.fragment;

import android.os.Bundle;

import velririx.toolkit.JsonParcelable;

/**
 * Stand-in for the box vendor toolkit's VOD source session (box middleware, a device): it gets the
 * events of the stream's source through onCallback; the current play time goes on to the screen's
 * callback.
 */
public class VodPlaySource {

	/** The current play time in msec is in info; -1 while a seek is under way. */
	public static final int EVENT_PLAY_TIME = 67109873;

	private final VodPlayManager manager;

	public VodPlaySource(VodPlayManager manager, String action) {
		this.manager = manager;
	}

	protected void onCallback(int event, String info, JsonParcelable obj, Bundle extra) {
		if (event == EVENT_PLAY_TIME && !"-1".equals(info)) {
			manager.procMediaTime(Long.parseLong(info));
		}
	}
}
