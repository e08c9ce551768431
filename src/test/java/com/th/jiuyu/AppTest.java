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

import com.google.gson.JsonObject;
import com.th.jiuyu.im.db.DbManager;
import com.th.jiuyu.utils.ClickUtil;
import com.th.jiuyu.utils.LocationUtil;
import com.th.jiuyu.utils.SPUtils;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import jiuyu.backend.BackendServer;

/** Starts the backend stand-in for each test and drives the main looper while requests run. */
public abstract class AppTest {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer().start();
        forgetSingletons();
    }

    /**
     * The app's singletons live as long as the process; one test JVM runs many Applications, so
     * each test drops those that hold an earlier test's Application.
     */
    private static void forgetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{LocationUtil.class, DbManager.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Tap guards: ButterKnife's waits for a main-looper turn, ClickUtil's for a second,
        // PictureSelector's (a picker start) for 800 ms.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, Long.MIN_VALUE / 2);
        Field picker = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        picker.setAccessible(true);
        picker.set(null, Long.MIN_VALUE / 2);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A registered user, stored on the device as LoginPresenter stores it after a login, so the
     * app starts logged in.
     */
    protected JsonObject loginAs(String phone, String nickName) {
        JsonObject user = backend.addUser(phone, "pw123456", nickName);
        SPUtils.put("token", user.get("token").getAsString());
        SPUtils.put("id", user.get("userId").getAsString());
        SPUtils.put("user_json", user.toString());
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
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                out.append("  ").append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append("  [").append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Starts the app as Android does: the manifest's launcher intent, resolved by the package manager. */
    @SuppressWarnings("unchecked")
    protected static ActivityController<Activity> launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.th.jiuyu");
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (ActivityController<Activity>) Robolectric.buildActivity(cls, intent).setup();
    }

    /** The activity that the given one started last, created and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
