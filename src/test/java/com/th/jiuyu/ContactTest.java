/*
 * Robolectric tests that drive the app's contact features as a user would. A test logs in with
 * loginAs, creates other accounts with backend.addUser and acts for them through form posts. It
 * then starts MainActivity and clicks through tabs, lists, dialogs and the activities each click
 * starts. Results are checked in views and toasts, in the device's Room friend table and in
 * backend replies fetched with the same post helper. find and follow search the fragment tree
 * breadth first, while row, contains and clickText search views by text, and tapItem and tapChild
 * call a BaseQuickAdapter's listeners directly. Where a screen returns a result, the test peeks
 * the starting intent first and hands the result back with receiveResult.
 */
package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.inputmethod.EditorInfo;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.th.jiuyu.activity.ChatActivity;
import com.th.jiuyu.activity.HomePageActivity;
import com.th.jiuyu.activity.MainActivity;
import com.th.jiuyu.activity.SelectContactsActivity;
import com.th.jiuyu.fragment.BeautyListFragment;
import com.th.jiuyu.fragment.ContactFragment;
import com.th.jiuyu.fragment.FindFriendsFragment;
import com.th.jiuyu.fragment.FollowFragment;
import com.th.jiuyu.fragment.GroupsFragment;
import com.th.jiuyu.huanxin.ui.AddContactActivity;
import com.th.jiuyu.fragment.MeFragment;
import com.th.jiuyu.huanxin.ui.ContactListFragment;
import com.th.jiuyu.im.db.DbManager;
import com.th.jiuyu.im.db.dao.FriendDao;
import com.th.jiuyu.im.db.model.FriendInfo;
import com.th.jiuyu.im.ui.fragment.MainConversationListFragment;
import com.th.jiuyu.utils.SPUtils;

import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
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

import jiuyu.backend.BarApi;
import jiuyu.backend.Follows;

/** Friends, requests, follows, groups, search, lists and system messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContactTest extends AppTest {

    /** What another user does from his own device: a form POST to the stand-in. */
    private JsonObject post(String path, String... kv) throws Exception {
        // Builds key=value pairs joined by '&' from consecutive arguments, URL-encoding only the
        // values. post(p, "a", "x y", "b", "1") sends a=x+y&b=1, and an odd number of arguments
        // fails on the missing value.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // The path is appended to baseUrl as given, so callers pass paths without a leading slash.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        // With output turned on, HttpURLConnection sends the written body as a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // With \A as delimiter, next() returns the whole body as one token. getInputStream throws
        // for an HTTP error status, so such a reply fails the test before parsing.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            JsonObject reply = JsonParser.parseString(s.next()).getAsJsonObject();
            // Any nonzero code fails the test with the whole reply as message. post therefore
            // serves only calls expected to succeed, and several tests use this as their check.
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
            return reply;
        }
    }

    private static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    /** Two users become friends: one asks, the other agrees. */
    private void befriend(JsonObject a, JsonObject b) throws Exception {
        // The first user invites the second, then the second agrees, naming the first by id in
        // friendName, so the two are friends on the backend before any screen opens.
        post("app/my/invite", "userId", id(a), "friendId", id(b), "message", "hi");
        post("app/my/addFriends", "userId", id(b), "friendName", id(a));
    }

    private MainActivity startMain() throws Exception {
        Activity launcher = launch().get();
        // Once next takes MainActivity, the loop below removes each intent getNextStartedActivity
        // returns until none is left, so later checks see only what the test itself starts.
        MainActivity main = next(launcher);
        // MainActivity asks for the location permission at start; that request is not a screen
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    /** Clicks a bottom tab of MainActivity (3 = 通讯录). */
    private static void tab(MainActivity main, int index) {
        // The bar's children are the tabs by position: in these tests 2 opens the conversation
        // list, 3 the contacts and 4 the Me page.
        ViewGroup bar = main.findViewById(R.id.tablayot);
        bar.getChildAt(index).performClick();
        waitFor(() -> true);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> cls) {
        // Breadth first over the activity's fragments and every nested child fragment. Only a
        // fragment whose view exists matches, so the result stays null until the wanted fragment
        // has created its view.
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
        // Only children the RecyclerView has laid out are searched, so an off-screen row is not
        // found; the 2000dp-high screen from @Config lets more rows be laid out at once.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        // A substring match on any TextView in the subtree, EditText and Button included, so a row
        // also matches on part of a longer text.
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

    /**
     * A tap on a BaseQuickAdapter row. Its own click handler calls getBindingAdapterPosition, which
     * recyclerview 1.1.0 lacks, so the tap goes to the row's listener with the row's position.
     */
    @SuppressWarnings("unchecked")
    private static void tapItem(RecyclerView list, String text) {
        // The position is read from the row view itself, so it is the adapter position of the row
        // showing the text.
        View view = row(list, text);
        com.chad.library.adapter.base.BaseQuickAdapter<Object, ?> adapter =
                (com.chad.library.adapter.base.BaseQuickAdapter<Object, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, view, list.getChildAdapterPosition(view));
    }

    @SuppressWarnings("unchecked")
    private static void tapChild(RecyclerView list, View row, int id) {
        com.chad.library.adapter.base.BaseQuickAdapter<Object, ?> adapter =
                (com.chad.library.adapter.base.BaseQuickAdapter<Object, ?>) list.getAdapter();
        // Passes the child view with the given id together with the row's adapter position.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, row.findViewById(id), list.getChildAdapterPosition(row));
    }

    private static void touch(View view, float y) {
        // Sends only an ACTION_DOWN at x = 1 with no UP, using now as both down and event time;
        // the letter is expected to be chosen on the down alone.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
    }

    @Test
    public void friendsListFilterIndexDeleteAndProfile() throws Exception {
        JsonObject me = loginAs("13800000001", "我");
        JsonObject li = backend.addUser("13800000002", "pw", "李四");
        JsonObject wang = backend.addUser("13800000003", "pw", "王五");
        JsonObject zhang = backend.addUser("13800000004", "pw", "张三");
        befriend(li, me);
        befriend(wang, me);
        befriend(zhang, me);
        // The two stored locations differ by 0.01° of latitude at the same longitude, about 1.11
        // km, which the list shows rounded to 1.1 km. The third friend stores no location.
        post("app/my/updateLocation/do", "userId", id(me), "latitude", "22.54", "longitude", "114.05");
        post("app/my/updateLocation/do", "userId", id(zhang), "latitude", "22.55", "longitude", "114.05");

        MainActivity main = startMain();
        tab(main, 3);
        ContactListFragment friends = find(main, ContactListFragment.class);
        RecyclerView list = recycler(friends.getView(), R.id.recyclerView);
        // Waiting on both the count and a laid-out row keeps the row lookups below from running
        // before the adapter has bound.
        waitFor(() -> list.getAdapter().getItemCount() == 6 && row(list, "张三") != null);
        // the distance from my stored location; 李四 has none stored
        assertTrue(contains(row(list, "张三"), "距我1.1千米"));
        assertTrue(contains(row(list, "李四"), "距我--千米"));

        // the index: touching "Z" (the 26th of 27 letters) scrolls to the Z header
        View sideBar = friends.getView().findViewById(R.id.sv_sidebar);
        // With 27 letters in equal bands, band k spans k/27 to (k+1)/27 of the height, so 25.5/27
        // is the middle of band 25, counted from 0.
        touch(sideBar, sideBar.getHeight() * 25.5f / 27);
        TextView hint = friends.getView().findViewById(R.id.tv_char);
        assertEquals("Z", hint.getText().toString());

        // the local filter; a long press, then confirm, deletes the friend pressed there
        EditText search = friends.getView().findViewById(R.id.et_content);
        search.setText("王");
        waitFor(() -> list.getAdapter().getItemCount() == 2 && row(list, "王五") != null);
        row(list, "王五").performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_btn_right).performClick();
        // The filter text stays set after the delete, so the list empties instead of showing the
        // other friends, until the next step clears it.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        search.setText("");
        waitFor(() -> list.getAdapter().getItemCount() == 5 && row(list, "李四") != null && row(list, "张三") != null);
        assertTrue(row(list, "王五") == null);
        // The backend's groupType 1 list for me now has two records, so the delete reached the
        // server and not only the local list.
        JsonObject left = post("app/group/groupList", "userId", id(me), "groupType", "1");
        assertEquals(2, left.getAsJsonObject("data").getAsJsonArray("records").size());

        // a tap opens the profile
        row(list, "张三").performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is keyed by the backend user's id field, which is compared with the extra
        // named id.
        assertEquals(zhang.get("id").getAsString(), profile.getStringExtra("id"));

        // the contact picker, started by its manifest entry: my two friends under their letters
        Activity picker = Robolectric.buildActivity(SelectContactsActivity.class,
                new Intent(main, SelectContactsActivity.class)).setup().get();
        RecyclerView people = picker.findViewById(R.id.recyclerview);
        waitFor(() -> people.getAdapter().getItemCount() > 0);
        assertEquals(4, people.getAdapter().getItemCount());
    }
    /** Whether the device has this request unanswered (status 0) in its friend table. */
    private static boolean pending(FriendDao dao, JsonObject me, JsonObject from, String message) {
        try {
            // The DAO call runs on a new single-thread executor because Room refuses queries on
            // the main thread, and Robolectric runs tests on that thread; get() blocks until the
            // rows are back.
            for (FriendInfo info : Executors.newSingleThreadExecutor().submit(() -> dao.getFriendInfoById(id(me))).get()) {
                // A row counts when both its source user and its message match; which rows are
                // looked at is left to getFriendInfoById given my id.
                if (info.getSourceUserId().equals(id(from)) && message.equals(info.getMessage())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            // The AssertionError lets the lambdas given to waitFor call this without handling
            // checked exceptions, and a failed query fails the test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void agreeingTwoRequestsBeforeTheFirstReplyAcceptsBoth() throws Exception {
        JsonObject me = loginAs("13800000021", "我");
        JsonObject li = asksMe(me, "13800000022", "李四");
        JsonObject wang = asksMe(me, "13800000023", "王五");
        JsonObject sun = asksMe(me, "13800000024", "孙悦");
        MainActivity main = startMain();
        FriendDao dao = DbManager.getInstance(main).getFriendDao();
        // All three requests must be in the local table before the screen opens, so its list
        // starts with every row.
        waitFor(() -> pending(dao, me, li, "我是李四") && pending(dao, me, wang, "我是王五") && pending(dao, me, sun, "我是孙悦"));
        tab(main, 3);
        find(main, ContactListFragment.class).getView().findViewById(R.id.con_new_friend).performClick();
        Activity requests = next(main);
        RecyclerView list = requests.findViewById(R.id.recycler_new_friends);
        waitFor(() -> row(list, "我是李四") != null && row(list, "我是王五") != null && row(list, "我是孙悦") != null);
        // 王五's request was answered on my other phone: agreeing here fails
        post("app/my/addFriends", "userId", id(me), "friendName", id(wang));
        row(list, "我是王五").findViewById(R.id.agree).performClick();
        // The failed agree shows only as this toast; at the end its button is checked still
        // unanswered.
        waitFor(() -> "好友申请不存在".equals(ShadowToast.getTextOfLatestToast()));
        // two agrees before the first reply
        row(list, "我是李四").findViewById(R.id.agree).performClick();
        // The second agree follows the first at once, before its reply. Each row must still end
        // with its own answer and leave the local table.
        row(list, "我是孙悦").findViewById(R.id.agree).performClick();
        waitFor(() -> "已同意".equals(((TextView) row(list, "我是李四").findViewById(R.id.agree)).getText().toString())
                && "已同意".equals(((TextView) row(list, "我是孙悦").findViewById(R.id.agree)).getText().toString()));
        waitFor(() -> !pending(dao, me, li, "我是李四") && !pending(dao, me, sun, "我是孙悦"));
        // The request whose agree failed keeps its unanswered label.
        assertEquals("同意", ((TextView) row(list, "我是王五").findViewById(R.id.agree)).getText().toString());
    }

    /** A new user who has sent me a friend request saying "我是" and their name. */
    private JsonObject asksMe(JsonObject me, String phone, String name) throws Exception {
        // Each account gets the fixed password pw and sends me one request whose message is 我是
        // plus the name, the text the tests later find rows by.
        JsonObject user = backend.addUser(phone, "pw", name);
        post("app/my/invite", "userId", id(user), "friendId", id(me), "message", "我是" + name);
        return user;
    }

    @Test
    public void incomingFriendRequestsAgreeAndRefuse() throws Exception {
        JsonObject me = loginAs("13800000011", "我");
        JsonObject li = backend.addUser("13800000012", "pw", "李四");
        JsonObject wang = backend.addUser("13800000013", "pw", "王五");
        JsonObject sun = backend.addUser("13800000014", "pw", "孙悦");

        // Friend requests from their devices: two while I am offline, one while the app is open; each
        // arrives over IM, is stored and raises the red dot
        post("app/my/invite", "userId", id(li), "friendId", id(me), "message", "我是李四");
        post("app/my/invite", "userId", id(wang), "friendId", id(me), "message", "我是王五");
        ActivityController<MainActivity> controller = mainController();
        MainActivity main = controller.get();
        FriendDao dao = DbManager.getInstance(main).getFriendDao();
        // The two requests sent before launch must reach the device once the app starts. The third
        // is sent only after they are stored, so it arrives while the app runs.
        waitFor(() -> pending(dao, me, li, "我是李四") && pending(dao, me, wang, "我是王五"));
        post("app/my/invite", "userId", id(sun), "friendId", id(me), "message", "我是孙悦");
        waitFor(() -> pending(dao, me, sun, "我是孙悦"));
        assertTrue(main.isShowRedPoint());
        // they come in the system conversation, not as chats with their senders
        tab(main, 2);
        View chats = find(main, MainConversationListFragment.class).getView();
        // The conversation list must show neither the [消息] preview nor the first sender's id or
        // name.
        assertFalse(contains(chats, "[消息]") || contains(chats, id(li)) || contains(chats, "李四"));
        List<io.rong.imlib.model.Conversation> conversations = new ArrayList<>();
        // The list is asserted right after the call, so the check depends on the callback having
        // run before getConversationList returns; onError leaves it empty and the size check
        // fails.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<io.rong.imlib.model.Conversation>>() {
            @Override
            public void onSuccess(List<io.rong.imlib.model.Conversation> list) {
                conversations.addAll(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        assertEquals(1, conversations.size());
        // All three requests sit in one conversation of SYSTEM type.
        assertEquals(io.rong.imlib.model.Conversation.ConversationType.SYSTEM, conversations.get(0).getConversationType());

        tab(main, 3);
        ContactListFragment friends = find(main, ContactListFragment.class);
        TextView unread = friends.getView().findViewById(R.id.unread_number);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // The badge counts the three stored requests.
        assertEquals("3", unread.getText().toString());
        friends.getView().findViewById(R.id.con_new_friend).performClick();
        // The red point clears on the click itself, before the requests screen is taken from the
        // queue.
        assertFalse(main.isShowRedPoint());
        Activity requests = next(main);
        RecyclerView list = requests.findViewById(R.id.recycler_new_friends);
        waitFor(() -> row(list, "我是李四") != null && row(list, "我是王五") != null);

        row(list, "我是李四").findViewById(R.id.agree).performClick();
        waitFor(() -> "已同意".equals(((TextView) row(list, "我是李四").findViewById(R.id.agree)).getText().toString()));
        // The agreed sender is now my friend on the server: the first record of my groupType 1
        // list carries that sender's name.
        JsonObject mine = post("app/group/groupList", "userId", id(me), "groupType", "1");
        assertEquals("李四", mine.getAsJsonObject("data").getAsJsonArray("records").get(0)
                .getAsJsonObject().get("userName").getAsString());

        row(list, "我是王五").findViewById(R.id.refuse).performClick();
        waitFor(() -> "已拒绝".equals(((TextView) row(list, "我是王五").findViewById(R.id.refuse)).getText().toString()));
        // Both answered requests leave the local table. The refused row is checked without its own
        // wait, because its label was already awaited.
        waitFor(() -> !pending(dao, me, li, "我是李四"));
        assertFalse(pending(dao, me, wang, "我是王五"));
        assertTrue(row(list, "我是孙悦") != null);
        // rows bound again keep their answers, and the unanswered one can still be answered
        list.getAdapter().notifyDataSetChanged();
        waitFor(() -> true);
        // Every row is bound again after notifyDataSetChanged, so the answer labels must come from
        // the adapter's data, not only from the views the clicks changed.
        assertEquals("已拒绝", ((TextView) row(list, "我是王五").findViewById(R.id.refuse)).getText().toString());
        assertEquals("已同意", ((TextView) row(list, "我是李四").findViewById(R.id.agree)).getText().toString());
        assertEquals(View.VISIBLE, row(list, "我是孙悦").findViewById(R.id.agree).getVisibility());

        // the app is left and opened again: no request comes a second time
        controller.pause().stop().destroy();
        // The first MainActivity is fully destroyed before a new one starts, as when the app is
        // left and reopened.
        MainActivity again = startMain();
        waitFor(() -> true);
        assertFalse(again.isShowRedPoint());
        // The -1 default tells a missing count from a stored zero; the count must be stored as 0.
        assertEquals(0, SPUtils.getInt("friend_unread_count", -1));
        // Answered requests stay out of the table after the restart, and the one left open is
        // still there.
        assertFalse(pending(dao, me, li, "我是李四"));
        assertTrue(pending(dao, me, sun, "我是孙悦"));
    }

    /** Another user's login closes my database only once a request being stored is in. */
    @Test
    public void requestStoredWhileAnotherUserLogsIn() throws Exception {
        DbManager manager = DbManager.getInstance(RuntimeEnvironment.getApplication());
        manager.openDb("1");
        FriendDao dao = manager.getFriendDao();
        // The private database field is read by reflection so the transaction runs on the very
        // database the manager holds; renaming that field breaks the test.
        java.lang.reflect.Field field = DbManager.class.getDeclaredField("database");
        field.setAccessible(true);
        androidx.room.RoomDatabase db = (androidx.room.RoomDatabase) field.get(manager);
        // The latch is released inside the transaction, so openDb for the second user is called
        // only while the transaction is open.
        java.util.concurrent.CountDownLatch storing = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.atomic.AtomicReference<Throwable> failure = new java.util.concurrent.atomic.AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                db.runInTransaction(() -> {
                    storing.countDown();
                    // The 300 ms pause keeps the transaction open while openDb runs, and the
                    // insert after it must still succeed.
                    SystemClock.sleep(300);
                    FriendInfo request = new FriendInfo();
                    request.setSourceUserId("9");
                    // The DAO was taken from the first user's database, so the row goes there.
                    dao.insertFriendShip(request);
                });
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        worker.start();
        storing.await();
        manager.openDb("2");
        worker.join();
        // Any throwable from the worker, a failed transaction included, ends up here and shows in
        // the failing assertion.
        assertEquals(null, failure.get());
    }
    @Test
    public void followsAndFans() throws Exception {
        JsonObject me = loginAs("13800000021", "我");
        JsonObject li = backend.addUser("13800000022", "pw", "李四");
        JsonObject wang = backend.addUser("13800000023", "pw", "王五");
        Follows.follow(backend, id(me), id(li));
        Follows.follow(backend, id(wang), id(me));
        post("app/my/updateLocation/do", "userId", id(me), "latitude", "22.54", "longitude", "114.05");
        post("app/my/updateLocation/do", "userId", id(li), "latitude", "22.55", "longitude", "114.05");
        MainActivity main = startMain();
        tab(main, 3);
        // The strip's first child holds the tab views, indexed from 0. Tabs 1 and 2 open the
        // follow and fans lists, which are matched to FollowFragment by their type argument.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) find(main, ContactFragment.class).getView().findViewById(R.id.slidingTabLayout)).getChildAt(0);

        tabs.getChildAt(1).performClick();
        waitFor(() -> follow(main, 1) != null && row(recycler(follow(main, 1).getView(), R.id.swipe_recy), "李四") != null);
        assertTrue(row(recycler(follow(main, 1).getView(), R.id.swipe_recy), "王五") == null);
        // The same 0.01° latitude gap as in the friends test, shown as 1.1 km.
        assertTrue(contains(row(recycler(follow(main, 1).getView(), R.id.swipe_recy), "李四"), "距我1.1千米"));
        tapItem(recycler(follow(main, 1).getView(), R.id.swipe_recy), "李四");
        // The tap opens a profile for the followed user's userId.
        assertEquals(id(li), shadowOf(main).getNextStartedActivity().getStringExtra("id"));

        tabs.getChildAt(2).performClick();
        waitFor(() -> follow(main, 2) != null && row(recycler(follow(main, 2).getView(), R.id.swipe_recy), "王五") != null);

        // Me -> 我的关注
        tab(main, 4);
        find(main, MeFragment.class).getView().findViewById(R.id.tv_follow).performClick();
        FragmentActivity lists = next(main);
        // The Me page opens the same lists in another activity, and its type 1 fragment must show
        // the followed user too.
        waitFor(() -> follow(lists, 1) != null && row(recycler(follow(lists, 1).getView(), R.id.swipe_recy), "李四") != null);
    }

    private static FollowFragment follow(FragmentActivity activity, int type) {
        List<Fragment> todo = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.remove(0);
            // A match also needs the fragment's type argument to equal the wanted list type, so
            // two FollowFragments that exist at once are told apart.
            if (f instanceof FollowFragment && f.getView() != null && f.getArguments().getInt("type") == type) {
                return (FollowFragment) f;
            }
            todo.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }
    @Test
    public void searchUsers() throws Exception {
        loginAs("13800000031", "我");
        JsonObject wang = backend.addUser("13800000032", "pw", "王五");
        backend.addUser("13800000033", "pw", "张三");
        MainActivity main = startMain();
        tab(main, 3);
        find(main, ContactFragment.class).getView().findViewById(R.id.img_add).performClick();
        FragmentActivity addNew = next(main);
        find(addNew, FindFriendsFragment.class).getView().findViewById(R.id.search_layout).performClick();
        Activity search = next(addNew);
        EditText key = search.findViewById(R.id.et_content);
        // The query is started by sending the keyboard's search action to the field.
        key.setText("王");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recyclerview);
        waitFor(() -> row(results, "王五") != null);
        // A single result, since the other account's name does not contain the key.
        assertEquals(1, results.getAdapter().getItemCount());
        tapItem(results, "王五");
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(id(wang), profile.getStringExtra("id"));
    }

    /** The phone's address book, as the contacts provider serves it. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Serves the same two rows for any query, ignoring uri, projection, selection and
            // sort, with only the number and display-name columns.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
            // The numbers carry spaces and dashes, so the app must keep only digits. The first
            // then equals the phone of the account made in the address-book test, and the second
            // becomes the number in the smsto: URI.
            cursor.addRow(new Object[]{"138 0000 0042", "老王"});
            cursor.addRow(new Object[]{"139-0000-0099", "赵六"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Read-only: the remaining methods change nothing and report no rows affected.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void addFriendsFromAddressBook() throws Exception {
        loginAs("13800000041", "我");
        backend.addUser("13800000042", "pw", "王五");
        // Registered under the contacts authority so the app's ContactsContract queries reach this
        // provider. The permission is granted up front, so no request dialog gets in the way.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity main = startMain();
        tab(main, 3);
        find(main, ContactFragment.class).getView().findViewById(R.id.img_add).performClick();
        FragmentActivity addNew = next(main);
        find(addNew, FindFriendsFragment.class).getView().findViewById(R.id.tv_contact).performClick();
        // the address book is read off the main thread, under the loading dialog
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The loading dialog is asserted already showing right after the click, before the next
        // screen exists. peekNextStartedActivity leaves the intent in place for next to take.
        waitFor(() -> shadowOf(addNew).peekNextStartedActivity() != null);
        Activity book = next(addNew);
        RecyclerView list = book.findViewById(R.id.swipe_recy);
        // Both address-book rows must appear, the registered one under its backend name.
        waitFor(() -> row(list, "王五") != null && list.getAdapter().getItemCount() == 2);

        // registered: a friend request; not registered: an SMS invitation
        View registered = row(list, "王五");
        // The registered entry offers an add action; the unregistered one keeps its address-book
        // name and offers an invitation.
        assertEquals("添加", ((TextView) registered.findViewById(R.id.tv_action)).getText().toString());
        tapChild(list, registered, R.id.tv_action);
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // failing on null.
        waitFor(() -> "发送成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The unregistered entry is found by its 邀请 action label.
        View other = row(list, "邀请");
        assertEquals("赵六", ((TextView) other.findViewById(R.id.tv_name)).getText().toString());
        tapChild(list, other, R.id.tv_action);
        Intent sms = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // Spaces and dashes are gone from the number in the smsto: URI.
        assertEquals("smsto:13900000099", sms.getDataString());
        assertEquals("快来久鱼一起玩吧", sms.getStringExtra("sms_body"));
    }

    @Test
    public void addFriendBySearch() throws Exception {
        JsonObject me = loginAs("13800000051", "我");
        JsonObject wang = backend.addUser("13800000052", "pw", "王五");
        MainActivity main = startMain();
        // nothing in the app opens this screen; it is started by its manifest entry
        Activity add = Robolectric.buildActivity(AddContactActivity.class,
                new Intent(main, AddContactActivity.class)).setup().get();
        // An empty query is refused with a toast before any search is sent.
        add.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入要查找的用户", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        ((EditText) add.findViewById(R.id.edit_note)).setText("13800000052");
        add.findViewById(R.id.tv_right).performClick();
        RecyclerView results = add.findViewById(R.id.recyclerview);
        waitFor(() -> row(results, "王五") != null);
        View hit = row(results, "王五");
        tapChild(results, hit, R.id.tv_add);
        // The button label changes once the request is sent.
        waitFor(() -> "已申请".equals(((TextView) hit.findViewById(R.id.tv_add)).getText().toString()));
        // the request is pending on the stand-in: 王五 can agree to it
        post("app/my/addFriends", "userId", id(wang), "friendName", id(me));
    }
    /** A stored user of the given type (1 佳丽, 2 商务), as the server reports it after login. */
    private JsonObject loginAsType(String phone, String nickName, int type) {
        // loginAs runs first, then both the stored user JSON and the userType preference are
        // rewritten, so screens reading either see the given type.
        JsonObject user = loginAs(phone, nickName);
        user.addProperty("userType", type);
        SPUtils.put("user_json", user.toString());
        SPUtils.put("userType", type);
        return user;
    }

    private static BeautyListFragment beautyList(FragmentActivity activity) {
        return find(activity, BeautyListFragment.class);
    }

    private static void clickText(View root, String text) {
        // Unlike contains, this needs the exact text, and it clicks every matching TextView in the
        // tree, not only the first.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void manageMyBeautyList() throws Exception {
        // A type 2 user; with it the contacts tab strip has six tabs, index 4 being the beauty
        // list.
        JsonObject me = loginAsType("13800000061", "我", 2);
        JsonObject li = backend.addUser("13800000062", "pw", "李四");
        // Of the two friends, only the one with gender 2 may be offered in the picker; the gender
        // 1 friend must be absent.
        li.addProperty("gender", 2);
        JsonObject wang = backend.addUser("13800000063", "pw", "王五");
        wang.addProperty("gender", 1);
        befriend(li, me);
        befriend(wang, me);
        MainActivity main = startMain();
        tab(main, 3);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) find(main, ContactFragment.class).getView()
                .findViewById(R.id.slidingTabLayout)).getChildAt(0);
        assertEquals(6, tabs.getChildCount());
        tabs.getChildAt(4).performClick();
        waitFor(() -> beautyList(main) != null);

        beautyList(main).getView().findViewById(R.id.img_add_beauty).performClick();
        // The intent is peeked before next takes the activity, so the picker's result can be
        // handed back with receiveResult; Robolectric does not deliver it by itself.
        Intent pick = shadowOf(main).peekNextStartedActivity();
        Activity select = next(main);
        RecyclerView people = select.findViewById(R.id.recyclerview);
        waitFor(() -> row(people, "李四") != null);
        assertTrue(row(people, "王五") == null);
        row(people, "李四").findViewById(R.id.img_select).performClick();
        TextView ok = select.findViewById(R.id.tv_ok);
        // The confirm label counts the chosen users.
        assertEquals("确定(1)", ok.getText().toString());
        ok.performClick();
        waitFor(select::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, null);
        RecyclerView mine = beautyList(main).getView().findViewById(R.id.recyclerView);
        waitFor(() -> row(mine, "李四") != null);
        // The backend's groupType 3 list for me now holds the one chosen user.
        JsonObject list = post("app/group/groupList", "userId", id(me), "groupType", "3");
        assertEquals(1, list.getAsJsonObject("data").getAsJsonArray("records").size());
    }

    @Test
    public void inviteBeautyToWork() throws Exception {
        JsonObject me = loginAsType("13800000071", "我", 2);
        // the bar: its owner applies and is approved; then I apply to be its 商务 and am approved
        JsonObject owner = backend.addUser("13800000070", "pw", "老板");
        // The owner's merchant application and then my leader application are each approved before
        // the invitation, so the bar picker has a bar to offer.
        post("app/application/merchant", "userId", id(owner), "name", "蓝调酒吧", "operatingState", "1",
                "deptTypeId", "11", "city", "深圳", "address", "南山路1号", "merchantTel", "075512345678",
                "businessDays", "1,2,3,4,5,6,7", "startTime", "20:00", "endTime", "23:00",
                "imgPath", backend.baseUrl() + "oss/app/bar.jpg");
        BarApi.of(backend).approveAll();
        // The bar's id is its deptId on the backend, sent as a string in my application.
        String barId = String.valueOf(BarApi.of(backend).barByName("蓝调酒吧").get("deptId").getAsInt());
        // The verification code is requested first, read back with lastCode and sent with the
        // application.
        post("app/my/sendSms", "phone", "13800000071");
        post("app/application/leader", "userId", id(me), "barId", barId, "name", "我", "phone", "13800000071",
                "code", backend.lastCode("13800000071"));
        BarApi.of(backend).approveAll();
        JsonObject li = backend.addUser("13800000072", "pw", "李四");
        befriend(li, me);
        // groupToType 3 puts the friend straight into my beauty list, the list groupType 3 reads
        // in the other tests.
        post("app/group/operateGroup/do", "userId", id(me), "operateUserId", id(li), "groupToType", "3");
        MainActivity main = startMain();
        tab(main, 3);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) find(main, ContactFragment.class).getView()
                .findViewById(R.id.slidingTabLayout)).getChildAt(0);
        tabs.getChildAt(4).performClick();
        waitFor(() -> beautyList(main) != null
                && row(beautyList(main).getView().findViewById(R.id.recyclerView), "李四") != null);

        beautyList(main).getView().findViewById(R.id.img_request_beauty).performClick();
        // the bar picker ("商户") lists the bar this 商务 works for
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && contains(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "商户"));
        // Confirms the bar picker by clicking the button with this exact text in the dialog's view
        // tree.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Activity select = next(main);
        RecyclerView people = select.findViewById(R.id.recyclerview);
        waitFor(() -> row(people, "李四") != null);
        row(people, "李四").findViewById(R.id.img_select).performClick();
        select.findViewById(R.id.tv_ok).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(contains(confirm.getWindow().getDecorView(), "李四"));
        confirm.findViewById(R.id.dialog_btn_right).performClick();
        waitFor(() -> "已发送，请等待佳丽确认".equals(ShadowToast.getTextOfLatestToast()));
        // The selection screen closes once the invitation is sent.
        assertTrue(select.isFinishing());

        // the invited 佳丽 has an unread system message
        JsonObject count = post("app/msg/list/count", "toUser", id(li), "useState", "1");
        // Counting messages with useState 1, the invited user has exactly one.
        assertEquals(1, count.getAsJsonObject("data").get("count").getAsInt());
        JsonObject msg = post("app/msg/list", "toUser", id(li), "pageNum", "1", "pageSize", "20")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("蓝调酒吧", msg.get("barName").getAsString());
        // The message carries the bar's name and application type 11.
        assertEquals(11, msg.get("applicationType").getAsInt());
    }
    /** The app started with the stored user, MainActivity kept as a controller (to pause and resume it). */
    private ActivityController<MainActivity> mainController() throws Exception {
        Activity launcher = launch().get();
        // Unlike startMain, MainActivity is built from the launcher's next intent and kept as a
        // controller; the drain loop below is the same.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    private JsonObject useState(JsonObject user, String head) throws Exception {
        // Only the first page of 20 messages is searched. The first one whose msgHead contains the
        // text is returned, and null when none does.
        for (com.google.gson.JsonElement e : post("app/msg/list", "toUser", id(user), "pageNum", "1", "pageSize", "20")
                .getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("msgHead").getAsString().contains(head)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Opens the system message with the given heading and answers it with the given button. */
    private void answer(Activity list, String head, int button) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitFor(() -> row(rows, head) != null);
        tapItem(rows, head);
        // Peeked, not taken, so this intent can be used below to return the detail screen's
        // result.
        Intent open = shadowOf(list).peekNextStartedActivity();
        Activity detail = next(list);
        assertTrue(((TextView) detail.findViewById(R.id.tv_title)).getText().toString().contains(head));
        detail.findViewById(button).performClick();
        waitFor(detail::isFinishing);
        // The detail screen's own result code goes back to the list, as it would on return.
        shadowOf(list).receiveResult(open, shadowOf(detail).getResultCode(), null);
        waitFor(() -> true);
    }

    @Test
    public void systemMessagesAcceptRefuseAcknowledge() throws Exception {
        JsonObject zhang = backend.addUser("13800000082", "pw", "张三");
        JsonObject wang = backend.addUser("13800000083", "pw", "王五");
        JsonObject me = loginAsType("13800000081", "李四", 1);
        // Two leaders invite me to two bars, both with applicationType 11, so two unread system
        // messages wait at startup.
        post("app/application/beauty/do", "leaderId", id(zhang), "userId", id(zhang), "beautyIds", id(me),
                "applicationType", "11", "barName", "蓝调酒吧", "barId", "88");
        post("app/application/beauty/do", "leaderId", id(wang), "userId", id(wang), "beautyIds", id(me),
                "applicationType", "11", "barName", "夜色酒吧", "barId", "89");

        ActivityController<MainActivity> main = mainController();
        // Startup must store the unread count of 2 before the tab is opened.
        waitFor(() -> SPUtils.getInt("sys_unread", 0) == 2);
        tab(main.get(), 2);
        View messages = find(main.get(), MainConversationListFragment.class).getView();
        assertEquals("2", ((TextView) messages.findViewById(R.id.tv_system_msg_count)).getText().toString());
        messages.findViewById(R.id.ll_system_msg).performClick();
        Activity list = next(main.get());
        answer(list, "张三邀请您到蓝调酒吧上班", R.id.tv_ok);
        answer(list, "王五邀请您到夜色酒吧上班", R.id.tv_cancel);
        // Accepting leaves the message at useState 2 and refusing at 3.
        assertEquals(2, useState(me, "蓝调酒吧").get("useState").getAsInt());
        assertEquals(3, useState(me, "夜色酒吧").get("useState").getAsInt());

        // Pause and resume make MainActivity read the unread count again; it must now be 0 and the
        // badge empty.
        main.pause().resume();
        waitFor(() -> SPUtils.getInt("sys_unread", -1) == 0);
        assertEquals("", ((TextView) messages.findViewById(R.id.tv_system_msg_count)).getText().toString());

        // 张三, on his own phone, reads that 李四 agreed and acknowledges it
        SPUtils.put("token", zhang.get("token").getAsString());
        // The stored token, id and user JSON are swapped for the first leader's, so the next start
        // runs as that user on the same device.
        SPUtils.put("id", id(zhang));
        SPUtils.put("user_json", zhang.toString());
        ActivityController<MainActivity> leader = mainController();
        // The leader's one unread message is the agreement reply.
        waitFor(() -> SPUtils.getInt("sys_unread", 0) == 1);
        tab(leader.get(), 2);
        find(leader.get(), MainConversationListFragment.class).getView().findViewById(R.id.ll_system_msg).performClick();
        Activity leaderList = next(leader.get());
        answer(leaderList, "李四已同意", R.id.tv_ok);
        // Acknowledging moves it to useState 2, leaving no message at useState 1.
        assertEquals(2, useState(zhang, "李四已同意").get("useState").getAsInt());
        JsonObject count = post("app/msg/list/count", "toUser", id(zhang), "useState", "1");
        assertEquals(0, count.getAsJsonObject("data").get("count").getAsInt());
        // 张三's list now has 李四; 王五's has not
        assertEquals(1, post("app/group/groupList", "userId", id(zhang), "groupType", "3")
                .getAsJsonObject("data").getAsJsonArray("records").size());
        // The refused invitation adds nothing to the other leader's list.
        assertEquals(0, post("app/group/groupList", "userId", id(wang), "groupType", "3")
                .getAsJsonObject("data").getAsJsonArray("records").size());
    }
    @Test
    public void chooseCenterFriends() throws Exception {
        JsonObject me = loginAs("13800000091", "我");
        JsonObject li = backend.addUser("13800000092", "pw", "李四");
        JsonObject wang = backend.addUser("13800000093", "pw", "王五");
        befriend(li, me);
        befriend(wang, me);
        MainActivity main = startMain();
        tab(main, 4);
        find(main, MeFragment.class).getView().findViewById(R.id.img_set).performClick();
        Activity settings = next(main);
        settings.findViewById(R.id.tv_set_friends).performClick();
        Activity center = next(settings);
        RecyclerView mine = center.findViewById(R.id.recyclerView);

        // 添加: choose two friends and save
        center.findViewById(R.id.tv_right).performClick();
        // Peeked so the chooser's result can be handed back with receiveResult.
        Intent add = shadowOf(center).peekNextStartedActivity();
        Activity choose = next(center);
        RecyclerView list = choose.findViewById(R.id.recyclerView);
        waitFor(() -> row(list, "李四") != null && row(list, "王五") != null);
        choose.findViewById(R.id.tv_right).performClick();
        // Confirming with nothing selected is refused with a toast.
        assertEquals("还未选择好友", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        // Each selection goes through the adapter's child-click listener for the select icon.
        tapChild(list, row(list, "李四"), R.id.img_select);
        tapChild(list, row(list, "王五"), R.id.img_select);
        choose.findViewById(R.id.tv_right).performClick();
        waitFor(choose::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        shadowOf(center).receiveResult(add, Activity.RESULT_OK, null);
        // Once the result is in, the center screen must show both chosen friends.
        waitFor(() -> row(mine, "李四") != null && row(mine, "王五") != null);

        // reopened, the screen lists both, and 添加 shows them chosen
        settings.findViewById(R.id.tv_set_friends).performClick();
        Activity again = next(settings);
        RecyclerView shown = again.findViewById(R.id.recyclerView);
        waitFor(() -> row(shown, "李四") != null && row(shown, "王五") != null);
        again.findViewById(R.id.tv_right).performClick();
        Activity chosen = next(again);
        RecyclerView marked = chosen.findViewById(R.id.recyclerView);
        waitFor(() -> row(marked, "李四") != null && row(marked, "王五") != null);
        // When the chooser opens again, the saved friends show through the select icon's selected
        // state.
        assertTrue(row(marked, "李四").findViewById(R.id.img_select).isSelected());
        assertTrue(row(marked, "王五").findViewById(R.id.img_select).isSelected());

        // the delete icon takes 李四 out
        tapChild(shown, row(shown, "李四"), R.id.img_friend_del);
        // The removal shows in the list while the other friend stays.
        waitFor(() -> row(shown, "李四") == null && row(shown, "王五") != null);
        // On the backend only the second friend is left in my center friends list.
        com.google.gson.JsonArray left = post("app/my/myCenterFriendList", "userId", id(me)).getAsJsonArray("data");
        assertEquals(1, left.size());
        assertEquals(id(wang), left.get(0).getAsJsonObject().get("userId").getAsString());
    }
    /** The 群组 tab of MainActivity's contacts, once shown. */
    private static ListView groupsTab(MainActivity main) {
        tab(main, 3);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) find(main, ContactFragment.class).getView()
                .findViewById(R.id.slidingTabLayout)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        waitFor(() -> find(main, GroupsFragment.class) != null);
        ListView groups = find(main, GroupsFragment.class).getView().findViewById(R.id.list);
        // The list counts as ready once it has at least two rows; the entry that opens the member
        // picker sits at position 1.
        waitFor(() -> groups.getChildCount() >= 2);
        return groups;
    }

    /** 新建群聊 with the friends of these names. */
    private static void createGroup(MainActivity main, ListView groups, String... names) throws Exception {
        // Position 1 opens the member picker; performItemClick gets the same value as position and
        // id.
        groups.performItemClick(groups.getChildAt(1), 1, 1);
        Activity pick = next(main);
        RecyclerView friends = pick.findViewById(R.id.recycler_pick_contacts);
        // Only the first name's row is awaited, so names must not be empty and the other rows must
        // be laid out by then.
        waitFor(() -> row(friends, names[0]) != null);
        for (String name : names) {
            tapItem(friends, name);
        }
        pick.findViewById(R.id.btn_pick_create).performClick();
        waitFor(pick::isFinishing);
    }

    @Test
    public void createGroupListAndOpenIt() throws Exception {
        JsonObject me = loginAs("13800000101", "我");
        JsonObject li = backend.addUser("13800000102", "pw", "李四");
        JsonObject wang = backend.addUser("13800000103", "pw", "王五");
        befriend(li, me);
        befriend(wang, me);
        // a group of two other users, made on their devices
        befriend(wang, li);
        // A group made by two other users, which never includes me.
        post("app/my/createGroupMessage", "ugAdminId", id(li), "members", id(wang));
        ActivityController<MainActivity> controller = mainController();
        MainActivity main = controller.get();
        ListView groups = groupsTab(main);
        groups.performItemClick(groups.getChildAt(1), 1, 1);
        Activity pick = next(main);
        pick.findViewById(R.id.btn_pick_create).performClick();
        // Creating with no member chosen is refused with a toast, before the friends list has even
        // been waited for.
        assertEquals("请选择群成员", ShadowToast.getTextOfLatestToast());
        RecyclerView friends = pick.findViewById(R.id.recycler_pick_contacts);
        waitFor(() -> row(friends, "李四") != null && row(friends, "王五") != null);
        tapItem(friends, "李四");
        tapItem(friends, "王五");
        // The counter shows how many members are chosen.
        assertEquals("已选 2 人", ((TextView) pick.findViewById(R.id.tv_pick_selected)).getText().toString());
        pick.findViewById(R.id.btn_pick_create).performClick();
        waitFor(pick::isFinishing);

        // the new group shows in the list, the other users' group does not; a tap opens its chat
        waitFor(() -> contains(groups, "我、李四、王五"));
        assertEquals(3, groups.getAdapter().getCount());
        assertEquals(1, EMClient.getInstance().groupManager().getAllGroups().size());
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (contains(groups.getChildAt(i), "我、李四、王五")) {
                // Clicks the laid-out row whose text holds the new group's name, using its index
                // among the laid-out children as position and id.
                groups.performItemClick(groups.getChildAt(i), i, i);
            }
        }
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // A group chat is opened with chatType 2, and its userId extra carries the group id.
        assertEquals(2, chat.getIntExtra("chatType", 0));
        boolean created = false;
        for (EMGroup g : EMClient.getInstance().groupManager().getAllGroups()) {
            // ORs over all groups, so one group with both the id and the name is enough.
            created |= g.getGroupId().equals(chat.getStringExtra("userId")) && g.getGroupName().equals("我、李四、王五");
        }
        assertTrue(created);
        // Only created, not started: ChatActivity starts another activity at once, whose title
        // extra is the group name.
        ChatActivity entry = Robolectric.buildActivity(ChatActivity.class, chat).create().get();
        assertEquals("我、李四、王五", shadowOf(entry).getNextStartedActivity().getStringExtra("title"));

        // the app is left and opened again; the next group shows in the new list
        controller.pause().stop().destroy();
        MainActivity again = startMain();
        ListView groupsAgain = groupsTab(again);
        // After the restart the second group gets a single member and is named from me and that
        // member; EMClient then knows two groups.
        createGroup(again, groupsAgain, "王五");
        waitFor(() -> contains(groupsAgain, "我、王五"));
        assertEquals(2, EMClient.getInstance().groupManager().getAllGroups().size());
    }
}
