/*
 * Robolectric tests that drive the profile screens end to end against the test backend: each logs
 * a user in, launches to MainActivity, opens a HomePageActivity for itself or another user, and
 * works its menus, dialogs, lists and child screens as a user would. Every tap is followed by
 * idling the main looper, so posted work runs before the next step looks for its effect. Child
 * screens are built from the last intent the page started, and results are handed back with
 * receiveResult, so each step must come after the one that started its screen. Assertions check
 * both what the screen shows and the user JsonObjects from loginAs and backend.addUser, which the
 * tests read back as the saved record.
 */
package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.th.jiuyu.activity.HomePageActivity;
import com.th.jiuyu.activity.LabelSetActivity;
import com.th.jiuyu.activity.MainActivity;
import com.th.jiuyu.activity.PersonalInfoActivity;
import com.th.jiuyu.activity.PicturePreviewActivity;
import com.th.jiuyu.activity.SnapchatSetActivity;
import com.th.jiuyu.api.ApiServer;
import com.th.jiuyu.net.RxRetrofit;
import com.th.jiuyu.activity.RechargeVipActivity;
import com.th.jiuyu.activity.SetSignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.th.jiuyu.utils.SPUtils;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Profiles, tags, album and burn-after-reading. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

    /** The app started with a stored user, on MainActivity. */
    private MainActivity start(String phone, String nick) throws Exception {
        // Launching with a stored user makes the first activity start MainActivity, which next
        // builds and returns.
        loginAs(phone, nick);
        return next(launch().get());
    }

    /** The profile page last opened. */
    private ActivityController<HomePageActivity> profile;

    /**
     * Builds the page from the intent the given activity started last and keeps its controller in
     * profile, so a test can later pause and resume that same page; each call replaces the one
     * kept before.
     */
    private HomePageActivity open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        profile = Robolectric.buildActivity(HomePageActivity.class, intent).setup();
        return profile.get();
    }

    /** Me tab → img_basic → my own profile. */
    private HomePageActivity openMyProfile(MainActivity main) throws Exception {
        // Child 4 of the tab layout is the fifth tab, the Me tab; img_basic on it starts
        // HomePageActivity for the logged-in user.
        click(((ViewGroup) main.findViewById(R.id.tablayot)).getChildAt(4));
        click(main.findViewById(R.id.img_basic));
        HomePageActivity page = open(main);
        // The title fills only after the profile reply arrives, so the wait for non-empty text
        // must come before any read.
        waitFor(() -> page.<TextView>findViewById(R.id.me_title).getText().length() > 0);
        return page;
    }

    /** Another user's profile, opened with the intent HomePageActivity.start builds. */
    private HomePageActivity openProfileOf(MainActivity main, JsonObject other) throws Exception {
        // The page's own start method builds the intent with type 2 and the other user's id, so
        // the extras are the ones the app uses; under Robolectric the start is only recorded, and
        // open builds the page from it.
        HomePageActivity.start(main, 2, other.get("userId").getAsString());
        HomePageActivity page = open(main);
        waitFor(() -> page.<TextView>findViewById(R.id.con_name).getText().length() > 0);
        return page;
    }

    /** Taps a view, then lets ButterKnife's click debounce reset. */
    private static void click(View view) {
        view.performClick();
        // Without idling, a dialog or screen the listener posts would not exist yet when the test
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap on a row's child view. BaseRecyclerViewAdapterHelper 3.0.14's own click handler calls
     * getBindingAdapterPosition (recyclerview 1.2), which the build's recyclerview 1.1.0 lacks, so
     * the adapter's listener is called here as that handler would call it.
     */
    private static void childClick(RecyclerView list, int position, int viewId) {
        // The row's view holder exists only once the list has data and has laid it out; without
        // this wait the lookup below returns null.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        View child = list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
        // The adapter, the child view and the position are the three arguments the listener gets
        // on a real tap.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, child, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item with this text in the latest list dialog. */
    private static void pick(String item) {
        // Only the newest dialog is searched, so this must follow the tap that opened the list;
        // for nested lists, such as 举报 and then its reasons, each pick finds the dialog the
        // previous one opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.dialog_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched with equals, so the adapter must hold the item strings themselves.
            if (item.equals(list.getAdapter().getItem(i))) {
                // getView builds a fresh row view for the click, and i is passed as both position
                // and row id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // A missing item fails the test and names the text looked for.
        throw new AssertionError("no item " + item);
    }

    private static String text(Activity activity, int id) {
        // The id must belong to a TextView, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void viewAnotherUsersProfile() throws Exception {
        // The added user gets a gender, birthday and signature before the viewer logs in, so the
        // profile reply carries them.
        JsonObject other = backend.addUser("13900000002", "pw", "小美");
        other.addProperty("gender", "2");
        other.addProperty("birthDay", "2000-01-01");
        other.addProperty("autograph", "今晚不醉不归");
        MainActivity main = start("13900000001", "阿强");
        HomePageActivity page = openProfileOf(main, other);
        assertEquals("小美", text(page, R.id.con_name));
        assertEquals("小美", text(page, R.id.toolbar_title));
        // No VIP data is set on this user, and the badge is expected hidden.
        assertEquals(View.GONE, page.findViewById(R.id.img_vip).getVisibility());
        assertEquals("关注", text(page, R.id.tv_follow));
        // Details render after their own replies, so the wait scans the whole window's shown text
        // rather than one view.
        waitFor(() -> shownText(page.getWindow().getDecorView()).contains("生日：2000-01-01"));
        // With the birthday on 1 January, the expected age is just the current year minus 2000,
        // whatever day the test runs.
        assertEquals(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2000), text(page, R.id.tv_age));
        waitFor(() -> shownText(page.getWindow().getDecorView()).contains("性格"));
    }

    @Test
    public void viewMyOwnProfile() throws Exception {
        MainActivity main = start("13900000003", "阿强");
        HomePageActivity page = openMyProfile(main);
        assertEquals("阿强", text(page, R.id.me_title));
        // The own page shows ll_private, the row editMySignature taps to change the signature.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_private).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.img_vip).getVisibility());
        // The 资料 tab loads later than the header, so its edit button is waited for rather than
        // asserted at once.
        waitFor(() -> page.findViewById(R.id.tv_edit_info) != null
                && page.findViewById(R.id.tv_edit_info).getVisibility() == View.VISIBLE);
    }

    @Test
    public void sendAFriendRequest() throws Exception {
        JsonObject vipOnly = backend.addUser("13900000005", "pw", "会员控");
        // canVip 1 on the target makes the add-friend choice open the membership dialog for a
        // viewer without VIP.
        vipOnly.addProperty("canVip", 1);
        JsonObject other = backend.addUser("13900000006", "pw", "小美");
        MainActivity main = start("13900000004", "阿强");

        HomePageActivity page = openProfileOf(main, vipOnly);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_label).getVisibility());
        click(page.findViewById(R.id.img_menu));
        pick("加好友");
        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals("加入会员", ((TextView) gate.findViewById(R.id.dialog_title)).getText().toString());
        TextView join = gate.findViewById(R.id.dialog_btn_right);
        assertEquals("立即加入", join.getText().toString());
        // Tapping 立即加入 is expected to start RechargeVipActivity from the profile page.
        click(join);
        assertEquals(RechargeVipActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // A second page, for a user without canVip, opens from the same MainActivity.
        HomePageActivity page2 = openProfileOf(main, other);
        click(page2.findViewById(R.id.img_menu));
        pick("加好友");
        Dialog input = ShadowDialog.getLatestDialog();
        EditText message = input.findViewById(R.id.et_input);
        // The request text comes prefilled with the viewer's own nickname.
        assertEquals("我是阿强，请求加您为好友", message.getText().toString());
        // A lone space counts as empty, so the text is trimmed before the empty check.
        message.setText(" ");
        click(input.findViewById(R.id.dialog_btn_right));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        message.setText("我是阿强，一起喝一杯");
        click(input.findViewById(R.id.dialog_btn_right));
        waitFor(() -> "邀请已发送".equals(ShadowToast.getTextOfLatestToast()));

        // A second request to the same user ends in a different toast, so the duplicate is
        // detected.
        click(page2.findViewById(R.id.img_menu));
        pick("加好友");
        // The prefilled text is sent unchanged.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right));
        waitFor(() -> "已发送过好友申请，请等待对方同意".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void reportAUser() throws Exception {
        JsonObject other = backend.addUser("13900000008", "pw", "小美");
        MainActivity main = start("13900000007", "阿强");
        HomePageActivity page = openProfileOf(main, other);
        click(page.findViewById(R.id.img_menu));
        pick("举报");
        // The second pick chooses a reason from the list the first opened; the success toast is
        // read without a wait, so it shows at once.
        pick("广告骚扰");
        assertEquals("举报成功，官方会立马审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editMySignature() throws Exception {
        // The returned record is what the last assertion reads the saved signature from.
        JsonObject me = loginAs("13900000009", "阿强");
        MainActivity main = next(launch().get());
        HomePageActivity page = openMyProfile(main);
        click(page.findViewById(R.id.ll_private));
        // The intent is kept, since receiveResult below must be given the intent the page started.
        Intent intent = shadowOf(page).getNextStartedActivity();
        SetSignActivity sign = Robolectric.buildActivity(SetSignActivity.class, intent).setup().get();
        sign.<EditText>findViewById(R.id.et_sign).setText("今晚不醉不归");
        click(sign.findViewById(R.id.btn_sign_save));
        waitFor(sign::isFinishing);
        // Robolectric does not carry results between activities on its own, so the sign screen's
        // result code and data are handed to the page here, and the page shows the new signature
        // without reloading.
        shadowOf(page).receiveResult(intent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertEquals("今晚不醉不归", text(page, R.id.tv_sign));
        // The saved signature lands on the record under autograph.
        assertEquals("今晚不醉不归", me.get("autograph").getAsString());
    }

    /** The 资料 tab of my profile, once it shows my data. */
    private static View basicInfoTab(HomePageActivity page) {
        waitFor(() -> page.findViewById(R.id.tv_edit_info) != null
                && page.findViewById(R.id.tv_edit_info).getVisibility() == View.VISIBLE);
        // The edit button itself is returned, so callers can click it.
        return page.findViewById(R.id.tv_edit_info);
    }

    /**
     * Collects NumberPickers depth first in child order without entering a picker's own children;
     * editPersonalInfo relies on that order for the birthday wheels.
     */
    private static List<NumberPicker> wheels(View root) {
        List<NumberPicker> found = new ArrayList<>();
        if (root instanceof NumberPicker) {
            found.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Depth-first search for the first TextView whose text equals the given one; contentEquals
     * compares characters only, ignoring spans, and null comes back when nothing matches.
     */
    private static TextView textNamed(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = textNamed((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void editPersonalInfo() throws Exception {
        JsonObject me = loginAs("13900000010", "阿强");
        MainActivity main = next(launch().get());
        HomePageActivity page = openMyProfile(main);
        click(basicInfoTab(page));
        PersonalInfoActivity info = next(page);
        assertEquals("阿强", text(info, R.id.tv_nickname));

        // Permissions are granted first, so the head tap goes straight to the choice list rather
        // than a permission prompt.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info.findViewById(R.id.rl_head));
        pick("从相册选择");
        // The picker's intent is answered with a PictureSelector result holding one three-byte
        // temp file as both path and compress path, which the screen then uploads.
        Intent picker = shadowOf(info).getNextStartedActivity();
        File photo = File.createTempFile("head", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));

        click(info.findViewById(R.id.rl_nickname));
        Dialog input = ShadowDialog.getLatestDialog();
        input.<EditText>findViewById(R.id.et_input).setText("强哥");
        click(input.findViewById(R.id.dialog_btn_right));
        click(info.findViewById(R.id.rl_constellation));
        // The constellation dialog is confirmed with its default choice; whatever it shows is read
        // back and later compared with the saved field.
        click(textNamed((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        String constellation = text(info, R.id.tv_constellation);
        assertTrue(constellation.length() > 0);
        click(info.findViewById(R.id.rl_birthday));
        List<NumberPicker> wheels = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Year 1992, month 8 and day 20 on the three wheels give 1992-08-20, with the month and
        // day zero padded.
        wheels.get(0).setValue(1992);
        wheels.get(1).setValue(8);
        wheels.get(2).setValue(20);
        click(textNamed((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("1992-08-20", text(info, R.id.tv_birthday));

        String id = me.get("userId").getAsString();
        // Saving waits until the uploaded head's address, under /oss/app/, reaches the RongIM user
        // cache.
        waitFor(() -> String.valueOf(RongIMClient.getInstance().getUserInfo(id).getPortraitUri()).contains("/oss/app/"));
        // tv_right saves every edit at once and closes the screen.
        click(info.findViewById(R.id.tv_right));
        waitFor(info::isFinishing);
        assertEquals("强哥", me.get("userName").getAsString());
        assertEquals(constellation, me.get("constellation").getAsString());
        assertEquals("1992-08-20", me.get("birthDay").getAsString());
        // The birthday is saved under birthDay only; no userbirthday key is added to the record.
        assertTrue(!me.has("userbirthday"));
        assertTrue(me.get("headImg").getAsString().contains("/oss/app/"));
        // The stored user JSON and the main screen's nickname both show the new name.
        assertTrue(SPUtils.getString("user_json").contains("强哥"));
        assertEquals("强哥", text(main, R.id.tv_nickname));
    }

    @Test
    public void setProfileTags() throws Exception {
        JsonObject me = loginAs("13900000011", "阿强");
        MainActivity main = next(launch().get());
        HomePageActivity page = openMyProfile(main);
        basicInfoTab(page);
        RecyclerView labels = page.findViewById(R.id.recycler_labels);
        // Row 1 of the label groups is waited for; its edit_basicinfo child opens LabelSetActivity
        // for that group, titled 爱好.
        waitFor(() -> labels.findViewHolderForAdapterPosition(1) != null);
        childClick(labels, 1, R.id.edit_basicinfo);
        LabelSetActivity set = next(page);
        assertEquals("爱好", text(set, R.id.toolbar_title));
        // Saving with no label chosen keeps the screen open.
        click(set.findViewById(R.id.tv_right));
        assertTrue(!set.isFinishing());
        LabelsView choices = set.findViewById(R.id.labelsView);
        click(textNamed(choices, "品酒"));
        click(textNamed(choices, "旅行"));
        // Chosen labels are joined in tap order with a comma.
        assertEquals("品酒,旅行", text(set, R.id.tv_labels));
        click(set.findViewById(R.id.tv_right));
        waitFor(set::isFinishing);

        // Pausing and resuming the kept controller makes the page reload its labels, and the same
        // list is searched for both new ones.
        profile.pause().resume();
        waitFor(() -> textNamed(labels, "旅行") != null);
        assertTrue(textNamed(labels, "品酒") != null);
    }

    /** The rows of a list's data (the adapter also counts its load-more footer). */
    private static int rows(RecyclerView list) {
        // Returns -1 while no adapter is set, so waits such as rows(album) == 2 keep polling
        // instead of throwing.
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Taps a tab of the profile page by its title. */
    private static void tab(HomePageActivity page, String title) {
        // The tab title is a TextView inside the tab's view, so its parent gets the click; a
        // missing title makes textNamed return null and this call throw.
        click((View) textNamed(page.findViewById(R.id.slidingTabLayout), title).getParent());
    }

    private static File picture(String name) throws Exception {
        // Only a file on disk is needed; its three bytes are not a picture.
        File file = File.createTempFile(name, ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    private static LocalMedia media(File file) {
        LocalMedia media = new LocalMedia();
        // Path and compress path both point to the file, so whichever one the screen reads finds
        // it.
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        return media;
    }

    @Test
    public void manageMyPhotoAlbum() throws Exception {
        loginAs("13900000012", "阿强");
        MainActivity main = next(launch().get());
        HomePageActivity page = openMyProfile(main);
        tab(page, "相册");
        // On the own page under 相册, tv_chat becomes the upload button.
        TextView upload = page.findViewById(R.id.tv_chat);
        assertEquals(View.VISIBLE, upload.getVisibility());
        assertEquals("上传照片", upload.getText().toString());
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(upload);
        pick("从相册选择");
        Intent picker = shadowOf(page).getNextStartedActivity();
        // Two files come back in one result, so the album shows two rows once both are listed.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(
                new ArrayList<>(Arrays.asList(media(picture("one")), media(picture("two"))))));
        RecyclerView album = page.findViewById(R.id.recyclerview);
        waitFor(() -> rows(album) == 2);

        // Each photo's more button opens a menu whose first choice depends on the photo's burn
        // state.
        childClick(album, 0, R.id.photo_more_set);
        pick("开启阅后即焚");
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        childClick(album, 0, R.id.photo_more_set);
        pick("一键恢复");
        // Toasts are reset before the confirm tap, so the wait passes only on a new 设置成功, not the
        // one from the step before.
        ShadowToast.reset();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        childClick(album, 0, R.id.photo_more_set);
        ShadowToast.reset();
        pick("关闭阅后即焚");
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Row 1, the second photo, is deleted, leaving one row.
        childClick(album, 1, R.id.photo_more_set);
        pick("删除照片");
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> rows(album) == 1);
        childClick(album, 0, R.id.photo_more_set);
        // After 关闭阅后即焚, row 0's menu offers 开启阅后即焚 again.
        assertTrue(shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("开启阅后即焚"));
    }

    @Test
    public void viewAnotherUsersBurnAfterReadingPhoto() throws Exception {
        JsonObject owner = backend.addUser("13900000014", "pw", "小美");
        String ownerId = owner.get("userId").getAsString();
        // The owner's photo is set up through the app's own API client before the viewer logs in,
        // with blocking calls so it exists before the page loads.
        ApiServer api = RxRetrofit.Api();
        api.addPhoto(ownerId, backend.baseUrl() + "oss/app/p1.jpg").blockingFirst();
        // The new photo's id is the first record of page 1 with page size 10.
        long photoId = api.photolist(ownerId, 1, 10).blockingFirst().getData().getRecords().get(0).getId();
        Map<String, Object> burn = new HashMap<>();
        burn.put("userId", ownerId);
        burn.put("photoId", photoId);
        burn.put("look", 1);
        // The photo is updated with look 1 before anyone views it; the preview then shows the hold
        // layer.
        api.updatePhotoLooked(burn).blockingFirst();

        MainActivity main = start("13900000013", "阿强");
        HomePageActivity page = openProfileOf(main, owner);
        tab(page, "相册");
        RecyclerView album = page.findViewById(R.id.recyclerview);
        waitFor(() -> rows(album) == 1);
        childClick(album, 0, R.id.img_photo);
        Intent intent = shadowOf(page).getNextStartedActivity();
        PicturePreviewActivity preview = Robolectric.buildActivity(PicturePreviewActivity.class, intent).setup().get();
        // snat_layout covers the photo until it is held.
        View hold = preview.findViewById(R.id.snat_layout);
        assertEquals(View.VISIBLE, hold.getVisibility());

        // Press and move are 750 ms apart both on the wall clock and in event time; after the move
        // the cover is expected gone.
        long t = SystemClock.uptimeMillis();
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(750);
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t + 750, MotionEvent.ACTION_MOVE, 12, 12, 0));
        assertEquals(View.GONE, hold.getVisibility());
        // Viewing is reported to the server, so the list is polled until the record reads as
        // looked.
        waitFor(() -> api.photolist(ownerId, 1, 10).blockingFirst().getData().getRecords().get(0).isLook());
        // Releasing the hold finishes the preview, and its window carries FLAG_SECURE.
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 12, 12, 0));
        assertTrue(preview.isFinishing());
        assertTrue((preview.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    @Test
    public void setBurnAfterReadingDuration() throws Exception {
        JsonObject me = loginAs("13900000015", "阿强");
        MainActivity main = next(launch().get());
        // The Me tab's img_set opens settings, and tv_set_snapchat there opens
        // SnapchatSetActivity.
        click(((ViewGroup) main.findViewById(R.id.tablayot)).getChildAt(4));
        click(main.findViewById(R.id.img_set));
        Activity settings = next(main);
        click(settings.findViewById(R.id.tv_set_snapchat));
        SnapchatSetActivity snapchat = next(settings);
        RecyclerView times = snapchat.findViewById(R.id.time_recyclerview);
        waitFor(() -> times.findViewHolderForAdapterPosition(2) != null);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) times.getAdapter();
        // The item click listener is called directly with row 2, the choice that saves as lookTime
        // 10.
        adapter.getOnItemClickListener().onItemClick(adapter, times.findViewHolderForAdapterPosition(2).itemView, 2);
        click(snapchat.findViewById(R.id.tv_right));
        waitFor(snapchat::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, me.get("lookTime").getAsInt());
        // The stored user JSON carries the new lookTime as a number.
        assertTrue(SPUtils.getString("user_json").contains("\"lookTime\":10"));
    }
}
