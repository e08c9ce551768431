/*
 * Robolectric tests that walk the chat screen's order cards through their states: a table booking
 * in one test and a drinks order in the other. Each test first builds its data on the in-memory
 * backend with direct HTTP calls. post sends a URL-encoded form, send takes any body, and both
 * fail the test on a reply code other than 0. The tests then drive the app as one user after
 * another: as() swaps the stored login and relaunches, and chatWith() opens a private conversation
 * and returns its message rows. Each click on a card is checked twice, through the labels the rows
 * show and through the status of the order object BarApi.order returned, which the tests read
 * again without fetching it anew. bar() must run before any order is created, because it supplies
 * the room, the drink and the approved 商务 that the create calls name.
 */
package jiuyu.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.th.jiuyu.AppTest;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.MainActivity;
import com.th.jiuyu.im.im.IMManager;
import com.th.jiuyu.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * The order cards in chat. The guest's booking and drinks order are made through the
 * create endpoints the booking and drinks screens call, which send their cards.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatCardsTest extends AppTest {

    /**
     * The user's id as text, the form the create calls and the conversation targets both take.
     */
    private static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    /**
     * Card labels change as an order moves on, so callers read them inside waitFor whenever the
     * change follows a backend reply.
     */
    private static String label(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The app started by this user, the last one's IM session closed as logging out does. */
    private MainActivity as(JsonObject user) throws Exception {
        // The IM session is closed before the stored login changes, so no session of the previous
        // user is still open when the app is launched again.
        IMManager.getInstance().logout();
        // The token, the id, the whole user JSON and userType go into the app's preferences;
        // userType is stored as an int, not as text.
        SPUtils.put("token", user.get("token").getAsString());
        SPUtils.put("id", id(user));
        SPUtils.put("user_json", user.toString());
        SPUtils.put("userType", user.get("userType").getAsInt());
        return next(launch().get());
    }

    private static LinearLayout chatWith(MainActivity main, JsonObject other) throws Exception {
        // Opens a private conversation by the other user's id and shown name; the chat screen is
        // then the activity started from main.
        RongIM.getInstance().startConversation(main, Conversation.ConversationType.PRIVATE, id(other),
                other.get("userName").getAsString());
        Activity chat = next(main);
        // One child per message or card, oldest first: later cards appear at higher indexes.
        return chat.findViewById(R.id.ll_messages);
    }

    /**
     * A bar with one room and one drink, set up by its owner and approved, with the leader as its
     * 商务 (his application approved). Returns its deptId.
     */
    private int bar(JsonObject leader) throws Exception {
        JsonObject owner = backend.addUser("13700000001", "pw123456", "老板");
        // The business days cover all seven days, and the image URL points at the same local
        // server, so the image can load.
        post("app/application/merchant", form("userId", id(owner), "name", "蓝调酒吧", "operatingState", "1",
                "deptTypeId", "11", "city", "深圳", "address", "南山路1号", "merchantTel", "075512345678",
                "businessDays", "1,2,3,4,5,6,7", "startTime", "20:00", "endTime", "23:00",
                "imgPath", backend.baseUrl() + "oss/app/bar.jpg"));
        // Approval turns the application into a bar that barByName can find; the deptId read back
        // is the one every later call names.
        BarApi.of(backend).approveAll();
        int deptId = BarApi.of(backend).barByName("蓝调酒吧").get("deptId").getAsInt();
        // The activity settings go as one JSON string in the deptRoomStr field, with a single
        // room; the booking test reads that room's id back as deptRoomList[0].
        post("app/store/updateDeptActivity", form("deptRoomStr", "{\"userId\":" + id(owner) + ",\"deptId\":" + deptId
                + ",\"price\":\"300\",\"priceType\":2,\"deptRoomList\":[{\"roomName\":\"大包\","
                + "\"numPeople\":\"2~6\",\"price\":\"500\",\"priceType\":1}]}"));
        // The drink goes as a JSON array body rather than a form. Its discounted price of 88 gives
        // the 176.00 the drinks card shows for two bottles (2 × 88).
        send("app/project/updateProject", "application/json", "[{\"storeId\":\"" + deptId + "\",\"title\":\"香槟\","
                + "\"price\":\"98\",\"eiscountPrice\":\"88\",\"number\":\"50\",\"unit\":\"瓶\","
                + "\"categoryId\":\"2\",\"briefPicture\":\"" + backend.baseUrl() + "oss/app/wine.jpg\"}]");
        String phone = leader.get("userPhone").getAsString();
        // The 商务 application needs an SMS code, so one is requested first and read back with
        // lastCode.
        post("app/my/sendSms", form("phone", phone));
        post("app/application/leader", form("userId", id(leader), "barId", "" + deptId, "name", "王商务",
                "phone", phone, "code", backend.lastCode(phone)));
        // A second approval pass is needed, because the leader's application was posted after the
        // first pass ran.
        BarApi.of(backend).approveAll();
        return deptId;
    }

    @Test
    public void leaderAcceptsABookingInChat() throws Exception {
        // The app is launched as the leader; the guest exists only on the backend and acts through
        // direct requests.
        JsonObject leader = loginAs("13800000003", "王商务");
        JsonObject guest = backend.addUser("13800000004", "pw123456", "李客人");
        int deptId = bar(leader);
        // the guest books, as CommitOrderActivity sends it
        int roomId = BarApi.of(backend).bar(deptId).getAsJsonArray("deptRoomList").get(0).getAsJsonObject()
                .get("id").getAsInt();
        // Type 1 with confirmUserId set to the leader sends the booking card into the leader's
        // chat. The reply's data string is what BarApi.order uses to find the order.
        JsonObject booking = BarApi.of(backend).order(post("app/user/order/create/do", form("userId", id(guest),
                "confirmUserId", id(leader), "deptId", "" + deptId, "roomId", "" + roomId,
                "arrivalTime", "2099-01-01 21:00", "mobile", "13800000004", "contacts", "李先生", "number", "4",
                "sex", "1", "beautyUserId", "", "type", "1")).get("data").getAsString());

        MainActivity main = next(launch().get());
        ((ViewGroup) main.findViewById(R.id.tablayot)).getChildAt(2).performClick();
        // Clicking the tab at index 2 shows the conversation list. The guest's card makes exactly
        // one conversation, whose preview carries the [订单确认] tag.
        LinearLayout list = main.findViewById(R.id.ll_conversations);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(shownText(list).contains("[订单确认]"));
        list.getChildAt(0).performClick();
        LinearLayout rows = next(main).findViewById(R.id.ll_messages);
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(shownText(rows).contains("李客人向您发送订单确认"));

        // Accepting first asks for a room or seat number in an input dialog.
        rows.getChildAt(0).findViewById(R.id.tv_receive_order).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // An empty field is refused with a toast and the dialog stays open, so the same dialog
        // then takes the text.
        input.findViewById(R.id.dialog_btn_right).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_input)).setText("A08");
        input.findViewById(R.id.dialog_btn_right).performClick();
        // A successful accept adds a second row, the 接单成功 reply card, and relabels the first
        // card's button. Both happen only after the backend answers, hence the waits.
        waitFor(() -> rows.getChildCount() == 2);
        waitFor(() -> "已接单".equals(label(rows.getChildAt(0), R.id.tv_receive_order)));
        assertEquals("接单成功", label(rows.getChildAt(1), R.id.tv_title_msg));
        assertEquals("房间/座位号：A08", label(rows.getChildAt(1), R.id.tv_room_number));
        // Read from the object fetched before the clicks: status 2 and the room number show what
        // the accept stored on the backend.
        assertEquals(2, booking.get("status").getAsInt());
        assertEquals("A08", booking.get("roomNo").getAsString());
    }

    @Test
    public void drinksOrderGoesThroughEachStateInChat() throws Exception {
        // Three users: the leader is signed in, while the guest and the waiter exist only on the
        // backend until as() switches to them.
        JsonObject leader = loginAs("13800000003", "王商务");
        JsonObject guest = backend.addUser("13800000004", "pw123456", "李客人");
        JsonObject waiter = backend.addUser("13800000005", "pw123456", "小张");
        int deptId = bar(leader);
        // the guest orders drinks, as WineOrderCommitActivity sends it
        JsonObject line = new JsonObject();
        // One order line as the drinks order screen builds it: two bottles of the drink bar()
        // created, with its id taken from the bar's project list.
        line.addProperty("prodProjectId", BarApi.of(backend).projects(deptId).get(0).get("projectId").getAsString());
        line.addProperty("prodProjectName", "香槟");
        line.addProperty("unitPrice", "98");
        line.addProperty("eiscountPrice", "88");
        line.addProperty("number", 2);
        JsonArray details = new JsonArray();
        details.add(line);
        // The lines travel as a JSON array string inside the form field prodOrderDetailStrs; here
        // the guest gives the room number A08.
        JsonObject order = BarApi.of(backend).order(post("app/user/prodOrder/create/do", form("userId", id(guest),
                "deptId", "" + deptId, "confirmUserId", id(leader), "mobile", "13800000004", "contacts", "李先生",
                "roomNo", "A08", "sex", "1", "prodOrderDetailStrs", details.toString())).get("data").getAsString());

        // The 商务: share (WeChat is not installed here), then accept.
        LinearLayout rows = chatWith(next(launch().get()), guest);
        waitFor(() -> rows.getChildCount() == 1);
        // 2 bottles × 88 = 176, shown with two decimals, so the card prices the order at the
        // discounted price.
        assertTrue(shownText(rows).contains("实付金额¥ 176.00"));
        // The left button shares the order; WeChat is not installed in the test environment, so
        // the share ends in that toast.
        rows.getChildAt(0).findViewById(R.id.btn_order_left).performClick();
        waitFor(() -> "您还未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // Accepting relabels the button and sets status 2; the test waits for the label before
        // checking the status.
        rows.getChildAt(0).findViewById(R.id.tv_receive_order).performClick();
        waitFor(() -> "已发送客人确认".equals(label(rows.getChildAt(0), R.id.tv_receive_order)));
        assertEquals(2, order.get("status").getAsInt());

        // The guest confirms.
        LinearLayout guestRows = chatWith(as(guest), leader);
        // The guest sees two rows, the order card and the card the leader's accept sent; the
        // confirm button is on the second.
        waitFor(() -> guestRows.getChildCount() == 2);
        assertEquals("确认", label(guestRows.getChildAt(1), R.id.tv_receive_order));
        guestRows.getChildAt(1).findViewById(R.id.tv_receive_order).performClick();
        waitFor(() -> "已确认".equals(label(guestRows.getChildAt(1), R.id.tv_receive_order)));
        // The guest's confirmation moves the order from status 2 to 4.
        assertEquals(4, order.get("status").getAsInt());

        // The 商务 forwards to a waiter: SelectPeopleActivity gets the order and sends it on.
        MainActivity leaderMain = as(leader);
        LinearLayout leaderRows = chatWith(leaderMain, guest);
        // The third row, added by the guest's confirmation, now offers 转发.
        waitFor(() -> leaderRows.getChildCount() == 3);
        assertEquals("转发", label(leaderRows.getChildAt(2), R.id.tv_receive_order));
        // The rows' context is the chat activity, so shadowOf can read the activity it starts
        // next.
        Activity leaderChat = (Activity) leaderRows.getContext();
        leaderRows.getChildAt(2).findViewById(R.id.tv_receive_order).performClick();
        Intent pick = shadowOf(leaderChat).getNextStartedActivity();
        // Only the simple class name is compared, after stripping any package prefix from the
        // component's short class name.
        assertEquals("SelectPeopleActivity", pick.getComponent().getShortClassName().replaceFirst(".*\\.", ""));
        @SuppressWarnings("unchecked")
        Map<String, Object> forward = (Map<String, Object>) pick.getSerializableExtra("ReceiveWineOrderBean");
        forward.put("waiterId", id(waiter));
        post("app/user/prodOrder/forward/do", forward);
        assertEquals(6, order.get("status").getAsInt());

        // The waiter confirms delivery, then delivers.
        LinearLayout waiterRows = chatWith(as(waiter), leader);
        // The waiter's chat with the leader holds only the forwarded card.
        waitFor(() -> waiterRows.getChildCount() == 1);
        View card = waiterRows.getChildAt(0);
        // The left button confirms delivery and relabels itself; the right button then marks the
        // order delivered, which shows a toast and sets status 8.
        card.findViewById(R.id.btn_order_left).performClick();
        waitFor(() -> "已确认配送".equals(label(card, R.id.btn_order_left)));
        card.findViewById(R.id.tv_receive_order).performClick();
        waitFor(() -> "已送达".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, order.get("status").getAsInt());
    }

    /**
     * Turns alternating keys and values into a map that keeps their order. An odd count throws
     * ArrayIndexOutOfBoundsException when the last key has no value.
     */
    private static Map<String, Object> form(String... kv) {
        Map<String, Object> form = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            form.put(kv[i], kv[i + 1]);
        }
        return form;
    }

    /** A request another user's app makes (SelectPeoplePresenter.forwardWaiter's, the setup's); the reply. */
    private JsonObject post(String path, Map<String, Object> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Object> e : form.entrySet()) {
            // Each value becomes text through String.valueOf, so the map taken from the picker's
            // extra may hold values that are not strings. The & goes between pairs only, never
            // before the first.
            body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        return send(path, "application/x-www-form-urlencoded", body.toString());
    }

    /**
     * POSTs the body with the given content type to the path under the backend's base URL and
     * parses the reply as a JSON object.
     */
    private JsonObject send(String path, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        // Setting doOutput and then writing a body makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException on an HTTP error status, such as the backend's 404
        // for an unknown path, so such a call fails the test before any parsing.
        JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject();
        // The whole reply is the assertion message, so a rejected call shows the backend's msg;
        // every direct call in these tests is expected to succeed.
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        return reply;
    }
}
