package com.selnovia.jlttvlibrary.keyevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.activity.CartActivity;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.start.Box;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The box's home key ends the app: its screens are finished, then the process is ended a second
 * later. The test stops the thread that would end the process (it leaves it when interrupted), so
 * that the test JVM lives on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class HomeKeyTest {

    @Rule
    public final Box box = new Box();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeKeyFinishesEveryScreenBeforeTheProcessEnds() throws Exception {
        box.start(new Intent(app, HomePageActivity.class));
        box.start(new Intent(app, CartActivity.class));
        box.settle();

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        app.sendBroadcast(new Intent("com.gzgd.KEYEVENT", Uri.parse("keyevent://4"))
                .putExtra("keyevent", new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(exitThread());
        assertTrue(box.top() instanceof CartActivity);

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        Thread exit = exitThread();
        exit.interrupt();
        exit.join();
        box.settle();
        assertNull(box.top());
        assertEquals(0, TvApplication.getInstance().activityList().size());
        assertFalse(exit.isAlive());
    }

    /** The thread KeyEventManager.killSelfProcess starts to end the process, if one runs. */
    private static Thread exitThread() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith(KeyEventManager.class.getName() + "$")) {
                return t;
            }
        }
        return null;
    }
}
