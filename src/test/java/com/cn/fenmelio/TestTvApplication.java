package com.cn.fenmelio;

import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.ocn.manager.IntegralManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemProperties;
import org.xutils.x;

import java.lang.reflect.Field;

import shopserver.ShopServer;

/**
 * The host's part (Robolectric has no Android native code): SoLoader in test mode before the app's
 * own onCreate, Fresco again without native code after it, and the served libraries' static state
 * of an earlier test's Application and the app's points cache cleared, since Robolectric keeps
 * statics between tests. The shop server replacement is started first, and the box's EPG address
 * and media player are set up.
 */
public class TestTvApplication extends TvApplication {

    @Override
    public void onCreate() {
        ShopServer.shared(); // before anything loads TvConfigs: it points the app at the replacement
        String apptype = System.getProperty("start.apptype", "");
        if (!apptype.isEmpty()) { // the flavour the start command was asked for
            Parameter.APPTYPE = Integer.parseInt(apptype);
        }
        // the box: its EPG address (system property epg_address) is the server replacement, and its
        // media player plays any address it is given as a stream of one minute
        ShadowSystemProperties.override("epg_address", ShopServer.shared().url());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        SoLoader.setInTestMode();
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        clear(x.Ext.class, "app");
        clear(IntegralManager.class, "integralManager"); // the points balance it keeps
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());
    }

    private static void clear(Class<?> type, String staticField) {
        try {
            Field field = type.getDeclaredField(staticField);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
