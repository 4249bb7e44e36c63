/*
 * Wraps two playback paths behind one Android player object: an RTSP session that steers a DVB
 * tuner player through PlayerManager, and a plain MediaPlayer for IP streams. play() parses the
 * locator, picks the path and sets isCable; pause, resume, seekTo, stop, setScale and the getters
 * then branch on that flag. On the RTSP path each server reply arrives through
 * mOnTransportListener and triggers the next request (OPTIONS, DESCRIBE, SETUP, PLAY), and the
 * first PLAY reply builds and starts the DVB player. A handler runs a 30-second GET_PARAMETER
 * heartbeat and a one-second play-time counter, while PlayerStateTracker holds the shared numeric
 * state that callers read through getState().
 */
package com.prinolix;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.prinolix.engine.PlayerManager;
import com.prinolix.engine.PlayerStateTracker;
import com.prinolix.engine.TimeMarker;
import com.prinolix.event.IPlayerEvent;
import com.prinolix.listener.PlayerEventListener;
import com.prinolix.rtsp.RtspCallback;
import com.prinolix.rtsp.RtspClient;
import com.prinolix.rtsp.RtspMethod;
import com.prinolix.rtsp.misc.Utils;

import java.awt.Rectangle;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.davic.net.InvalidLocatorException;
import org.davic.net.Locator;
import org.davic.net.dvb.DvbLocator;
import org.davic.net.dvb.DvbNetworkBoundLocator;
import org.ngb.media.AudioControl;
import org.ngb.media.DataSourceEvent;
import org.ngb.media.DecodeEvent;
import org.ngb.media.PlayerEvent;
import org.ngb.media.PlayerListener;
import org.ngb.media.ResourceEvent;
import org.ngb.media.TransitionEvent;
import org.ngb.media.VideoControl;

public class VPlayer {
	/**
	 * Set true once handlePlayResponse has acted on a PLAY reply. It is set false by stop(), by
	 * the pause reply and by the teardown reply, and the seek branch resumes the DVB player only
	 * while it is false.
	 */
	private boolean isPlaying;
	private final String TAG = "VPlayer";
	private String mRTSP;// rtsp url

	/**
	 * Playback speed multiplier on the RTSP path: 1 is normal speed, positive values come from
	 * fastforward and negative values from rewind. The one-second counter adds it to mCurPlayTime
	 * on each tick.
	 */
	private int mScale = 1;// normal speed
	private AudioControl mAudioControl;
	private VideoControl mVideoControl;
	/**
	 * Stream length in seconds, taken from the DESCRIBE reply's a=range line. getDuration()
	 * returns it on the cable path.
	 */
	private double mDuration;
	/**
	 * Stays true until the first PLAY reply builds the DVB player. stop() and destroy() set it
	 * back so that the next session builds a new player.
	 */
	private boolean isFirsttime = true;
	private String tmServiceId;// service id of the stream
	private String tmFre;// frequency of the stream
	/**
	 * tmQam and tmSymbos come only from a cable locator in play(). parseDestination writes fixed
	 * values in their place.
	 */
	private String tmQam;
	private String tmSymbos;
	/**
	 * Shared manager singleton for the DVB player. createIpPlayer(), destroy() and
	 * dvbPlayerDestory() set it to null, so after an IP play the DVB-only getters return empty
	 * strings.
	 */
	private PlayerManager mMediaPlayer;

	/**
	 * isSeek and isPause tell handlePlayResponse what caused the next PLAY reply. seekTo() sets
	 * isSeek, pause() sets isPause, and the reply handler clears each one.
	 */
	private boolean isSeek = false;
	private boolean isPause = false;
	/**
	 * Seconds string last sent by seekTo() on the cable path. The seek branch of
	 * handlePlayResponse parses it as a long for the DVB seek.
	 */
	private String mSeekTime = "0";
	private String mPlayingLocator = null;

	/**
	 * Play position in whole seconds, kept as a decimal string. It is always written from an int
	 * or "0", so the Integer.parseInt in the one-second tick gets a valid number.
	 */
	private String mCurPlayTime = "0";

	private int mCurrentBufferPercentage;
	private MediaPlayer mIpPlayer = null;
	/**
	 * Holds one of the STATE_*_IP values and tracks the MediaPlayer lifecycle. The IP helper
	 * methods read this value, not PlayerStateTracker.
	 */
	private int mCurrentState = STATE_IDLE_IP;
	/**
	 * Same value as MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START. mInfoListener turns it into a
	 * play-start event.
	 */
	private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
	/**
	 * Optional outer MediaPlayer listeners. When non-null, each is called after this class has
	 * done its own handling of the same callback.
	 */
	private MediaPlayer.OnCompletionListener mOnCompletionListener = null;
	private MediaPlayer.OnPreparedListener mOnPreparedListener = null;
	private MediaPlayer.OnErrorListener mOnErrorListener = null;
	private MediaPlayer.OnInfoListener mOnInfoListener = null;
	private static final int MSG_HEART_BEAT = 10000;
	private static final int MSG_SECOND = 10101;

	/**
	 * Created with the no-argument Handler constructor, so it binds to the looper of the thread
	 * that constructs the VPlayer. That thread must have a looper.
	 */
	private Handler mHeartBeatHandler = new MyHandler(this);
	/**
	 * Static, so every VPlayer instance shares one count of heartbeats sent without a
	 * GET_PARAMETER reply. handleGetParameterResponse, a cable play() and destroy() reset it.
	 */
	private static int unReceivedCount = 0;

	/**
	 * Holds the player through a weak reference so that queued heartbeat and tick messages do not
	 * keep a discarded VPlayer alive. Once the player is collected, its messages are dropped and
	 * not rescheduled.
	 */
	private static class MyHandler extends Handler {

		private WeakReference<VPlayer> mPlayerWeakReference;

		public MyHandler(VPlayer player) {
			mPlayerWeakReference = new WeakReference<VPlayer>(player);
		}

		@Override
		public void handleMessage(Message msg) {
			VPlayer player = mPlayerWeakReference.get();
			if (player != null) {
				switch (msg.what) {
				case MSG_HEART_BEAT:
					// Removing pending copies first keeps a single heartbeat chain, even if
					// handlePlayResponse has scheduled another one.
					removeMessages(MSG_HEART_BEAT);
					player.doHeartBeat();
					// The count rises after each GET_PARAMETER is sent. With no replies, the first
					// tick 30 s after a PLAY reply makes it 1, and the fifth tick, 150 s after,
					// makes it 5. That exceeds 4 and ends playback; a reply between ticks resets
					// the count to 0.
					unReceivedCount++;
					if (unReceivedCount > 4) {
						// This branch sends no new heartbeat. The app gets the same end-of-stream
						// event that an EOS announce produces.
						player.stop();
						unReceivedCount = 0;
						Log.i("VPlayer",
								" unReceivedCount too much just anounce app exit");
						if (player.mPlayerEventListener != null)
							player.mPlayerEventListener
									.OnPlayerEvent(new IPlayerEvent(
											IPlayerEvent.TYPE_PLAYER_INFO,
											"Player info",
											IPlayerEvent.INFOTYPE_PLAY_END_OF_STREAM,
											"vedio end"));

					} else {
						sendEmptyMessageDelayed(MSG_HEART_BEAT,
								INTERVAL_OF_HEART_BEAT);
					}
					break;

				case MSG_SECOND:
					removeMessages(MSG_SECOND);

					Log.i("VPlayer", " test: player.mScale=" + player.mScale
							+ " cutime=" + player.mCurPlayTime);

					// Example: with mScale 4 and mCurPlayTime "120", one tick gives "124"; with
					// mScale -8 it gives "112". Range headers in PLAY, PAUSE and GET_PARAMETER
					// replies replace this estimate with the server's value.
					if (!player.isShift)
						player.mCurPlayTime = String.valueOf(Integer
								.parseInt(player.mCurPlayTime) + player.mScale);
					else
						Log.i("VPlayer",
								"should not reach here mCurPlayTime record when shift");

					// The tick reschedules itself every second until handlePauseResponse, stop()
					// or the next handlePlayResponse removes it.
					sendEmptyMessageDelayed(MSG_SECOND, 1000);
					break;
				}
			}
		}

	};

	/**
	 * Optional start position for SETUP and PLAY. handleSetupResponse clears it after use, so it
	 * applies to one session only.
	 */
	private String mRangePos = "";

	private PlayerEventListener mPlayerEventListener;
	/**
	 * Start position passed to play(). handleSetupResponse sends it with the first PLAY and then
	 * sets it to 0, so a later SETUP starts from the beginning; 0 means no start position.
	 */
	private long mContinuePos;
	private TimeMarker mVideoBean = null;

	/**
	 * Static, so every VPlayer shares it. It must be set before play() for the IP player to get a
	 * display, and before initDvbMediaPlayer for the DVB player to get a surface.
	 */
	private static SurfaceHolder mSurfaceHolder = null;

	private final int RTSP_INIT = 1;

	/**
	 * Handler on the short-lived "startRTSP" thread. It is kept so that destroy() can drop an
	 * RTSP_INIT that has not run yet.
	 */
	private Handler mRTSPHandler;
	/**
	 * dvbelement locator for the DVB player, built from a cable URL in play() or from SETUP's
	 * Transport header, and null on the IP path. handlePlayResponse builds the DVB player only
	 * when it is set.
	 */
	private String mFrequencUrl = null;

	private Context mContext;

	/**
	 * Static flag set by callers through setIsHomeKeyDown. Only its getter reads it in this class.
	 */
	private static boolean isHomeKeyDown = false;

	/**
	 * Time-shift mode. play() or createIpPlayer() sets it when the locator has text after
	 * &ServiceType=TSTV/, and only destroy() clears it. While it is set, getDuration() and
	 * getCurrent() return 0 and the one-second counter does not run.
	 */
	private boolean isShift = false;

	static final int STOP_MODE_BLACK = 0;
	static final int STOP_MODE_STATIC = 1;
	static final int STOP_MODE_FADE_IN_OUT = 2;

	/**
	 * The bounds are stored directly and not through resize(), which would ignore them because
	 * isCable is still false. initDvbMediaPlayer applies them later.
	 */
	public VPlayer(Context context, int x, int y, int width, int height) {
		super();
		this.mX = x;
		this.mY = y;
		this.mWidth = width;
		this.mHeigh = height;
		this.mContext = context;
		init();
		PlayerStateTracker.getInstance().setState(1);
	}

	private void init() {
		mMediaPlayer = PlayerManager.getInstance();
		Log.i(TAG,
				"Vplayer --------------------init Player ------------------------");
	}

	/**
	 * Passes the surface to the DVB manager only. The IP player takes its display from the static
	 * holder in createIpPlayer().
	 */
	public void setSurface(Surface surface) {
		if (mMediaPlayer != null)
			mMediaPlayer.setSurface(surface);
	}

	/**
	 * Sets the surface holder used for video output.
	 * 
	 * @param holder
	 *            surfaceholder
	 */
	public static void setSurfaceHolder(SurfaceHolder holder) {
		mSurfaceHolder = holder;
	}

	/**
	 * First step of the RTSP chain: an OPTIONS reply reports success and sends DESCRIBE with no
	 * arguments.
	 */
	private void handleOptionsResponse(String msg) {
		if (mPlayerEventListener != null)
			mPlayerEventListener.OnPlayerEvent(new IPlayerEvent(
					IPlayerEvent.TYPE_PLAYER_INFO, "Player info",
					IPlayerEvent.INFOTYPE_RTSP_OPTIONS_SUCCESS, "rtsp options success"));
		RtspClient.getInstance().dispatch(RtspMethod.describe, new String[] {});
	}

	private void handleDescribeResponse(String msg) {
		if (mPlayerEventListener != null)
			mPlayerEventListener.OnPlayerEvent(new IPlayerEvent(
					IPlayerEvent.TYPE_PLAYER_INFO, "Player info",
					IPlayerEvent.INFOTYPE_RTSP_DESCRIBE_SUCCESS, "rtsp describe success"));
		if (msg.startsWith("RTSP/1.0 302 Moved Temporarily")) {
			String ip = Utils.getSplitStr(msg, "Location: ", 1);
			String url = Utils.getSplitStr(ip, "\r", 0);
			RtspClient.getInstance().close(true);
			RtspClient.getInstance().setMethod(RtspMethod.describe);
			RtspClient.getInstance().setUrl(url);
		} else {
			// Any other reply moves on to SETUP. mRangePos is passed only when it is non-empty.
			if (TextUtils.isEmpty(mRangePos))
				RtspClient.getInstance().dispatch(RtspMethod.setup,
						new String[] {});
			else
				RtspClient.getInstance().dispatch(RtspMethod.setup,
						String.valueOf(mRangePos));
			parseDuration(msg);
		}
	}

	/**
	 * Takes the text after the first '-' in the first a=range line, so "a=range:npt=0-3600.5"
	 * gives 3600.5. If the line is missing, mDuration keeps its old value; if the end value does
	 * not parse, the default 0 is used.
	 */
	private void parseDuration(String msg) {
		Pattern mPattern = Pattern.compile("a=range.+");
		Matcher mMatcher = mPattern.matcher(msg);
		if (mMatcher.find()) {
			this.mDuration = Utils.parseDoubleWithDefault(
					Utils.getSplitStr(mMatcher.group(), "-", 1), 0);
		}
	}

	/**
	 * Returns the text after the first '=' of the first npt= match, so "npt=300-" gives "300-", or
	 * "" when there is no match. setupRebuildFlag only checks whether it is empty.
	 */
	private String getNPT(String msg) {
		Pattern mPattern = Pattern.compile("npt=.+");
		Matcher mMatcher = mPattern.matcher(msg);
		if (mMatcher.find())
			return Utils.getSplitStr(mMatcher.group(), "=", 1);
		return "";
	}

	/**
	 * The teardown reply closes the chain by sending FINISH.
	 */
	private void handleTeardownResponse(String msg) {
		isPlaying = false;
		RtspClient.getInstance().dispatch(RtspMethod.finish, new String[] {});
	}

	/**
	 * Sets up DVB video output in this order: reset the bounds, select pan-and-scan matching,
	 * reapply the stored bounds through resize(), then attach the surface from the static holder.
	 * resize() applies bounds only while isCable is true, and every caller sets it first.
	 * Exceptions are printed and swallowed, so a failed step leaves the player created but only
	 * partly configured.
	 */
	private void initDvbMediaPlayer() {
		Log.d(TAG, "initDvbMediaPlayer");
		try {
			if (mMediaPlayer != null) {
				this.mVideoControl = mMediaPlayer.getVideoControl();
				if (mVideoControl != null) {
					Log.d(TAG, "reset video Bounds.");
					mVideoControl.resetBounds();
					mVideoControl.setMatchMethod(MATCH_METHOD_PAN_SCAN);
					resize(mX, mY, mWidth, mHeigh);

				} else {
					Log.d(TAG, "mVideoControl inited");
				}

				if (mSurfaceHolder != null)
					mMediaPlayer.setSurface(mSurfaceHolder.getSurface());
				else
					Log.d(TAG, "mSurfaceHolder is null.");
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * SETUP reply. The Transport header may supply the DVB locator. PLAY is then sent with the
	 * start position from play(), or failing that mRangePos, or otherwise no position; each value
	 * is cleared after use.
	 */
	private void handleSetupResponse(String msg) {
		if (mPlayerEventListener != null)
			mPlayerEventListener.OnPlayerEvent(new IPlayerEvent(
					IPlayerEvent.TYPE_PLAYER_INFO, "Player info",
					IPlayerEvent.INFOTYPE_RTSP_SETUP_SUCCESS, "rtsp setup success"));
		parseDestination(msg);
		// A missing frequency or service id is only logged and the chain continues.
		// handlePlayResponse later skips the DVB player if no locator was built.
		if (tmFre == null || tmServiceId == null) {
			Log.e(TAG, "setup error Frequency:" + tmFre + " ServiceID:"
					+ tmServiceId);
		}
		if (mContinuePos != 0)
		{
			RtspClient.getInstance().dispatch(RtspMethod.play,
					String.valueOf(mContinuePos));
			mContinuePos = 0;
		} else {
			if (!TextUtils.isEmpty(mRangePos)) {
				RtspClient.getInstance().dispatch(RtspMethod.play,
						String.valueOf(mRangePos), "", "");
				mRangePos = "";
			} else
				RtspClient.getInstance().dispatch(RtspMethod.play,
						new String[] {});
		}
	}

	private void parseDestination(String msg) {
		Pattern mPattern = Pattern.compile("Transport:.+");
		Matcher mMatcher = mPattern.matcher(msg);
		if (mMatcher.find() && mFrequencUrl == null) {
			String info = Utils.getSplitStr(mMatcher.group(), " ", 1);

			if (!TextUtils.isEmpty(info)) {
				tmServiceId = Utils.getSplitStr(Utils.getSplitStr(info, ";", 2),
						"=", 1);
				tmFre = Utils.getSplitStr(Utils.getSplitStr(info, ";", 3), "=",
						1);
				tmFre = tmFre.substring(0, tmFre.length() - 3);
				mFrequencUrl = "dvbelement://" + tmFre + ".6875.64" + "."
						+ tmServiceId + ".0.0.0.0.0.0";
			}
		}
	}

	/**
	 * PLAY replies drive the DVB side. Each one restarts the 30-second heartbeat and reads Range
	 * and Scale. The reply is then matched to its cause in a fixed order: first session start,
	 * then a seek, then a resume after pause. A reply that matches none, such as one answering a
	 * SCALE change from fastforward, returns early and leaves isPlaying, the tracker state and the
	 * one-second counter unchanged.
	 */
	public void handlePlayResponse(String msg) {

		if (mPlayerEventListener != null)
			mPlayerEventListener.OnPlayerEvent(new IPlayerEvent(
					IPlayerEvent.TYPE_PLAYER_INFO, "Player info",
					IPlayerEvent.INFOTYPE_RTSP_PLAY_SUCCESS, "rtsp play success"));		

		mHeartBeatHandler.removeMessages(MSG_HEART_BEAT);
		mHeartBeatHandler.sendMessageDelayed(
				mHeartBeatHandler.obtainMessage(MSG_HEART_BEAT),
				INTERVAL_OF_HEART_BEAT);
		pareseXPosition(msg);
		pareseScale(msg);

		try {

			if (isFirsttime && mFrequencUrl != null) {

				{
					// isFirsttime is cleared before the player is built, so a later reply cannot
					// build a second player even if creation throws.
					isFirsttime = false;
					String dvbElement = mFrequencUrl;
					Locator mdvbLocator = new Locator(dvbElement);
					Log.i(TAG, "dvbelement : " + dvbElement);
					Log.i(TAG, "mMediaPlayer" + mMediaPlayer);
					mMediaPlayer.createDvbPlayer(mdvbLocator);
					PlayerStateTracker.getInstance().setState(1);
					if (mMediaPlayer != null) {
						mMediaPlayer.addListener(mPlayerListener);
						initDvbMediaPlayer();
						Log.i(TAG, "mMediaPlayer : start");
						mMediaPlayer.start();
					}

				}

			}

			else if (isSeek) {

				if (mMediaPlayer != null) {

					// A seek sent while paused resumes the DVB player first. In time-shift mode
					// the DVB seek is skipped, and only the RTSP PLAY moves the position.
					if (!isPlaying) {
						mMediaPlayer.resume();
						Log.i(TAG, "mMediaPlayer : resume");
					}
					if (!isShift) {
						mMediaPlayer.seek(Long.parseLong(mSeekTime));
					}
					Log.i(TAG, "mMediaPlayer : seek");
					isSeek = false;
				}

			} else if (isPause) {

				// The resume after pause() needs no DVB call here, because resume() already called
				// mMediaPlayer.resume().
				isPause = false;
			} else {
				Log.e(TAG,
						"handlePlayResponse error return maybe mFrequencUrl="
								+ mFrequencUrl);
				return;
			}

		}

		catch (Exception e) {
			e.printStackTrace();
		}

		isPlaying = true;

		// At trick speed the tracker keeps the state that fastforward or rewind set.
		if (mScale == 1)
			PlayerStateTracker.getInstance().setState(2);

		// Restarts the counter from now in one-second steps. Time-shift sessions do not use it.
		mHeartBeatHandler.removeMessages(MSG_SECOND);
		if (!isShift)
			mHeartBeatHandler.sendEmptyMessage(MSG_SECOND);
	}

	/**
	 * Only the exact value "1.000000" changes mScale, setting it back to 1. Any other value leaves
	 * the speed that fastforward or rewind set.
	 */
	private void pareseScale(String msg) {
		Pattern mPattern = Pattern.compile("Scale:.+");
		Matcher mMatcher = mPattern.matcher(msg);
		if (mMatcher.find()) {
			String srt = Utils.getSplitStr(mMatcher.group(), ":", 1).trim();
			if ("1.000000".equals(srt))
				mScale = 1;
		}
	}

	/**
	 * The pause reply takes the server's position and stops the play-time counter, but the
	 * heartbeat keeps running. isPause stays set until the PLAY reply for the resume arrives.
	 */
	private void handlePauseResponse(String msg) {
		isPlaying = false;
		pareseXPosition(msg);
		mHeartBeatHandler.removeMessages(MSG_SECOND);
		PlayerStateTracker.getInstance().setState(3);
	}

	private void pareseXPosition(String msg) {
		Pattern mPattern = Pattern.compile("Range:.+");
		Matcher mMatcher = mPattern.matcher(msg);
		if (mMatcher.find()) {
			String string = mMatcher.group();
			Log.i("VPlayer", "pareseXPosition string: " + string);
			// Only the whole-number part before '.' or '-' is kept. "Range: npt=125.300-" and
			// "Range: npt=125-" give "125".
			string = Utils.getSplitStr(string, "=", 1).trim();
			mCurPlayTime = String.valueOf(Utils.parseIntgerWithDefault(
					Utils.getSplitStr(string, "[.-]", 0), 0));
			Log.i("VPlayer", "pareseXPosition mCurPlayTime: " + mCurPlayTime);
		}
	}

	/**
	 * A heartbeat reply shows the session is alive, so the missed count starts over. Its Range
	 * header also corrects mCurPlayTime.
	 */
	private void handleGetParameterResponse(String msg) {

		Log.e(TAG, "handleGetParameterResponse unReceivedCount="
				+ unReceivedCount);
		if (unReceivedCount > 0)
			unReceivedCount = 0;
		pareseXPosition(msg);
	}

	/**
	 * Sends the keep-alive request. handleGetParameterResponse handles the reply and resets the
	 * missed count.
	 */
	private void doHeartBeat() {
		Log.d(TAG, "doHeartBeat " + isPlaying);
		RtspClient.getInstance().dispatch(RtspMethod.get_parameter,
				new String[] {});
	}

	/**
	 * 30 seconds in milliseconds, used for the first heartbeat and for each later one.
	 */
	private final static int INTERVAL_OF_HEART_BEAT = 30 * 1000;

	private void setupRTSP(final String locator) {
		Log.d(TAG, "get rtsp string:" + locator);

		// RtspClient setup runs on its own looper thread, not on the calling thread. A new thread
		// is started on every call, and ends once the setup message has run.
		HandlerThread startRTSP = new HandlerThread("startRTSP");
		startRTSP.start();
		mRTSPHandler = new Handler(startRTSP.getLooper()) {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				try {
					// init2 gets the locator without its ?/ parameters. The listener is set before
					// start() so that replies from the session reach mOnTransportListener.
					RtspClient.init2(locator);
					RtspClient.getInstance().setListener(mOnTransportListener);
					RtspClient.getInstance().start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
		mRTSPHandler.removeMessages(RTSP_INIT);
		mRTSPHandler.sendEmptyMessage(RTSP_INIT);
		startRTSP.quitSafely();
	}

	private boolean isCable = false;
	public static final int MATCH_METHOD_PAN_SCAN = 0;
	public static final int MATCH_METHOD_LETpaTER_BOX = 1;
	public static final int MATCH_METHOD_COMBINED = 2;
	public static final int MATCH_METHOD_IGNORE = 3;

	public static final int ASPECT_RATIO_16TO9 = 1;
	public static final int ASPECT_RATIO_4TO3 = 0;
	public static final int ASPECT_RATIO_SQUARE = 2;
	public static final int ASPECT_RATIO_14TO9 = 3;
	public static final int ASPECT_RATIO_221TO100 = 4;
	public static final int ASPECT_RATIO_ZOME = 5;

	public void play(String locator, int position) {
		Log.d(TAG, "play:" + locator + " position=" + position);
		mPlayingLocator = Utils.getSplitStr(locator, "[?]/", 0);

		String params = Utils.getSplitStr(locator, "[?]/", 1);
		// Without "?/", the locator is tried as a time-shift URL. The "&ServiceType=TSTV" appended
		// here is dropped when no params follow, because the branch below then resets
		// mPlayingLocator to the whole locator.
		if (params == null || "".equals(params)) {
			mPlayingLocator = Utils.getSplitStr(locator, "&ServiceType=TSTV/",
					0);
			params = Utils.getSplitStr(locator, "&ServiceType=TSTV/", 1);
			mPlayingLocator += "&ServiceType=TSTV";
			Log.d(TAG, "play Shift");
			// Only a time-shift marker sets isShift, which stays set until destroy() resets it.
			if (!"".equals(params))
				isShift = true;
		}

		if (params != null && !"".equals(params)) {

			// The cable form needs both characters. A cable-looking form with fewer than five
			// '/'-separated fields falls through to IP playback.
			if (params.indexOf(":") != -1 && params.indexOf("/") != -1) {
				Log.d("VPlayer", "is paly by cable");
				isCable = true;

			} else {
				isCable = false;
			}
			String[] params_array = params.split("/");
			if (params_array.length >= 5 && isCable) {

				tmServiceId = params_array[1];
				tmQam = params_array[4];
				tmSymbos = params_array[3];
				tmFre = params_array[2];
				mFrequencUrl = "dvbelement://" + tmFre + "." + tmSymbos + "."
						+ tmQam + "." + tmServiceId + ".0.0.0.0.0.0";
				Log.d(TAG, "CW protocol:mFrequencUrl=" + mFrequencUrl);
				if (mPlayingLocator != null && !mPlayingLocator.isEmpty()
						&& isCable) {
					mRTSP = mPlayingLocator;
					// destroy() and an IP play clear the DVB player's manager; a cable play needs it.
					mMediaPlayer = PlayerManager.getInstance();
					mContinuePos = position;
					Log.i(TAG, "Play Locator" + mPlayingLocator);
					// The shared missed-heartbeat count starts at 0 for each cable session.
					// setupRTSP then starts the chain, and the method returns without touching the
					// IP player.
					unReceivedCount = 0;
					setupRTSP(mPlayingLocator);
					return;
				} else {
					Log.e(TAG,
							"ready to play ipqam play,but your url has some problem ");
					return;
				}

			}

			else {

				Log.d(TAG, "this is ip play format let's have a try ");
				mPlayingLocator = locator;
				// Clears any DVB locator left over from an earlier cable play.
				mFrequencUrl = null;
			}
		} // unknown format we not parse
		else {
			Log.d(TAG,
					"Notice:is not cw foramt playurl,other,let's try mediaplyer");
			mPlayingLocator = locator;
			mFrequencUrl = null;
		}

		createIpPlayer(mPlayingLocator, position);
	}

	/**
	 * True from prepareAsync() onward, covering prepared, playing, paused and completed. False
	 * before the first source, after release and in the error state.
	 */
	protected boolean isInPlaybackState() {
		return (mIpPlayer != null && mCurrentState != STATE_ERROR_IP && mCurrentState != STATE_IDLE_IP);
	}

	private void createIpPlayer(String locator, int position) {
		mPlayingLocator = Utils.getSplitStr(locator, "[?]/", 0);

		String params = Utils.getSplitStr(locator, "[?]/", 1);
		if (params == null || "".equals(params)) {
			Log.d(TAG, "is not cw foramt playurl,other,let's try");
			mPlayingLocator = Utils.getSplitStr(locator, "&ServiceType=TSTV/",
					0);
			String parsTstv = Utils.getSplitStr(locator,
					"&ServiceType=TSTV/", 1);
			if (parsTstv != null && !"".equals(parsTstv)) {
				mPlayingLocator += "&ServiceType=TSTV";
				Log.d(TAG, "ip play Shift");
				isShift = true;
			} else {
				Log.d(TAG, "May GOD bless you unrecognize url format");
				mPlayingLocator = locator;
			}

		}

		Log.d(TAG, "createIpPlayer mPlayingLocator=" + mPlayingLocator);
		try {

			// Drops the DVB manager reference, so DVB-only calls do nothing until a cable play
			// fetches the manager again.
			mMediaPlayer = null;

			// Listeners are attached only when the player is first created. A reused instance
			// keeps the ones it already has, and is reset to idle to take the new source.
			if (mIpPlayer != null) {
				mIpPlayer.reset();
			} else {
				Log.i("VPlayer", "init mMediaPlayer");
				mIpPlayer = new MediaPlayer();

				mIpPlayer.setOnPreparedListener(mPreparedListener);
				mIpPlayer.setOnCompletionListener(mCompletionListener);
				mIpPlayer.setOnErrorListener(mErrorListener);
				mIpPlayer.setOnInfoListener(mInfoListener);
				mIpPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
				mIpPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
			}

			// The position is in seconds, because seekToIpPlayer multiplies by 1000. It is held
			// until onPrepared; 0 or a negative value starts at the beginning.
			if (position > 0) {
				this.msSeekIpWhenPrepared = String.valueOf(position);
			}

			mIpPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mIpPlayer.setDisplay(mSurfaceHolder);
			mIpPlayer.setScreenOnWhilePlaying(true);
			mCurrentBufferPercentage = 0;

			mIpPlayer.setDataSource(mContext,
					Uri.parse(mPlayingLocator), null);

			// Preparation is asynchronous, and playback starts from mPreparedListener, not here.
			mIpPlayer.prepareAsync();
			mCurrentState = STATE_PREPARING_IP;

		} catch (IOException ex) {
			Log.i(TAG, "Unable to open content: " + locator, ex);
			mCurrentState = STATE_PAUSED_IP;
			mErrorListener.onError(mIpPlayer,
					MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return;
		} catch (IllegalArgumentException ex) {
			Log.i(TAG, "Unable to open content: " + locator, ex);
			mCurrentState = STATE_PAUSED_IP;
			mErrorListener.onError(mIpPlayer,
					MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return;
		}
	}

	/**
	 * Any pending seek is applied before start, so playback begins at the requested second.
	 * Playback starts on its own only if the stream reports a nonzero width and height and the
	 * state is still PREPARING. Otherwise resume() can start it later.
	 */
	MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer mp) {
			if (mOnPreparedListener != null) {
				mOnPreparedListener.onPrepared(mIpPlayer);
			}
			int mVideoWidth = mp.getVideoWidth();
			int mVideoHeight = mp.getVideoHeight();
			Log.i(TAG, "onPrepared: enter mVideoWidth=" + mVideoWidth
					+ "mVideoHeight=" + mVideoHeight + "mCurrentState="
					+ mCurrentState);
			if (msSeekIpWhenPrepared != null) {
				seekToIpPlayer(msSeekIpWhenPrepared);
				msSeekIpWhenPrepared = null;
			}
			if (mVideoWidth != 0 && mVideoHeight != 0) {
				if (mCurrentState == STATE_PREPARING_IP) {
					startIpPlayer();
				}
			} else {
				Log.i(TAG, "onPrepared: error! width or height is 0");
			}

			mCurrentState = STATE_PREPARED_IP;
		}
	};

	/**
	 * Starts playback only in a playback state. From idle or error the call does nothing.
	 */
	private void startIpPlayer() {
		if (mIpPlayer == null) {
			Log.i(TAG, "startIpPlayer error mIpPlayer is null ");
			return;
		}
		Log.i(TAG, "startIpPlayer start");
		if (isInPlaybackState()) {
			Log.i(TAG, "startIpPlayer real start");
			mIpPlayer.start();
			mCurrentState = STATE_PLAYING_IP;
		}
	}

	/**
	 * Pauses only a player that is actually playing, so a second pause() has no effect.
	 */
	private void pauseIpPlayer() {
		if (mIpPlayer == null) {
			Log.i(TAG, "pauseIpPlayer error mIpPlayer is null ");
			return;
		}
		if (isInPlaybackState()) {
			if (mIpPlayer.isPlaying()) {
				mIpPlayer.pause();
				mCurrentState = STATE_PAUSED_IP;
			}
		}
	}

	/**
	 * Outside a playback state, resume is treated as an error. The state becomes ERROR and
	 * mErrorListener gets MEDIA_ERROR_UNKNOWN with ERROR_STATE_IP as the extra code.
	 */
	private void resumeIpPlayer() {
		if (mIpPlayer == null) {
			Log.i(TAG, "resumeIpPlayer error mIpPlayer is null ");
			return;
		}
		if (isInPlaybackState()) {
			Log.d(TAG, "resumeIpPlayer call start");
			mIpPlayer.start();
		} else {
			Log.i(TAG, "media player : error status " + mCurrentState);
			mCurrentState = STATE_ERROR_IP;
			mErrorListener.onError(mIpPlayer,
					MediaPlayer.MEDIA_ERROR_UNKNOWN, ERROR_STATE_IP);
		}
	}

	/**
	 * Extra code that marks errors raised by resumeIpPlayer, as opposed to errors from MediaPlayer
	 * itself.
	 */
	private static final int ERROR_STATE_IP = 9528;

	private int getDurationIpPlayer() {
		if (mIpPlayer == null) {
			Log.i(TAG, "getDurationIpPlayer error mIpPlayer is null ");
			return -1;
		}
		if (isInPlaybackState() && mCurrentState != STATE_PREPARING_IP) {
			// Milliseconds are converted to whole seconds, so 95500 becomes 95. The method returns
			// -1 when no duration is available, also while the stream is preparing.
			return (mIpPlayer.getDuration() / 1000);
		}
		return -1;
	}

	/**
	 * Follows the same rule as getDurationIpPlayer but returns 0 instead of -1; for example, 61999
	 * ms becomes 61 seconds.
	 */
	private int getCurrentPositionIpPlayer() {
		if (mIpPlayer == null) {
			Log.i(TAG, "getCurrentPositionIpPlayer error mIpPlayer is null ");
			return 0;
		}
		if (isInPlaybackState() && mCurrentState != STATE_PREPARING_IP) {
			return (mIpPlayer.getCurrentPosition() / 1000);
		}
		return 0;
	}

	private String msSeekIpWhenPrepared;

	/**
	 * The argument holds seconds despite its name, so "90" seeks to 90000 ms. Before the player
	 * reaches a playback state, the value is kept in msSeekIpWhenPrepared and onPrepared applies
	 * it.
	 */
	private void seekToIpPlayer(String msec_time) {
		if (mIpPlayer == null) {
			Log.i(TAG, "seekToIpPlayer error mIpPlayer is null ");
			return;
		}
		if (isInPlaybackState() && msec_time != null) {
			Log.d(TAG, "seekToIpPlayer msec_time=" + msec_time + "isShift="
					+ isShift);

			try {
				if (!isShift) {
					mIpPlayer.seekTo(Integer.parseInt(msec_time) * 1000);
				} else if (mIpPlayer != null) {
					// time shift seeks go through the player's hidden invoke call
					Method method = mIpPlayer.getClass()
							.getDeclaredMethod("invoke", Parcel.class,
									Parcel.class);
					// In time-shift mode the request parcel carries INVOKE_ID_SET_VIDEO_PLAY_TIME
					// and the seconds string unchanged. The player's hidden invoke(Parcel, Parcel)
					// is called through reflection. Any failure, including a missing method, is
					// printed and ignored.
					method.setAccessible(true);

					Parcel request;
					Parcel reply;
					{
						request = Parcel.obtain();
						reply = Parcel.obtain();
						request.writeInterfaceToken("android.media.IMediaPlayer");
						request.writeInt(INVOKE_ID_SET_VIDEO_PLAY_TIME);
						request.writeString(msec_time);
						method.invoke(mIpPlayer, request, reply);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Any pending seek is dropped once a seek has been attempted.
			msSeekIpWhenPrepared = null;
		} else {
			Log.d(TAG, "seekToIpPlayer msec_time=" + msec_time + "not ready..");
			msSeekIpWhenPrepared = msec_time;
		}
	}

	private boolean isPlayingIpPlayer() {
		if (mIpPlayer == null) {
			Log.i(TAG, "isPlayingIpPlayer error mIpPlayer is null ");
			return false;
		}
		if (isInPlaybackState()) {
			return mIpPlayer.isPlaying();
		}
		return false;
	}

	/**
	 * Marks the player COMPLETED, which still counts as a playback state. Only releaseIpPlayer
	 * returns it to idle.
	 */
	private void stopIpPlayer() {
		Log.i(TAG, "stopIpPlayer enter ");
		if (mIpPlayer == null) {
			Log.i(TAG, "stopIpPlayer error mIpPlayer is null ");
			return;
		}
		if (mIpPlayer.isPlaying()) {
			mIpPlayer.stop();
		}
		mCurrentState = STATE_PLAYBACK_COMPLETED_IP;
	}

	/**
	 * Frees the native player and returns to IDLE, so the next createIpPlayer builds and wires a
	 * new instance. Exceptions from stop, reset or release are logged, and the reference is
	 * dropped anyway.
	 */
	private void releaseIpPlayer() {
		Log.i(TAG, "MediaPlayer is " + mIpPlayer);
		if (mIpPlayer == null) {
			Log.i(TAG, "releaseIpPlayer error mIpPlayer is null ");
			return;
		}
		try {
			if (mIpPlayer.isPlaying()) {
				mIpPlayer.stop();
			}
			mIpPlayer.reset();
			mIpPlayer.release();
			Log.i(TAG, "MediaPlayer is release");
		} catch (Exception e) {
			Log.i(TAG, "media player exception : " + e.getMessage());
		}
		mIpPlayer = null;
		mCurrentState = STATE_IDLE_IP;
	}

	/**
	 * The app's end-of-stream event is sent before the outer completion listener is called.
	 */
	private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			mCurrentState = STATE_PLAYBACK_COMPLETED_IP;
			Log.i(TAG, " MediaPlayer.OnCompletionListener enter...");
			stopIpPlayer();
			if (mPlayerEventListener != null) {
				mPlayerEventListener.OnPlayerEvent(new IPlayerEvent(
						IPlayerEvent.TYPE_PLAYER_INFO, "Player info",
						IPlayerEvent.INFOTYPE_PLAY_END_OF_STREAM, "vedio end"));
			}
			if (mOnCompletionListener != null) {
				mOnCompletionListener.onCompletion(mIpPlayer);
			}

		}
	};

	/**
	 * Always returns true, which marks every info code as handled.
	 */
	private MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {

		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			Log.i(TAG, "Info: arg1=" + what + " arg2=" + extra);
			switch (what) {
			case MEDIA_INFO_VIDEO_RENDERING_START:
				if (mPlayerEventListener != null) {
					mPlayerEventListener.OnPlayerEvent(new IPlayerEvent(
							IPlayerEvent.TYPE_PLAYER_INFO, "Player info",
							IPlayerEvent.INFOTYPE_PLAY_START_SUCCESS,
							"ip start success"));
				}
				break;

			default:
				break;

			}
			if (mOnInfoListener != null) {
				mOnInfoListener.onInfo(mp, what, extra);
			}
			return true;
		}
	};

	private static final int STATE_ERROR_IP = -1;
	private static final int STATE_IDLE_IP = 0;
	private static final int STATE_PREPARING_IP = 1;
	private static final int STATE_PREPARED_IP = 2;
	private static final int STATE_PLAYING_IP = 3;
	private static final int STATE_PAUSED_IP = 4;
	private static final int STATE_PLAYBACK_COMPLETED_IP = 5;

	/**
	 * Every error leaves the state PAUSED. Only the four listed framework codes reach the app
	 * listener as a common error, with the code as its text; the rest are logged and passed to
	 * mOnErrorListener. Returning true in every case tells MediaPlayer the error was handled, so
	 * it does not go on to call the completion listener.
	 */
	private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
		public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
			Log.i(TAG, "ResponseState: " + framework_err + "," + impl_err);
			mCurrentState = STATE_PAUSED_IP;
			if (framework_err == -38
					|| framework_err == -5003
					|| framework_err == -1004
					|| framework_err == -5006) {
				if (mPlayerEventListener != null) {
					mPlayerEventListener.OnPlayerEvent(new IPlayerEvent(
							IPlayerEvent.TYPE_PLAYER_ERROR, "Player error",
							IPlayerEvent.ERRORTYPE_PLAY_COMMON_ERROR,
							String.valueOf(framework_err)));
				}
			}

			if (mOnErrorListener != null) {
				if (mOnErrorListener.onError(mIpPlayer, framework_err,
						impl_err)) {
					return true;
				}
			}
			return true;
		}
	};

	/**
	 * Last reported buffered percentage. It is reset to 0 for each new source.
	 */
	private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			mCurrentBufferPercentage = percent;
		}
	};

	/**
	 * A finished IP seek is reported with the same info type as an RTSP PLAY success.
	 */
	private MediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {

		@Override
		public void onSeekComplete(MediaPlayer mp) {

			Log.i(TAG, "ip player:onSeekComplete ");

			if (mPlayerEventListener != null) {
				mPlayerEventListener.OnPlayerEvent(new IPlayerEvent(
						IPlayerEvent.TYPE_PLAYER_INFO, "Player info",
						IPlayerEvent.INFOTYPE_RTSP_PLAY_SUCCESS, "seek success"));
			}

		}
	};

	/**
	 * Builds a DVB player straight from tuning numbers, without RTSP. isCable is set first so that
	 * resize() inside initDvbMediaPlayer applies the bounds. mMediaPlayer must be non-null here.
	 * If the locator is invalid, no player is created, but the listener is still added and output
	 * is still set up on the manager.
	 */
	public void dvbPlayerCreat(int frequency, int service_id, int tsid) {

		isCable = true;

		DvbNetworkBoundLocator mdvbLocator = null;
		try {
			mdvbLocator = new DvbNetworkBoundLocator(new DvbLocator(tsid,
					frequency, service_id, -1, null, null), tsid);
		} catch (InvalidLocatorException e) {
			 Log.e(TAG, "play erro ! " + e.getMessage());
		}

		Log.i(TAG, "creatDvbPlayer:mDvbNetworkBoundLocator ==========" + mdvbLocator);

		if (mdvbLocator != null) {
			Log.i(TAG, "mDvbNetworkBoundLocator != null");
			mMediaPlayer.createDvbPlayer(mdvbLocator);
			PlayerStateTracker.getInstance().setState(1);
		}
		mMediaPlayer.addListener(mPlayerListener);
		Log.i(TAG, "creatDvbPlayer  initDvbMediaPlayer");
		initDvbMediaPlayer();
	}

	/**
	 * Works like dvbPlayerCreat but takes a locator string. An empty string skips creation, and a
	 * string the Locator constructor rejects passes null to createDvbPlayer.
	 */
	public void dvbUrlPlayerCreat(String mDVBstring) {
		if (!TextUtils.isEmpty(mDVBstring)) {
			Locator mdvbLocator = null;
			try {
				mdvbLocator = new Locator(mDVBstring);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mMediaPlayer.createDvbPlayer(mdvbLocator);
			PlayerStateTracker.getInstance().setState(1);
		}
		isCable = true;
		mMediaPlayer.addListener(mPlayerListener);
		initDvbMediaPlayer();
	}

	/**
	 * Direct DVB control, separate from the RTSP chain. dvbPlayerCreat or dvbUrlPlayerCreat must
	 * run first. Starting sets tracker state 2, one of the two states seekTo() accepts.
	 */
	public void dvbPlayerStart() {
		if (mMediaPlayer == null) {
			Log.e(TAG, "dvbPlayerStart Player is null,you need creating player first");
			return;
		}
		mMediaPlayer.start();
		PlayerStateTracker.getInstance().setState(2);
		Log.i(TAG, "dvbPlayerStart player start");
	}

	public void dvbPlayerSetDataSource(int frequency, int service_id, int tsid) {
		if (mMediaPlayer == null) {
			Log.e(TAG, "dvbPlayerSetDataSource Player is null,you need creating player first");
			return;
		}

		DvbNetworkBoundLocator mDvbNetworkBoundLocator = null;
		try {
			mDvbNetworkBoundLocator = new DvbNetworkBoundLocator(
					new DvbLocator(tsid, frequency, service_id, -1, null,
							null), tsid);
		} catch (InvalidLocatorException e) {
			 Log.e(TAG, "play erro ! " + e.getMessage());
		}

		if (mDvbNetworkBoundLocator != null) {
			mMediaPlayer.setDataSource(mDvbNetworkBoundLocator);
		}
		Log.i(TAG, "dvbPlayerSetDataSource player setDataSource");
	}

	public void dvbPlayerStop() {
		if (mMediaPlayer == null) {
			Log.e(TAG, "dvbPlayerStop Player is null,you need creating player first");
			return;
		}
		mMediaPlayer.stop();

		Log.i(TAG, "dvbPlayerStop player stop");
	}

	/**
	 * Unregisters the listener before the player is released. mMediaPlayer becomes null, so a
	 * cable play() must fetch the manager again.
	 */
	public void dvbPlayerDestory() {
		if (mMediaPlayer == null) {
			Log.e(TAG, "dvbPlayerDestory Player is null,you need creating player first");
			return;
		}

		mMediaPlayer.removeListener(mPlayerListener);
		mMediaPlayer.deallocate();
		mMediaPlayer.releasePlayer();
		mMediaPlayer = null;
		PlayerStateTracker.getInstance().setState(0);

		isCable = false;
		mCurPlayTime = "0";

		Log.i(TAG, "dvbPlayerDestory player deallocate");

	}

	/**
	 * Releases whichever path isCable points to. The cable path frees the DVB player, drops any
	 * RTSP start that has not run and releases the RTSP client singleton; the IP path releases the
	 * MediaPlayer. isCable, isShift, isFirsttime, the play time and the shared heartbeat count
	 * then return to their start values.
	 */
	public void destroy() {

		if (isCable) {
			if (mMediaPlayer != null) {
				Log.i(TAG, "mMediaPlayer : deallocate");
				mMediaPlayer.setVideoDisplay(true);
				mMediaPlayer.removeListener(mPlayerListener);
				mMediaPlayer.deallocate();
				mMediaPlayer.releasePlayer();
				mMediaPlayer = null;
				PlayerStateTracker.getInstance().setState(0);
			}
			if (mRTSPHandler != null)
				mRTSPHandler.removeMessages(RTSP_INIT);
			RtspClient.releaseInstance();
		} else {
			releaseIpPlayer();
		}

		isCable = false;
		isShift = false;
		mCurPlayTime = "0";
		isFirsttime = true;
		unReceivedCount = 0;
	}

	/**
	 * Returns the shared tracker value, which both playback paths and mPlayerListener update.
	 */
	public int getState() {
		return PlayerStateTracker.getInstance().getState();
	}

	/**
	 * A cable pause stops the DVB player at once and sends PAUSE, and isPause marks the later PLAY
	 * reply as a resume. The tracker moves to 3 on both paths, even when nothing was paused.
	 */
	public void pause() {

		if (isCable) {
			if (mMediaPlayer != null) {
				Log.i(TAG, "mMediaPlayer -> pause");
				mMediaPlayer.pause();
				isPause = true;
				RtspClient.getInstance().dispatch(RtspMethod.pause,
						new String[] {});
			}
		} else {
			pauseIpPlayer();
		}

		PlayerStateTracker.getInstance().setState(3);
	}

	/**
	 * Tracker state 5 is the value stop() itself sets, so repeated calls return at once until
	 * another call changes the state. On the cable path it stops the DVB player, cancels both
	 * timers, then sends TEARDOWN and FINISH. isFirsttime is reset so that the next PLAY reply
	 * builds a new DVB player.
	 */
	public void stop() {

		isPlaying = false;
		if (PlayerStateTracker.getInstance().getState() == 5) {
			Log.i(TAG, "stop:had stopped so return.");
			return;
		}
		if (isCable) {
			if (mMediaPlayer != null) {
				Log.i(TAG, "mMediaPlayer : stop");
				mMediaPlayer.stop();
				if (mVideoBean != null)
					mVideoBean.updateTimestamp();
			}
			mHeartBeatHandler.removeMessages(MSG_SECOND);
			mHeartBeatHandler.removeMessages(MSG_HEART_BEAT);
			if (RtspClient.getInstance() != null) {
				RtspClient.getInstance().dispatch(RtspMethod.teardown,
						new String[] {});
				RtspClient.getInstance().dispatch(RtspMethod.finish,
						new String[] {});
			}
			PlayerStateTracker.getInstance().setState(5);

		} else {
			stopIpPlayer();
		}
		PlayerStateTracker.getInstance().setState(5);
		mPlayingLocator = null;
		isFirsttime = true;

	}

	/**
	 * Does nothing until initDvbMediaPlayer has fetched the video control. The control's result is
	 * only logged.
	 */
	public void dvbPlayerSetStopMode(int type) {
		if (this.mVideoControl != null) {
			int result = mVideoControl.setStopMode(type);
			Log.d(TAG, "setStopMode:" + type + " result:" + result);
		}
	}

	/**
	 * Returns "" when no DVB player exists, for example after an IP play.
	 */
	public String getCurrentAudioStream() {
		return (mMediaPlayer != null) ? mMediaPlayer
				.getCurrentAudioLanguage() : "";
	}

	public String listAvailableAudioStreams() {
		return (mMediaPlayer != null) ? mMediaPlayer
				.listAvailableAudioLanguages() : "";
	}

	public void selectAudioStream(String code) {
		if (mMediaPlayer != null) {
			mMediaPlayer.selectAudioLanguage(code);
		}
	}

	/**
	 * In trick mode (mScale is not 1 and not time-shift), resume means a return to normal speed.
	 * It sends PLAY with RESUME and scale 1, then returns before the DVB resume and the tracker
	 * update. Otherwise the DVB player resumes and PLAY RESUME is sent, and its reply is matched
	 * through isPause.
	 */
	public void resume() {
		if (isCable) {
			if (mScale != 1 && !isShift)
			{
				mScale = 1;
				RtspClient.getInstance().dispatch(RtspMethod.play, "RESUME",
						String.valueOf(mScale));
				return;
			}

			try {
				if (mMediaPlayer != null) {
					Log.i(TAG, "mMediaPlayer : resume");
					mMediaPlayer.resume();
					RtspClient.getInstance().dispatch(RtspMethod.play, "RESUME");
				}
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			}
		} else
			resumeIpPlayer();

		PlayerStateTracker.getInstance().setState(2);
	}

	/**
	 * On the cable path, msec holds seconds as text and is sent as the PLAY position. The seek is
	 * dropped unless the tracker is in state 2 or 3.
	 */
	public void seekTo(String msec) {

		if (isCable) {
			{
				Log.d(TAG, "seek() second = " + msec);
				// isSeek is set only once the seek is sent, so that its PLAY response is handled
				// as a seek.
				if (PlayerStateTracker.getInstance().getState() != 2
						&& PlayerStateTracker.getInstance().getState() != 3)
					return;
				isSeek = true;
				RtspClient.getInstance().dispatch(RtspMethod.play, msec);
				// handlePlayResponse reads this value when the reply arrives and seeks the DVB
				// player to the same point.
				mSeekTime = msec;
			}
		} else if (mCurrentState == STATE_PREPARING_IP) {
			// kept for onPrepared(), as MediaPlayer cannot seek before that
			msSeekIpWhenPrepared = msec;
		} else {
			seekToIpPlayer(msec);
		}
	}

	/**
	 * Returns the DESCRIBE length in seconds on the cable path, and the player's length in seconds
	 * or -1 on the IP path. In time-shift mode it returns 0.
	 */
	public double getDuration() {
		Log.i(TAG, "getDuration()");
		if (!isShift) {
			if (isCable) {
				Log.i(TAG, "mDuration:  " + mDuration);
				return mDuration;
			} else {
				Log.i(TAG, "ip mDuration:  " + getDurationIpPlayer());
				return getDurationIpPlayer();
			}
		} else {
			if (!isShift)
				return getDurationIpPlayer();
			else
				Log.d(TAG, "getDuration not support when shift ");
			return 0;
		}
	}

	/**
	 * All app-level events go to this single listener. While it is null, they are dropped.
	 */
	public void setPlayerEventListener(
			PlayerEventListener mPlayerEventListener) {
		this.mPlayerEventListener = mPlayerEventListener;
	}

	private int mX;
	private int mY;
	private int mWidth;
	private int mHeigh;

	/**
	 * Ignored on the IP path and for a zero width or height. The stored values are reused when
	 * initDvbMediaPlayer sets up a new DVB player.
	 */
	public void resize(int x, int y, int width, int height) {
		if (!isCable) {
			Log.d(TAG, "resize not not need notify mediaplayer when ip ");
			return;
		}
		if (width == 0 || height == 0)
			return;
		this.mX = x;
		this.mY = y;
		this.mWidth = width;
		this.mHeigh = height;
		Rectangle mBounds = new Rectangle(x, y, width, height);
		Log.d(TAG, "Surface height:" + mHeigh + " width:" + mWidth);
		if (mVideoControl != null)
			mVideoControl.setBounds(mBounds);
	}

	/**
	 * Returns "0" in time-shift mode, the tracked mCurPlayTime on the cable path, and the player
	 * position in whole seconds on the IP path.
	 */
	public String getCurrent() {
		if (isShift) {
			Log.d(TAG, "in shift not support record time");
			return "0";
		}
		if (isCable) {
			if (mMediaPlayer != null) {
				Log.d(TAG, "mCurPlayTime:" + mCurPlayTime);
				return mCurPlayTime;
			} else {
				Log.e(TAG, "getCurrent error mMediaPlayer is null");
				return "0";
			}
		} else {
			if (!isShift)
				return String.valueOf(getCurrentPositionIpPlayer());
			else
				Log.d(TAG, "jdoe ready to realized...getCurrent when shift ");
			return "0";
		}

	}

	/**
	 * The IP path always reports 1, even after setScale.
	 */
	public int getScale() {
		if (isCable)
			return mScale;
		else {
			Log.d(TAG, "jdoe ready to realized...getScale");
		}
		return 1;
	}

	/**
	 * On the cable path, a positive scale fast-forwards and zero or negative rewinds at that
	 * signed rate. On the IP path, the player's invoke call gets the fast-forward id with the
	 * scale, or the fast-backward id with its magnitude; for example, -4 sends backward rate 4.
	 */
	public void setScale(int scale) {

		if (isCable) {
			if (scale > 0)
				fastforward(scale);
			else
				rewind(scale);
		} else {
			try {
				if (mIpPlayer != null) {

					Method method = mIpPlayer.getClass().getDeclaredMethod(
							"invoke", Parcel.class, Parcel.class);
					method.setAccessible(true);
					Parcel request;
					Parcel reply;

					request = Parcel.obtain();
					reply = Parcel.obtain();
					request.writeInterfaceToken("android.media.IMediaPlayer");

					if (scale > 0) {
						int SpeedMulRate = scale;
						request.writeInt(INVOKE_ID_SET_FAST_FORWARD_PLAY);
						request.writeInt(SpeedMulRate);

					} else {
						scale = -scale;
						int SpeedMulRate = scale;
						request.writeInt(INVOKE_ID_SET_FAST_BACKWARD_PLAY);
						request.writeInt(SpeedMulRate);
					}
					method.invoke(mIpPlayer, request, reply);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.d(TAG, "debugging...setRate");
		}
	}

	/**
	 * The string must be a decimal integer, such as "1" for ASPECT_RATIO_16TO9. Anything else
	 * makes Integer.valueOf throw NumberFormatException. The call is ignored until the video
	 * control exists.
	 */
	public void setAspectRatio(String AspectRatio) {

		if (this.mVideoControl != null) {
			mVideoControl.setAspectRatio(Integer.valueOf(AspectRatio));
		}
	}

	/**
	 * Only "1" shows the video. Any other value, including null, hides it.
	 */
	public void setVideoDisplay(String value) {
		if (mMediaPlayer != null)
			mMediaPlayer.setVideoDisplay("1".equals(value));
	}

	/**
	 * Receives RTSP session callbacks from RtspClient and routes each reply to the handler for the
	 * method it answers. Methods with no case here are ignored.
	 */
	private RtspCallback mOnTransportListener = new RtspCallback() {

		@Override
		public void receiverMsg(RtspMethod action, String msg) {
			Log.d(TAG, "Receiver action:" + action + " msg:" + msg);
			switch (action) {

			case option:
				handleOptionsResponse(msg);
				break;
			case describe:
				handleDescribeResponse(msg);
				break;
			case setup:
				handleSetupResponse(msg);
				break;
			case play:
				handlePlayResponse(msg);
				break;
			case pause:
				handlePauseResponse(msg);
				break;
			case get_parameter:
				handleGetParameterResponse(msg);
				break;

			case teardown:
				handleTeardownResponse(msg);
				break;
			}
		}

		@Override
		public void receiverAnnounce(String msg, String headInfo) {
			// Takes the trimmed text after the first ':' of the announce. "EOS" or "2101" stops
			// playback and reports end of stream to the app.
			String state = Utils.getSplitStr(msg, ":", 1).trim();
			Log.d(TAG, "receiverAnnounce announce=" + state);
			if ("EOS".equals(state) || "2101".equals(state)) {// end of stream
				VPlayer.this.stop();
				if (mPlayerEventListener != null)
					mPlayerEventListener
							.OnPlayerEvent(new IPlayerEvent(
									IPlayerEvent.TYPE_PLAYER_INFO,
									"Player info",
									IPlayerEvent.INFOTYPE_PLAY_END_OF_STREAM, "vedio end"));
			}
		}

		@Override
		public void connectCallBack() {
			Log.d(TAG, "connectCallBack");
			// Sends the client's current method once a connection is made. After a 302 redirect,
			// that method is DESCRIBE.
			RtspClient.getInstance().dispatch(RtspClient.getInstance().getMethod(),
					new String[] {});
		}

		@Override
		public void setupRebuildFlag(String msg) {
			Log.d(TAG, "need rebuild");

			mHeartBeatHandler.removeMessages(MSG_HEART_BEAT);
			String startTime = getNPT(msg);
			Log.d(TAG, "msg:" + msg + "  rebuild start time=" + startTime);
			if (!TextUtils.isEmpty(startTime)) {
				RtspClient.getInstance().dispatch(RtspMethod.teardown,
						new String[] {});
				RtspClient.getInstance().dispatch(RtspMethod.finish,
						new String[] {});
			}

			if (mPlayerEventListener != null)
				mPlayerEventListener.OnPlayerEvent(new IPlayerEvent(
						IPlayerEvent.TYPE_PLAYER_ERROR, "Player error",
						IPlayerEvent.ERRORTYPE_RTSP_NEEDREBUILD, msg));

		}

		@Override
		public void setRTSPError(String error) {
			Log.i(TAG, "rtsp error:" + error);
			if (mPlayerEventListener != null)
				mPlayerEventListener
						.OnPlayerEvent(new IPlayerEvent(
								IPlayerEvent.TYPE_PLAYER_ERROR,
								"Player error",
								IPlayerEvent.ERRORTYPE_RTSP_FAILED, error));

		}
	};

	/**
	 * Turns NGB player events into app-level IPlayerEvents. The event's class picks the group and
	 * its numeric type picks the case, which each log line names. Decode, seek and play failures
	 * also set tracker state 4; types with no case are only logged.
	 */
	public PlayerListener mPlayerListener = new PlayerListener() {
		@Override
		public void OnPlayerEvent(PlayerEvent event) {
			int type = event.getType();
			int reason = event.getReason();
			Log.i(TAG, "PlayerListener type:" + type);
			Log.i(TAG, "PlayerListener reason:" + reason); // get the reason
															// code of the
															// event
			if (event instanceof DataSourceEvent)
			{
				switch (type) {

				case 11:
					Log.i(TAG, "DataSourceEvent.TYPE_DATA_SOURCE_SUCCESS");
					if (mPlayerEventListener != null)
						mPlayerEventListener
								.OnPlayerEvent(new IPlayerEvent(
										IPlayerEvent.TYPE_PLAYER_INFO,
										"Player info",
										IPlayerEvent.INFOTYPE_PLAY_SOURCE_SUCCESS,
										String.valueOf(reason)));
					break;

				case 13:
					Log.i(TAG, "DataSourceEvent.TYPE_DATA_SOURCE_TIMEOUT");
					break;

				case 12:
					Log.i(TAG, "DataSourceEvent.TYPE_DATA_SOURCE_ERROR");
					if (mPlayerEventListener != null)
						mPlayerEventListener
								.OnPlayerEvent(new IPlayerEvent(
										IPlayerEvent.TYPE_PLAYER_INFO,
										"Player info",
										IPlayerEvent.INFOTYPE_PLAY_SOURCE_ERROR,
										String.valueOf(reason)));
					break;

				case 15:

					Log.i(TAG, "DataSourceEvent.TYPE_FRONT_START");
					if (mPlayerEventListener != null)
						mPlayerEventListener
								.OnPlayerEvent(new IPlayerEvent(
										IPlayerEvent.TYPE_PLAYER_INFO,
										"Player info",
										IPlayerEvent.INFOTYPE_PLAY_FRONT_START,
										String.valueOf(reason)));
					break;

				case 14:
					Log.i(TAG, "DataSourceEvent.TYPE_FRONT_STOP");
					if (mPlayerEventListener != null)
						mPlayerEventListener
								.OnPlayerEvent(new IPlayerEvent(
										IPlayerEvent.TYPE_PLAYER_INFO,
										"Player info",
										IPlayerEvent.INFOTYPE_PLAY_FRONT_STOP,
										String.valueOf(reason)));
					break;

				case 16:
					Log.i(TAG, "DataSourceEvent.TYPE_FRONT_CHANGE");
					if (mPlayerEventListener != null)
						mPlayerEventListener
								.OnPlayerEvent(new IPlayerEvent(
										IPlayerEvent.TYPE_DTV_MESSAGE,
										"DTV Message",
										IPlayerEvent.INFOTYPE_DTV_NIT_UPDATE,
										String.valueOf(reason)));
					break;

				default:
					break;
				}
			} else if (event instanceof DecodeEvent) {
				switch (type) {
				case 20:
					Log.i(TAG, "DecodeEvent.TYPE_DECODE_SUCCESS");
					break;
				case 21:
					Log.i(TAG, "DecodeEvent.TYPE_DECODE_ERROR");
					if (mPlayerEventListener != null)
						mPlayerEventListener.OnPlayerEvent(new IPlayerEvent(
								IPlayerEvent.TYPE_PLAYER_ERROR, "Player error",
								IPlayerEvent.ERRORTYPE_DECODE_FAILED, String
										.valueOf(reason)));
					PlayerStateTracker.getInstance().setState(4);
					break;
				}
			} else if (event instanceof TransitionEvent) {
				switch (type) {
				case 32:
					Log.i(TAG, "TransitionEvent.SEEK_SUCCESS");
					break;
				case 33:
					Log.i(TAG, "TransitionEvent.SEEK_ERROR");
					if (mPlayerEventListener != null)
						mPlayerEventListener.OnPlayerEvent(new IPlayerEvent(
								IPlayerEvent.TYPE_PLAYER_ERROR, "Player error",
								IPlayerEvent.ERRORTYPE_SEEK_FAILED, String
										.valueOf(reason)));
					PlayerStateTracker.getInstance().setState(4);
					break;
				}
			} else if (event instanceof ResourceEvent) {
				switch (type) {
				case 50:
					Log.i(TAG, "ResourceEvent.TYPE_RESOURCE_READY");
					if (mPlayerEventListener != null)
						mPlayerEventListener
								.OnPlayerEvent(new IPlayerEvent(
										IPlayerEvent.TYPE_PLAYER_INFO,
										"Player info",
										IPlayerEvent.INFOTYPE_PLAY_URL_VALID,
										String.valueOf(reason)));
					break;

				case 51:
					Log.i(TAG, "ResourceEvent.TYPE_RESOURCE_UNAVAILABLE");
					if (mPlayerEventListener != null)
						mPlayerEventListener
								.OnPlayerEvent(new IPlayerEvent(
										IPlayerEvent.TYPE_PLAYER_ERROR,
										"Player error",
										IPlayerEvent.ERRORTYPE_PLAY_URL_INVALID,
										String.valueOf(reason)));
					break;
				}
			} else {
				// Plain PlayerEvents, and any other subclass, are handled here.
				switch (type) {
				case 1:
					Log.i(TAG, "PlayEvent.TYPE_START");
					if (mPlayerEventListener != null)
						mPlayerEventListener.OnPlayerEvent(new IPlayerEvent(
								IPlayerEvent.TYPE_PLAYER_INFO, "Player info",
								IPlayerEvent.INFOTYPE_PLAY_START_SUCCESS,
								"vedio start"));
					break;

				case 3:
					Log.i(TAG, "PlayEvent.TYPE_FAIL");
					if (mPlayerEventListener != null)
						mPlayerEventListener.OnPlayerEvent(new IPlayerEvent(
								IPlayerEvent.TYPE_PLAYER_ERROR, "Player error",
								IPlayerEvent.ERRORTYPE_PLAY_FAILED, String
										.valueOf(reason)));
					PlayerStateTracker.getInstance().setState(4);
					break;
				case 2:
					Log.i(TAG, "PlayEvent.TYPE_STOP");

					break;
				case 4:
					Log.i(TAG, "PlayEvent.TYPE_PAUSE");

					break;
				case 0:
					Log.i(TAG, "PlayEvent.TYPE_SUCCESS");

					break;
				}
			}

		}
	};

	public static boolean isHomeKeyDown() {
		return isHomeKeyDown;
	}

	public static void setIsHomeKeyDown(boolean down) {
		VPlayer.isHomeKeyDown = down;
	}

	/**
	 * Request ids written first into the invoke parcel. seekToIpPlayer and setScale use them.
	 */
	private static final int INVOKE_ID_SET_VIDEO_PLAY_TIME = 100;
	private static final int INVOKE_ID_SET_FAST_FORWARD_PLAY = 900;
	private static final int INVOKE_ID_SET_FAST_BACKWARD_PLAY = 901;

	/**
	 * mScale is updated before the null check, so getScale() reports the new speed even with no
	 * DVB player. The DVB rate and the RTSP PLAY with SCALE change only when the player exists.
	 */
	private void fastforward(int scale) {
		mScale = scale;
		if (mMediaPlayer != null) {
			Log.i(TAG, "mMediaPlayer : setRate" + mScale);
			mMediaPlayer.setRate((float) mScale);
			PlayerStateTracker.getInstance().setState(6);

			RtspClient.getInstance().dispatch(RtspMethod.play, "SCALE",
					String.valueOf(mScale));
		}

	}

	/**
	 * scale arrives negative, so the DVB rate and the RTSP scale are both negative; for example,
	 * -8 sends SCALE "-8", while the log prints the magnitude. Unlike fastforward, this leaves
	 * mScale unchanged when there is no DVB player.
	 */
	private void rewind(int scale) {
		if (mMediaPlayer != null) {
			mScale = scale;
			Log.i(TAG, "mMediaPlayer : setRate" + (0 - mScale));
			mMediaPlayer.setRate((float) mScale);
			PlayerStateTracker.getInstance().setState(7);

			RtspClient.getInstance().dispatch(RtspMethod.play, "SCALE",
					String.valueOf(mScale));
		}
	}

}
