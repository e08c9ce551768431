/*
 * Drives the app's account screens end to end under Robolectric against the backend from AppTest.
 * Each test taps real views, fills fields, and answers pickers, gallery results or WeChat results.
 * It then checks toasts, the next started activity, the values kept through SPUtils and what the
 * backend stored. Background work is awaited with waitFor, while main-thread work is flushed by
 * idling the main looper after every click. Static helpers find views by type or text and read
 * private fields by reflection, so renaming those fields breaks the tests.
 */
package com.th.jiuyu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.th.jiuyu.activity.MainActivity;
import com.th.jiuyu.activity.RegisterUploadAvatarActivity;
import com.th.jiuyu.activity.RegisterUserInfoActivity;
import com.th.jiuyu.activity.VerifyCodeActivity;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.wxapi.WXEntryActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: registration, password login, agreements, logout, update check, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTest {

    /**
     * Idling the main looper runs whatever the click posted, so toasts, dialogs and started
     * activities are visible to the next assertion.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the tree depth first, root before children and children in index order. The tests rely
     * on this order when they set picker wheels by index.
     */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Matches the whole text exactly and returns the first match in tree order, which lets the
     * tests press dialog buttons by label. It throws an AssertionError instead of returning null,
     * so a missing button fails with its text.
     */
    static TextView text(View root, String text) {
        for (TextView v : views(root, TextView.class)) {
            if (text.equals(v.getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** The way in with a phone: launcher, agreement, phone, the code the stand-in sent. */
    VerifyCodeActivity enterCode(String phone) throws Exception {
        // The agreement box must be checked before asking for a code. The code is read from the
        // backend only after waitFor sees it, because the request is sent in the background.
        Activity login = launch().get();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        click(login.findViewById(R.id.tv_getCode));
        VerifyCodeActivity verify = next(login);
        waitFor(() -> backend.lastCode(phone) != null);
        ((EditText) verify.findViewById(R.id.et_code)).setText(backend.lastCode(phone));
        return verify;
    }

    /** Registration up to the avatar screen: the profile form filled in through its own pickers. */
    RegisterUploadAvatarActivity fillProfile(String phone) throws Exception {
        VerifyCodeActivity verify = enterCode(phone);
        // Once the code is entered, the verify screen moves on by itself, so the test polls until
        // it has started the next activity.
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        RegisterUserInfoActivity info = next(verify);

        // The first press with an empty nickname must show the toast and start nothing.
        click(info.findViewById(R.id.tv_next));
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());

        ((EditText) info.findViewById(R.id.et_name)).setText("小雨");
        click(info.findViewById(R.id.rl_birth));
        // The birthday picker is the latest dialog. Its three wheels are set and confirmed, and
        // the label then shows the date followed by the sign in full-width brackets.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        wheels.get(0).setValue(1995);
        wheels.get(1).setValue(6);
        wheels.get(2).setValue(15);
        click(text(picker.getWindow().getDecorView(), "确定"));
        assertEquals("1995-06-15（双子座）", ((TextView) info.findViewById(R.id.tv_birthday)).getText().toString());

        // This is the option whose stored gender is later asserted as "2".
        click(info.findViewById(R.id.rl_female));
        ((EditText) info.findViewById(R.id.et_password)).setText("yu654321");
        ((EditText) info.findViewById(R.id.et_height)).setText("165");
        // Without a city the form is still refused, with its own toast.
        click(info.findViewById(R.id.tv_next));
        assertEquals("请选择你的所在地！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());
        // The city lists are filled by a background read, so the picker is opened only after
        // options2Items has entries.
        waitFor(() -> !cityOptions(info).isEmpty());
        click(info.findViewById(R.id.rl_city));
        picker = ShadowDialog.getLatestDialog();
        wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        // These wheel values are list positions, and positions 2 then 1 must give the city label
        // asserted below.
        wheels.get(0).setValue(2);
        wheels.get(1).setValue(1);
        click(text(picker.getWindow().getDecorView(), "确定"));
        assertEquals("深圳市", ((TextView) info.findViewById(R.id.tv_city)).getText().toString());

        // With every field valid, the third press starts the avatar screen.
        click(info.findViewById(R.id.tv_next));
        return next(info);
    }

    /** The cities read from city.json on a background thread. */
    static List<?> cityOptions(RegisterUserInfoActivity info) {
        // Reads the private field by reflection. A renamed field shows up as an AssertionError
        // wrapping the lookup failure.
        try {
            java.lang.reflect.Field f = RegisterUserInfoActivity.class.getDeclaredField("options2Items");
            f.setAccessible(true);
            return (List<?>) f.get(info);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void registerWithProfileAndAvatar() throws Exception {
        RegisterUploadAvatarActivity avatar = fillProfile("13700003333");
        // Permissions are granted before the tap, so the photo chooser opens without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(avatar.findViewById(R.id.rl_photo));
        ListView choices = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
        // Item 1 of the chooser starts the gallery for a result. The same intent must also be the
        // next plain started activity.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals(gallery, shadowOf(avatar).getNextStartedActivity());

        // The bytes written here are later compared with what the stored head image URL serves.
        File photo = File.createTempFile("avatar", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        // Hands the avatar screen the result the gallery would return, with both paths pointing at
        // the temp file.
        shadowOf(avatar).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The picked photo is uploaded behind a loading dialog, so completion is pressed only
        // after that dialog hides.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        click(avatar.findViewById(R.id.tv_comple));
        waitFor(() -> shadowOf(avatar).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(avatar).getNextStartedActivity().getComponent().getClassName());

        // The stored record splits the birthday label into the date and the constellation.
        JsonObject user = backend.userByPhone("13700003333");
        assertEquals("小雨", user.get("userName").getAsString());
        assertEquals("1995-06-15", user.get("birthDay").getAsString());
        assertEquals("双子座", user.get("constellation").getAsString());
        assertEquals("2", user.get("gender").getAsString());
        assertEquals("165", user.get("height").getAsString());
        assertEquals("深圳市", user.get("liveCity").getAsString());
        // Reading the stored URL and comparing bytes checks that the file itself was kept, not
        // just the field.
        try (InputStream in = new URL(user.get("headImg").getAsString()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    /** WeChat's answer to an approved sign-in, built and sent to the app as WeChat's SDK sends it. */
    static Intent wechatAnswer(String code) {
        // Builds an approved sign-in answer, writes it into a Bundle with the SDK's token entry,
        // and sends it with MMessageActV2. The intent that send started is taken back from
        // Robolectric's record, so the test can feed it to WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.th.jiuyu";
        args.bundle = bundle;
        args.flags = MMessageActV2.Args.INVALID_FLAGS;
        // The wrapper changes only getPackageName, so the message is sent as WeChat's package
        // while everything else uses the application context.
        Context wechat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        assertTrue(MMessageActV2.send(wechat, args));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void registerWithWechat() throws Exception {
        RegisterUploadAvatarActivity avatar = fillProfile("13700004444");
        // Completing without a photo is refused with a toast, no new activity and no user on the
        // backend.
        click(avatar.findViewById(R.id.tv_comple));
        assertEquals("请上传本人照片", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(avatar).getNextStartedActivity());
        assertNull(backend.userByPhone("13700004444"));

        // a code WeChat's server does not know (expired): the loading dialog closes, nothing is
        // registered
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer("expired")).setup().get().isFinishing());
        // Waits until a dialog exists and has closed again after the rejected code.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(backend.userByPhone("13700004444"));

        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 7, 8, 9, (byte) 0xFF, (byte) 0xD9};
        // The backend's WeChat side gets an account with a picture, and authorize returns the code
        // to deliver for it.
        JsonObject account = backend.wechat.addAccount("微信小雨", picture);
        Intent answer = wechatAnswer(backend.wechat.authorize(account));
        // The answer must be addressed to WXEntryActivity.
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
        // Registration finishes in the background after the event, and then the avatar screen
        // starts MainActivity.
        waitFor(() -> shadowOf(avatar).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(avatar).getNextStartedActivity().getComponent().getClassName());

        JsonObject user = backend.userByPhone("13700004444");
        // The new user's id is kept locally. The user keeps the profile nickname but takes the
        // WeChat unionid as login key and the WeChat picture URL as head image.
        assertEquals(user.get("userId").getAsString(), SPUtils.getString("id"));
        assertEquals("小雨", user.get("userName").getAsString());
        assertEquals(account.get("unionid").getAsString(), user.get("wxLoginKey").getAsString());
        assertEquals(account.get("headimgurl").getAsString(), user.get("headImg").getAsString());
        try (InputStream in = new URL(user.get("headImg").getAsString()).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    @Test
    public void passwordLogin() throws Exception {
        // addUser returns the stored record, and its userId is compared with the id kept after
        // login.
        String userId = backend.addUser("13600005555", "mima8888", "阿杰").get("userId").getAsString();
        Activity login = launch().get();
        click(login.findViewById(R.id.tv_account_login));
        Activity account = next(login);
        ((EditText) account.findViewById(R.id.et_account_phone)).setText("13600005555");
        // An empty password is refused at once, so the toast is checked without waiting.
        click(account.findViewById(R.id.btn_account_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        ((EditText) account.findViewById(R.id.et_account_password)).setText("mima9999");
        click(account.findViewById(R.id.btn_account_login));
        // A wrong password is judged by the backend, so the test waits for the toast and then
        // checks that no user JSON was kept.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SPUtils.getString("user_json", null));

        ((EditText) account.findViewById(R.id.et_account_password)).setText("mima8888");
        click(account.findViewById(R.id.btn_account_login));
        waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
        MainActivity main = next(account);
        assertEquals(userId, SPUtils.getString("id"));
        // After login the main screen shows the fragment tagged fateFragment.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fateFragment").isVisible());
    }

    @Test
    public void agreementsShowTheirTexts() throws Exception {
        Activity login = launch().get();
        // The three arrays are parallel: entry i of each belongs to the same link. Each link must
        // open a TextActivity showing the title and text resources at that index.
        int[] links = {R.id.tv_user, R.id.tv_conceal, R.id.tv_standard, R.id.tv_vip};
        int[] titles = {R.string.text_user_title, R.string.text_privacy_title, R.string.text_standard_title, R.string.text_vip_title};
        int[] texts = {R.string.text_user, R.string.text_privacy, R.string.text_standard, R.string.text_vip};
        for (int i = 0; i < links.length; i++) {
            click(login.findViewById(links[i]));
            Activity page = next(login);
            assertEquals("TextActivity", page.getClass().getSimpleName());
            assertEquals(page.getString(titles[i]), ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
            assertEquals(page.getString(texts[i]), ((TextView) page.findViewById(R.id.tv_text)).getText().toString());
        }
    }

    /** The Me tab of the main screen, for a stored user. */
    MainActivity mainOnMeTab(String phone, String nick) throws Exception {
        // The stored login lets the launch go straight to MainActivity, with location permissions
        // granted first. Child 4 of the tab layout is the Me tab the callers work from.
        loginAs(phone, nick);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = next(launch().get());
        click(((ViewGroup) main.findViewById(R.id.tablayot)).getChildAt(4));
        return main;
    }

    @Test
    public void logOut() throws Exception {
        MainActivity main = mainOnMeTab("13500006666", "老李");
        // The id and token are read before logout so they can be compared afterwards.
        String userId = SPUtils.getString("id");
        String token = SPUtils.getString("token");
        click(main.findViewById(R.id.img_set));
        Activity settings = next(main);
        click(settings.findViewById(R.id.tv_set_logout));
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Activity login = next(settings);
        assertEquals("MobileLoginActivity", login.getClass().getSimpleName());
        assertTrue(login.findViewById(R.id.tv_getCode).isShown());
        assertNull(SPUtils.getString("user_json", null));
        // The backend must hold a different token after logout, so the old one no longer belongs
        // to the user.
        assertTrue(!token.equals(backend.user(userId).get("token").getAsString()));
    }

    @Test
    public void merchantApplicationFormOpensFromSettings() throws Exception {
        MainActivity main = mainOnMeTab("13500007777", "老板");
        click(main.findViewById(R.id.img_set));
        Activity settings = next(main);
        click(settings.findViewById(R.id.tv_set_merchant));
        Activity apply = next(settings);
        assertEquals("ApplyMerchantActivity", apply.getClass().getSimpleName());
        // The form's views come from a fragment, so the test waits until the commit button exists.
        waitFor(() -> apply.findViewById(R.id.tv_commit) != null);
        click(apply.findViewById(R.id.tv_commit));
        // Committing an empty form first asks for a picture or a video.
        assertEquals("请上传图片或者视频", ShadowToast.getTextOfLatestToast());

        click(apply.findViewById(R.id.tv_right));
        assertEquals(com.th.jiuyu.activity.BusinessTipActivity.class.getName(),
                shadowOf(apply).getNextStartedActivity().getComponent().getClassName());

        // The test reads this form fragment's private fields picMap and options2Items to tell when
        // the upload and the type lists have finished.
        androidx.fragment.app.Fragment form = ((androidx.fragment.app.FragmentActivity) apply)
                .getSupportFragmentManager().findFragmentById(R.id.business_info);
        shadowOf(apply.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        RecyclerView media = apply.findViewById(R.id.recyclerview);
        // Measuring and laying out the list at 1080 x 1920 creates its item views, so child 1 can
        // be tapped.
        media.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        media.layout(0, 0, 1080, 1920);
        click(media.getChildAt(1).findViewById(R.id.imgview));
        Intent gallery = shadowOf(apply).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("bar", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 7, 8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setCompressPath(photo.getPath());
        picked.setMimeType("image/jpeg");
        shadowOf(apply).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        // any reply closes the shared loading dialog (the type lists' too); the upload's shows nothing else
        waitFor(() -> !((java.util.Map<?, ?>) field(form, "picMap")).isEmpty());

        ((EditText) apply.findViewById(R.id.et_name)).setText("夜色酒吧");
        java.lang.reflect.Field loaded = form.getClass().getDeclaredField("options2Items");
        loaded.setAccessible(true);
        // The business type picker is opened only once its second level has two entries.
        waitFor(() -> ((List<?>) get(loaded, form)).size() == 2);
        click(apply.findViewById(R.id.et_business_type));
        Dialog types = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = views(types.getWindow().getDecorView(), NumberPicker.class);
        // Wheel positions 0 and 1 give the label asserted below, which the submission carries as
        // deptTypeId 12.
        wheels.get(0).setValue(0);
        wheels.get(1).setValue(1);
        click(text(types.getWindow().getDecorView(), "确定"));
        assertEquals("酒吧>夜店", ((TextView) apply.findViewById(R.id.et_business_type)).getText().toString());

        click(apply.findViewById(R.id.et_city));
        ListView cities = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
        // performItemClick with a null view still runs the list's item listener for position 4.
        cities.performItemClick(null, 4, 4);
        assertEquals("深圳", ((TextView) apply.findViewById(R.id.et_city)).getText().toString());

        DynamicTest.at(22.54, 113.93);
        click(apply.findViewById(R.id.img_address));
        // The request intent is only peeked, so the search screen can still be opened, and is
        // later paired with the search result.
        Intent pick = shadowOf(apply).peekNextStartedActivity();
        com.th.jiuyu.activity.PoiSearchActivity poi = next(apply);
        RecyclerView places = poi.findViewById(R.id.recyclerview);
        waitFor(() -> places.getAdapter().getItemCount() > 0);
        DynamicTest.click(places, 0, 0);
        // The search screen's result intent is handed to the form as its activity result.
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, shadowOf(poi).getResultIntent());
        String address = ((TextView) apply.findViewById(R.id.et_address)).getText().toString();
        // The address depends on the search results, so it is only required to be non-empty and to
        // match what is submitted.
        assertTrue(!address.isEmpty());

        click(apply.findViewById(R.id.radioBtn1));
        ((EditText) apply.findViewById(R.id.et_phone)).setText("075512345678");
        click(apply.findViewById(R.id.tv_date_time));
        Dialog hours = ShadowDialog.getLatestDialog();
        ViewGroup days = hours.findViewById(R.id.labelsView);
        // Selecting every day label makes businessDays 1 through 7.
        for (int i = 0; i < days.getChildCount(); i++) {
            click(days.getChildAt(i));
        }
        // The radio_hour choice is expected to submit a startTime of 00:00.
        click(hours.findViewById(R.id.radio_hour));
        click(hours.findViewById(R.id.tv_ok));

        click(apply.findViewById(R.id.tv_commit));
        waitFor(() -> "提交成功,请等待后台审核".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one pending application must exist, carrying every value entered above.
        List<JsonObject> pending = jiuyu.backend.BarApi.of(backend).pending();
        assertEquals(1, pending.size());
        JsonObject application = pending.get(0);
        assertEquals("夜色酒吧", application.get("name").getAsString());
        assertEquals("12", application.get("deptTypeId").getAsString());
        assertEquals("深圳", application.get("city").getAsString());
        assertEquals(address, application.get("address").getAsString());
        assertEquals("1", application.get("operatingState").getAsString());
        assertEquals("1,2,3,4,5,6,7", application.get("businessDays").getAsString());
        assertEquals("00:00", application.get("startTime").getAsString());
        // The picture URL must serve the same bytes as the file chosen from the gallery.
        try (InputStream in = new URL(application.get("imgPath").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    /**
     * Wraps the checked exception so a field can be read inside a waitFor lambda.
     */
    static Object get(java.lang.reflect.Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** The installed version, as HomeFragment reads it. */
    static long installedVersion() throws Exception {
        // versionCode is an int, widened to long so the test can offer the next version.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.th.jiuyu", 0).versionCode;
    }

    @Test
    public void updateCheckOffersNewerVersionOnly() throws Exception {
        long installed = installedVersion();
        // The update file first offers exactly the installed version, which must not prompt.
        backend.putFile("update/jiuyu_update.json", "{\"versionCode\":" + installed
                + ",\"forceUpdate\":0,\"url\":\"" + backend.baseUrl() + "oss/app/jiuyu.apk\"}");
        loginAs("13400007777", "小周");
        next(launch().get());
        // No alert may appear during one second. The check runs every 20 ms after idling the main
        // looper, so a posted dialog would already be showing.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            Thread.sleep(20);
        }

        // A version one higher with forceUpdate 1 must show the update dialog on the next launch.
        backend.putFile("update/jiuyu_update.json", "{\"versionCode\":" + (installed + 1)
                + ",\"forceUpdate\":1,\"url\":\"" + backend.baseUrl() + "oss/app/jiuyu.apk\"}");
        next(launch().get());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals("久鱼有新版本更新了,抓紧时间体验吧!", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void feedbackWithAndWithoutImages() throws Exception {
        MainActivity main = mainOnMeTab("13300008888", "阿美");
        click(main.findViewById(R.id.img_set));
        Activity settings = next(main);
        click(settings.findViewById(R.id.tv_set_feedback));
        Activity plain = next(settings);
        // The feedback form checks the content first and then the contact, each with its own
        // toast.
        click(plain.findViewById(R.id.tv_commit));
        assertEquals("请输入您的意见或者建议", ShadowToast.getTextOfLatestToast());
        ((EditText) plain.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        assertEquals("联系方式", ((EditText) plain.findViewById(R.id.et_contact)).getHint().toString());
        click(plain.findViewById(R.id.tv_commit));
        assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) plain.findViewById(R.id.et_contact)).setText("13300008888");
        click(plain.findViewById(R.id.tv_commit));
        // A successful submit finishes the activity before its toast is checked.
        waitFor(plain::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        click(settings.findViewById(R.id.tv_set_feedback));
        Activity withImages = next(settings);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView grid = withImages.findViewById(R.id.recyclerview);
        // Measuring with 0, 0 passes UNSPECIFIED specs, and the layout then creates item views, so
        // the first item's image can be tapped to open the gallery.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        click(views(grid.getChildAt(0), ImageView.class).get(0));
        Intent gallery = shadowOf(withImages).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        // Two files of five bytes each are chosen, and the stored images are later checked only by
        // that length.
        for (int i = 0; i < 2; i++) {
            File photo = File.createTempFile("feedback", ".jpg");
            Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i, (byte) 0xFF, (byte) 0xD9});
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            media.setCompressPath(photo.getPath());
            media.setFileName(photo.getName());
            chosen.add(media);
        }
        shadowOf(withImages).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        ((EditText) withImages.findViewById(R.id.et_content)).setText("聊天图片加载慢");
        ((EditText) withImages.findViewById(R.id.et_contact)).setText("wx_amei");
        click(withImages.findViewById(R.id.tv_commit));
        waitFor(withImages::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Feedback is kept in submit order: the plain entry with no images first, then the entry
        // with two.
        List<JsonObject> kept = backend.feedback();
        assertEquals(2, kept.size());
        assertEquals("希望增加夜间模式", kept.get(0).get("content").getAsString());
        assertEquals(0, kept.get(0).getAsJsonArray("img").size());
        assertEquals("wx_amei", kept.get(1).get("contact").getAsString());
        assertEquals(2, kept.get(1).getAsJsonArray("img").size());
        for (int i = 0; i < 2; i++) {
            try (InputStream in = new URL(kept.get(1).getAsJsonArray("img").get(i).getAsString()).openStream()) {
                assertEquals(5, in.readAllBytes().length);
            }
        }
    }

    @Test
    public void gameAndChatRoomAreNotReady() throws Exception {
        MainActivity main = mainOnMeTab("13200009999", "大刘");
        click(main.findViewById(R.id.tv_game_room));
        assertEquals("待开发", ShadowToast.getTextOfLatestToast());
        // The toast is reset so the second check cannot pass on the first toast.
        ShadowToast.reset();
        click(main.findViewById(R.id.tv_chat_room));
        assertEquals("待开发", ShadowToast.getTextOfLatestToast());
        // Neither tap may start an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
