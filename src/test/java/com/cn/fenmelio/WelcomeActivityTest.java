/*
 * Robolectric tests of the launch screen. One test drives the activity directly: it must show the
 * version name, start nothing during two seconds of main-looper time, and by three seconds open
 * the home page and finish. The other starts it through the Box rule as the launcher would,
 * presses Back, and checks that no activity is on top after four settled seconds.
 */
package com.cn.fenmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.activity.WelcomeActivity;
import com.cn.fenmelio.start.Box;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public final Box box = new Box();

    @Test
    public void launchScreenCountsDownThenOpensHome() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        assertEquals("V 1.0", ((TextView) welcome.findViewById(R.id.tvVerName)).getText().toString());
        // Looper time is simulated, and idleFor runs every message due within the span, so the
        // countdown advances without real waiting; the two steps pin the home page's start between
        // 2 and 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, welcome.isFinishing());
    }

    /** Back during the countdown ends the app, and the countdown opens no home page after it. */
    @Test
    public void backOnTheLaunchScreenEndsTheApp() throws Exception {
        box.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), WelcomeActivity.class)));
        box.press("BACK");
        box.settle(Duration.ofSeconds(4));
        assertNull(box.top());
    }
}
