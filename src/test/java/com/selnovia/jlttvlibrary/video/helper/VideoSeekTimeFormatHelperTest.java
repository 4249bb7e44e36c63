/*
 * Checks the two seek-step functions against video lengths in seconds, including lengths where the
 * percentage falls below or above its bounds.
 */
package com.selnovia.jlttvlibrary.video.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The seek steps of the remote's left and right keys, in seconds, from the video's length. */
public class VideoSeekTimeFormatHelperTest {

    @Test
    public void shortStepIsFivePercentBetweenOneAndTenSeconds() {
        assertEquals(5, VideoSeekTimeFormatHelper.getVideoSeekTime(100));
        assertEquals(6, VideoSeekTimeFormatHelper.getVideoSeekTime(120));
        // Expected: 10 × 5% = 0.5 is raised to the 1-second floor, and 3600 × 5% = 180 is cut to
        // 10.
        assertEquals(1, VideoSeekTimeFormatHelper.getVideoSeekTime(10));
        assertEquals(10, VideoSeekTimeFormatHelper.getVideoSeekTime(3600));
    }

    @Test
    public void longStepIsOnePercentBetweenOneAndFiveSeconds() {
        assertEquals(3, VideoSeekTimeFormatHelper.getVideoLongSeekTime(300));
        assertEquals(1, VideoSeekTimeFormatHelper.getVideoLongSeekTime(120));
        assertEquals(1, VideoSeekTimeFormatHelper.getVideoLongSeekTime(50));
        assertEquals(5, VideoSeekTimeFormatHelper.getVideoLongSeekTime(3600));
    }
}
