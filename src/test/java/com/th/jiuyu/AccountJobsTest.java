package com.th.jiuyu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.th.jiuyu.activity.MainActivity;
import com.th.jiuyu.activity.RegisterUploadAvatarActivity;
import com.th.jiuyu.activity.RegisterUserInfoActivity;
import com.th.jiuyu.activity.VerifyCodeActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: registration, password login, agreements, logout, update check, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTest {

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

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

    static TextView text(View root, String text) {
        for (TextView v : views(root, TextView.class)) {
            if (text.equals(v.getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** J01's way in with a phone: launcher, agreement, phone, the code the stand-in sent. */
    VerifyCodeActivity enterCode(String phone) throws Exception {
        Activity login = launch().get();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        click(login.findViewById(R.id.tv_getCode));
        VerifyCodeActivity verify = next(login);
        waitFor(() -> backend.lastCode(phone) != null);
        ((EditText) verify.findViewById(R.id.et_code)).setText(backend.lastCode(phone));
        return verify;
    }

    /** J02 up to the avatar screen: the profile form filled in through its own pickers. */
    RegisterUploadAvatarActivity fillProfile(String phone) throws Exception {
        VerifyCodeActivity verify = enterCode(phone);
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        RegisterUserInfoActivity info = next(verify);

        click(info.findViewById(R.id.tv_next));
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());

        ((EditText) info.findViewById(R.id.et_name)).setText("小雨");
        click(info.findViewById(R.id.rl_birth));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        wheels.get(0).setValue(1995);
        wheels.get(1).setValue(6);
        wheels.get(2).setValue(15);
        click(text(picker.getWindow().getDecorView(), "确定"));
        assertEquals("1995-06-15（双子座）", ((TextView) info.findViewById(R.id.tv_birthday)).getText().toString());

        click(info.findViewById(R.id.rl_female));
        ((EditText) info.findViewById(R.id.et_password)).setText("yu654321");
        ((EditText) info.findViewById(R.id.et_height)).setText("165");
        waitFor(() -> !cityOptions(info).isEmpty());
        click(info.findViewById(R.id.rl_city));
        picker = ShadowDialog.getLatestDialog();
        wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        wheels.get(0).setValue(2);
        wheels.get(1).setValue(1);
        click(text(picker.getWindow().getDecorView(), "确定"));
        assertEquals("深圳市", ((TextView) info.findViewById(R.id.tv_city)).getText().toString());

        click(info.findViewById(R.id.tv_next));
        return next(info);
    }

    /** The cities read from city.json on a background thread. */
    static List<?> cityOptions(RegisterUserInfoActivity info) {
        try {
            java.lang.reflect.Field f = RegisterUserInfoActivity.class.getDeclaredField("options2Items");
            f.setAccessible(true);
            return (List<?>) f.get(info);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void j02RegisterWithProfileAndAvatar() throws Exception {
        RegisterUploadAvatarActivity avatar = fillProfile("13700003333");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(avatar.findViewById(R.id.rl_photo));
        ListView choices = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals(gallery, shadowOf(avatar).getNextStartedActivity());

        File photo = File.createTempFile("avatar", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        shadowOf(avatar).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        click(avatar.findViewById(R.id.tv_comple));
        waitFor(() -> shadowOf(avatar).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(avatar).getNextStartedActivity().getComponent().getClassName());

        JsonObject user = backend.userByPhone("13700003333");
        assertEquals("小雨", user.get("userName").getAsString());
        assertEquals("1995-06-15", user.get("birthDay").getAsString());
        assertEquals("双子座", user.get("constellation").getAsString());
        assertEquals("2", user.get("gender").getAsString());
        assertEquals("165", user.get("height").getAsString());
        assertEquals("深圳市", user.get("liveCity").getAsString());
        try (InputStream in = new URL(user.get("headImg").getAsString()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void j03WechatRegisterWithoutWechatAsksForPhoto() throws Exception {
        RegisterUploadAvatarActivity avatar = fillProfile("13700004444");
        click(avatar.findViewById(R.id.tv_comple));
        assertEquals("请上传本人照片", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(avatar).getNextStartedActivity());
        assertNull(backend.userByPhone("13700004444"));
    }
}
