package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        StringBuilder shown = new StringBuilder();
        collect(first.getWindow().getDecorView(), shown);
        System.out.println("First screen: " + first.getClass().getSimpleName() + "\n" + shown);
        assertEquals("MobileLoginActivity", first.getClass().getSimpleName());
        assertTrue(shown.toString().contains("获取验证码"));
    }

    static void collect(View view, StringBuilder out) {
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
}
