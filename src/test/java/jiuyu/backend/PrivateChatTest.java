/*
 * Checks a text message from the first user's side to the second user's side on one device. The
 * friendship is written straight into backend.friends in both directions. The sender then opens
 * the friend's profile, chats and sends. The test then switches the stored credentials to the
 * friend and checks the unread badge, the conversation preview and the message. It finally checks
 * that the badge hides once the conversation is opened.
 */
package jiuyu.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.th.jiuyu.AppTest;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.HomePageActivity;
import com.th.jiuyu.activity.MainActivity;
import com.th.jiuyu.im.im.IMManager;
import com.th.jiuyu.im.ui.activity.ConversationActivity;
import com.th.jiuyu.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;

/**
 * A friend's profile opens the chat; the text reaches the friend's conversation list, tab
 * badge and conversation. The two are friends as an accepted friend request leaves them.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest extends AppTest {

    private static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    /**
     * The badge is the second child of tab 2, the conversations tab; the test relies on that child
     * being a TextView.
     */
    private static TextView badge(MainActivity main) {
        ViewGroup tab = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tablayot)).getChildAt(2);
        return (TextView) tab.getChildAt(1);
    }

    @Test
    public void textFromAFriendsProfileReachesTheFriend() throws Exception {
        JsonObject ming = loginAs("13800000001", "阿明");
        JsonObject hong = backend.addUser("13800000002", "pw123456", "小红");
        // The friendship is needed in both directions.
        backend.friends.computeIfAbsent(id(ming), k -> new HashSet<>()).add(id(hong));
        backend.friends.computeIfAbsent(id(hong), k -> new HashSet<>()).add(id(ming));

        MainActivity main = next(launch().get());
        HomePageActivity.start(main, 2, id(hong));
        HomePageActivity profile = next(main);
        View tvChat = profile.findViewById(R.id.tv_chat);
        // tv_chat becomes visible only once the profile has loaded, so clicking it earlier would
        // do nothing.
        waitFor(() -> tvChat.getVisibility() == View.VISIBLE);
        tvChat.performClick();
        ConversationActivity chat = next(profile);
        LinearLayout rows = chat.findViewById(R.id.ll_messages);
        ((EditText) chat.findViewById(R.id.et_message)).setText("今晚一起喝一杯");
        chat.findViewById(R.id.btn_send).performClick();
        // The sent text must appear as a row in the sender's own conversation, and the title must
        // name the friend.
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(shownText(rows).contains("今晚一起喝一杯"));
        assertTrue(shownText(chat.findViewById(R.id.toolbar_title)).contains("小红"));

        // 小红 on this device: the last IM session closed, as logging out does.
        IMManager.getInstance().logout();
        SPUtils.put("token", hong.get("token").getAsString());
        SPUtils.put("id", id(hong));
        SPUtils.put("user_json", hong.toString());
        MainActivity hongMain = next(launch().get());
        // One unread message makes the badge read "1". The wait covers the IM session connecting
        // and delivering after launch.
        waitFor(() -> "1".equals(badge(hongMain).getText().toString()));
        ((ViewGroup) hongMain.findViewById(R.id.tablayot)).getChildAt(2).performClick();
        LinearLayout list = hongMain.findViewById(R.id.ll_conversations);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(shownText(list).contains("今晚一起喝一杯"));
        list.getChildAt(0).performClick();
        ConversationActivity hongChat = next(hongMain);
        LinearLayout hongRows = hongChat.findViewById(R.id.ll_messages);
        waitFor(() -> hongRows.getChildCount() == 1);
        assertTrue(shownText(hongRows).contains("今晚一起喝一杯"));
        // Opening the conversation clears the unread count, which hides the badge rather than
        // showing 0.
        assertEquals(View.GONE, badge(hongMain).getVisibility());
    }
}
