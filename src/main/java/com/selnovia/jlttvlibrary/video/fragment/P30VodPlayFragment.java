/*
 * On-demand playback fragment that, right after the toolkit fragment is created, swaps the
 * toolkit's private playback source for a HookVodPlaySource wrapping the same manager. Playback
 * then goes through the provider named by CQLaiDianVideoPlayerController.PROVIDER and can report
 * time changes. createInstance builds the fragment with session arguments naming the two service
 * classes and the given provider.
 */
package com.selnovia.jlttvlibrary.video.fragment;

import android.os.Bundle;
import android.util.Log;

import com.selnovia.jlttvlibrary.video.callback.IP30PlayCurrentTimeChangedListener;
import com.selnovia.jlttvlibrary.video.controller.CQLaiDianVideoPlayerController;

import velririx.toolkit.fragment.HookVodPlaySource;
import velririx.toolkit.fragment.VodPlayFragment;
import velririx.toolkit.fragment.VodPlayManager;
import velririx.toolkit.media.MediaSessionFragment;

import java.lang.reflect.Field;

/**
 * <h3>点播播放Fragment</h3>
 */

public class P30VodPlayFragment extends VodPlayFragment {

    private static String PLAY_SERVICE_NAME = "cn.ipanel.tvapps.network.NcPlayService";
    private static String SRC_SERVICE_NAME = "com.melsadex.apps.common.tsvodsrcservice";


    private IP30PlayCurrentTimeChangedListener mPlayCurrentTimeChangedListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. The listener is handed to the new source at this point, so
        // only a listener set before onCreate reaches it.
        hookQamPlayer(this);
    }

    public static VodPlayFragment createInstance(String uuid, String src){
        Bundle b = MediaSessionFragment.createArguments(uuid, PLAY_SERVICE_NAME, SRC_SERVICE_NAME);
        VodPlayFragment f = new P30VodPlayFragment();
        f.setArguments(b);
        f.setProvider(src);
        return f;
    }

    public void setPlayCurrentTimeChangedListener(IP30PlayCurrentTimeChangedListener IP30PlayCurrentTimeChangedListener){
        mPlayCurrentTimeChangedListener = IP30PlayCurrentTimeChangedListener;
    }

    private void hookQamPlayer (VodPlayFragment vodPlayFragment) {
        try {
            Log.i("TAG", "hook hookQamPlayer start");
            // Fields are looked up on the direct superclass, VodPlayFragment for this class,
            // because getDeclaredField only sees fields declared by that exact class.
            Class aClass = vodPlayFragment.getClass().getSuperclass();
            Field filed = aClass.getDeclaredField("manager");
            filed.setAccessible(true);
            VodPlayManager manager = (VodPlayManager) filed.get(vodPlayFragment);

            HookVodPlaySource hookVodPlaySource = new HookVodPlaySource(manager, CQLaiDianVideoPlayerController.PROVIDER);
            hookVodPlaySource.setPlayCurrentTimeChangedListener(mPlayCurrentTimeChangedListener);

            Field source = aClass.getDeclaredField("source");
            source.setAccessible(true);
            source.set(vodPlayFragment,hookVodPlaySource);

            entrustSession("source", hookVodPlaySource);
            Log.i("TAG", "hook hookQamPlayer success");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("TAG", "hook hookQamPlayer fail");
        }
    }
}
