package velririx.toolkit.media;

import android.app.Fragment;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the box vendor toolkit's media session fragment (box middleware, a device): a
 * headless fragment that names the box's play service and source service it works with, and holds
 * the sessions entrusted to it by name for as long as it lives.
 */
public class MediaSessionFragment extends Fragment {

	private static final String KEY_UUID = "uuid";
	private static final String KEY_PLAY_SERVICE = "playService";
	private static final String KEY_SRC_SERVICE = "srcService";

	private final Map<String, Object> sessions = new HashMap<String, Object>();

	public static Bundle createArguments(String uuid, String playServiceName, String srcServiceName) {
		Bundle b = new Bundle();
		b.putString(KEY_UUID, uuid);
		b.putString(KEY_PLAY_SERVICE, playServiceName);
		b.putString(KEY_SRC_SERVICE, srcServiceName);
		return b;
	}

	public String getPlayServiceName() {
		return getArguments() == null ? null : getArguments().getString(KEY_PLAY_SERVICE);
	}

	/** Hands a session to this fragment under a name; a later one of the same name replaces it. */
	public void entrustSession(String name, Object session) {
		sessions.put(name, session);
	}

	public Object getSession(String name) {
		return sessions.get(name);
	}

	@Override
	public void onDestroy() {
		sessions.clear();
		if (getActivity() != null) { // the players also call it to let go of a fragment not added yet
			super.onDestroy();
		}
	}
}
