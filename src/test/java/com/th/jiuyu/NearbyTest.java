/*
 * Robolectric tests for the Fate tab's people-nearby and appointment lists, for another user's
 * videos on their profile, and for uploading or publishing the user's own videos. Each test logs
 * in, seeds the backend with other users, appointments or videos through its HTTP endpoints, and
 * then drives the real screens with taps, drags and activity results. The device is always at the
 * fixed fix (LAT, LNG), and every seeded user or appointment is placed only by a northward
 * latitude offset. The displayed distances are therefore predictable: about 111 m per 0.001
 * degree. Screens are reached in a fixed order: the main activity first, then the Fate fragment,
 * then one of its child pages or a started activity.
 */
package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.flyco.tablayout.SlidingTabLayout;
import com.th.jiuyu.activity.BusinessVideoPlayActivity;
import com.th.jiuyu.activity.HomePageActivity;
import com.th.jiuyu.activity.PoiSearchActivity;
import com.th.jiuyu.activity.VideoPlayActivity;
import com.th.jiuyu.activity.VideoPublishActivity;
import android.provider.MediaStore;
import android.content.ContentResolver;
import android.content.ContentResolver;
import android.content.ContentValues;
import com.th.jiuyu.bean.DynamicBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import android.graphics.Bitmap;
import android.widget.ListView;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import com.th.jiuyu.fragment.VideoListFragment;
import com.th.jiuyu.activity.nearbyappoint.AppointPreviewActivity;
import com.th.jiuyu.activity.nearbyappoint.CreateAppointActivity;
import com.th.jiuyu.fragment.appointment.bean.AppointBean;
import com.th.jiuyu.fragment.appointment.AppointFragment;
import com.th.jiuyu.fragment.FateFragment;
import com.th.jiuyu.utils.ClickUtil;
import com.th.jiuyu.utils.LocationUtil;
import com.th.jiuyu.fragment.PeopleNearbyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/** People nearby and appointments on the Fate tab, and videos. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest extends AppTest {

    /** Where the device is: the same fix for every test. */
    static final double LAT = 30.5728;
    /**
     * Longitude never varies: someone() and publish() offset only the latitude, so every distance
     * the lists show is a pure north–south one.
     */
    static final double LNG = 104.0668;

    /**
     * Runs before each test. It clears the LocationUtil singleton through reflection, since the
     * field is static and keeps a client from an earlier test's application. It then grants the
     * location, storage and camera permissions, enables GPS and simulates one fix at LAT/LNG, so
     * the location code finds a fix without waiting.
     */
    @Before
    public void deviceHasAFix() throws Exception {
        // the location singleton keeps the client of an earlier test's application
        Field location = LocationUtil.class.getDeclaredField("instance");
        location.setAccessible(true);
        location.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

    /** Another registered user, somewhere north of the device (about 111 m per 0.001 degree). */
    JsonObject someone(String phone, String nick, String gender, int age, double northDegrees) {
        // The birthday is set `age` years and one more day in the past, so the computed age is
        // exactly `age` even if a birthday on the same day would count differently. For example,
        // age 24 gives a birthday 24 years and 1 day ago. Only the latitude is shifted, so 0.01
        // puts the user about 1.11 km north.
        JsonObject u = backend.addUser(phone, "pw123456", nick);
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -age);
        born.add(Calendar.DAY_OF_YEAR, -1);
        u.addProperty("gender", gender);
        u.addProperty("birthDay", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(born.getTime()));
        u.addProperty("height", "165");
        u.addProperty("liveCity", "成都");
        u.addProperty("latitude", String.valueOf(LAT + northDegrees));
        u.addProperty("longitude", String.valueOf(LNG));
        return u;
    }

    /**
     * Launches the first activity and returns the one it starts, which the tests treat as the main
     * screen holding FateFragment.
     */
    static FragmentActivity main() throws Exception {
        Activity login = launch().get();
        return next(login);
    }

    /**
     * Looks only at the main activity's top-level fragments and fails the test with an
     * AssertionError rather than returning null.
     */
    static FateFragment fate(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FateFragment) {
                return (FateFragment) f;
            }
        }
        throw new AssertionError("no FateFragment");
    }

    /**
     * Finds one of FateFragment's child pages by class, such as the people list or the appointment
     * list. The unchecked cast is guarded by cls.isInstance.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(FragmentActivity main, Class<T> cls) {
        for (Fragment f : fate(main).getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Measures and lays out the list at 1080 wide and four screens tall, so that several rows have
     * view holders. findViewHolderForAdapterPosition returns null for rows never laid out, which
     * would make the cast chain throw. The result is the text of view `id` in row `row`.
     */
    static String rowText(RecyclerView list, int row, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920 * 4);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    static int count(RecyclerView list) {
        // Returns -1 while no adapter is set, so a condition like count == 0 cannot pass before
        // the list has loaded. Otherwise it returns the size of the BaseQuickAdapter's data, not
        // the number of views on screen.
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * A user's tap, a while after the last: ClickUtil drops a tap within a second of the last
     * accepted one (its clock is the real one), and ButterKnife one until the main looper has run.
     */
    static void tap(View view) throws Exception {
        // Backdates ClickUtil's static lastClickTime by one second so this tap is never dropped as
        // a double tap. Idling the main looper afterwards runs any posted click work before the
        // test goes on.
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, System.currentTimeMillis() - 1000);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends down, move and up at the bar's vertical middle, 10 ms apart, as one gesture. It needs
     * the bar measured and laid out first, or the height would be 0.
     */
    static void drag(View bar, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void peopleNearbyFilteredByAgeAndGenderOpenAProfile() throws Exception {
        // Three nearby users are seeded. 小美 (gender 2, age 24) is at 0.01 degrees, about 1.11 km
        // away. 小丽 (gender 2, age 40) is at 0.02 degrees. 大刘 (gender 1, age 28) is the nearest at
        // 0.005 degrees, about 555 m away.
        loginAs("13800000010", "阿强");
        JsonObject near = someone("13800000011", "小美", "2", 24, 0.01);
        someone("13800000012", "小丽", "2", 40, 0.02);
        someone("13800000013", "大刘", "1", 28, 0.005);
        FragmentActivity main = main();
        PeopleNearbyFragment people = page(main, PeopleNearbyFragment.class);
        RecyclerView list = people.getView().findViewById(R.id.swipe_recy);
        // by default the other gender, nearest first
        waitFor(() -> count(list) == 2);
        // With the default filter only the two gender-2 users show, nearest first. 小美's 0.01
        // degrees comes out as 1.11 km.
        assertEquals("小美", rowText(list, 0, R.id.tv_nickname));
        assertEquals("距我1.11千米", rowText(list, 0, R.id.tv_location));
        assertEquals("小丽", rowText(list, 1, R.id.tv_nickname));

        // filter: anyone aged 18 to 30
        tap(fate(main).getView().findViewById(R.id.img_condition));
        // The filter dialog is the latest shown dialog. tv_all drops the gender restriction before
        // the age range is set.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_all));
        View bar = dialog.findViewById(R.id.range_seek_bar);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        // r is 10 dp in pixels and is taken as the inset of the thumb at each end of the track.
        // The right thumb is dragged from the far end to r plus 12/42 of the track between the
        // insets. At a density of 1 that is 10 + 980 × 12 / 42 = 290. The dialog's age text must
        // then read 18-30.
        float r = 10 * bar.getResources().getDisplayMetrics().density;
        drag(bar, 1000, r + (1000 - 2 * r) * (30 - 18) / 42f);
        assertEquals("18-30", ((TextView) dialog.findViewById(R.id.tv_age)).getText().toString());
        tap(dialog.findViewById(R.id.tv_ok));
        // After confirming, 小丽 (40) is out and 大刘 (28, 555 m) is back in, so the order becomes 大刘
        // then 小美.
        waitFor(() -> count(list) == 2 && "大刘".equals(rowText(list, 0, R.id.tv_nickname)));
        assertEquals("小美", rowText(list, 1, R.id.tv_nickname));

        // This call is made only for its layout side effect, so that row 1 has a view holder to
        // tap.
        rowText(list, 1, R.id.tv_nickname);
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), open.getComponent().getClassName());
        // Tapping a person opens HomePageActivity with type 2 and the tapped user's userId as the
        // id extra.
        assertEquals(2, open.getIntExtra("type", 0));
        assertEquals(near.get("userId").getAsString(), open.getStringExtra("id"));
    }

    /** Another user's app publishing an appointment: a form post to the stand-in. */
    void publish(JsonObject user, String type, String text, double northDegrees, String... attachments) throws Exception {
        // Builds a url-encoded form. Each attachment becomes three indexed fields with the
        // brackets encoded as %5B/%5D. A name ending in .mp4 is sent as VIDEO and anything else as
        // IMAGE. The preview URL is the file URL plus ".jpg". The introduction and the fixed
        // address are UTF-8 url-encoded.
        StringBuilder form = new StringBuilder("userId=" + user.get("userId").getAsString()
                + "&type=" + type + "&introduction=" + URLEncoder.encode(text, "UTF-8")
                + "&latitude=" + (LAT + northDegrees) + "&longitude=" + LNG + "&addressDetail=" + URLEncoder.encode("春熙路", "UTF-8"));
        for (int i = 0; i < attachments.length; i++) {
            String kind = attachments[i].endsWith(".mp4") ? "VIDEO" : "IMAGE";
            String url = backend.baseUrl() + "oss/" + attachments[i];
            form.append("&attachments%5B").append(i).append("%5D.type=").append(kind)
                    .append("&attachments%5B").append(i).append("%5D.url=").append(URLEncoder.encode(url, "UTF-8"))
                    .append("&attachments%5B").append(i).append("%5D.previewUrl=").append(URLEncoder.encode(url + ".jpg", "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "app/appointment/create").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        // The POST is sent when the reply is read. The test fails, showing the reply, unless it
        // contains "code":0.
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(reply, reply.contains("\"code\":0"));
    }

    /**
     * Switches the Fate tab to its third page (index 2) by tapping the title's parent view, the
     * whole tab, and then finds the AppointFragment child.
     */
    static AppointFragment appointPage(FragmentActivity main) throws Exception {
        SlidingTabLayout tabs = fate(main).getView().findViewById(R.id.slidingTabLayout);
        tap((View) tabs.getTitleView(2).getParent());
        return page(main, AppointFragment.class);
    }

    @Test
    public void nearbyAppointmentsFilteredOpenTheirPicturesAndVideos() throws Exception {
        loginAs("13800000020", "阿强");
        // 小美 (woman, 24) posts a DRINK,SING appointment at 0.01 degrees with an image and a video.
        // 大刘 (man, 40) posts a SING appointment at 0.002 degrees with no attachments.
        publish(someone("13800000021", "小美", "2", 24, 0.01), "DRINK,SING", "今晚一起喝一杯", 0.01, "a.jpg", "b.mp4");
        publish(someone("13800000022", "大刘", "1", 40, 0.002), "SING", "KTV 唱歌", 0.002);
        FragmentActivity main = main();
        AppointFragment appoint = appointPage(main);
        RecyclerView list = appoint.getView().findViewById(R.id.swipe_recy);
        waitFor(() -> count(list) == 2);
        assertEquals("大刘", rowText(list, 0, R.id.tv_nickname));
        // 0.002 degrees is about 222 m, so 大刘's appointment is listed first and shown in metres.
        assertEquals("距我222m", rowText(list, 0, R.id.tv_location));
        assertEquals("小美", rowText(list, 1, R.id.tv_nickname));

        // women under 25 within 5 km, for a drink: the dialog lists the types of a separate reply
        waitFor(() -> !((List<?>) field(appoint, "typeDatas")).isEmpty());
        tap(appoint.getView().findViewById(R.id.iv_filter));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_woman));
        tap(dialog.findViewById(R.id.tv_yong));
        tap(dialog.findViewById(R.id.tv_location_near));
        tap(((ViewGroup) dialog.findViewById(R.id.basic_labels)).getChildAt(0));
        tap(dialog.findViewById(R.id.tv_ok));
        // Only 小美 matches the woman, age, distance and first-label choices.
        waitFor(() -> count(list) == 1 && "小美".equals(rowText(list, 0, R.id.tv_nickname)));
        // 老李 is a 40-year-old woman with a DRINK appointment at the same spot. She is added after
        // filtering, so the next reload shows whether the filter still applies.
        publish(someone("13800000023", "老李", "2", 40, 0.01), "DRINK", "老地方喝一杯", 0.01);
        tap(appoint.getView().findViewById(R.id.tv_my_release));
        // My own releases are empty, because this user published nothing. The wait for 0 is only
        // met after a load, as count is -1 with no adapter.
        waitFor(() -> count(list) == 0);
        tap(appoint.getView().findViewById(R.id.tv_appoint_bill));
        // Back on the appointment list, the wait accepts any non-empty result. The exact assertion
        // of 1 then fails visibly if 老李 got past the age filter.
        waitFor(() -> count(list) >= 1);
        assertEquals(1, count(list));
        assertEquals("小美", rowText(list, 0, R.id.tv_nickname));

        // Each appointment row holds its own RecyclerView of attachments, in the order they were
        // posted: the image at 0 and the video at 1.
        RecyclerView attachments = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerview);
        tap(attachments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_attach));
        Activity preview = next(main);
        assertEquals(AppointPreviewActivity.class, preview.getClass());
        // Tapping the image opens AppointPreviewActivity, showing picture 1 of the 2 attachments.
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.pre_title)).getText().toString());
        tap(attachments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_video));
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // Tapping the video starts BusinessVideoPlayActivity with the attachment's full URL as the
        // url extra.
        assertEquals(backend.baseUrl() + "oss/b.mp4", play.getStringExtra("url"));
    }

    @Test
    public void publishAnAppointment() throws Exception {
        loginAs("13800000030", "阿强");
        FragmentActivity main = main();
        AppointFragment appoint = appointPage(main);
        RecyclerView list = appoint.getView().findViewById(R.id.swipe_recy);
        tap(appoint.getView().findViewById(R.id.layout_create_appoint));
        Activity create = next(main);
        assertEquals(CreateAppointActivity.class, create.getClass());
        ViewGroup labels = create.findViewById(R.id.basic_labels);
        // The create screen loads its type labels separately. The test waits for all five before
        // tapping any of them.
        waitFor(() -> labels.getChildCount() == 5);
        // the place, picked from the search screen
        tap(create.findViewById(R.id.con_location));
        // The place comes from PoiSearchActivity, started for a result. The test answers it
        // directly with a PoiInfo in the data extra, 0.001 degrees north.
        Intent search = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(PoiSearchActivity.class.getName(), search.getComponent().getClassName());
        PoiInfo bar = new PoiInfo();
        bar.name = "春熙路";
        bar.location = new LatLng(LAT + 0.001, LNG);
        shadowOf(create).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("data", bar));
        assertEquals("春熙路", ((TextView) create.findViewById(R.id.tv_location)).getText().toString());

        // the checks before anything is sent
        View commit = create.findViewById(R.id.tv_commit);
        // Validation runs in a fixed order: with no type chosen, the type toast shows and nothing
        // is sent. After a label is picked, a missing description gives the second toast.
        tap(commit);
        waitFor(() -> "请选择服务类型".equals(ShadowToast.getTextOfLatestToast()));
        tap(labels.getChildAt(0));
        tap(commit);
        waitFor(() -> "请输入约单描述".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) create.findViewById(R.id.et_content)).setText("周五晚上九点，一起去酒吧");

        tap(commit);
        // A successful submit toasts and finishes the create screen.
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(create.isFinishing());
        // The list refresh seems to be posted with a delay. Advancing the main looper by 600 ms
        // lets it run before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> count(list) == 1);
        // The row's bean carries the entered text, the first label's description and the place
        // name. The place was 0.001 degrees north, so the row reads 111 m.
        AppointBean mine = (AppointBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals("周五晚上九点，一起去酒吧", mine.getIntroduction());
        assertEquals("喝酒", mine.getTypeDesc());
        assertEquals("春熙路", mine.getAddressDetail());
        assertEquals("距我111m", rowText(list, 0, R.id.tv_location));
    }

    @Test
    public void closeReopenAndDeleteMyAppointment() throws Exception {
        JsonObject me = loginAs("13800000040", "阿强");
        // The logged-in user publishes one DRINK appointment, and another user publishes one more,
        // so the full list has 2 and "my release" has 1.
        publish(me, "DRINK", "周五一起喝酒", 0.001);
        publish(someone("13800000041", "小美", "2", 24, 0.01), "SING", "KTV 唱歌", 0.01);
        FragmentActivity main = main();
        AppointFragment appoint = appointPage(main);
        RecyclerView list = appoint.getView().findViewById(R.id.swipe_recy);
        waitFor(() -> count(list) == 2);
        tap(appoint.getView().findViewById(R.id.tv_my_release));
        waitFor(() -> count(list) == 1 && "周五一起喝酒".equals(((AppointBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getIntroduction()));
        // On an open appointment the status button reads 关闭.
        assertEquals("关闭", rowText(list, 0, R.id.tv_status));

        // Closing flips the button to 开启 and hides the delete action. Tapping again reopens it,
        // which brings delete back.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_close));
        waitFor(() -> "开启".equals(rowText(list, 0, R.id.tv_status)));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_delete).getVisibility());
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_close));
        waitFor(() -> "关闭".equals(rowText(list, 0, R.id.tv_status)));

        // Delete asks first. Its right button confirms, after which the list is empty.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("是否确认删除？", ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        tap(confirm.findViewById(R.id.dialog_btn_right));
        waitFor(() -> count(list) == 0);
    }

    /** Another user's app posting a video (type 2) with its cover: a form post to the stand-in. */
    void postVideo(JsonObject user, String video) throws Exception {
        // Posts a type-2 item whose imgStr is the video URL and whose cover is the same URL plus
        // ".jpg". The reply must contain "code":0.
        String form = "userId=" + user.get("userId").getAsString() + "&type=2&open=3&imgStr=" + URLEncoder.encode(backend.baseUrl() + "oss/" + video, "UTF-8")
                + "&coverImg=" + URLEncoder.encode(backend.baseUrl() + "oss/" + video + ".jpg", "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "app/dynamic/sendContent").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(reply, reply.contains("\"code\":0"));
    }

    /**
     * Reads the URL now playing through reflection. It takes the pager adapter's mPlayer field,
     * then that player's url field. Either getDeclaredField throws NoSuchFieldException if the
     * field is absent.
     */
    static String playing(RecyclerView pager) throws Exception {
        Field player = pager.getAdapter().getClass().getDeclaredField("mPlayer");
        player.setAccessible(true);
        Object p = player.get(pager.getAdapter());
        Field url = p.getClass().getDeclaredField("url");
        url.setAccessible(true);
        return (String) url.get(p);
    }

    @Test
    public void watchAUsersVideosAndComment() throws Exception {
        loginAs("13800000050", "阿强");
        JsonObject her = someone("13800000051", "小美", "2", 24, 0.01);
        // v1 is posted before v2. The video screen plays v2 first, so the list shows newest first.
        postVideo(her, "v1.mp4");
        postVideo(her, "v2.mp4");
        FragmentActivity main = main();
        RecyclerView people = page(main, PeopleNearbyFragment.class).getView().findViewById(R.id.swipe_recy);
        waitFor(() -> count(people) == 1);
        rowText(people, 0, R.id.tv_nickname);
        tap(people.findViewHolderForAdapterPosition(0).itemView);
        FragmentActivity home = next(main);
        SlidingTabLayout tabs = home.findViewById(R.id.slidingTabLayout);
        // The fourth tab (index 3) of the profile screen holds VideoListFragment. The loop keeps
        // the last match, and videos stays null if none is found.
        tap((View) tabs.getTitleView(3).getParent());
        VideoListFragment videos = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment) {
                videos = (VideoListFragment) f;
            }
        }
        RecyclerView grid = videos.getView().findViewById(R.id.swipe_recy);
        waitFor(() -> count(grid) == 2);
        // The grid is laid out at one screen so that item 0 has a view holder to tap.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        FragmentActivity play = next(home);
        assertEquals(VideoPlayActivity.class, play.getClass());
        RecyclerView pager = (RecyclerView) ((ViewGroup) play.findViewById(R.id.container)).getChildAt(0);
        // Idling lets the pager attach its player to the first page before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(backend.baseUrl() + "oss/v2.mp4", playing(pager));

        // swipe to the next video
        pager.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(backend.baseUrl() + "oss/v1.mp4", playing(pager));

        // comment on it: an empty one first
        tap(pager.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_comment));
        ViewGroup root = play.findViewById(R.id.root);
        // The comment panel is the last child added to the root. Its first child holds the count
        // title, and its second opens the input dialog.
        ViewGroup panel = (ViewGroup) ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(0);
        TextView title = (TextView) ((ViewGroup) panel.getChildAt(0)).getChildAt(0);
        assertEquals("0条评论", title.getText().toString());
        tap(panel.getChildAt(1));
        View input = play.getSupportFragmentManager().findFragmentByTag("VideoInputDialogFragment").getView();
        // An empty comment is refused with a toast, and the input dialog stays.
        tap(input.findViewById(R.id.btn_send_comment));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_input)).setText("好看");
        tap(input.findViewById(R.id.btn_send_comment));
        // A sent comment closes the input dialog. Reopening the panel shows the count raised from
        // 0 to 1.
        waitFor(() -> play.getSupportFragmentManager().findFragmentByTag("VideoInputDialogFragment") == null);
        tap(pager.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_comment));
        assertEquals("1条评论", title.getText().toString());
    }

    /**
     * Same tab switch as in the test above, but it fails with an AssertionError if the profile
     * screen has no VideoListFragment.
     */
    static VideoListFragment videoTab(FragmentActivity home) throws Exception {
        SlidingTabLayout tabs = home.findViewById(R.id.slidingTabLayout);
        tap((View) tabs.getTitleView(3).getParent());
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment) {
                return (VideoListFragment) f;
            }
        }
        throw new AssertionError("no VideoListFragment");
    }

    /** A video file on the device whose first frame the media retriever can read. */
    static LocalMedia video(String name) throws Exception {
        // The file holds only a few bytes. ShadowMediaMetadataRetriever is given a 4×4 frame at
        // time 1 for that path, so reading a cover frame from it succeeds.
        File file = File.createTempFile(name, ".mp4");
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24});
        ShadowMediaMetadataRetriever.addFrame(file.getAbsolutePath(), 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        return media;
    }

    @Test
    public void uploadVideosToMyProfile() throws Exception {
        loginAs("13800000060", "阿强");
        FragmentActivity main = main();
        // The fifth bottom tab (index 4) holds img_basic, which opens the user's own profile
        // screen.
        tap(((ViewGroup) main.findViewById(R.id.tablayot)).getChildAt(4));
        tap(main.findViewById(R.id.img_basic));
        FragmentActivity home = next(main);
        VideoListFragment videos = videoTab(home);
        RecyclerView grid = videos.getView().findViewById(R.id.swipe_recy);
        TextView upload = home.findViewById(R.id.tv_chat);
        assertEquals("上传视频", upload.getText().toString());
        tap(upload);
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
        assertEquals("从相册选择", choices.getAdapter().getItem(1));
        // The choice list is clicked as a ListView item so its item-click listener runs. Item 1 is
        // the 从相册选择 choice.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(video("clip1"));
        picked.add(video("clip2"));
        // The picker's result carries two local videos through PictureSelector.putIntentResult.
        // Both are then uploaded and listed.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        waitFor(() -> count(grid) == 2);
        for (Object o : ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            DynamicBean d = (DynamicBean) o;
            // Each uploaded item's imgs is a URL under the backend's oss/ path ending .mp4, and
            // its cover ends .jpg.
            assertTrue(d.getImgs(), d.getImgs().startsWith(backend.baseUrl() + "oss/") && d.getImgs().endsWith(".mp4"));
            assertTrue(d.getCoverImg(), d.getCoverImg().endsWith(".jpg"));
        }
    }

    @Test
    public void publishAVideoWithCaptionAndPlace() throws Exception {
        loginAs("13800000070", "阿强");
        // a video the camera saved in the device's library
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DISPLAY_NAME, "clip3.mp4");
        row.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/");
        row.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // The row is inserted first, and the DATA column it gets back gives the file path. The
        // file is only then written at that path, with a frame registered, so the chooser finds a
        // readable video.
        android.net.Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        String path;
        try (android.database.Cursor c = resolver.query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        // The relative path's folders may not exist on the test file system, so they are created
        // before the write.
        new File(path).getParentFile().mkdirs();
        Files.write(new File(path).toPath(), new byte[]{0, 0, 0, 24});
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        FragmentActivity main = main();
        DynamicTest.feed(main);
        tap(main.findViewById(R.id.tv_action));
        Activity dynamicPublish = next(main);
        tap(dynamicPublish.findViewById(R.id.tv_dynamic_video));
        Activity choose = next(dynamicPublish);
        RecyclerView videos = choose.findViewById(R.id.recyclerView);
        videos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        videos.layout(0, 0, 1080, 1920);
        tap(videos.findViewHolderForAdapterPosition(0).itemView);
        FragmentActivity publish = next(choose);
        assertEquals(VideoPublishActivity.class, publish.getClass());

        // going back asks first; the user stays
        publish.onBackPressed();
        Dialog giveUp = ShadowDialog.getLatestDialog();
        assertEquals("确定放弃发布视频吗？", ((TextView) giveUp.findViewById(R.id.dialog_message)).getText().toString());
        tap(giveUp.findViewById(R.id.dialog_btn_left));
        assertTrue(!publish.isFinishing());

        // no place yet: the label's prompt is a hint, so it is not sent as an address
        TextView place = publish.findViewById(R.id.location);
        // Before a place is picked, 所在位置 is only the hint, so the view's text is not that prompt.
        assertEquals("所在位置", place.getHint().toString());
        assertTrue(!"所在位置".contentEquals(place.getText()));
        ((EditText) publish.findViewById(R.id.input)).setText("周末的夜");
        tap(publish.findViewById(R.id.location));
        Intent search = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(PoiSearchActivity.class.getName(), search.getComponent().getClassName());
        PoiInfo bar = new PoiInfo();
        bar.name = "春熙路";
        // Place 春熙路 at the device's own fix is returned from the search screen as the data extra.
        bar.location = new LatLng(LAT, LNG);
        shadowOf(publish).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("data", bar));
        tap(publish.findViewById(R.id.btn_pub));
        // Publishing finishes the screen. The picked library file must still exist afterwards.
        waitFor(publish::isFinishing);
        assertTrue(new File(path).exists());

        // it is among my videos
        tap(((ViewGroup) main.findViewById(R.id.tablayot)).getChildAt(4));
        tap(main.findViewById(R.id.img_basic));
        // The user's own profile video tab now lists the one published video with its caption, its
        // place name and a .mp4 URL.
        RecyclerView grid = videoTab(next(main)).getView().findViewById(R.id.swipe_recy);
        waitFor(() -> count(grid) == 1);
        DynamicBean mine = (DynamicBean) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(0);
        assertEquals("周末的夜", mine.getContent());
        assertEquals("春熙路", mine.getAddress());
        assertTrue(mine.getImgs().endsWith(".mp4"));
    }
}
