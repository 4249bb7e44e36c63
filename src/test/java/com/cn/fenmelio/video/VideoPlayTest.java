package com.cn.fenmelio.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.CQPlayVideoActivity;
import com.cn.fenmelio.activity.GoodsInfoActivity;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.activity.PlayVideoActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.start.Box;
import com.cn.fenmelio.view.videoview.UniversalMediaController;
import com.cn.fenmelio.view.videoview.UniversalVideoView;
import com.selnovia.jlttvlibrary.config.ConfigManager;
import com.selnovia.jlttvlibrary.video.controller.base.BaseVideoPlayerController;
import com.selnovia.jlttvlibrary.video.view.CCNVideoPlayerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;
import vodserver.RtspVodServer;

/**
 * The video job: a goods video plays on the box's media player (flavours 27 and 22) or, on the
 * Chongqing P60 box (30), over an RTSP session on the VOD replacement whose address the EPG gives;
 * on the LaiDian box (11) from the address its EPG gives, the EPG's own address coming by broadcast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class VideoPlayTest {

    @Rule
    public final Box box = new Box();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restore() {
        ConfigManager.getInstance().init(app, 27);
    }

    @Test
    public void homeVideoItemPlaysOnTheBoxMediaPlayer() throws Exception {
        box.start(new Intent(app, HomePageActivity.class));
        box.settle();
        closePopups();
        box.top().findViewById(R.id.item1_1).performClick(); // the floor's video tile (link type 7)
        box.settle(Duration.ofSeconds(3));
        PlayVideoActivity player = (PlayVideoActivity) box.top();
        assertEquals("V2001", player.getIntent().getStringExtra("VIDEO_URL"));
        UniversalVideoView video = player.findViewById(R.id.videoView);
        assertTrue(video.isPlaying());
        assertTrue(((UniversalMediaController) player.findViewById(R.id.media_controller)).mProgress.getProgress() > 0);
        box.keys("BACK");
        assertTrue(box.top() instanceof HomePageActivity);
    }

    @Test
    public void ocnVideoWaitsForTheAuthReplyAndNotifiesAtItsEnd() throws Exception {
        Parameter.APPTYPE = 22;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0)); // a 3 s clip
        box.start(new Intent(app, PlayVideoActivity.class).putExtra("VIDEO_URL", "V2001"));
        UniversalVideoView video = box.top().findViewById(R.id.videoView);
        box.settle();
        assertEquals(1, ShopServer.shared().received("aaa.auth").size());
        assertTrue(video.isPlaying());
        box.settle(Duration.ofSeconds(4));
        assertNull(box.top());
        assertEquals("V2001", ShopServer.shared().received("aaa.notify").get(0).get("content"));
    }

    @Test
    public void p60PlaysTheDetailVideoOverRtspSeeksAndTearsTheSessionDownOnBack() throws Exception {
        Parameter.APPTYPE = 30;
        ConfigManager.getInstance().init(app, 30);
        final RtspVodServer vod = ShopServer.shared().vod();
        final int before = vod.getRequests().size();
        box.start(new Intent(app, GoodsInfoActivity.class).putExtra("prodNo", "G04"));
        box.settle();
        box.keys("DPAD_UP"); // the detail page's video tile
        final ProgressBar bar = box.top().findViewById(R.id.progressBar);
        assertEquals("V1004", box.top().getIntent().getStringExtra("VIDEO_URL"));
        waitFor(() -> bar.getProgress() > 0);
        assertEquals("[OPTIONS, DESCRIBE, SETUP, PLAY]", methods(vod, before).toString());

        int shown = bar.getProgress();
        box.press("DPAD_RIGHT"); // pause, resume, then a step of 5% (6 s of 120 s) on
        waitFor(() -> bar.getProgress() >= shown + 5);
        assertEquals("[PAUSE, PLAY, PLAY]", methods(vod, before).subList(4, 7).toString());

        box.keys("BACK");
        assertTrue(box.top() instanceof GoodsInfoActivity);
        waitFor(() -> methods(vod, before).contains("TEARDOWN"));
    }

    @Test
    public void p60RightKeyPressedWhileTheVideoStillLoadsLeavesItPlayingAndATapStepsTheShortStep() throws Exception {
        Parameter.APPTYPE = 30;
        ConfigManager.getInstance().init(app, 30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the player takes no keys in the box's first 3 s
        box.start(new Intent(app, CQPlayVideoActivity.class).putExtra("VIDEO_URL", "V1004"));
        box.press("DPAD_RIGHT"); // before the play address has come, so before there is a player
        final ProgressBar bar = box.top().findViewById(R.id.progressBar);
        waitFor(() -> bar.getProgress() > 0);

        box.keys("ENTER"); // pause, so no progress tick moves the position
        box.settle(Duration.ofSeconds(2));
        CCNVideoPlayerView view = box.top().findViewById(R.id.video_view);
        int shown = (Integer) field(view, "currentTime");
        box.press("DPAD_RIGHT");
        BaseVideoPlayerController player = (BaseVideoPlayerController) field(view, "mPlayerController");
        assertEquals(shown + 6, player.currentTime); // the short step: 5% of 120 s
    }

    @Test
    public void laiDianHomeVideoTilePlaysItsVideoFromTheEpgTheBoxBroadcasts() throws Exception {
        Parameter.APPTYPE = 11;
        ConfigManager.getInstance().init(app, 11); // listens for the box's info broadcast
        box.start(new Intent(app, HomePageActivity.class));
        box.settle();
        closePopups();
        box.top().findViewById(R.id.item1_1).performClick(); // the floor's video tile
        box.settle();
        assertEquals("V2001", box.top().getIntent().getStringExtra("VIDEO_URL"));
        final ProgressBar bar = box.top().findViewById(R.id.progressBar);
        waitFor(() -> bar.getProgress() > 0); // played from the address the EPG gave
    }

    private void closePopups() throws InterruptedException {
        for (int i = 0; i < 3 && box.window() != box.top().getWindow().getDecorView(); i++) {
            box.keys("BACK"); // the home page's advert popups
        }
    }

    /** The methods of the RTSP requests the VOD replacement got since the given count. */
    private static List<String> methods(RtspVodServer vod, int since) {
        List<String> lines = vod.getRequests();
        List<String> methods = new ArrayList<>();
        for (String line : lines.subList(since, lines.size())) {
            methods.add(line.split(" ")[0]);
        }
        return methods;
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The RTSP loop and the player's progress ticks run partly on real time: lets both run until done. */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            box.settle(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }
}
