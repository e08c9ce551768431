/*
 * Drives private chat between two users through the app under Robolectric. One user opens a chat
 * with another and sends gifts or red packets from the chat's dialogs, and the tests check the
 * message rows, toasts and wallet balances the server reports. The helpers build on each other:
 * main() starts the app as the stored user, and switchTo() replaces that user so a second device
 * can be played in the same process. openChat() reaches ConversationActivity, and fund() tops up a
 * wallet over HTTP before a packet is sent.
 */
package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.th.jiuyu.activity.MainActivity;
import com.th.jiuyu.im.im.IMManager;
import com.th.jiuyu.im.ui.activity.ConversationActivity;
import com.th.jiuyu.utils.SPUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/** Gifts and red packets in private chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTest {

    /**
     * Takes the server's "userId" field as a string; every IM target and server lookup in these
     * tests uses it.
     */
    private static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    /** The app started with the stored user: the launcher hands over to MainActivity. */
    private MainActivity main() throws Exception {
        // The launcher activity is built first, and next() takes the screen it started, which is
        // MainActivity.
        return next(launch().get());
    }

    /** Another user on the same device: the IM session of the last one is closed, as logging out does. */
    private MainActivity switchTo(JsonObject user) throws Exception {
        // The IM session is closed before the stored credentials change, so the MainActivity that
        // main() starts connects as the new user and not on the previous user's connection.
        IMManager.getInstance().logout();
        SPUtils.put("token", user.get("token").getAsString());
        SPUtils.put("id", id(user));
        SPUtils.put("user_json", user.toString());
        SPUtils.put("userType", user.get("userType").getAsInt());
        return main();
    }

    /** The chat a profile's tv_chat opens: RongIM.startConversation and the intent it builds. */
    private ConversationActivity openChat(Activity from, JsonObject with) throws Exception {
        // The chat is started from the given activity, so next(from) then picks up the
        // ConversationActivity that this call launched.
        RongIM.getInstance().startConversation(from, Conversation.ConversationType.PRIVATE, id(with),
                with.get("userName").getAsString());
        return next(from);
    }

    private static LinearLayout rows(Activity chat) {
        return chat.findViewById(R.id.ll_messages);
    }

    /** Money in the wallet: the recharge order the balance screen asks for, paid. */
    private void fund(JsonObject user, String money) throws Exception {
        // Creates a recharge order for the amount as this user, identified by the token header,
        // then marks the order paid by its number. The amount is a decimal string such as "20.00".
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "app/pay/getOrderNoByMoneybag/doToken")
                .openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", user.get("token").getAsString());
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("money=" + money).getBytes(StandardCharsets.UTF_8));
        }
        // The whole reply body is read and parsed, and data.orderNo is what ties the payment to
        // this order.
        JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject();
        backend.markPaid(reply.getAsJsonObject("data").get("orderNo").getAsString());
    }

    @Test
    public void sendingARedPacketWithoutBalanceShowsTheMessage() throws Exception {
        JsonObject ming = loginAs("13800000001", "阿明");
        JsonObject hong = backend.addUser("13800000002", "pw123456", "小红");
        ConversationActivity chat = openChat(main(), hong);
        chat.findViewById(R.id.tv_gift).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog gifts = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the first gift option is checked, through the adapter behind the dialog's list.
        assertTrue(gifts.getListView().getAdapter().getItem(0).toString().startsWith("玫瑰"));
        gifts.dismiss();

        chat.findViewById(R.id.tv_red_packet).performClick();
        // The dismissed gift dialog can still be the latest one recorded, so the wait also demands
        // a different dialog before the cast.
        waitFor(() -> ShadowDialog.getLatestDialog() != gifts && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog packets = (AlertDialog) ShadowDialog.getLatestDialog();
        // With a zero balance, choosing the first packet option must give the recharge toast, add
        // no message row and leave the balance at 0.00.
        shadowOf(packets.getListView()).performItemClick(0);
        waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(chat).getChildCount());
        assertEquals("0.00", backend.user(id(ming)).get("balance").getAsString());
    }

    @Test
    public void receiverOpensARedPacket() throws Exception {
        JsonObject ming = loginAs("13800000001", "阿明");
        JsonObject hong = backend.addUser("13800000002", "pw123456", "小红");
        // 20.00 is paid in first. After the first packet option is sent the balance reads 15.00,
        // so that option costs 5.00, which is also what the receiver's balance shows once the
        // packet is opened.
        fund(ming, "20.00");
        ConversationActivity chat = openChat(main(), hong);
        chat.findViewById(R.id.tv_red_packet).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        waitFor(() -> rows(chat).getChildCount() == 1);
        assertEquals("15.00", backend.user(id(ming)).get("balance").getAsString());
        // The sender tapping his own packet gets a not-yet-claimed toast instead of the open
        // dialog.
        rows(chat).getChildAt(0).performClick();
        waitFor(() -> "红包未被领取".equals(ShadowToast.getTextOfLatestToast()));

        // From here the steps act as the receiver on the same device.
        MainActivity hongMain = switchTo(hong);
        ((ViewGroup) hongMain.findViewById(R.id.tablayot)).getChildAt(2).performClick();
        LinearLayout list = hongMain.findViewById(R.id.ll_conversations);
        // Tab 2 is the conversation list, which must hold exactly one conversation showing the
        // packet summary and the sender's name.
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(shownText(list).contains("[红包]"));
        assertTrue(shownText(list).contains("阿明"));
        list.getChildAt(0).performClick();
        ConversationActivity hongChat = next(hongMain);
        assertEquals("阿明", ((TextView) hongChat.findViewById(R.id.toolbar_title)).getText().toString());
        waitFor(() -> rows(hongChat).getChildCount() == 1);
        rows(hongChat).getChildAt(0).performClick();
        // The latest dialog after the tap is the packet's own, showing the greeting and the
        // sender's name.
        Dialog packet = ShadowDialog.getLatestDialog();
        assertTrue(shownText(packet.getWindow().getDecorView()).contains("恭喜发财,大吉大利"));
        assertTrue(shownText(packet.getWindow().getDecorView()).contains("阿明"));
        packet.findViewById(R.id.iv_open).performClick();
        // Opening the packet rewrites the dialog's message text in place rather than closing the
        // dialog.
        waitFor(() -> "红包已领取".equals(((TextView) packet.findViewById(R.id.tv_msg)).getText().toString()));
        assertEquals("5.00", backend.user(id(hong)).get("balance").getAsString());
        java.util.List<io.rong.imlib.model.Message> history = new java.util.ArrayList<>();
        // History is read from -1 with a count of 10. The assertion right after relies on the
        // callback having run before the call returns, and on the first entry being the notice
        // that the packet was claimed.
        RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, id(ming), -1, 10,
                new io.rong.imlib.RongIMClient.ResultCallback<java.util.List<io.rong.imlib.model.Message>>() {
                    @Override
                    public void onSuccess(java.util.List<io.rong.imlib.model.Message> messages) {
                        history.addAll(messages);
                    }

                    @Override
                    public void onError(io.rong.imlib.RongIMClient.ErrorCode errorCode) {
                    }
                });
        assertEquals("你领取了红包", ((io.rong.message.InformationNotificationMessage) history.get(0).getContent()).getMessage());
        // A second tap on a packet already claimed gives a toast instead of the dialog.
        rows(hongChat).getChildAt(0).performClick();
        waitFor(() -> "红包已被您领取".equals(ShadowToast.getTextOfLatestToast()));
    }
}
