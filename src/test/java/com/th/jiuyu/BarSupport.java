/*
 * Extends AppTest with helpers for the bar tests in two groups. Seeding helpers post to the
 * BackendServer's endpoints through a plain OkHttpClient, the way another user's app would. They
 * build on each other: seedBar makes an owner, applies as a merchant, approves through BarApi,
 * then adds a room and approves again. seedLeader and seedBeauty attach people to that bar, and
 * seedBooking books the bar's first room. View helpers pop started intents from an activity's
 * shadow and build them with setup, and row and tapRow lay a RecyclerView out by hand so its rows
 * exist before they are read or tapped.
 */
package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.th.jiuyu.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import jiuyu.backend.BarApi;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Helpers for the bar, booking and merchant tests: seeding through the stand-in's endpoints, finding views. */
abstract class BarSupport extends AppTest {

    /** A request another user's app (or a test step outside the app) makes; the reply's data. */
    JsonObject post(String path, String... kv) {
        // kv alternates keys and values and must have even length; for example
        // ("id","3","userId","7") sends id=3 and userId=7.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(backend.baseUrl() + path).post(form.build()).build();
        // Uses a new client for each call, and try-with-resources closes the response after the
        // whole body is parsed as one JSON object.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Any code other than 0 fails the test with the whole reply as the message, so callers
            // only ever receive successful replies.
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
            return reply;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Same as post, but sends a raw JSON body for endpoints that take a list or object instead of
     * form fields.
     */
    JsonObject postJson(String path, String json) {
        Request request = new Request.Builder().url(backend.baseUrl() + path)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
            return reply;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The drinks menu as the merchant saves it: one beer at 30, 25 with the discount. */
    void seedMenu(int deptId) {
        // A one-element array whose storeId ties the item to the bar. Field names are sent exactly
        // as the endpoint reads them, and two bottles at the discounted 25 make the 50.00 total
        // that orderDrinks checks.
        postJson("app/project/updateProject", "[{\"title\":\"青岛啤酒\",\"price\":\"30\",\"eiscountPrice\":\"25\","
                + "\"number\":\"100\",\"unit\":\"瓶\",\"categoryId\":\"1\",\"categoryTitle\":\"啤酒\","
                + "\"briefPicture\":\"http://127.0.0.1/b.jpg\",\"storeId\":\"" + deptId + "\",\"delFlag\":1,\"status\":1}]");
    }

    BarApi admin() {
        // Builds a BarApi over this test's server on each call.
        return BarApi.of(backend);
    }

    /** A bar as a merchant applies for it and the administrator approves it, with one room. Returns the owner. */
    JsonObject seedBar(String name) {
        // The owner gets fixed credentials, and the merchant application then refers to the owner
        // by userId.
        JsonObject owner = backend.addUser("13700000001", "pw123456", "老板");
        String ownerId = owner.get("userId").getAsString();
        post("app/application/merchant", "userId", ownerId, "name", name, "operatingState", "1", "deptTypeId", "11",
                "city", "深圳", "address", "南山路1号", "merchantTel", "075512345678", "businessDays", "1,2,3,4,5,6,7",
                "startTime", "20:00", "endTime", "23:00", "imgPath", backend.baseUrl() + "oss/app/bar.jpg",
                "latitude", "22.5", "longitude", "113.9");
        // Approval turns the application into a bar with a deptId, which is then looked up by
        // name, so each seeded bar needs a distinct name.
        admin().approveAll();
        int deptId = admin().barByName(name).get("deptId").getAsInt();
        // deptRoomStr is a JSON string carried inside a form field. It adds one room priced 500
        // with priceType 1, next to the bar's own price of 300; payAConfirmedBooking expects that
        // 500.
        post("app/store/updateDeptActivity", "deptRoomStr", "{\"userId\":" + ownerId + ",\"deptId\":" + deptId
                + ",\"price\":\"300\",\"priceType\":2,\"deptTags\":\"周末半价\",\"deptRoomList\":[{\"roomName\":\"小包\","
                + "\"numPeople\":\"2~6\",\"price\":\"500\",\"priceType\":1}]}");
        // Approved again so that the room appears in deptRoomList, which seedBooking reads.
        admin().approveAll();
        // deptId is added to the returned owner, so tests read it without another lookup.
        owner.addProperty("deptId", deptId);
        return owner;
    }

    int deptId(String name) {
        return admin().barByName(name).get("deptId").getAsInt();
    }

    /** A user who applies to be a 商务 at the bar and is approved. */
    JsonObject seedLeader(int deptId, String phone, String nick) {
        JsonObject u = backend.addUser(phone, "pw123456", nick);
        // sendSms makes the server record a code for this phone, and lastCode reads it back,
        // because the leader application must carry that code.
        post("app/my/sendSms", "phone", phone);
        post("app/application/leader", "userId", u.get("userId").getAsString(), "barId", "" + deptId, "name", nick,
                "phone", phone, "code", backend.lastCode(phone));
        admin().approveAll();
        return u;
    }

    /** A user who applies to be a 佳丽 under the 商务 and is approved. */
    JsonObject seedBeauty(int deptId, String leaderId, String phone, String nick) {
        JsonObject u = backend.addUser(phone, "pw123456", nick);
        // No SMS step for this application; it links the user to both the bar and the given
        // leaderId.
        post("app/application/beauty/do", "userId", u.get("userId").getAsString(), "barId", "" + deptId,
                "leaderId", leaderId);
        admin().approveAll();
        return u;
    }

    /** A booking made the way CommitOrderActivity sends it; returns the order id. */
    int seedBooking(JsonObject guest, int deptId, String leaderId) {
        // Passes an empty beautyUserId, so the booking names no beauty.
        return seedBooking(guest, deptId, leaderId, "");
    }

    int seedBooking(JsonObject guest, int deptId, String leaderId, String beautyUserId) {
        // Takes the id of the first room in the bar's deptRoomList, so the bar must have been
        // seeded and its room approved.
        int roomId = admin().bar(deptId).getAsJsonArray("deptRoomList").get(0)
                .getAsJsonObject().get("id").getAsInt();
        // The create reply's data is the order number, not the numeric id.
        String orderNo = post("app/user/order/create/do", "userId", guest.get("userId").getAsString(),
                "confirmUserId", leaderId, "deptId", "" + deptId, "roomId", "" + roomId, "arrivalTime", "2030-01-01 21:00",
                "mobile", guest.get("userPhone").getAsString(), "contacts", "张三", "number", "4", "sex", "1",
                "beautyUserId", beautyUserId, "type", "1").get("data").getAsString();
        // The admin lookup turns the order number into the numeric id that the detail, accept and
        // cancel endpoints take.
        return admin().order(orderNo).get("id").getAsInt();
    }

    /** The app from its start with the stored user, on the given main tab. */
    MainActivity mainOnTab(int tab) throws Exception {
        // launch opens the launcher screen, and next builds the first screen it started, which is
        // cast to MainActivity.
        MainActivity m = next(launch().get());
        ((ViewGroup) m.findViewById(R.id.tablayot)).getChildAt(tab).performClick();
        // Idles so that what the tab switch posted runs before the caller looks up the tab's
        // views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return m;
    }

    /** The next screen the activity started (permission requests are skipped), created and shown. */
    static <T extends Activity> T screen(Activity from) throws ClassNotFoundException {
        return start(nextIntent(from));
    }

    static Intent nextIntent(Activity from) {
        Intent i;
        do {
            // Intents without a component, such as permission requests, are popped and dropped
            // until one names a screen. Each call consumes every entry up to and including the
            // intent it returns.
            i = shadowOf(from).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        if (i == null) {
            throw new AssertionError("no screen started");
        }
        return i;
    }

    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Works like AppTest.next, but takes an intent already popped, so callers can read its
        // extras first.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The first visible view showing the text (exactly), under root. */
    static View byText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the whole text, so a view whose text only contains the wanted
        // text, or adds spaces to it, does not match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Searches depth first in child order and returns the first match; hidden subtrees were
        // already skipped above.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity a, String text) {
        return byText(a.getWindow().getDecorView(), text) != null;
    }

    static String all(View root) {
        return AppTest.shownText(root);
    }

    /** Lays the list out so its rows exist, as a frame would. */
    static RecyclerView laidOut(RecyclerView rv) {
        // Measures the list at exactly 1080 by 4000 pixels, so its layout manager binds the rows
        // that fit in that height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static View row(RecyclerView rv, int position) {
        laidOut(rv);
        // Scrolls and then lays out again, so the wanted position is bound even when it lies
        // beyond the first 4000 pixels.
        rv.scrollToPosition(position);
        laidOut(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // Null means nothing is bound at that adapter position after layout, for example a
        // position past the item count.
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /**
     * Taps a row. BaseRecyclerViewAdapterHelper 3.0.14 calls getBindingAdapterPosition, which the
     * recyclerview 1.1.0 on the classpath lacks; then the adapter's own listener is called as the
     * click would.
     */
    static void tapRow(RecyclerView rv, int position) {
        View row = row(rv, position);
        try {
            // When the error is thrown, the fallback calls the adapter's listener with a position
            // that excludes headers; with one header, row 1 reaches the listener as item 0.
            row.performClick();
        } catch (NoSuchMethodError e) {
            BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
            a.getOnItemClickListener().onItemClick(a, row, position - a.getHeaderLayoutCount());
        }
    }

    static void tapChild(RecyclerView rv, int position, int id) {
        // Finds the child by id inside the bound row, so the id must exist in that row's layout.
        View child = row(rv, position).findViewById(id);
        try {
            child.performClick();
        } catch (NoSuchMethodError e) {
            BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
            // Same fallback as tapRow, but through the item-child listener, with the tapped child
            // as the view.
            a.getOnItemChildClickListener().onItemChildClick(a, child, position - a.getHeaderLayoutCount());
        }
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes one tap per frame). */
    static void click(View v) {
        v.performClick();
        // Idles after the tap, so work the click posted runs before the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A user's pause between taps (ClickUtil lets one tap a second through). */
    static void pause() throws InterruptedException {
        // Sleeps in real time, then lets the main looper run whatever fell due meanwhile.
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for the toast; a timeout reports the toast shown instead. */
    static void waitToast(String text) {
        try {
            // Only the latest toast is compared, so if a later toast replaces the expected one,
            // the wait times out.
            waitFor(() -> toasted(text));
        } catch (AssertionError e) {
            throw new AssertionError("expected toast " + text + ", saw " + ShadowToast.getTextOfLatestToast());
        }
    }

    static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    static String url(String s) {
        // Form encoding, so a space becomes "+" rather than "%20".
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static FragmentActivity fa(Activity a) {
        // Throws ClassCastException when the activity is not a FragmentActivity.
        return (FragmentActivity) a;
    }
}
