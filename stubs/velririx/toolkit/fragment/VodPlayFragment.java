package velririx.toolkit.fragment;

import android.os.Bundle;

import velririx.toolkit.media.MediaSessionFragment;

/**
 * Stand-in for the box vendor toolkit's VOD play fragment (box middleware, a device): a headless
 * fragment whose play interface (a VodPlayManager) plays a VOD stream on the box. Once created it
 * makes the "source" session of the provider, entrusts it, and tells the callback that the play
 * context is ready.
 */
public class VodPlayFragment extends MediaSessionFragment {

	public static final String HUAWEI = "huawei";

	private final VodPlayManager manager = new VodPlayManager(this);
	private VodPlaySource source;
	private String provider;

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public PlayActivityInterface.VodPlayBaseInterface getPlayInterface(
			PlayActivityInterface.VodPlayBaseInterface.Callback callback) {
		manager.setCallback(callback);
		return manager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		source = new VodPlaySource(manager, provider);
		entrustSession("source", source);
		manager.postProc(new Runnable() {
			@Override
			public void run() {
				manager.procContextReady();
			}
		});
	}

	@Override
	public void onDestroy() {
		manager.release();
		super.onDestroy();
	}
}
