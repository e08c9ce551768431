/*
 * Drives the launcher through the real screens under Robolectric, against the backend fake that
 * AppTest provides. The first test enters a phone number and shows that asking for a code is
 * refused until the agreement box is ticked. It then reads the code the backend issued, types it
 * on the verification screen, and expects the main screen to open on its first tab with the user
 * id stored. The second test starts with a user already stored and a simulated GPS fix. It expects
 * the launcher to finish at once, hand over to the main screen, and report the fix and the unread
 * count to the backend.
 */
package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.th.jiuyu.activity.MainActivity;
import com.th.jiuyu.activity.VerifyCodeActivity;
import com.th.jiuyu.fragment.FateFragment;

import com.th.jiuyu.utils.LocationUtil;
import com.th.jiuyu.utils.SPUtils;

import java.lang.reflect.Field;

import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Phone login from the launcher, and the logged-in start. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppTest {

    /** A tap, then the main looper runs (ButterKnife takes one click per looper turn). */
    static void click(View view) {
        view.performClick();
        // Draining the main looper runs whatever the click posted, so the assertions after click
        // already see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneAndSmsCodeLogin() throws Exception {
        String userId = backend.addUser("13800001111", "pw123456", "小鱼").get("userId").getAsString();
        Activity login = launch().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800001111");
        click(login.findViewById(R.id.tv_getCode));
        // The toast plus the absence of any started activity shows that the unticked checkbox
        // stops the request before the screen changes.
        assertEquals("请阅读并同意久鱼相关协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login.findViewById(R.id.tv_getCode));
        VerifyCodeActivity verify = next(login);
        // The backend issues the code asynchronously, so the test polls until one exists for this
        // number before reading it.
        waitFor(() -> backend.lastCode("13800001111") != null);
        ((EditText) verify.findViewById(R.id.et_code)).setText(backend.lastCode("13800001111"));
        // There is no submit tap here: entering the code alone is expected to start the check and
        // the move to the main screen.
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        MainActivity main = next(verify);
        assertTrue(verify.isFinishing());
        assertTrue(main.findViewById(R.id.tablayot).isShown());
        Fragment fate = main.getSupportFragmentManager().findFragmentByTag("fateFragment");
        assertTrue(fate instanceof FateFragment);
        assertTrue(fate.getView().isShown());
        // Both tab fragments are held under tags, and only the first tab is visible after login.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("mefragment").isVisible());
        // Login leaves the backend's user id under the "id" key.
        assertEquals(userId, SPUtils.getString("id"));
    }

    @Test
    public void storedUserResumesIntoMain() throws Exception {
        String userId = loginAs("13800002222", "老张").get("userId").getAsString();
        // Permissions, the enabled provider and the fix are all set before launch, so a location
        // request made during startup receives this fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5728);
        fix.setLongitude(104.0668);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);

        Activity launcher = launch().get();
        assertTrue(launcher.isFinishing());
        MainActivity main = next(launcher);
        // Both reports arrive asynchronously after the main screen opens. The default of -1 marks
        // an unread count that has not yet been written, so the wait ends only when both have
        // landed.
        waitFor(() -> backend.user(userId).has("latitude") && SPUtils.getInt("sys_unread", -1) >= 0);
        // The coordinates are compared as strings, so the backend must hold exactly the values set
        // on the fix.
        assertEquals("30.5728", backend.user(userId).get("latitude").getAsString());
        assertEquals("104.0668", backend.user(userId).get("longitude").getAsString());
        assertEquals(0, SPUtils.getInt("sys_unread", -1));
        assertEquals(userId, RongIMClient.getInstance().getCurrentUserId());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fateFragment").isVisible());
    }

}
