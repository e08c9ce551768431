package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.th.jiuyu.activity.HomePageActivity;
import com.th.jiuyu.activity.MainActivity;
import com.th.jiuyu.huanxin.ui.ContactListFragment;
import com.th.jiuyu.im.db.DbManager;
import com.th.jiuyu.im.db.dao.FriendDao;
import com.th.jiuyu.im.db.model.FriendInfo;
import com.th.jiuyu.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Executors;

/** Friends, requests, follows, groups, search, lists and system messages (J33-J43). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContactTest extends AppTest {

    /** What another user does from his own device: a form POST to the stand-in. */
    private JsonObject post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            JsonObject reply = JsonParser.parseString(s.next()).getAsJsonObject();
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
            return reply;
        }
    }

    private static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    /** Two users become friends: one asks, the other agrees. */
    private void befriend(JsonObject a, JsonObject b) throws Exception {
        post("app/my/invite", "userId", id(a), "friendId", id(b), "message", "hi");
        post("app/my/addFriends", "userId", id(b), "friendName", id(a));
    }

    private MainActivity startMain() throws Exception {
        Activity launcher = launch().get();
        return next(launcher);
    }

    /** Clicks a bottom tab of MainActivity (3 = 通讯录). */
    private static void tab(MainActivity main, int index) {
        ViewGroup bar = main.findViewById(R.id.tablayot);
        bar.getChildAt(index).performClick();
        waitFor(() -> true);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> cls) {
        List<Fragment> todo = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.remove(0);
            if (cls.isInstance(f) && f.getView() != null) {
                return (T) f;
            }
            todo.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    private static RecyclerView recycler(View root, int id) {
        return root.findViewById(id);
    }

    /** The row view showing the given text, once laid out. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void touch(View view, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
    }

    @Test
    public void j33FriendsListFilterIndexDeleteAndProfile() throws Exception {
        JsonObject me = loginAs("13800000001", "我");
        JsonObject li = backend.addUser("13800000002", "pw", "李四");
        JsonObject wang = backend.addUser("13800000003", "pw", "王五");
        JsonObject zhang = backend.addUser("13800000004", "pw", "张三");
        befriend(li, me);
        befriend(wang, me);
        befriend(zhang, me);

        MainActivity main = startMain();
        tab(main, 3);
        ContactListFragment friends = find(main, ContactListFragment.class);
        RecyclerView list = recycler(friends.getView(), R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 6 && row(list, "张三") != null);

        // the index: touching "Z" (the 26th of 27 letters) scrolls to the Z header
        View sideBar = friends.getView().findViewById(R.id.sv_sidebar);
        touch(sideBar, sideBar.getHeight() * 25.5f / 27);
        TextView hint = friends.getView().findViewById(R.id.tv_char);
        assertEquals("Z", hint.getText().toString());

        // the local filter
        EditText search = friends.getView().findViewById(R.id.et_content);
        search.setText("王");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        search.setText("");
        waitFor(() -> list.getAdapter().getItemCount() == 6 && row(list, "李四") != null);

        // a tap opens the profile
        row(list, "张三").performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(zhang.get("id").getAsString(), profile.getStringExtra("id"));

        // a long press, then confirm, deletes the friend
        row(list, "李四").performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_btn_right).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        waitFor(() -> row(list, "李四") == null);
        assertTrue(row(list, "王五") != null);
        JsonObject left = post("app/group/groupList", "userId", id(me), "groupType", "1");
        assertEquals(2, left.getAsJsonObject("data").getAsJsonArray("records").size());
    }
    @Test
    public void j34IncomingFriendRequestsAgreeAndRefuse() throws Exception {
        JsonObject me = loginAs("13800000011", "我");
        JsonObject li = backend.addUser("13800000012", "pw", "李四");
        JsonObject wang = backend.addUser("13800000013", "pw", "王五");
        MainActivity main = startMain();

        // J24 on their devices: the requests arrive over IM, are stored and raise the red dot
        post("app/my/invite", "userId", id(li), "friendId", id(me), "message", "我是李四");
        waitFor(() -> SPUtils.getInt("friend_unread_count", 0) == 1);
        post("app/my/invite", "userId", id(wang), "friendId", id(me), "message", "我是王五");
        waitFor(() -> SPUtils.getInt("friend_unread_count", 0) == 2);
        assertTrue(main.isShowRedPoint());

        tab(main, 3);
        ContactListFragment friends = find(main, ContactListFragment.class);
        TextView unread = friends.getView().findViewById(R.id.unread_number);
        assertEquals("2", unread.getText().toString());
        friends.getView().findViewById(R.id.con_new_friend).performClick();
        assertFalse(main.isShowRedPoint());
        Activity requests = next(main);
        RecyclerView list = requests.findViewById(R.id.recycler_new_friends);
        waitFor(() -> row(list, "我是李四") != null && row(list, "我是王五") != null);

        row(list, "我是李四").findViewById(R.id.agree).performClick();
        waitFor(() -> "已同意".equals(((TextView) row(list, "我是李四").findViewById(R.id.agree)).getText().toString()));
        JsonObject mine = post("app/group/groupList", "userId", id(me), "groupType", "1");
        assertEquals("李四", mine.getAsJsonObject("data").getAsJsonArray("records").get(0)
                .getAsJsonObject().get("userName").getAsString());

        row(list, "我是王五").findViewById(R.id.refuse).performClick();
        waitFor(() -> "已拒绝".equals(((TextView) row(list, "我是王五").findViewById(R.id.refuse)).getText().toString()));
        FriendDao dao = DbManager.getInstance(main).getFriendDao();
        List<FriendInfo> pending = Executors.newSingleThreadExecutor().submit(() -> dao.getFriendInfoById(id(me))).get();
        assertTrue(pending.isEmpty());
    }
}
