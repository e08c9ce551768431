/*
 * Sets up and tears down each Robolectric test and gives subclasses the steps they share. Before
 * every test it starts a new BackendServer and clears static singleton fields by reflection, and
 * after every test it stops the server and clears IMManager's instance. A test then stores a user
 * with loginAs, opens the launcher screen with launch, and follows started intents with next.
 * waitFor polls a condition while idling the main looper, because replies arrive on other threads.
 * shownText and field read what a screen shows or holds, for assertions.
 */
package com.th.jiuyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.luck.picture.lib.tools.DoubleUtils;
import com.th.jiuyu.im.db.DbManager;
import com.th.jiuyu.im.im.IMManager;
import com.th.jiuyu.im.wx.WXManager;
import com.th.jiuyu.utils.ClickUtil;
import com.th.jiuyu.utils.LocationUtil;
import com.th.jiuyu.utils.SPUtils;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import jiuyu.backend.BackendServer;
import org.greenrobot.eventbus.EventBus;

/** Starts the backend stand-in for each test and drives the main looper while requests run. */
public abstract class AppTest {
    /**
     * A new server for each test, so no users, bars or orders carry over between tests; subclasses
     * seed data and read its base URL through it.
     */
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer().start();
        forgetSingletons();
    }

    /**
     * The app's singletons live as long as the process; one test JVM runs many Applications, so
     * each test drops those that hold an earlier test's Application, screens or events: the
     * broadcast and event buses keep earlier screens' receivers and sticky events.
     */
    private static void forgetSingletons() throws Exception {
        set(LocationUtil.class, "instance", null);
        set(DbManager.class, "instance", null);
        set(WXManager.class, "instance", null);
        set(LocalBroadcastManager.class, "mInstance", null);
        set(EventBus.class, "defaultInstance", null);
        // Tap guards: ButterKnife's waits for a main-looper turn, ClickUtil's for a second,
        // PictureSelector's (a gallery that opened in the last 0.8 s opens no other) too.
        set(DebouncingOnClickListener.class, "enabled", true);
        set(ClickUtil.class, "lastClickTime", Long.MIN_VALUE / 2);
        set(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
    }

    /**
     * Writes a static field of any visibility, so the receiver passed to set is null. A renamed or
     * missing field throws here, which fails every test at setup instead of leaving old state in
     * place.
     */
    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * IMManager's message router would hand this test's last message to the next test's screens,
     * and reach this test's screens from the next; the next Application sets up a new one.
     */
    @After
    public void stopBackend() throws Exception {
        // Stopped on every test, whether it passed or failed, because JUnit runs @After in both
        // cases.
        backend.stop();
        set(IMManager.class, "instance", null);
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 15 seconds of wall-clock time. The condition is checked after each idle
        // and before the deadline test, so a condition that turns true on the last turn still
        // passes.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs every message already posted to the main looper, including callbacks that
            // network threads posted since the last turn.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Sleeps between turns so background threads can progress; for example, a reply
                // 300 ms away is seen after about 15 turns.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What a screen holds from a reply that shows nothing until tapped (a picker's choices, an upload). */
    protected static Object field(Object screen, String name) {
        try {
            // Only fields declared by the screen's own class are found. A field inherited from a
            // superclass, or a misspelt name, ends as an AssertionError.
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A registered user, stored on the device as LoginPresenter stores it after a login, so the
     * app starts logged in.
     */
    protected JsonObject loginAs(String phone, String nickName) {
        // Creates the user on the server with a fixed password, then writes the returned token,
        // id, whole JSON and type under the keys the app reads at start.
        JsonObject user = backend.addUser(phone, "pw123456", nickName);
        SPUtils.put("token", user.get("token").getAsString());
        SPUtils.put("id", user.get("userId").getAsString());
        SPUtils.put("user_json", user.toString());
        // Stored as an int, unlike token and id, which are stored as strings.
        SPUtils.put("userType", user.get("userType").getAsInt());
        return user;
    }

    /** What a view shows: its visible texts, one a line (a hint in brackets where a field is empty). */
    public static String shownText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view hides its whole subtree, so recursion stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over hint, and a view with neither adds no line. For example, an empty
            // field with hint X gives the line "  [X]".
            if (text.length() > 0) {
                out.append("  ").append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append("  [").append(hint).append("]\n");
            }
        }
        // Children are visited in order, depth first, so lines follow the view tree from top to
        // bottom.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Starts the app as Android does: the manifest's launcher intent, resolved by the package manager. */
    @SuppressWarnings("unchecked")
    protected static ActivityController<Activity> launch() throws ClassNotFoundException {
        // The package manager returns the manifest's launcher intent; its component's class is
        // loaded so Robolectric can build that activity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.th.jiuyu");
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so the returned
        // activity is already showing.
        return (ActivityController<Activity>) Robolectric.buildActivity(cls, intent).setup();
    }

    /** The activity that the given one started last, created and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent from the started list, so repeated calls walk
        // through successive starts. When nothing was started it returns null, and getComponent
        // then throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
