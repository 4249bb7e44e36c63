package velririx.toolkit.media;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

/**
 * Stand-in for the box's IPQAM transport stream player (box middleware, a device). It shows no
 * picture: it keeps the stream it was told to play, whether it plays, and the position, which runs
 * with the clock while it plays. The on... methods are the player's callbacks, for a subclass.
 */
public class IpQamTsPlayer {

	private final String playServiceName;
	private String uri;
	private boolean playing;
	private long position;
	private long since;

	public IpQamTsPlayer(Context context, String playServiceName) {
		this.playServiceName = playServiceName;
	}

	/** Plays uri from offset msec; an empty uri is reported through onPlayError. */
	public boolean start(String uri, int streamType, long offset) {
		if (TextUtils.isEmpty(uri)) {
			onPlayError(playServiceName + ": no stream to play");
			return false;
		}
		this.uri = uri;
		position = offset;
		since = SystemClock.uptimeMillis();
		playing = true;
		onResponseStart(true);
		return true;
	}

	public void pause() {
		position = getPosition();
		playing = false;
	}

	public void resume() {
		if (uri != null && !playing) {
			since = SystemClock.uptimeMillis();
			playing = true;
		}
	}

	public void seek(long msec) {
		position = msec;
		since = SystemClock.uptimeMillis();
	}

	public void stop() {
		pause();
		uri = null;
	}

	public String getUri() {
		return uri;
	}

	public boolean isPlaying() {
		return playing;
	}

	/** The play position in msec. */
	public long getPosition() {
		return playing ? position + SystemClock.uptimeMillis() - since : position;
	}

	public void onPlayError(String errMsg) {
	}

	public void onResponseStart(boolean successed) {
	}

	public void onStreamLost() {
	}

	public void onStreamResumed() {
	}

	public void onSyncSignalStatus(String signalStatus) {
	}
}
