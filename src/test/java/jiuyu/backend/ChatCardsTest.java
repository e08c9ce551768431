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
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * The order cards in chat (J44, J45). The guest's booking and drinks order are made here as
 * BarApi makes them (J53, J55), and their cards sent as BarApi's create endpoints send them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatCardsTest extends AppTest {

    private static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String label(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The app started by this user, the last one's IM session closed as logging out does. */
    private MainActivity as(JsonObject user) throws Exception {
        IMManager.getInstance().logout();
        SPUtils.put("token", user.get("token").getAsString());
        SPUtils.put("id", id(user));
        SPUtils.put("user_json", user.toString());
        SPUtils.put("userType", user.get("userType").getAsInt());
        return next(launch().get());
    }

    private static LinearLayout chatWith(MainActivity main, JsonObject other) throws Exception {
        RongIM.getInstance().startConversation(main, Conversation.ConversationType.PRIVATE, id(other),
                other.get("userName").getAsString());
        Activity chat = next(main);
        return chat.findViewById(R.id.ll_messages);
    }

    private JsonObject order(String kind, JsonObject guest, JsonObject leader) {
        JsonObject order = backend.newOrder(kind, id(guest), "0");
        order.addProperty("id", backend.nextId());
        order.addProperty("status", 1);
        order.addProperty("deptId", 1);
        order.addProperty("contacts", "李先生");
        order.addProperty("mobile", "13800000004");
        return order;
    }

    @Test
    public void leaderAcceptsABookingInChat() throws Exception {
        JsonObject leader = loginAs("13800000003", "王商务");
        JsonObject guest = backend.addUser("13800000004", "pw123456", "李客人");
        JsonObject booking = order("booking", guest, leader);
        booking.addProperty("confirmUserId", leader.get("id").getAsInt());
        booking.addProperty("roomName", "大包");
        booking.addProperty("arrivalTime", "2099-01-01 21:00");
        booking.addProperty("number", 4);
        booking.add("beautyIds", new JsonArray());
        ChatApi.bookingCard(backend, booking);

        MainActivity main = next(launch().get());
        ((ViewGroup) main.findViewById(R.id.tablayot)).getChildAt(2).performClick();
        LinearLayout list = main.findViewById(R.id.ll_conversations);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(text(list).contains("[订单确认]"));
        list.getChildAt(0).performClick();
        LinearLayout rows = next(main).findViewById(R.id.ll_messages);
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(text(rows).contains("李客人向您发送订单确认"));

        rows.getChildAt(0).findViewById(R.id.tv_receive_order).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.dialog_btn_right).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_input)).setText("A08");
        input.findViewById(R.id.dialog_btn_right).performClick();
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("已接单", label(rows.getChildAt(0), R.id.tv_receive_order));
        assertEquals("接单成功", label(rows.getChildAt(1), R.id.tv_title_msg));
        assertEquals(2, booking.get("status").getAsInt());
        assertEquals("A08", booking.get("roomNo").getAsString());
    }

    @Test
    public void drinksOrderGoesThroughEachStateInChat() throws Exception {
        JsonObject leader = loginAs("13800000003", "王商务");
        JsonObject guest = backend.addUser("13800000004", "pw123456", "李客人");
        JsonObject waiter = backend.addUser("13800000005", "pw123456", "小张");
        JsonObject order = order("drinks", guest, leader);
        order.addProperty("confirmUserId", id(leader));
        order.addProperty("roomNo", "A08");
        JsonObject line = new JsonObject();
        line.addProperty("prodProjectId", "7");
        line.addProperty("prodProjectName", "香槟");
        line.addProperty("unitPrice", "98");
        line.addProperty("eiscountPrice", "88");
        line.addProperty("number", 2);
        JsonArray details = new JsonArray();
        details.add(line);
        order.add("details", details);
        ChatApi.drinksCard(backend, order);

        // The 商务: share (WeChat is not installed here), then accept.
        LinearLayout rows = chatWith(next(launch().get()), guest);
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(text(rows).contains("实付金额¥ 176.00"));
        rows.getChildAt(0).findViewById(R.id.btn_order_left).performClick();
        waitFor(() -> "您还未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        rows.getChildAt(0).findViewById(R.id.tv_receive_order).performClick();
        waitFor(() -> "已发送客人确认".equals(label(rows.getChildAt(0), R.id.tv_receive_order)));
        assertEquals(2, order.get("status").getAsInt());

        // The guest confirms.
        LinearLayout guestRows = chatWith(as(guest), leader);
        waitFor(() -> guestRows.getChildCount() == 2);
        assertEquals("确认", label(guestRows.getChildAt(1), R.id.tv_receive_order));
        guestRows.getChildAt(1).findViewById(R.id.tv_receive_order).performClick();
        waitFor(() -> "已确认".equals(label(guestRows.getChildAt(1), R.id.tv_receive_order)));
        assertEquals(4, order.get("status").getAsInt());

        // The 商务 forwards to a waiter: SelectPeopleActivity gets the order and sends it on.
        MainActivity leaderMain = as(leader);
        LinearLayout leaderRows = chatWith(leaderMain, guest);
        waitFor(() -> leaderRows.getChildCount() == 3);
        assertEquals("转发", label(leaderRows.getChildAt(2), R.id.tv_receive_order));
        Activity leaderChat = (Activity) leaderRows.getContext();
        leaderRows.getChildAt(2).findViewById(R.id.tv_receive_order).performClick();
        Intent pick = shadowOf(leaderChat).getNextStartedActivity();
        assertEquals("SelectPeopleActivity", pick.getComponent().getShortClassName().replaceFirst(".*\\.", ""));
        @SuppressWarnings("unchecked")
        Map<String, Object> forward = (Map<String, Object>) pick.getSerializableExtra("ReceiveWineOrderBean");
        forward.put("waiterId", id(waiter));
        post("app/user/prodOrder/forward/do", forward);
        assertEquals(6, order.get("status").getAsInt());

        // The waiter confirms delivery, then delivers.
        LinearLayout waiterRows = chatWith(as(waiter), leader);
        waitFor(() -> waiterRows.getChildCount() == 1);
        View card = waiterRows.getChildAt(0);
        card.findViewById(R.id.btn_order_left).performClick();
        waitFor(() -> "已确认配送".equals(label(card, R.id.btn_order_left)));
        card.findViewById(R.id.tv_receive_order).performClick();
        waitFor(() -> "已送达".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, order.get("status").getAsInt());
    }

    /**
     * SelectPeoplePresenter.forwardWaiter's request; its people list (app/group/groupList) is the
     * contacts area's.
     */
    private void post(String path, Map<String, Object> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Object> e : form.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":0"));
    }
}
