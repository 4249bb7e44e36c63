/*
 * Connects the IP-QAM TS player to a VodPlayManager: it is built from the manager's host activity
 * and play service name. Its play-error, stream-lost, stream-resumed and signal-status callbacks
 * are logged and then passed to the matching manager proc method through postProc, while
 * onResponseStart only logs.
 */
package velririx.toolkit.fragment;

import velririx.toolkit.IPanelLog;
import velririx.toolkit.media.IpQamTsPlayer;

class IpQamPlayer extends IpQamTsPlayer {

	public IpQamPlayer(VodPlayManager vpm) {
		super(vpm.host.getActivity(), vpm.host.getPlayServiceName());
		manager = vpm;
	}
	VodPlayManager manager;

	@Override
	public void onPlayError(String errMsg) {
		super.onPlayError(errMsg);
		IPanelLog.d("IpQamPlayer", "onPlayError: " + errMsg);
		// The value is copied into a final local so the anonymous Runnable can capture it; the
		// manager handles it later, when the posted task runs, not inside this callback.
		final String msg = errMsg;
		manager.postProc(new Runnable() {@Override public void run() {
			manager.procPlayError(msg);
		}});
	}

	@Override
	public void onResponseStart(boolean successed) {
		super.onResponseStart(successed);
		IPanelLog.d("IpQamPlayer", "onResponseStart: " + successed);
	}

	@Override
	public void onStreamLost() {
		super.onStreamLost();
		IPanelLog.d("IpQamPlayer", "onStreamLost-->>");
		manager.postProc(new Runnable() {@Override public void run() {
			manager.procStreamLost();
		}});
	}

	@Override
	public void onStreamResumed() {
		super.onStreamResumed();
		IPanelLog.d("IpQamPlayer", "onStreamResumed-->>");
		manager.postProc(new Runnable() {@Override public void run() {
			manager.procStreamResumed();
		}});
	}

	@Override
	public void onSyncSignalStatus(String signalStatus) {
		super.onSyncSignalStatus(signalStatus);
		IPanelLog.d("IpQamPlayer", "onSyncSignalStatus-->>signalStatus:" + signalStatus);
		final String signal = signalStatus;
		manager.postProc(new Runnable() {@Override public void run() {
			manager.procSyncSignalStatus(signal);
		}});
	}
  
}
