package com.cn.fenmelio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.configuration.Parameter;
import com.selnovia.jlttvlibrary.config.ConfigManager;
import com.selnovia.jlttvlibrary.config.helper.DVBBoxInfoHelper;
import com.selnovia.jlttvlibrary.constant.ChannelCodeConstant;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import shopserver.ShopServer;

/**
 * The set-top box as Robolectric plays it, for the start command and the tests: starts each activity
 * and service the app starts (an activity stack with results handed back), presses remote keys through
 * the window's input path (so focus moves as on the box), and runs the main looper on while the shop
 * server replacement answers.
 */
public class Box extends ExternalResource {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> startedBy = new ArrayList<>();
    private final List<Intent> forResult = new ArrayList<>();
    private final int appType = Parameter.APPTYPE;
    private final boolean formal = Parameter.FORMALSWITCH;
    private final String smartcard = TvApplication.mSmartcard;

    /** As a test's rule: each test starts from the seeded store, and ends with its screens closed and the flavour it found. */
    @Override
    protected void before() {
        ShopServer.shared().reset();
    }

    @Override
    protected void after() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            (i == stack.size() - 1 ? stack.get(i).pause().stop() : stack.get(i)).destroy();
        }
        stack.clear();
        Parameter.APPTYPE = appType;
        Parameter.FORMALSWITCH = formal;
        TvApplication.mSmartcard = smartcard;
    }

    public <T extends Activity> T start(Intent intent) {
        if (stack.isEmpty()) {
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a box has no touch screen
            if (ConfigManager.getInstance().getChannelCode() == ChannelCodeConstant.CQ_LAI_DIAN) {
                // the Chongqing LaiDian box tells the app its card number, EPG address and cookies by a broadcast
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DVBBoxInfoHelper.ACTION_CQ_LAI_DIAN_BOX_INFO)
                        .putExtra(DVBBoxInfoHelper.EXTRA_CARD_NO, "").putExtra(DVBBoxInfoHelper.EXTRA_COOKIES, "")
                        .putExtra(DVBBoxInfoHelper.EXTRA_EPG, ShopServer.shared().url()));
            }
        } else {
            controller().windowFocusChanged(false).pause().stop();
        }
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) classOf(intent);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        startServices(); // before the screen goes on, so a service it starts hears its first broadcasts
        controller.start().postCreate(null).resume().visible().topActivityResumed(true).windowFocusChanged(true);
        stack.add(controller);
        startedBy.add(intent);
        return controller.get();
    }

    /** Presses each key in turn, letting the screen settle after each. */
    public void keys(String... names) throws InterruptedException {
        for (String name : names) {
            press(name);
            settle();
        }
    }

    /** The resumed activity, or null when the app has ended. */
    public Activity top() {
        return stack.isEmpty() ? null : controller().get();
    }

    private ActivityController<? extends Activity> controller() {
        return stack.get(stack.size() - 1);
    }

    public View focused() {
        return stack.isEmpty() ? null : window().findFocus();
    }

    /** The window the keys go to, as on the box: the newest focusable popup or dialog over the resumed activity, else the activity's own. */
    public View window() {
        View window = top().getWindow().getDecorView();
        IBinder token = top().getWindow().getAttributes().token;
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
            if ((params.token == token || params.token == top().getWindow().getDecorView().getWindowToken())
                    && (params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0 && view.isShown()) {
                window = view;
            }
        }
        return window;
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
        View root = window();
        if (root != top().getWindow().getDecorView() && !root.hasWindowFocus()) {
            ((ShadowViewRootImpl) Shadow.extract(root.getViewRootImpl())).callWindowFocusChanged(true);
        }
        long now = SystemClock.uptimeMillis();
        root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        shadowOf(Looper.getMainLooper()).idle();
        if (root.getViewRootImpl() != null) { // a popup the key closed gets no key-up
            root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the box's clock on until the server is quiet and the screens have settled, at least for the given time. */
    public void settle(Duration atLeast) throws InterruptedException {
        long least = atLeast.toMillis();
        // a request the app has just made may not have reached the server yet; and the screens take a key only
        // more than 300 ms of real time after the last (BaseActivity.isContinuity), so a settle lasts that long
        long begin = System.currentTimeMillis();
        for (long t = 0; t < 20000; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            if (follow()) {
                least = Math.max(least, t + 500);
            }
            if (t >= least && System.currentTimeMillis() - begin > 300 && ShopServer.shared().quietFor(200)
                    && httpIdle() && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
        }
    }

    /** No xUtils request queued or running (its first request opens a cookie database and is slow to reach the server). */
    private static boolean httpIdle() {
        try {
            Field field = HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
            field.setAccessible(true);
            ThreadPoolExecutor pool = ((PriorityExecutor) field.get(null)).getThreadPoolExecutor();
            return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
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
        startServices();
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, next); // Robolectric hands out the newest first
        }
        for (Intent next : started) {
            start(next);
            changed = true;
        }
        for (int i = stack.size() - 2; i >= 0; i--) { // a screen under the top one that finished itself (a proxy)
            if (stack.get(i).get().isFinishing()) {
                startedBy.remove(i);
                stack.remove(i).destroy();
            }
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
    private void startServices() {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Class<?> type = classOf(next);
            if (Service.class.isAssignableFrom(type)) {
                Robolectric.buildService((Class<? extends Service>) type, next).create().startCommand(0, 1);
            }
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
