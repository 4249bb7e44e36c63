package com.cn.fenmelio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

/**
 * The set-top box as Robolectric plays it, for the start command and the tests: starts each activity
 * and service the app starts (an activity stack with results handed back), presses remote keys through
 * the window's input path (so focus moves as on the box), and runs the main looper on while the shop
 * server replacement answers.
 */
public class Box {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> startedBy = new ArrayList<>();
    private final List<Intent> forResult = new ArrayList<>();

    public <T extends Activity> T start(Intent intent) {
        if (stack.isEmpty()) {
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a box has no touch screen
        } else {
            controller().windowFocusChanged(false).pause().stop();
        }
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) classOf(intent);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
        stack.add(controller);
        startedBy.add(intent);
        return controller.get();
    }

    /** The resumed activity, or null when the app has ended. */
    public Activity top() {
        return stack.isEmpty() ? null : controller().get();
    }

    private ActivityController<? extends Activity> controller() {
        return stack.get(stack.size() - 1);
    }

    public View focused() {
        return stack.isEmpty() ? null : top().getWindow().getDecorView().findFocus();
    }

    /** Presses and lets go a remote key, e.g. "DPAD_DOWN", "ENTER", "BACK", "5". */
    public void press(String name) {
        int code = KeyEvent.keyCodeFromString(name.startsWith("KEYCODE_") ? name : "KEYCODE_" + name);
        if (code == KeyEvent.KEYCODE_UNKNOWN) {
            throw new IllegalArgumentException("unknown key " + name);
        }
        if (stack.isEmpty()) {
            return;
        }
        View root = top().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        shadowOf(Looper.getMainLooper()).idle();
        root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the box's clock on until the server is quiet and the screens have settled, at least for the given time. */
    public void settle(Duration atLeast) throws InterruptedException {
        long least = atLeast.toMillis();
        for (long t = 0; t < 20000; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            if (follow()) {
                least = Math.max(least, t + 500);
            }
            if (t >= least && ShopServer.shared().quietFor(150) && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
        }
    }

    public void settle() throws InterruptedException {
        settle(Duration.ZERO);
    }

    /** Starts what the app asked for and ends what it finished; true when the screen changed. */
    private boolean follow() {
        Application app = RuntimeEnvironment.getApplication();
        boolean changed = false;
        for (ShadowActivity.IntentForResult next; !stack.isEmpty()
                && (next = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
            forResult.add(next.intent);
        }
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            startService(next);
        }
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, next); // Robolectric hands out the newest first
        }
        for (Intent next : started) {
            start(next);
            changed = true;
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            ShadowActivity done = shadowOf(top());
            Intent intent = startedBy.remove(startedBy.size() - 1);
            stack.remove(stack.size() - 1).pause().stop().destroy();
            if (!stack.isEmpty()) {
                if (forResult.remove(intent)) {
                    shadowOf(top()).receiveResult(intent, done.getResultCode(), done.getResultIntent());
                }
                controller().restart().resume().windowFocusChanged(true);
            }
            changed = true;
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        Class<?> type = classOf(intent);
        if (Service.class.isAssignableFrom(type)) {
            Robolectric.buildService((Class<? extends Service>) type, intent).create().startCommand(0, 1);
        }
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
