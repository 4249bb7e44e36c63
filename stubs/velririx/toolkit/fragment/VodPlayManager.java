package velririx.toolkit.fragment;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the box vendor toolkit's VOD play manager (box middleware, a device): the play
 * interface a VodPlayFragment hands out. It drives the stand-in IPQAM player, answers on the main
 * thread through the screen's callback (context ready, play start, errors, seek) and, while the
 * stream plays, reports the play time to the fragment's "source" session once a second.
 */
public class VodPlayManager implements PlayActivityInterface.VodPlayBaseInterface {

	final VodPlayFragment host;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Callback callback;
	private IpQamPlayer player;
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			reportTime(player.getPosition());
			handler.postDelayed(this, 1000);
		}
	};

	VodPlayManager(VodPlayFragment host) {
		this.host = host;
	}

	void setCallback(Callback callback) {
		this.callback = callback;
	}

	void postProc(Runnable proc) {
		handler.post(proc);
	}

	private void reportTime(long msec) {
		Object source = host.getSession("source");
		if (source instanceof VodPlaySource) {
			((VodPlaySource) source).onCallback(VodPlaySource.EVENT_PLAY_TIME, String.valueOf(msec),
					null, null);
		}
	}

	private void ticking(boolean on) {
		handler.removeCallbacks(tick);
		if (on) {
			handler.postDelayed(tick, 1000);
		}
	}

	void procContextReady() {
		if (callback != null) {
			callback.onContextReady(host.getPlayServiceName());
		}
	}

	void procPlayStart() {
		if (callback != null) {
			callback.onPlayStart(true);
		}
	}

	void procPlayError(String msg) {
		ticking(false);
		if (callback != null) {
			callback.onPlayError(msg);
		}
	}

	void procStreamLost() {
		if (callback != null) {
			callback.onStreamLost();
		}
	}

	void procStreamResumed() {
		if (callback != null) {
			callback.onStreamResumed();
		}
	}

	void procSyncSignalStatus(String signal) {
		if (callback != null) {
			callback.onSyncSignalStatus(signal);
		}
	}

	void procMediaTime(long msec) {
		if (callback != null) {
			callback.onSyncMediaTime(msec);
		}
	}

	@Override
	public void start(String uri, int mode, int streamType, long offset) {
		if (player == null) {
			player = new IpQamPlayer(this);
		}
		if (player.start(uri, streamType, offset)) {
			postProc(new Runnable() {
				@Override
				public void run() {
					procPlayStart();
				}
			});
			ticking(true);
		}
	}

	@Override
	public void pause() {
		if (player != null) {
			player.pause();
			ticking(false);
		}
	}

	@Override
	public void resume() {
		if (player != null) {
			player.resume();
			ticking(player.isPlaying());
		}
	}

	@Override
	public void stop() {
		if (player != null) {
			player.stop();
			ticking(false);
		}
	}

	@Override
	public void seek(long msec) {
		if (player != null && player.getUri() != null) {
			reportTime(-1);
			player.seek(msec);
			if (callback != null) {
				callback.onSourceSeek(msec);
			}
		}
	}

	/** The stand-in plays no sound and shows no picture, so volume and window change nothing. */
	@Override
	public void setVolume(int volume) {
	}

	@Override
	public void setDisplay(int x, int y, int width, int height) {
	}

	void release() {
		stop();
		handler.removeCallbacksAndMessages(null);
		player = null;
	}
}
