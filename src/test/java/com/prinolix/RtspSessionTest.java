package com.prinolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prinolix.engine.PlayerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.Rectangle;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import vodserver.RtspVodServer;

/**
 * VPlayer's RTSP session with the VOD replacement: the handshake, the cable player it tunes, a
 * seek, and the end of the stream.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class RtspSessionTest {

    private final RtspVodServer vod = new RtspVodServer(60);
    private final List<Integer> events = new CopyOnWriteArrayList<>();
    private VPlayer player;

    @After
    public void tearDown() {
        player.destroy();
        vod.stop();
    }

    @Test
    public void sessionTunesSeeksAndTearsDownAtTheEndOfTheStream() throws Exception {
        vod.start();
        player = new VPlayer(RuntimeEnvironment.getApplication(), 0, 0, 1280, 720);
        player.setPlayerEventListener(event -> events.add(event.getSubType()));
        player.play(vod.playUrl("V9"), 0);
        waitFor(() -> player.getState() == 2 && events.contains(1)); // playing, and the cable player reported its start
        assertEquals("[OPTIONS, DESCRIBE, SETUP, PLAY]", methods().toString());
        assertEquals(60.0, player.getDuration(), 0.001); // the SDP range
        assertEquals(new Rectangle(0, 0, 1280, 720), PlayerManager.getInstance().getVideoControl().getBounds());

        player.seekTo("58");
        waitFor(() -> methods().size() == 5 && Integer.parseInt(player.getCurrent()) >= 58);
        // two seconds on the stream ends: the server's notice stops the player, which tears the session down
        waitFor(() -> methods().contains("TEARDOWN"));
        assertTrue(events.contains(2));
        assertEquals(5, player.getState());
    }

    private List<String> methods() {
        List<String> methods = new ArrayList<>();
        for (String line : vod.getRequests()) {
            methods.add(line.split(" ")[0]);
        }
        return methods;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
