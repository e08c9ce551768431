/*
 * End-to-end Robolectric tests of the dynamics feature: the feed with its recommended, nearby and
 * following filters, likes, follows, comments, publishing and place picking. Other users act by
 * posting forms straight to the backend through post. The logged-in user acts by clicking views in
 * launched activities and polling with waitFor until the UI catches up. The feed is reached
 * through feed and dynamicList, which locate the DynamicListFragment inside the FateFragment, and
 * its adapter rows are read back through dynamicData and contents. Child screens are answered by
 * keeping the started intent and passing the child's result to receiveResult, since Robolectric
 * never delivers results on its own.
 */
package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.th.jiuyu.activity.PoiSearchActivity;
import com.th.jiuyu.bean.DynamicBean;
import com.th.jiuyu.utils.ClickUtil;
import com.google.gson.JsonParser;
import com.th.jiuyu.fragment.DynamicListFragment;
import com.th.jiuyu.fragment.FateFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class DynamicTest extends AppTest {

    @Before
    public void allowLocationAndPictures() throws Exception {
        // Grants the location, camera and storage permissions before each test, so the app's
        // permission checks report granted before any screen is launched.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Recommended, nearby a picked place, and following; others' dynamics show up. */
    @Test
    public void feedRecommendedNearbyPlaceAndFollowing() throws Exception {
        // This author posts about 0.01 degree from the device position set below; the second
        // author posts from far away.
        publishAs(backend.addUser("13800000002", "pw", "小美"), "北京的夜", 39.91, 116.41);
        publishAs(backend.addUser("13800000003", "pw", "阿强"), "上海的夜", 31.23, 121.47);
        // Set before launch so the last known location is already in place when the main screen
        // starts.
        at(39.90, 116.40);
        loginAs("13800000001", "老王");
        FragmentActivity main = next(launch().get());
        RecyclerView list = feed(main);
        // Both posts show in the recommended list, so the first page reaches other users' dynamics
        // whatever their distance.
        waitFor(() -> contents(main).size() == 2);
        assertTrue(text(list, "小美") != null && text(list, "阿强") != null);

        // Uses tap rather than performClick, so the static click-interval guard does not drop the
        // click after an earlier one.
        tap(dynamicList(main).getView().findViewById(R.id.tv_location));
        // The intent is only peeked, not consumed, so it can be answered later with the place
        // picker's result.
        Intent pick = shadowOf(main).peekNextStartedActivity();
        PoiSearchActivity poi = next(main);
        RecyclerView places = poi.findViewById(R.id.recyclerview);
        waitFor(() -> places.getAdapter().getItemCount() > 0);
        ((EditText) poi.findViewById(R.id.et_key)).setText("上海外滩");
        // Typing the keyword starts a search; rows containing the keyword appear only once the
        // results are bound.
        waitFor(() -> text(places, "上海外滩") != null);
        // childId 0 clicks the row itself, choosing the first search result.
        click(places, 0, 0);
        // Hands the picker's result intent back to the main screen as if PoiSearchActivity had
        // finished with RESULT_OK.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(poi).getResultIntent());
        // After the place is chosen, the list sorts by distance from that place, so the far-city
        // post moves to the top.
        waitFor(() -> contents(main).get(0).equals("上海的夜"));
        // mil is the distance in kilometres as a string; the row shows it with the 距我 prefix and
        // the 千米 suffix.
        String mil = dynamicData(main).get(0).getMil();
        assertTrue(Double.parseDouble(mil) < 1);
        assertTrue(text(list, "距我" + mil + "千米") != null);

        // Switching back to recommended restores the first author's post at the top.
        tap(dynamicList(main).getView().findViewById(R.id.tv_recommend));
        waitFor(() -> contents(main).get(0).equals("北京的夜"));

        tap(dynamicList(main).getView().findViewById(R.id.tv_follow));
        // The logged-in user follows nobody yet, so the following filter returns an empty list.
        waitFor(() -> contents(main).isEmpty());
    }

    /** The like count changes in place and the stand-in keeps it. */
    @Test
    public void likeAndUnlike() throws Exception {
        publishAs(backend.addUser("13800000002", "pw", "小美"), "来喝一杯", 39.91, 116.41);
        loginAs("13800000001", "老王");
        FragmentActivity main = next(launch().get());
        RecyclerView list = feed(main);
        waitFor(() -> contents(main).size() == 1);
        TextView like = item(list, 0).findViewById(R.id.tv_like);
        // A new post starts with a like count of "0".
        assertEquals("0", like.getText().toString());
        click(list, 0, R.id.tv_like);
        // A loading dialog shows while the like request is in flight and is dismissed once the
        // reply updates the row.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> "1".equals(((TextView) item(list, 0).findViewById(R.id.tv_like)).getText().toString()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The backend confirms the like by returning likeCount 1 in the liker's own recommended
        // feed.
        assertEquals(1, feedAs("13800000001").get(0).getAsJsonObject().get("likeCount").getAsInt());

        click(list, 0, R.id.tv_like);
        waitFor(() -> "0".equals(((TextView) item(list, 0).findViewById(R.id.tv_like)).getText().toString()));
        // After the second tap the backend's fabulous flag for this user is back to "0".
        assertEquals("0", feedAs("13800000001").get(0).getAsJsonObject().get("fabulous").getAsString());
    }

    /** Follow from the feed; the following filter lists the author, then unfollow. */
    @Test
    public void followAndUnfollowFromTheFeed() throws Exception {
        publishAs(backend.addUser("13800000002", "pw", "小美"), "关注我", 39.91, 116.41);
        publishAs(backend.addUser("13800000003", "pw", "阿强"), "别关注", 39.91, 116.41);
        loginAs("13800000001", "老王");
        FragmentActivity main = next(launch().get());
        RecyclerView list = feed(main);
        waitFor(() -> contents(main).size() == 2);
        // Feed order isn't fixed between the two posts, so the target row is located by its
        // content.
        int at = contents(main).indexOf("关注我");
        click(list, at, R.id.img_follow);
        // getFollow turns to "1" in the adapter data once the follow request succeeds.
        waitFor(() -> "1".equals(dynamicData(main).get(at).getFollow()));
        // the following filter's reply is the one that drops the other author's dynamic
        tap(dynamicList(main).getView().findViewById(R.id.tv_follow));
        waitFor(() -> contents(main).equals(java.util.Collections.singletonList("关注我")));
        // The recommended feed on the backend still holds both posts; following only narrows the
        // following filter.
        assertEquals(2, feedAs("13800000001").size());

        // Only the followed author's post is left, so row 0 is that post.
        click(list, 0, R.id.img_follow);
        waitFor(() -> "0".equals(dynamicData(main).get(0).getFollow()));
        // categoryId=2 is the following list; it is empty once the unfollow reaches the backend.
        assertEquals(0, post("app/dynamic/getContentList", "categoryId=2&type=1&userId=" + userId("13800000001"))
                .getAsJsonObject("data").getAsJsonArray("records").size());

        // the author's profile: follow, then a second tap unfollows
        click(list, 0, R.id.img_head);
        // Tapping the avatar opens the author's profile page.
        Activity page = next(main);
        TextView label = page.findViewById(R.id.tv_follow);
        // Waits until the profile has loaded its name before tapping follow, so the toggle starts
        // from the loaded state.
        waitFor(() -> ((TextView) page.findViewById(R.id.con_name)).getText().length() > 0);
        page.findViewById(R.id.ll_follow).performClick();
        waitFor(() -> "已关注".contentEquals(label.getText()));
        // One record in the following list proves the profile's follow reached the backend.
        assertEquals(1, post("app/dynamic/getContentList", "categoryId=2&type=1&userId=" + userId("13800000001"))
                .getAsJsonObject("data").getAsJsonArray("records").size());
        page.findViewById(R.id.ll_follow).performClick();
        waitFor(() -> "关注".contentEquals(label.getText()));
        assertEquals(0, post("app/dynamic/getContentList", "categoryId=2&type=1&userId=" + userId("13800000001"))
                .getAsJsonObject("data").getAsJsonArray("records").size());
    }

    /** A feed item opens the dynamic with its comments, ten a page. */
    @Test
    public void readADynamicWithItsComments() throws Exception {
        String postId = publishAs(backend.addUser("13800000002", "pw", "小美"), "评论区见", 39.91, 116.41);
        JsonObject fan = backend.addUser("13800000003", "pw", "阿强");
        // Twelve comments, more than one page of ten, so reaching the oldest needs a second page.
        for (int i = 1; i <= 12; i++) {
            post("app/dynamic/sendComment", "contentId=" + postId + "&userId=" + fan.get("userId").getAsString()
                    + "&reviewContent=" + enc("第" + i + "条"));
        }
        loginAs("13800000001", "老王");
        FragmentActivity main = next(launch().get());
        RecyclerView list = feed(main);
        waitFor(() -> contents(main).size() == 1);
        click(list, 0, 0);
        Activity detail = next(main);
        TextView title = detail.findViewById(R.id.tem_title);
        RecyclerView comments = detail.findViewById(R.id.recyclerview);
        // The header shows "最新评论" followed by the total comment count from the backend.
        waitFor(() -> "最新评论12".contentEquals(title.getText()));
        assertTrue(find(detail.getWindow().getDecorView(), "评论区见") != null);
        // The newest comment is on the first page.
        assertTrue(text(comments, "第12条") != null);
        // The oldest comment shows only after the second page is loaded into the same list.
        waitFor(() -> text(comments, "第1条") != null);
        // Both pages add up to all twelve comments in the adapter.
        assertEquals(12, ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size());
    }

    /** Comment through the input dialog; the list reloads and the feed's count follows. */
    @Test
    public void commentOnADynamic() throws Exception {
        publishAs(backend.addUser("13800000002", "pw", "小美"), "说点什么", 39.91, 116.41);
        loginAs("13800000001", "老王");
        FragmentActivity main = next(launch().get());
        RecyclerView list = feed(main);
        waitFor(() -> contents(main).size() == 1);
        click(list, 0, R.id.tv_comment);
        // Kept so the detail screen's result can be passed back to the feed after going back.
        Intent open = shadowOf(main).peekNextStartedActivity();
        FragmentActivity detail = next(main);
        TextView title = detail.findViewById(R.id.tem_title);
        // With no comments the title reads "暂无评论" instead of a count.
        waitFor(() -> "暂无评论".contentEquals(title.getText()));

        detail.findViewById(R.id.input).performClick();
        // The input dialog is added asynchronously, so the test waits for its fragment tag.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("VideoInputDialogFragment") != null);
        View dialog = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("VideoInputDialogFragment")).getView();
        dialog.findViewById(R.id.btn_send_comment).performClick();
        // Sending an empty comment is rejected locally with a toast and no request.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_input)).setText("我也来");
        dialog.findViewById(R.id.btn_send_comment).performClick();
        // The latest dialog at this point is the loading dialog shown while the comment is posted.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The title count going to 1 shows that the list reloaded after the send.
        waitFor(() -> "最新评论1".contentEquals(title.getText()));
        assertFalse(loading.isShowing());
        assertTrue(text(detail.findViewById(R.id.recyclerview), "我也来") != null);
        assertTrue(text(detail.findViewById(R.id.recyclerview), "老王") != null);

        detail.findViewById(R.id.img_back).performClick();
        // Going back sets the detail's result; forwarding it lets the feed update the row's
        // comment count.
        shadowOf(main).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor(() -> "1".contentEquals(((TextView) item(list, 0).findViewById(R.id.tv_comment)).getText()));
    }

    /** Publish text and a picture; the picture is uploaded and the dynamic shows in the feed. */
    @Test
    public void publishADynamicWithAPicture() throws Exception {
        loginAs("13800000001", "老王");
        FragmentActivity main = next(launch().get());
        feed(main);
        // The action button belongs to the main screen, but the feed page must exist before its
        // label is checked.
        waitFor(() -> dynamicList(main).getView() != null);
        TextView action = main.findViewById(R.id.tv_action);
        assertEquals("发动态", action.getText().toString());
        action.performClick();
        FragmentActivity publish = next(main);
        // Publishing with empty content is rejected with a toast before any upload.
        publish.findViewById(R.id.btn_dynamic_publish).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) publish.findViewById(R.id.et_dynamic_content)).setText("第一条动态");
        RecyclerView grid = publish.findViewById(R.id.recyclerview);
        // The first grid cell is the add-picture cell that starts the picture picker.
        item(grid, 0).findViewById(R.id.fiv).performClick();
        // getNextStartedActivity consumes the picker intent, so it is answered once and not seen
        // again.
        Intent picker = shadowOf(publish).getNextStartedActivity();
        // A three-byte temp file is the picked picture; both the path and the compress path point
        // at it, and it is marked compressed.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setCompressPath(photo.getAbsolutePath());
        media.setCompressed(true);
        // PictureSelector.putIntentResult builds the result intent the way the picker would return
        // its selection.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(java.util.Collections.singletonList(media))));
        publish.findViewById(R.id.btn_dynamic_publish).performClick();
        // The publish screen finishes only after the upload and the publish request succeed.
        waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The feed doesn't reload on its own after publishing, so a refresh is triggered directly.
        dynamicList(main).onRefresh();
        waitFor(() -> contents(main).equals(java.util.Collections.singletonList("第一条动态")));
        String url = dynamicData(main).get(0).getPictureList().get(0);
        // The uploaded picture's URL lies under the backend's oss/app/ path.
        assertTrue(url.startsWith(backend.baseUrl() + "oss/app/"));
    }

    /** The place picker on the publish screen: hide the location, or pick a place by keyword. */
    @Test
    public void pickAPlaceOrHideIt() throws Exception {
        // The device position; the published post must carry these coordinates, not the picked
        // place's.
        at(23.13, 113.26);
        loginAs("13800000001", "老王");
        FragmentActivity main = next(launch().get());
        feed(main);
        main.findViewById(R.id.tv_action).performClick();
        FragmentActivity publish = next(main);
        TextView location = publish.findViewById(R.id.tv_dynamic_location);

        location.performClick();
        Intent pick = shadowOf(publish).peekNextStartedActivity();
        PoiSearchActivity poi = next(publish);
        RecyclerView places = poi.findViewById(R.id.recyclerview);
        // The hide-location choice is a header view, so an item count above 1 also means real
        // places have loaded.
        waitFor(() -> text(places, "不显示位置") != null && places.getAdapter().getItemCount() > 1);
        ((BaseQuickAdapter<?, ?>) places.getAdapter()).getHeaderLayout().getChildAt(0).performClick();
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(poi).getResultIntent());
        assertEquals("不显示位置", location.getText().toString());

        location.performClick();
        pick = shadowOf(publish).peekNextStartedActivity();
        PoiSearchActivity poi2 = next(publish);
        RecyclerView places2 = poi2.findViewById(R.id.recyclerview);
        waitFor(() -> places2.getAdapter().getItemCount() > 1);
        ((EditText) poi2.findViewById(R.id.et_key)).setText("广州塔");
        waitFor(() -> text(places2, "广州塔") != null);
        // Position 1, because BaseQuickAdapter's header holds adapter position 0.
        click(places2, 1, 0);
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(poi2).getResultIntent());
        assertEquals("广州塔", location.getText().toString());

        ((EditText) publish.findViewById(R.id.et_dynamic_content)).setText("在塔下");
        publish.findViewById(R.id.btn_dynamic_publish).performClick();
        waitFor(publish::isFinishing);
        // The newest post leads the recommended feed, so record 0 is the one just published.
        JsonObject mine = feedAs("13800000001").get(0).getAsJsonObject();
        assertEquals("广州塔", mine.get("address").getAsString());
        // Latitude and longitude come from the device's last known location, within 0.01 degree.
        assertEquals(23.13, mine.get("latitude").getAsDouble(), 0.01);
        assertEquals(113.26, mine.get("longitude").getAsDouble(), 0.01);
    }

    // --- helpers ---

    /** The device's last known position, as Android's location service reports it. */
    static void at(double lat, double lng) {
        // Only the GPS provider gets a fix; other providers keep whatever the shadow already
        // holds.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Replaces the last known GPS location for the rest of the test.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** A tap a while after the last one, so the app's double-tap guard lets it pass. */
    static void tap(View view) throws Exception {
        pastTapGuard();
        view.performClick();
    }

    /** The guard keeps the time of the last accepted tap (app-wide, and across tests). */
    static void pastTapGuard() throws Exception {
        // The guard's time is a private static field, so it is reset through reflection.
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // One second before now, so the next guarded tap sees at least a 1000 ms gap since the
        // last one.
        last.set(null, System.currentTimeMillis() - 1000);
    }

    /** Taps a list row (childId 0) or a view in it. */
    static void click(RecyclerView list, int position, int childId) {
        // Reuses item, so the row is bound before it is clicked.
        View row = item(list, position);
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    static View item(RecyclerView list, int position) {
        // Forces a measure and layout pass; the search result is ignored, but rows get view
        // holders only after layout.
        text(list, "");
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<DynamicBean> dynamicData(FragmentActivity main) {
        // swipe_recy is the feed's RecyclerView inside the fragment's view.
        RecyclerView list = dynamicList(main).getView().findViewById(R.id.swipe_recy);
        List<DynamicBean> data = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Every adapter item in the feed is taken to be a DynamicBean.
            data.add((DynamicBean) o);
        }
        return data;
    }

    static List<String> contents(FragmentActivity main) {
        List<String> contents = new ArrayList<>();
        for (DynamicBean d : dynamicData(main)) {
            contents.add(d.getContent());
        }
        return contents;
    }

    String userId(String phone) {
        // Reads the id straight from the backend, never from the app.
        return backend.userByPhone(phone).get("userId").getAsString();
    }

    /** Another user publishes from their own app; returns the new postId. */
    String publishAs(JsonObject user, String content, double lat, double lng) throws Exception {
        // The backend answers with data.postId, which later comment requests use as contentId.
        return post("app/dynamic/sendContent", "userId=" + user.get("userId").getAsString() + "&type=1&content=" + enc(content)
                + "&latitude=" + lat + "&longitude=" + lng).getAsJsonObject("data").get("postId").getAsString();
    }

    /** The recommended feed as the given user's app would read it now. */
    JsonArray feedAs(String phone) throws Exception {
        // categoryId=1 is the recommended feed, while categoryId=2 is the following list.
        return post("app/dynamic/getContentList", "categoryId=1&type=1&userId=" + userId(phone))
                .getAsJsonObject("data").getAsJsonArray("records");
    }

    /** Opens the Fate tab's first page, "附近动态", and returns its list. */
    static RecyclerView feed(FragmentActivity main) {
        // The tab is found by its label; the click goes to the label's parent, which holds the
        // tab's click handling.
        View tab = find(main.getWindow().getDecorView(), "附近动态");
        ((View) tab.getParent()).performClick();
        // Waits until the list page exists and is resumed before its view is used.
        waitFor(() -> dynamicList(main) != null && dynamicList(main).isResumed());
        return dynamicList(main).getView().findViewById(R.id.swipe_recy);
    }

    static DynamicListFragment dynamicList(FragmentActivity main) {
        // Searches FateFragment's child fragments, since the list page is nested one level down.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FateFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    // Pages without a view are skipped; only the created list page is returned.
                    if (page instanceof DynamicListFragment && page.getView() != null) {
                        return (DynamicListFragment) page;
                    }
                }
            }
        }
        // null until the Fate tab and its list page have been created.
        return null;
    }

    static TextView find(View view, String text) {
        // contentEquals compares the text of any CharSequence, including spanned text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order, so the first matching view wins when the text occurs
                // twice.
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView text(View root, String text) {
        // A 1080×1920 exact measure and layout make RecyclerViews bind rows that fit on such a
        // screen before searching.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    static String enc(String s) throws Exception {
        // Form values are URL-encoded as UTF-8 so the Chinese text survives the form body.
        return URLEncoder.encode(s, "UTF-8");
    }

    /** A request from another user's app, straight to the backend. */
    JsonObject post(String path, String form) throws Exception {
        // The base URL plus a relative path, such as app/dynamic/getContentList.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Closing the stream finishes the request body before the reply is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole response body as one token.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            JsonObject reply = JsonParser.parseString(in.next()).getAsJsonObject();
            // code 0 marks success; on failure the assertion message is the full reply.
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
            return reply;
        }
    }
}
