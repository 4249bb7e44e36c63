/*
 * Robolectric tests that play through VPlayer against a local RtspVodServer, started in setUp and
 * stopped in tearDown after the player is destroyed. The player's listener records event subtypes,
 * and methods() reads the RTSP methods the server logged. waitFor polls a condition while
 * advancing the main looper and letting the session's threads run. playV9 is the shared start of
 * the cable tests.
 */
package com.prinolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prinolix.engine.PlayerManager;
import com.prinolix.event.IPlayerEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ngb.media.PlayerEvent;
import org.ngb.media.TransitionEvent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.util.DataSource;

import java.awt.Rectangle;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import vodserver.RtspVodServer;

/**
 * VPlayer's RTSP session with the VOD replacement: the handshake, the cable player it tunes, a
 * seek, and the end of the stream; a play again on the same player; and the IP path through
 * MediaPlayer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class RtspSessionTest {

    private final RtspVodServer vod = new RtspVodServer(60);
    /**
     * Filled by the player's listener and read by waitFor's conditions; a copy-on-write list lets
     * those conditions iterate a snapshot while events are still being added.
     */
    private final List<Integer> events = new CopyOnWriteArrayList<>();
    /**
     * Every test must assign this before tearDown calls destroy on it; a test that leaves it null
     * ends with a NullPointerException there.
     */
    private VPlayer player;

    @Before
    public void setUp() throws IOException {
        vod.start();
    }

    @After
    public void tearDown() {
        player.destroy();
        vod.stop();
    }

    @Test
    public void sessionTunesSeeksAndTearsDownAtTheEndOfTheStream() throws Exception {
        playV9();
        assertEquals("[OPTIONS, DESCRIBE, SETUP, PLAY]", methods().toString());
        assertEquals(60.0, player.getDuration(), 0.001); // the SDP range
        assertEquals(new Rectangle(0, 0, 1280, 720), PlayerManager.getInstance().getVideoControl().getBounds());

        player.seekTo("58");
        // The fifth request is the one the seek adds after OPTIONS, DESCRIBE, SETUP and PLAY;
        // getCurrent returns text, so it is parsed before comparing with 58.
        waitFor(() -> methods().size() == 5 && Integer.parseInt(player.getCurrent()) >= 58);
        // two seconds on the stream ends: the server's notice stops the player, which tears the session down
        waitFor(() -> methods().contains("TEARDOWN"));
        assertTrue(events.contains(2));
        assertEquals(5, player.getState());
    }

    @Test
    public void ipClipReportsItsTimesKeepsASeekWhilePreparingAndPlaysAgain() {
        String clip = "http://127.0.0.1/clip.mp4";
        // a call in a state MediaPlayer does not allow is an error, as on a box
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
        // MediaInfo takes a duration of 95000 ms and a preparation delay of 500 ms, so getDuration
        // later gives 95000 / 1000 = 95.0 and the calls below run while the clip is still
        // preparing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(95_000, 500));
        player = new VPlayer(RuntimeEnvironment.getApplication(), 0, 0, 1280, 720);
        player.setPlayerEventListener(event -> events.add(event.getSubType()));
        player.play(clip, 0);
        player.getDuration(); // the progress bar reads the times while the clip prepares
        player.getCurrent();
        player.seekTo("30");
        // One second of looper time passes the 500 ms preparation, so the kept seek and the
        // prepared duration can be checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(events.toString(), events.contains(IPlayerEvent.ERRORTYPE_PLAY_COMMON_ERROR));
        assertEquals(95.0, player.getDuration(), 0.001);
        assertEquals("30", player.getCurrent());

        player.stop();
        player.play(clip, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(95.0, player.getDuration(), 0.001);
    }

    @Test
    public void cablePlayAfterDestroyTunesTheBoxPlayerAgainAndEndsItsSetupThread() throws Exception {
        playV9();
        player.destroy();
        // Clearing makes the waits below see only what the second play reports, not the first
        // play's events.
        events.clear();

        player.play(vod.playUrl("V9"), 0);
        waitFor(() -> player.getState() == 2);
        assertNotNull("no box player", PlayerManager.getInstance().getVideoControl());
        waitFor(() -> events.contains(1));
        // The test passes only once no thread named startRTSP is left, so a setup thread that
        // outlives the play fails it when waitFor runs out of rounds.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("startRTSP")));
    }

    @Test
    public void seekRefusedDuringFastForwardDoesNotMoveThePictureOnResume() throws Exception {
        playV9();
        List<PlayerEvent> boxEvents = new CopyOnWriteArrayList<>();
        PlayerManager.getInstance().addListener(boxEvents::add);

        player.setScale(2);
        player.seekTo("30"); // not sent while fast-forwarding
        player.resume();
        // The test expects three PLAY requests in all (the first play's, the scale change's and
        // the resume's), so a PLAY sent for the refused seek would make a fourth and fail the
        // check below.
        waitFor(() -> events.stream().filter(e -> e == IPlayerEvent.INFOTYPE_RTSP_PLAY_SUCCESS).count() == 3);
        Thread.sleep(200); // the reply's handling goes on after its event
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[OPTIONS, DESCRIBE, SETUP, PLAY, PLAY, PLAY]", methods().toString());
        assertFalse("the box player was told to seek", boxEvents.stream().anyMatch(e -> e instanceof TransitionEvent));
    }

    /** Plays V9 over the VOD replacement until it plays and the cable player reported its start. */
    private void playV9() throws InterruptedException {
        player = new VPlayer(RuntimeEnvironment.getApplication(), 0, 0, 1280, 720);
        player.setPlayerEventListener(event -> events.add(event.getSubType()));
        player.play(vod.playUrl("V9"), 0);
        waitFor(() -> player.getState() == 2 && events.contains(1));
    }

    private List<String> methods() {
        List<String> methods = new ArrayList<>();
        for (String line : vod.getRequests()) {
            // An RTSP request line starts with its method, so "PLAY <url> RTSP/1.0" gives "PLAY".
            methods.add(line.split(" ")[0]);
        }
        return methods;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds, each advancing 50 ms of looper time and sleeping 10 ms of real time:
        // about 5 s of real waiting before the final check.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
