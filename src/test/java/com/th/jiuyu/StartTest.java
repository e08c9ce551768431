/*
 * A single Robolectric test that launches the app with no user logged in, prints the first
 * activity's name and shown text, and checks that it is MobileLoginActivity offering 获取验证码.
 */
package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the launcher activity from the manifest's launcher intent, with the backend
 * stand-in running, and prints what the first screen shows. README: mvn test -Dtest=StartTest
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void launcherShowsPhoneLogin() throws Exception {
        Activity first = launch().get();
        String shown = shownText(first.getWindow().getDecorView());
        System.out.println("First screen: " + first.getClass().getSimpleName() + "\n" + shown);
        assertEquals("MobileLoginActivity", first.getClass().getSimpleName());
        assertTrue(shown.contains("获取验证码"));
    }
}
