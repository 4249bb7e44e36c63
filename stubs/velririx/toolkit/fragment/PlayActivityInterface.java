package velririx.toolkit.fragment;

/**
 * Stand-in for the box vendor toolkit's play interfaces (box middleware, a device): what a screen
 * asks of a VOD play fragment, and the callback through which the fragment answers.
 */
public interface PlayActivityInterface {

	interface VodPlayBaseInterface {

		/**
		 * Plays uri; streamType 1 is a cable (IPQAM) stream, 2 an IP stream; the play starts at
		 * offset msec. mode is handed on to the player as it is.
		 */
		void start(String uri, int mode, int streamType, long offset);

		void pause();

		void resume();

		void stop();

		void seek(long msec);

		void setVolume(int volume);

		void setDisplay(int x, int y, int width, int height);

		interface Callback {
			void onContextReady(String contextinfo);

			void onPlayStart(boolean isSuccess);

			void onPlayEnd(float mediaPercent);

			void onPlayError(String errorMsg);

			void onPlayMsg(String msg);

			void onSourceRate(float rate);

			void onVodDuration(long msec);

			void onSourceSeek(long msec);

			void onSeeBackPeriod(long startTimeMsec, long endTimeMsec);

			void onSyncSignalStatus(String symbolrate);

			void onSyncMediaTime(long msec);

			void onStreamLost();

			void onStreamResumed();
		}
	}
}
