package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.th.jiuyu.activity.BalanceActivity;
import com.th.jiuyu.activity.BindCardActivity;
import com.th.jiuyu.activity.CertificationActivity;
import com.th.jiuyu.activity.ScanBankCardActivity;
import com.th.jiuyu.activity.ScanIdCardActivity;
import com.th.jiuyu.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Wallet jobs J69-J72: the wallet, real name, bank card and withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTest {
    static final String PHONE = "13800000001";

    /** Logged in, the Me tab open: clicks the view with the given id there and returns the screen it opens. */
    <T extends Activity> T fromMe(int viewId) throws Exception {
        Activity main = launch().get();
        main = next(main);
        ViewGroup tabs = main.findViewById(R.id.tablayot);
        tabs.getChildAt(4).performClick();
        waitFor(() -> true);
        main.findViewById(viewId).performClick();
        return next(main);
    }

    /** The user allows the camera and storage, as asked at the scan. */
    static void grantCamera() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A user's taps come apart: ClickUtil drops a second tap within its minimum delay. */
    static void pause() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs a screen started for a result and hands its result back, as Android does. */
    static Activity returnResult(Activity from, java.util.function.Consumer<Activity> act) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult r;
        do {
            r = shadowOf(from).getNextStartedActivityForResult();
        } while (r.requestCode < 0 || r.intent.getComponent() == null);
        Intent started = r.intent;
        Intent forResult = started;
        Activity screen = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(started.getComponent().getClassName()), started).setup().get();
        act.accept(screen);
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(forResult, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    @Test
    public void j69_walletNotOpenedOffersSetup() throws Exception {
        loginAs(PHONE, "小明");
        BalanceActivity balance = fromMe(R.id.tv_balance);
        waitFor(() -> "开通电子钱包".equals(text(balance, R.id.tv_withdraw)));
        assertEquals("¥ 0.00", text(balance, R.id.tv_balance));
        assertEquals(View.GONE, balance.findViewById(R.id.tv_recharge).getVisibility());
        ((android.widget.CheckBox) balance.findViewById(R.id.checkbox)).setChecked(false);
        balance.findViewById(R.id.tv_withdraw).performClick();
        assertEquals("请同意开通电子钱包", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j70_realNameVerification() throws Exception {
        JsonObject user = loginAs(PHONE, "小明");
        BalanceActivity balance = fromMe(R.id.tv_balance);
        waitFor(() -> "开通电子钱包".equals(text(balance, R.id.tv_withdraw)));
        balance.findViewById(R.id.tv_withdraw).performClick();
        CertificationActivity cert = next(balance);
        cert.findViewById(R.id.tv_commit).performClick();
        assertEquals("请扫描身份证照片，上传您的姓名和身份证号", ShadowToast.getTextOfLatestToast());
        certify(cert);
        assertEquals(1, user.get("isAuthentication").getAsInt());
        assertEquals("张三", user.get("name").getAsString());
        assertTrue(SPUtils.getString("user_json").contains("\"isAuthentication\":1"));
        assertEquals(BindCardActivity.class.getName(),
                shadowOf(cert).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    void certify(CertificationActivity cert) throws Exception {
        grantCamera();
        pause();
        cert.findViewById(R.id.img_take_photo).performClick();
        waitFor(() -> true);
        returnResult(cert, scan -> {
            type(scan, R.id.et_scan_name, "张三");
            type(scan, R.id.et_scan_id_num, "11010119900307123X");
            scan.findViewById(R.id.btn_scan_id_ok).performClick();
        });
        cert.findViewById(R.id.getVerCodeButton).performClick();
        waitFor(() -> backend.lastCode(PHONE) != null);
        type(cert, R.id.et_verCode, backend.lastCode(PHONE));
        cert.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> shadowOf(cert).peekNextStartedActivityForResult() != null);
    }
}
