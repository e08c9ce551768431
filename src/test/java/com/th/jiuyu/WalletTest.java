/*
 * Drives the wallet, real-name check, card binding, top-up, withdrawal, VIP, coin, gift, referral,
 * invoice and peer-payment flows through real activities under Robolectric, using the backend
 * inherited from AppTest, which the tests also read and change directly. Robolectric only records
 * the Intents an activity starts, so each step reads the next recorded Intent (screen, started,
 * returnResult) and builds that activity itself. Taps go through click and pause, which reset the
 * app's two click debouncers so back-to-back taps are not dropped. Payment tests keep one order:
 * pay, come back and see the order pending, mark it paid on the backend, come back again and see
 * success.
 */
package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.th.jiuyu.activity.BalanceActivity;
import com.th.jiuyu.activity.BindCardActivity;
import com.th.jiuyu.activity.CertificationActivity;
import com.th.jiuyu.activity.PayActivity;
import com.th.jiuyu.activity.ScanBankCardActivity;
import com.th.jiuyu.activity.ScanIdCardActivity;
import com.th.jiuyu.fragment.TransactionRecordFragment;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.view.PayTypeSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet, real name, bank card and withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTest {
    /**
     * Phone number of the logged-in user. Verification codes for it are read back with
     * backend.lastCode(PHONE), and the referral test uses it as the invite code.
     */
    static final String PHONE = "13800000001";

    /** Logged in, the Me tab open: clicks the view with the given id there and returns the screen it opens. */
    <T extends Activity> T fromMe(int viewId) throws Exception {
        // meTab logs in and opens the Me tab, so the click lands on a view that exists in that
        // tab; screen then builds whatever the click started.
        Activity main = meTab();
        main.findViewById(viewId).performClick();
        return screen(main);
    }

    /** Logged in: MainActivity with its Me tab open. */
    static Activity meTab() throws Exception {
        // The activity launch() gives back is passed to next, and the test works on whichever
        // activity next returns, taken here to be MainActivity.
        Activity main = launch().get();
        main = next(main);
        ViewGroup tabs = main.findViewById(R.id.tablayot);
        // Index 4 is the fifth child of the tab layout, the Me tab. The tap goes through click so
        // the ButterKnife debounce flag is reset first.
        click(tabs.getChildAt(4));
        waitFor(() -> true);
        return main;
    }

    /** The screen the given one started last, skipping the system's permission prompts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T screen(Activity from) throws Exception {
        Intent intent;
        do {
            // The loop passes over recorded Intents with no component, such as implicit ones,
            // until it reaches an explicit launch of one of the app's own screens.
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent.getComponent() == null);
        // The class name comes from the Intent's component, and the same Intent is passed to
        // buildActivity so the new screen sees the extras its caller put there. setup() takes it
        // through create, start and resume.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** The user allows the camera and storage, as asked at the scan. */
    static void grantCamera() {
        // Granting ahead of time means the camera and storage checks in the scan screens pass
        // without a permission prompt, so the next recorded Intent is the scanner itself.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A tap. ButterKnife's click debounce re-enables itself through a Handler made on the first
     * test's main looper, so a later test re-enables it before each tap as that Handler would.
     */
    static void click(View view) {
        try {
            // The field is static, hence setBoolean(null, ...). Reflection is used because the
            // flag is not public; a missing class or field fails the test through the
            // AssertionError below instead of skipping the reset.
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // performClick runs the listener synchronously. Anything the listener posts to the main
        // looper waits until the looper is idled, which is why later steps wait or pause.
        view.performClick();
    }

    /** A user's taps come apart: ClickUtil drops a second tap within its minimum delay. */
    static void pause() {
        // Advancing the main looper by 1100 ms also runs any posted work due within that window.
        // backToPay relies on this for the one-second order check that PayActivity posts when it
        // resumes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        try {
            // the clock starts afresh in each test, a tap remembered from an earlier test is long past
            java.lang.reflect.Field last = com.th.jiuyu.utils.ClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Zero makes the next tap look far apart from any earlier one, whatever time the test
            // clock shows.
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Sets the text directly, without key events. TextWatchers on the view still fire, which is
     * how the amount fields below reformat or recompute.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if it is
        // absent from the activity's layout. Several waits depend on that view already being laid
        // out.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs a screen started for a result and hands its result back, as Android does. */
    static Activity returnResult(Activity from, java.util.function.Consumer<Activity> act) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult r;
        do {
            // Entries with a negative request code were plain startActivity calls and entries with
            // no component are implicit Intents; the loop passes over both to reach the scanner
            // the screen started for a result.
            r = shadowOf(from).getNextStartedActivityForResult();
        } while (r.requestCode < 0 || r.intent.getComponent() == null);
        Intent started = r.intent;
        // startActivityForResult is recorded in the plain started-activity queue as well, so this
        // removes that entry; otherwise a later screen() call on the same activity would rebuild
        // the scanner.
        shadowOf(from).getNextStartedActivity();
        Intent forResult = started;
        Activity screen = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(started.getComponent().getClassName()), started).setup().get();
        act.accept(screen);
        // The scanner must have called finish, so its result code and data are final before they
        // are handed back.
        assertTrue(screen.isFinishing());
        // receiveResult matches the original request by Intent and calls the caller's
        // onActivityResult with the scanner's code and data, as the system would when the scanner
        // closes.
        shadowOf(from).receiveResult(forResult, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    @Test
    public void walletNotOpenedOffersSetup() throws Exception {
        // loginAs returns the user's JsonObject; this test leaves it unverified, so the wallet
        // shows the open-wallet button instead of withdraw.
        loginAs(PHONE, "小明");
        BalanceActivity balance = fromMe(R.id.tv_balance);
        // two replies fill the screen: the pay info and the balance
        waitFor(() -> "开通电子钱包".equals(text(balance, R.id.tv_withdraw))
                && "¥ 0.00".equals(text(balance, R.id.tv_balance)));
        // Before the wallet is opened the top-up button is hidden. bindBankCard shows it turning
        // visible once a card is bound.
        assertEquals(View.GONE, balance.findViewById(R.id.tv_recharge).getVisibility());
        ((android.widget.CheckBox) balance.findViewById(R.id.checkbox)).setChecked(false);
        // With the agreement box unchecked, the tap only shows the agreement toast and starts no
        // screen.
        click(balance.findViewById(R.id.tv_withdraw));
        assertEquals("请同意开通电子钱包", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNameVerification() throws Exception {
        // The assertions below read this same object after certification, so the test depends on
        // the backend updating it in place.
        JsonObject user = loginAs(PHONE, "小明");
        BalanceActivity balance = fromMe(R.id.tv_balance);
        waitFor(() -> "开通电子钱包".equals(text(balance, R.id.tv_withdraw)));
        click(balance.findViewById(R.id.tv_withdraw));
        CertificationActivity cert = screen(balance);
        // Submitting before any ID scan shows the scan-first toast and sends nothing.
        click(cert.findViewById(R.id.tv_commit));
        assertEquals("请扫描身份证照片，上传您的姓名和身份证号", ShadowToast.getTextOfLatestToast());
        certify(cert);
        // The backend's record must now be authenticated with the scanned name, and the stored
        // user JSON must carry the same flag.
        assertEquals(1, user.get("isAuthentication").getAsInt());
        assertEquals("张三", user.get("name").getAsString());
        assertTrue(SPUtils.getString("user_json").contains("\"isAuthentication\":1"));
        // After a successful check the certification screen goes straight on to card binding,
        // started for a result.
        assertEquals(BindCardActivity.class.getName(),
                shadowOf(cert).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    void certify(CertificationActivity cert) throws Exception {
        grantCamera();
        // pause clears the debounce left by the earlier submit tap, so the photo tap is not
        // dropped.
        pause();
        click(cert.findViewById(R.id.img_take_photo));
        waitFor(() -> true);
        // The ID scanner is filled by hand: name, then an 18-character ID number ending in X, then
        // confirm, which finishes it and returns both values to the certification screen.
        returnResult(cert, scan -> {
            type(scan, R.id.et_scan_name, "张三");
            type(scan, R.id.et_scan_id_num, "11010119900307123X");
            click(scan.findViewById(R.id.btn_scan_id_ok));
        });
        click(cert.findViewById(R.id.getVerCodeButton));
        // The code request is asynchronous; lastCode stays null until the backend has handled the
        // SMS request for this phone.
        waitFor(() -> backend.lastCode(PHONE) != null);
        type(cert, R.id.et_verCode, backend.lastCode(PHONE));
        click(cert.findViewById(R.id.tv_commit));
        // The success toast is the only signal waited on; the caller checks the backend and
        // storage afterwards.
        waitFor(() -> "上传身份证成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The user's real name was verified earlier, on the server and in the stored user. */
    static JsonObject verified(JsonObject user) {
        // Changes the backend's user object and writes the same JSON under user_json, plus the
        // real name, so server and app agree before any screen opens. Callers use it straight
        // after loginAs.
        user.addProperty("isAuthentication", 1);
        user.addProperty("name", "张三");
        user.addProperty("idCardNo", "11010119900307123X");
        SPUtils.put("user_json", user.toString());
        SPUtils.put("real_name", "张三");
        return user;
    }

    /** Binds a debit card from BalanceActivity's "开通电子钱包" (verified user) and returns to the wallet. */
    void bindCard(BalanceActivity balance) throws Exception {
        // The open-wallet button needs the pay-info reply first; until then its text is something
        // else and a tap would do the wrong thing.
        waitFor(() -> "开通电子钱包".equals(text(balance, R.id.tv_withdraw)));
        click(balance.findViewById(R.id.tv_withdraw));
        BindCardActivity bind = screen(balance);
        grantCamera();
        pause();
        click(bind.findViewById(R.id.img_card));
        waitFor(() -> true);
        returnResult(bind, scan -> {
            // The number is typed with spaces as a scan would give it. withdrawToCard later
            // expects the bound card to show as "(7890)", its last four digits.
            type(scan, R.id.et_scan_card_num, "6222 0212 3456 7890");
            type(scan, R.id.et_scan_bank_name, "工商银行");
            type(scan, R.id.et_scan_card_type, "借记卡");
            click(scan.findViewById(R.id.btn_scan_card_ok));
        });
        // The binding form also needs the phone and a fresh SMS code from the backend for that
        // phone.
        type(bind, R.id.et_mobile, PHONE);
        click(bind.findViewById(R.id.get_ver_code));
        waitFor(() -> backend.lastCode(PHONE) != null);
        type(bind, R.id.et_code, backend.lastCode(PHONE));
        click(bind.findViewById(R.id.tv_commit));
        // The bind screen closes itself when the backend accepts the card.
        waitFor(bind::isFinishing);
        // BalanceActivity reloads on resume, and that reload turns the button into withdraw and
        // shows the top-up button.
        resume(balance);
        waitFor(() -> "提现".equals(text(balance, R.id.tv_withdraw)));
    }

    /** Pays the open PayActivity with UnionPay; returns the order number the stand-in was handed. */
    static String payWithUnionPay(Activity pay) {
        click(pay.findViewById(R.id.img_select_yunPay));
        pause();
        // Records the last order info before the tap, so the wait below can only succeed once a
        // new order has reached the UnionPay assist class.
        String before = com.unionpay.UPPayAssistEx.getLastOrderInfo();
        // The UnionPay option was picked just above, and pause keeps this second tap from being
        // dropped as a double tap.
        click(pay.findViewById(R.id.tv_pay));
        waitFor(() -> com.unionpay.UPPayAssistEx.getLastOrderInfo() != null
                && !com.unionpay.UPPayAssistEx.getLastOrderInfo().equals(before));
        // The first two characters are dropped; what remains is the order number the caller passes
        // to backend.markPaid.
        return com.unionpay.UPPayAssistEx.getLastOrderInfo().substring(2);
    }

    /** A screen comes back to the front. */
    static void resume(Activity a) {
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Only pause and resume run, not stop and start, so just the work done in onResume is
        // triggered, as when a dialog or another app briefly covers the screen.
        in.callActivityOnPause(a);
        in.callActivityOnResume(a);
    }

    /** Back from the provider's app: PayActivity polls checkOrderNo a second after it resumes. */
    static void backToPay(Activity pay) {
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Same pause-resume pair as resume, then pause advances 1100 ms, past the one-second delay
        // before PayActivity checks the order, so that check runs.
        in.callActivityOnPause(pay);
        in.callActivityOnResume(pay);
        pause();
    }

    @Test
    public void bindBankCard() throws Exception {
        JsonObject user = verified(loginAs(PHONE, "小明"));
        BalanceActivity balance = fromMe(R.id.tv_balance);
        bindCard(balance);
        // Binding a card is what shows the top-up button, which walletNotOpenedOffersSetup found
        // hidden.
        assertEquals(View.VISIBLE, balance.findViewById(R.id.tv_recharge).getVisibility());
        assertTrue(user.get("isAuthentication").getAsInt() == 1);
    }

    @Test
    public void rechargeAddsOnlyOncePaid() throws Exception {
        verified(loginAs(PHONE, "小明"));
        BalanceActivity balance = fromMe(R.id.tv_balance);
        bindCard(balance);
        click(balance.findViewById(R.id.tv_recharge));
        Activity recharge = screen(balance);
        // An empty amount is refused with a toast before any screen starts.
        click(recharge.findViewById(R.id.tv_recharge));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.et_money, "100");
        click(recharge.findViewById(R.id.tv_recharge));
        Activity pay = screen(recharge);
        String orderNo = payWithUnionPay(pay);
        // The order is not yet marked paid, so the check after resuming reports it pending and the
        // backend balance stays 0.00.
        backToPay(pay);
        waitFor(() -> "待支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.00", backend.user(backend.userByPhone(PHONE).get("userId").getAsString()).get("balance").getAsString());
        // Only now does the backend count the order as paid; the next return to PayActivity sees
        // it, shows success and finishes.
        backend.markPaid(orderNo);
        backToPay(pay);
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        resume(balance);
        // The wallet reloads on resume and shows the 100 just paid, formatted as "¥ 100.00".
        waitFor(() -> "¥ 100.00".equals(text(balance, R.id.tv_balance)));
    }

    /** With 50.00 received earlier and a card bound: the withdrawal screen, from the wallet. */
    Activity withdrawal(JsonObject user) throws Exception {
        // set before the wallet opens, so no balance reply in flight is stale
        user.addProperty("balance", "50.00");
        // The balance was set on the backend user before this screen opened, so its first balance
        // reply already carries 50.00.
        BalanceActivity balance = fromMe(R.id.tv_balance);
        bindCard(balance);
        // bindCard resumed the wallet, so this waits for the reload to show the 50.00 before
        // withdraw is tapped.
        waitFor(() -> "¥ 50.00".equals(text(balance, R.id.tv_balance)));
        click(balance.findViewById(R.id.tv_withdraw));
        return screen(balance);
    }

    @Test
    public void withdrawToCard() throws Exception {
        JsonObject user = verified(loginAs(PHONE, "小明"));
        Activity withdraw = withdrawal(user);
        // The bank line is filled by its own reply; it ends with the last four digits of the card
        // bound in bindCard.
        waitFor(() -> text(withdraw, R.id.tv_bank).endsWith("(7890)"));
        EditText money = withdraw.findViewById(R.id.et_money);
        // The amount field starts with just the currency sign; the amount is typed after it.
        assertEquals("¥", money.getText().toString());
        // "¥80" asks for 80 against a balance of 50, so the balance toast appears and nothing is
        // sent.
        money.append("80");
        click(withdraw.findViewById(R.id.tv_sure));
        assertEquals("您的余额不足", ShadowToast.getTextOfLatestToast());
        // typed without the sign
        money.setText("80");
        // Clearing the toast record makes the next assertion prove a new toast, not the one still
        // recorded from the tap above.
        ShadowToast.reset();
        pause();
        // "80" without the sign is read as 80 too and refused the same way.
        click(withdraw.findViewById(R.id.tv_sure));
        assertEquals("您的余额不足", ShadowToast.getTextOfLatestToast());
        money.setText("¥");
        // Replacing from index 1 to the end keeps the sign and gives "¥30". 30 is within 50, so
        // the request goes out and the balance becomes 50 − 30 = 20.00.
        money.getText().replace(1, money.length(), "30");
        pause();
        click(withdraw.findViewById(R.id.tv_sure));
        waitFor(withdraw::isFinishing);
        assertEquals("申请提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("20.00", user.get("balance").getAsString());
    }

    @Test
    public void withdrawToCorporateAccount() throws Exception {
        JsonObject user = verified(loginAs(PHONE, "小明"));
        Activity withdraw = withdrawal(user);
        // The right-hand title button switches to the company-account form, whose views are looked
        // up by id only after that switch.
        click(withdraw.findViewById(R.id.tv_right));
        // The view may not exist until the form is shown, hence the null check before the balance
        // text is read.
        waitFor(() -> withdraw.findViewById(R.id.tv_balance) != null && "50.00".equals(text(withdraw, R.id.tv_balance)));
        type(withdraw, R.id.et_bank_card, "1234567890123");
        // Submitting with the company name empty is refused with a toast before any request.
        click(withdraw.findViewById(R.id.tv_ok));
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.et_name, "某某酒业有限公司");
        // On this form the field with id et_id_card takes the bank name and et_mobile the
        // interbank number, as the "联行号" label in the visible text confirms.
        type(withdraw, R.id.et_id_card, "工商银行");
        assertTrue(shownText(withdraw.getWindow().getDecorView()).contains("联行号"));
        type(withdraw, R.id.et_mobile, "102100099996");
        // Typing "19.995" leaves "19.99": the field keeps at most two decimals. After the request,
        // 50.00 − 19.99 = 30.01.
        type(withdraw, R.id.et_withdraw_money, "19.995");
        assertEquals("19.99", text(withdraw, R.id.et_withdraw_money));
        click(withdraw.findViewById(R.id.tv_ok));
        waitFor(withdraw::isFinishing);
        assertEquals("申请提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("30.01", user.get("balance").getAsString());
    }

    @Test
    public void vipOnlyFromPaidOrder() throws Exception {
        JsonObject user = verified(loginAs(PHONE, "小明"));
        Activity main = meTab();
        click(main.findViewById(R.id.open_vip));
        Activity vip = screen(main);
        // Pay without a chosen duration shows a toast; the three price labels arrive in their own
        // reply, awaited below.
        click(vip.findViewById(R.id.recharge_pay_tv));
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        ViewGroup labels = vip.findViewById(R.id.price_label);
        waitFor(() -> labels.getChildCount() == 3);
        click(labels.getChildAt(0));
        click(vip.findViewById(R.id.recharge_pay_tv));
        // Tapping pay finishes the VIP screen; the PayActivity it started is still recorded on it
        // and read next.
        waitFor(vip::isFinishing);
        Activity pay = screen(vip);
        String orderNo = payWithUnionPay(pay);
        backToPay(pay);
        waitFor(() -> "待支付".equals(ShadowToast.getTextOfLatestToast()));
        // An empty expiry on the backend user shows the unpaid order granted nothing.
        assertEquals("", user.get("vipExpirationTime").getAsString());
        backend.markPaid(orderNo);
        backToPay(pay);
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // After payment the new expiry must pass TimeUtil.compareDate and must also be in the
        // stored user JSON.
        assertTrue(com.th.jiuyu.utils.TimeUtil.compareDate(user.get("vipExpirationTime").getAsString()));
        assertTrue(SPUtils.getString("user_json").contains(user.get("vipExpirationTime").getAsString()));
        click(main.findViewById(R.id.open_vip));
        // With that expiry stored, the VIP entry on the Me tab refuses with the already-bought
        // toast and opens nothing.
        assertEquals("您已经购买过会员", ShadowToast.getTextOfLatestToast());
    }

    /** Alipay is installed on this device: an app that opens alipays:// links. */
    static void installAlipay() {
        android.content.ComponentName alipay = new android.content.ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.Scheme");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        // Registers an activity that answers ACTION_VIEW for alipays: links, so a package-manager
        // lookup for such a link now finds an app, as the pay screen checks before offering
        // Alipay.
        pm.addActivityIfNotPresent(alipay);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        try {
            // The declared exception is turned into an AssertionError so the helper keeps a plain
            // signature.
            pm.addIntentFilterForActivity(alipay, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void checkoutMethodsStayUnpaid() throws Exception {
        verified(loginAs(PHONE, "小明"));
        BalanceActivity balance = fromMe(R.id.tv_balance);
        bindCard(balance);
        click(balance.findViewById(R.id.tv_recharge));
        Activity recharge = screen(balance);
        type(recharge, R.id.et_money, "20");
        click(recharge.findViewById(R.id.tv_recharge));
        Activity pay = screen(recharge);
        click(pay.findViewById(R.id.tv_pay));
        // Pay with no method picked only shows a toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.img_select_wechat));
        // Neither WeChat nor Alipay is registered with the package manager yet, so picking either
        // shows its not-installed toast and leaves the choice unset.
        assertEquals("您还未安装微信，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.img_select_alipay));
        assertEquals("您还未安装支付宝，请选择其他支付方式", ShadowToast.getTextOfLatestToast());

        installAlipay();
        click(pay.findViewById(R.id.img_select_alipay));
        pause();
        click(pay.findViewById(R.id.tv_pay));
        Intent[] alipay = new Intent[1];
        // The array lets the lambda keep the Intent it took from the queue; recorded Intents
        // without data, if any, are passed over until the link arrives.
        waitFor(() -> (alipay[0] = shadowOf(pay).getNextStartedActivity()) != null && alipay[0].getData() != null);
        String link = android.net.Uri.decode(alipay[0].getData().toString());
        assertTrue(link.startsWith("alipays://platformapi/startapp?appId=20000067"));
        // Uri.decode turns the escaped link back into text, which must end with an order number of
        // NO followed by digits.
        assertTrue(link.matches(".*orderNo=NO\\d+$"));
        backToPay(pay);
        waitFor(() -> "待支付".equals(ShadowToast.getTextOfLatestToast()));

        // quick pay by credit card with only a debit card bound: an empty list, next just closes it
        click(pay.findViewById(R.id.tv_title));
        click(pay.findViewById(R.id.img_select_fast_credit));
        pause();
        click(pay.findViewById(R.id.tv_pay));
        // Only a debit card is bound, so the card dialog for credit quick pay has an empty list;
        // next just closes it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayTypeSelectDialog);
        Dialog none = ShadowDialog.getLatestDialog();
        click(none.findViewById(R.id.tv_next));
        assertTrue(!none.isShowing());

        // quick pay with the bound debit card: the provider stand-in never completes it
        click(pay.findViewById(R.id.tv_debit_title));
        click(pay.findViewById(R.id.img_select_fast_debit));
        pause();
        click(pay.findViewById(R.id.tv_pay));
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.th.jiuyu.view.PayTypeSelectDialog);
        android.app.Dialog cards = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = cards.findViewById(R.id.v_list);
        // Rows fill in from their own reply, so the first row is tapped only once one exists.
        waitFor(() -> list.getChildCount() > 0);
        click(list.getChildAt(0));
        click(cards.findViewById(R.id.tv_next));
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.th.jiuyu.view.CodeDialog);
        android.app.Dialog code = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(code.findViewById(R.id.tv_next));
        // The code dialog refuses an empty code with a toast and sends nothing.
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        ((EditText) code.findViewById(R.id.et_code)).setText(backend.lastCode(PHONE));
        click(code.findViewById(R.id.tv_next));
        waitFor(() -> "支付未完成，请稍后查询订单".equals(ShadowToast.getTextOfLatestToast()));
        // The payment is not completed, so the pay screen stays open and the backend balance stays
        // 0.00.
        assertTrue(!pay.isFinishing());
        assertEquals("0.00", backend.userByPhone(PHONE).get("balance").getAsString());

        // a second card order on this page: its own code goes with its own request
        click(code.findViewById(R.id.iv_close));
        // The toast record and the click debounce are both cleared, so the toast awaited below
        // must come from this second attempt.
        ShadowToast.reset();
        pause();
        click(pay.findViewById(R.id.tv_pay));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayTypeSelectDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog again = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView cardsAgain = again.findViewById(R.id.v_list);
        waitFor(() -> cardsAgain.getChildCount() > 0);
        click(cardsAgain.getChildAt(0));
        click(again.findViewById(R.id.tv_next));
        // The same CodeDialog instance is shown again, so its views are reused; it gets the newest
        // code, sent for this second order.
        waitFor(code::isShowing);
        ((EditText) code.findViewById(R.id.et_code)).setText(backend.lastCode(PHONE));
        click(code.findViewById(R.id.tv_next));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付未完成，请稍后查询订单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyFishCoins() throws Exception {
        JsonObject user = verified(loginAs(PHONE, "小明"));
        // The coin screen lists three packs, and the balance shows "0鱼币" before any purchase.
        Activity coins = fromMe(R.id.tv_gold);
        androidx.recyclerview.widget.RecyclerView list = coins.findViewById(R.id.recycler_recharge);
        waitFor(() -> list.getChildCount() == 3);
        waitFor(() -> "0鱼币".equals(text(coins, R.id.tv_yb)));
        // The second pack, index 1, is the one that yields 300 coins once paid.
        click(list.getChildAt(1));
        Activity pay = screen(coins);
        String orderNo = payWithUnionPay(pay);
        backToPay(pay);
        waitFor(() -> "待支付".equals(ShadowToast.getTextOfLatestToast()));
        // No coin balance exists on the backend user before payment.
        assertTrue(!user.has("ybBalance"));
        backend.markPaid(orderNo);
        backToPay(pay);
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(300, user.get("ybBalance").getAsInt());
        // The coin screen reloads its balance on resume.
        resume(coins);
        waitFor(() -> "300鱼币".equals(text(coins, R.id.tv_yb)));
    }

    /** Picks the given row in the open picker's first wheel and confirms. */
    static void pick(int row) {
        // The picker is taken to be the most recently shown dialog.
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<View> views = new java.util.ArrayList<>();
        views.add(picker.getWindow().getDecorView());
        // Breadth-first walk over the dialog's view tree; the list grows while the loop reads it,
        // and NumberPicker children are not added, so its own inner views are not walked.
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof android.widget.NumberPicker) {
                ((android.widget.NumberPicker) v).setValue(row);
                // Only the first wheel met in the walk gets the requested row; row is then -1 for
                // any later one.
                row = -1;
            }
            if (v instanceof ViewGroup && !(v instanceof android.widget.NumberPicker)) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                    views.add(((ViewGroup) v).getChildAt(c));
                }
            }
        }
        // Every view in the tree whose text is exactly "确定" is clicked, by performClick without
        // the debounce reset that click does.
        for (View v : views) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
    }

    @Test
    public void recordsOfPaidChangesWithFilter() throws Exception {
        verified(loginAs(PHONE, "小明"));
        Activity main = meTab();
        main.findViewById(R.id.tv_gold).performClick();
        Activity coins = screen(main);
        androidx.recyclerview.widget.RecyclerView packs = coins.findViewById(R.id.recycler_recharge);
        waitFor(() -> packs.getChildCount() == 3);
        // Buys the first pack, which appears in the records as a 60-coin top-up of "+60".
        click(packs.getChildAt(0));
        Activity pay = screen(coins);
        backend.markPaid(payWithUnionPay(pay));
        backToPay(pay);
        waitFor(pay::isFinishing);

        main.findViewById(R.id.tv_balance).performClick();
        Activity balance = screen(main);
        // The wallet's right-hand title button opens the transaction records, with tabs in a
        // ViewPager.
        click(balance.findViewById(R.id.tv_right));
        Activity records = screen(balance);
        androidx.viewpager.widget.ViewPager pager = records.findViewById(R.id.viewpager);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) records.findViewById(R.id.slidingTabLayout)).getChildAt(0);
        // Child 1 of the tab strip, the second tab, lists coin changes.
        click(tabs.getChildAt(1));
        waitFor(() -> pager.getCurrentItem() == 1);
        androidx.recyclerview.widget.RecyclerView list = pager.getChildAt(1).findViewById(R.id.swipe_recy);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        com.th.jiuyu.adapter.TransactionRecordAdapter rows = (com.th.jiuyu.adapter.TransactionRecordAdapter) list.getAdapter();
        // The purchase sits at data index 1 of this tab's adapter.
        assertEquals("充值60鱼币", rows.getDatas().get(1).getDescs());
        assertEquals("+60", rows.getDatas().get(1).getMoney());
        Object coinTab = null;
        for (Object f : ((FragmentActivity) records).getSupportFragmentManager().getFragments()) {
            // Of the record fragments, the coin tab is the one whose position field is 1; its page
            // field is checked below.
            if (f instanceof TransactionRecordFragment && (int) field(f, "position") == 1) {
                coinTab = f;
            }
        }
        // one record, less than a page: scrolling to the end shows the end and asks for no page 2
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 60);
        list.smoothScrollToPosition(rows.getItemCount() - 1);
        // Two seconds of looper time let the smooth scroll finish and any load-more request it
        // would send.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        View footer = list.getChildAt(list.getChildCount() - 1);
        assertEquals("没有更多数据",
                ((TextView) footer.findViewById(R.id.list_item_foot)).getText().toString());
        // page still 1 shows the end of the list asked for no second page.
        assertEquals(1, field(coinTab, "page"));
        // cash tab: a 鱼币 purchase is no cash change, once its own (empty) reply is in
        waitFor(() -> "没有交易记录了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((com.th.jiuyu.adapter.TransactionRecordAdapter) ((androidx.recyclerview.widget.RecyclerView)
                pager.getChildAt(0).findViewById(R.id.swipe_recy)).getAdapter()).getDatas().size());

        // the filter's types come in a reply of their own; until then a tap only asks again
        waitFor(() -> field(records, "consumptionType") != null);
        // The filter types arrive in their own reply, stored in consumptionType; only once it is
        // set does the filter button open the picker instead of asking again.
        click(records.findViewById(R.id.img_right));
        ShadowToast.reset();
        pick(1);
        waitFor(() -> "没有交易记录了".equals(ShadowToast.getTextOfLatestToast()));
        // The first filter type leaves this tab with no rows.
        assertEquals(0, rows.getDatas().size());

        // a filter that fails to load keeps page 1 for the next request
        backend.stop();
        click(records.findViewById(R.id.img_right));
        pick(2);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog shown for the failed request closes on its own.
        waitFor(() -> !loading.isShowing());
        assertEquals(1, field(coinTab, "page"));
    }

    @Test
    public void myCollectionCode() throws Exception {
        JsonObject user = loginAs(PHONE, "小明");
        Activity card = fromMe(R.id.img_qrcode);
        assertEquals("小明", text(card, R.id.tv_qr_name));
        // The card shows the nick name and "ID：" followed by the backend's user id.
        assertEquals("ID：" + user.get("userId").getAsString(), text(card, R.id.tv_qr_id));
        click(card.findViewById(R.id.btn_qr_collection));
        Activity code = screen(card);
        android.widget.ImageView image = code.findViewById(R.id.img_qrcode);
        waitFor(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // The collection code is drawn as a bitmap 168 px wide.
        assertEquals(168, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    /** Another user's phone calls the server: a form POST, the reply's data. */
    com.google.gson.JsonElement post(String path, String form) throws Exception {
        // Posts without a token header.
        return post(path, form, null);
    }

    com.google.gson.JsonElement post(String path, String form, String token) throws Exception {
        // The form string is sent as given, so callers must percent-encode values themselves, as
        // register does for the nick name.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + path).openConnection();
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        JsonObject reply = com.google.gson.JsonParser.parseReader(
                new java.io.InputStreamReader(c.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        // Any reply code other than 0 fails the test, with the whole reply as the message.
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        return reply.get("data");
    }

    @Test
    public void giftRecords() throws Exception {
        JsonObject me = loginAs(PHONE, "小明");
        JsonObject friend = backend.addUser("13800000002", "pw123456", "小红");
        // The sending user's coin balance is set on the backend record so the gift can be paid
        // for.
        friend.addProperty("ybBalance", 100); // bought earlier
        // The first entry of gift list type 1 is the gift sent; its id goes into the send request.
        int rose = post("app/gift/getBusinessList", "type=1").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        post("app/gift/sendGive/do", "userId=" + friend.get("userId").getAsString() + "&userIdYou="
                + me.get("userId").getAsString() + "&giftId=" + rose + "&giftNumber=2");
        Activity gifts = fromMe(R.id.tv_gift);
        androidx.viewpager.widget.ViewPager pager = gifts.findViewById(R.id.vp_lists);
        androidx.recyclerview.widget.RecyclerView received = pager.getChildAt(0).findViewById(R.id.swipe_recy);
        waitFor(() -> received.getAdapter() != null
                && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) received.getAdapter()).getData().size() == 1);
        View row = received.getChildAt(0);
        assertEquals("来自 小红", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_gift_name)).getText().toString().startsWith("玫瑰  20"));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) gifts.findViewById(R.id.tab_lists)).getChildAt(0);
        click(tabs.getChildAt(1));
        waitFor(() -> pager.getCurrentItem() == 1);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> sent = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((androidx.recyclerview.widget.RecyclerView) pager.getChildAt(1).findViewById(R.id.swipe_recy)).getAdapter();
        // The logged-in user sent nothing, so the sent tab's adapter ends with no data and its
        // empty view set.
        waitFor(() -> sent != null && sent.hasEmptyView() && sent.getData().isEmpty());
    }

    /** Someone registers on another phone with the given invite code, through the sign-up calls. */
    JsonObject register(String phone, String nick, String inviteCode) throws Exception {
        // The SMS code request comes first; register then reads that code back from the backend
        // for the same phone.
        post("app/my/sendSms", "phone=" + phone + "&sendCode=100&source=app");
        return post("app/my/register", "phone=" + phone + "&code=" + backend.lastCode(phone) + "&pwd=pw123456&nickName="
                + java.net.URLEncoder.encode(nick, "UTF-8") + "&inviteCode=" + inviteCode).getAsJsonObject();
    }

    @Test
    public void referralsAndEarnings() throws Exception {
        loginAs(PHONE, "小明");
        // Two users register with PHONE as invite code and one with another code, so the counts
        // below are all 2, opened 1 and not opened 1.
        JsonObject buyer = register("13800000002", "小红", PHONE);
        register("13800000003", "小刚", PHONE);
        register("13800000004", "路人", "13900000000");
        // The buyer's token from registration authorises an order of 50; marking it paid makes the
        // buyer the one referral with an order.
        String orderNo = post("app/pay/getOrderNoByMoneybag/doToken", "money=50", buyer.get("token").getAsString())
                .getAsJsonObject().get("orderNo").getAsString();
        backend.markPaid(orderNo);

        Activity invite = fromMe(R.id.tv_request);
        // One paid order of 50 shows as 5.00 of referral earnings.
        waitFor(() -> text(invite, R.id.tv_gold).equals("我的推荐收益：5.00"));
        com.flyco.tablayout.SlidingTabLayout tabs = invite.findViewById(R.id.slidingTabLayout);
        assertEquals("全部(2)", tabs.getTitleView(0).getText().toString());
        assertEquals("已开单(1)", tabs.getTitleView(1).getText().toString());
        assertEquals("未开单(1)", tabs.getTitleView(2).getText().toString());
        androidx.viewpager.widget.ViewPager pager = invite.findViewById(R.id.viewpager);
        // The second tab title is child 1 of the strip's first child; its page lists only the
        // buyer.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        waitFor(() -> pager.getCurrentItem() == 1);
        androidx.recyclerview.widget.RecyclerView paid = pager.getChildAt(1).findViewById(R.id.recycler_invite);
        waitFor(() -> paid.getAdapter() != null
                && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) paid.getAdapter()).getData().size() == 1);
        assertEquals("小红", ((com.th.jiuyu.bean.InviteBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) paid.getAdapter()).getData().get(0)).getUserName());
    }

    /** Fills the invoice form as a user does: amount, title, tax number, content, phone, address, one screenshot. */
    void fillInvoice(Activity form) throws Exception {
        // A billed amount of 100 shows 6.00 payable, computed as the amount is typed.
        type(form, R.id.tv_need_pay_amount, "100");
        waitFor(() -> "6.00".equals(text(form, R.id.tv_amount)));
        type(form, R.id.et_name, "某某酒业有限公司");
        type(form, R.id.et_txt_num, "91110000123456789X");
        // the content types come in their own reply (getTypeConfig); the popup lists what has come
        waitFor(() -> ((java.util.List<?>) field(form, "typeBeans")).size() == 3);
        click(form.findViewById(R.id.tv_content));
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        androidx.recyclerview.widget.RecyclerView types = popup.getContentView().findViewById(R.id.recyclerView);
        waitFor(() -> types.getChildCount() == 3);
        // The second type's button fills the content field with "酒水".
        types.getChildAt(1).findViewById(R.id.btn_type).performClick();
        assertEquals("酒水", text(form, R.id.tv_content));
        type(form, R.id.et_contact_phone, PHONE);
        type(form, R.id.et_address, "北京市朝阳区1号");
        grantCamera();
        click(form.findViewById(R.id.rl_upload));
        waitFor(() -> true);
        // The upload tap starts the image picker; its Intent is needed to hand a result back.
        Intent picker = shadowOf(form).getNextStartedActivity();
        java.io.File photo = java.io.File.createTempFile("flow", ".jpg");
        // A three-byte temporary file is enough for the form to take it as the screenshot.
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setCompressPath(photo.getAbsolutePath());
        media.setCompressed(true);
        media.setFileName(photo.getName());
        // The picker's result is built with PictureSelector.putIntentResult, as the picker itself
        // would, and handed to the form against the picker's Intent.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(
                new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
    }

    @Test
    public void requestInvoiceLeavesFeeUnpaid() throws Exception {
        verified(loginAs(PHONE, "小明"));
        Activity main = meTab();
        main.findViewById(R.id.tv_balance).performClick();
        bindCard(screen(main));
        main.findViewById(R.id.tv_daikai).performClick();
        Activity form = screen(main);
        // label reads the text placed in front of each field.
        assertEquals("开票金额", label(form, R.id.tv_need_pay_amount));
        assertEquals("应付金额", label(form, R.id.tv_amount));
        click(form.findViewById(R.id.tv_confirm));
        // Confirming an empty form gives the amount toast, which joins its prompt with the field's
        // label.
        assertEquals("请输入金额开票金额", ShadowToast.getTextOfLatestToast());
        fillInvoice(form);
        // Clearing only the tax number after a full fill shows that field is checked on its own.
        type(form, R.id.et_txt_num, "");
        click(form.findViewById(R.id.tv_confirm));
        assertEquals("请输入税号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_txt_num, "91110000123456789X");
        click(form.findViewById(R.id.tv_confirm));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(form).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(PayActivity.class.getName(), next[0].getComponent().getClassName());
        // The fee order is started with business type 6 and the payable 6.00 from the form.
        assertEquals(6, next[0].getIntExtra("businessOrderType", 0));
        assertEquals("6.00", next[0].getStringExtra("money"));
        Activity pay = Robolectric.buildActivity(PayActivity.class, next[0]).setup().get();
        String orderNo = payWithUnionPay(pay);
        // The order UnionPay receives must be the order number the form passed in the Intent.
        assertEquals(next[0].getStringExtra("orderNo"), orderNo);
        backToPay(pay);
        waitFor(() -> "待支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!pay.isFinishing());
    }

    /** The label in front of a form field. */
    static String label(Activity a, int id) {
        // Takes the first child of the field's parent, which on this form is the label view.
        return ((TextView) ((ViewGroup) a.findViewById(id).getParent()).getChildAt(0)).getText().toString();
    }

    /** The next screen the given one started, created and shown (skipping intents for other apps). */
    static Activity started(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // Waits for an explicit Intent and builds it, like screen but waiting instead of assuming
        // the Intent is already recorded.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName()), next[0])
                .setup().get();
    }

    /** A verified user with a wallet requests an invoice, then opens it from the history and its pay screen. */
    Activity invoicePay(Activity form) throws Exception {
        fillInvoice(form);
        click(form.findViewById(R.id.tv_confirm));
        // Consumes the fee's PayActivity launch so the next started() call reaches the history
        // screen.
        started(form); // the fee's PayActivity, left unpaid
        click(form.findViewById(R.id.tv_right));
        Activity history = started(form);
        androidx.recyclerview.widget.RecyclerView list = history.findViewById(R.id.swipe_recy);
        // A row counts only once its detail button is laid out.
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_detail) != null);
        assertEquals("某某酒业有限公司", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_detail).performClick();
        Activity detail = started(history);
        click(detail.findViewById(R.id.tv_confirm));
        // The detail screen's confirm opens a pay screen for the same invoice fee.
        return started(detail);
    }

    @Test
    public void invoiceHistoryPayPending() throws Exception {
        verified(loginAs(PHONE, "小明"));
        Activity main = meTab();
        main.findViewById(R.id.tv_balance).performClick();
        bindCard(screen(main));
        main.findViewById(R.id.tv_daikai).performClick();
        Activity form = screen(main);
        Activity pay = invoicePay(form);
        // Pay without a method is refused first, as on other pay screens.
        click(pay.findViewById(R.id.tv_pay));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        String orderNo = payWithUnionPay(pay);
        backToPay(pay);
        waitFor(() -> "待支付".equals(ShadowToast.getTextOfLatestToast()));
        backend.markPaid(orderNo);
        backToPay(pay);
        // Once the order is paid, the pay screen opens the invoice success screen.
        Activity done = started(pay);
        assertEquals(com.th.jiuyu.activity.invoice.InvoiceSuccessActivity.class, done.getClass());
        click(done.findViewById(R.id.btn_continue));
        assertTrue(done.isFinishing());
        // Continuing from the success screen clears the invoice form, so its tax number and
        // content are empty.
        assertEquals("", text(form, R.id.et_txt_num));
        assertEquals("", text(form, R.id.tv_content));
    }

    @Test
    public void quickPayWithNewCardStaysUnpaid() throws Exception {
        verified(loginAs(PHONE, "小明"));
        Activity main = meTab();
        main.findViewById(R.id.tv_balance).performClick();
        bindCard(screen(main));
        main.findViewById(R.id.tv_daikai).performClick();
        Activity pay = invoicePay(screen(main));
        click(pay.findViewById(R.id.tv_debit_title));
        click(pay.findViewById(R.id.img_select_fast_debit));
        click(pay.findViewById(R.id.tv_pay));
        Activity quick = started(pay);
        // The debit quick-pay screen shows its card type as "借记卡".
        assertEquals("借记卡", text(quick, R.id.tv_card_type));
        type(quick, R.id.et_name, "张三");
        type(quick, R.id.et_id_card, "11010119900307123X");
        grantCamera();
        click(quick.findViewById(R.id.img_bank_card));
        waitFor(() -> true);
        returnResult(quick, scan -> {
            type(scan, R.id.et_scan_card_num, "6222 0299 8888 1234");
            type(scan, R.id.et_scan_bank_name, "建设银行");
            type(scan, R.id.et_scan_card_type, "借记卡");
            click(scan.findViewById(R.id.btn_scan_card_ok));
        });
        // The scanned number comes back with its spaces removed: "6222 0299 8888 1234" becomes
        // "6222029988881234".
        assertEquals("6222029988881234", text(quick, R.id.et_bank_card));
        // without a phone number no order or code is asked for
        ShadowDialog.reset();
        click(quick.findViewById(R.id.getVerCodeButton));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        type(quick, R.id.et_mobile, "13800000009");
        click(quick.findViewById(R.id.tv_buy));
        // Buying with the code empty is refused with a toast.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        click(quick.findViewById(R.id.getVerCodeButton));
        // A code request with a phone shows the sent toast; the code is then read back for that
        // new phone.
        waitFor(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(quick, R.id.et_verCode, backend.lastCode("13800000009"));
        pause();
        click(quick.findViewById(R.id.tv_buy));
        waitFor(() -> "支付未完成，请稍后查询订单".equals(ShadowToast.getTextOfLatestToast()));
        // The payment is not completed, so the quick-pay screen stays open.
        assertTrue(!quick.isFinishing());
    }

    /** 付款 by the payee's ID from my card screen; a scan of my own code is refused. */
    @Test
    public void payAnotherUserOnlyOncePaid() throws Exception {
        JsonObject me = verified(loginAs(PHONE, "小明"));
        JsonObject payee = backend.addUser("13800000002", "pw123456", "小红");
        Activity card = fromMe(R.id.img_qrcode);
        // Entering the user's own id as payee leads to the refusal below.
        type(card, R.id.et_qr_payee, me.get("userId").getAsString());
        click(card.findViewById(R.id.btn_qr_scan));
        Activity scan = screen(card);
        type(scan, R.id.et_money, "8.8");
        click(scan.findViewById(R.id.tv_recharge));
        // The scan path leads through an amount screen to a pay screen; paying there is refused
        // because payee and payer are the same.
        Activity own = screen(scan);
        click(own.findViewById(R.id.img_select_yunPay));
        pause();
        click(own.findViewById(R.id.tv_pay));
        waitFor(() -> "不能向自己付款".equals(ShadowToast.getTextOfLatestToast()));

        type(card, R.id.et_qr_payee, payee.get("userId").getAsString());
        // With the other user's id the pay button is used instead, leading to an amount screen
        // whose button reads next.
        click(card.findViewById(R.id.btn_qr_pay));
        Activity amount = screen(card);
        assertEquals("下一步", text(amount, R.id.tv_recharge));
        type(amount, R.id.et_money, "8.8");
        click(amount.findViewById(R.id.tv_recharge));
        Activity pay = screen(amount);
        // the payee's uid joins the order's request only once app/userInfo/userId has answered
        java.lang.reflect.Field params = pay.getClass().getDeclaredField("params");
        params.setAccessible(true);
        waitFor(() -> {
            try {
                return ((java.util.Map<?, ?>) params.get(pay)).get("uid") != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        String orderNo = payWithUnionPay(pay);
        backToPay(pay);
        waitFor(() -> "待支付".equals(ShadowToast.getTextOfLatestToast()));
        // Before payment the payee has no balance or 0.00; the paid 8.8 shows as "8.80".
        assertTrue(!payee.has("balance") || "0.00".equals(payee.get("balance").getAsString()));
        backend.markPaid(orderNo);
        backToPay(pay);
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("8.80", payee.get("balance").getAsString());
    }
}
