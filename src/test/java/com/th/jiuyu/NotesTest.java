/*
 * Robolectric tests for the notes (收藏) screen, opened from the Me tab, and for saving a chat
 * message into it. The first test writes a note with text and a picture, saves it, edits it, saves
 * it again and deletes it. After each save it checks the note's stored jsonStr on the backend and
 * reloads the list by pausing and resuming the notes activity. The second test sends a private
 * chat message, saves it from its long-press menu and opens it from the notes list in its detail
 * screen.
 */
package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.JsonObject;
import com.th.jiuyu.activity.CollectionActivity;
import com.th.jiuyu.activity.CollectionDetailActivity;
import com.th.jiuyu.activity.MainActivity;
import com.th.jiuyu.im.ui.activity.ConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import jp.wasabeef.richeditor.RichEditor;

/** Notes (收藏) from the Me tab, and a chat message saved to them. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest extends BarSupport {

    /**
     * From the fifth main tab (index 4), the collection entry starts CollectionActivity. The test
     * builds that activity itself from the started intent and takes it through setup, keeping the
     * controller so later steps can pause and resume it.
     */
    private ActivityController<CollectionActivity> openNotes() throws Exception {
        MainActivity main = mainOnTab(4);
        click(main.findViewById(R.id.tv_collection));
        return Robolectric.buildActivity(CollectionActivity.class, nextIntent(main)).setup();
    }

    private String noteJson() {
        // Returns the jsonStr of the first note the backend holds. It throws if there is none.
        return admin().notes().get(0).get("jsonStr").getAsString();
    }

    @Test
    public void writeANoteWithAPictureEditItAndDeleteIt() throws Exception {
        loginAs("13900000010", "小明");
        ActivityController<CollectionActivity> shown = openNotes();
        Activity notes = shown.get();
        click(notes.findViewById(R.id.tv_right));
        Activity add = screen(notes);
        click(add.findViewById(R.id.tv_right));
        // Saving an empty note is refused with a toast.
        waitToast("笔记不能为空哦");
        RichEditor editor = add.findViewById(R.id.richEditer);
        // Calls onPageFinished by hand, as a loaded WebView would, so the editor treats its page
        // as ready.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        click(add.findViewById(R.id.tuku));
        File photo = File.createTempFile("bar", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The image library's result is answered with one temp file in the SELECT_RESULT list, and
        // the picture is uploaded.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT,
                        new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The upload ends with an RE.insertImage script call. The URL is the text between its
        // first pair of single quotes.
        waitFor(() -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()).contains("RE.insertImage"));
        String url = shadowOf(editor).getLastEvaluatedJavascript().split("'")[1];
        assertTrue(url.startsWith(backend.baseUrl() + "oss/"));
        // What the editor's page holds after the typing and the inserted picture.
        editor.setHtml("今晚去夜色酒吧<img src=\"" + url + "\" alt=\"" + url + "\" style=\"max-width:100%\">");
        click(add.findViewById(R.id.tv_right));
        waitToast("保存成功");
        // The saved jsonStr is a sequence of parts: type 0 for the text and type 1 for the picture
        // URL, in document order.
        assertTrue(noteJson().contains("{\"type\":0,\"text\":\"今晚去夜色酒吧\"},{\"type\":1,\"text\":\"" + url + "\"}"));

        RecyclerView list = notes.findViewById(R.id.recyclerview);
        // Pausing and resuming the notes screen reloads its list from the backend.
        shown.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.con));
        Activity edit = screen(notes);
        RichEditor editing = edit.findViewById(R.id.richEditer);
        // The edit screen's editor is loaded with the saved HTML. Only the text changes, and the
        // picture URL must survive.
        editing.setHtml(editing.getHtml().replace("今晚", "明晚"));
        click(edit.findViewById(R.id.img_right));
        // img_right opens a popup. Its save2Note item saves the change and closes the edit screen.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.save2Note));
        waitFor(() -> noteJson().contains("明晚") && edit.isFinishing());
        assertTrue(toasted("保存成功"));
        assertTrue(noteJson(), noteJson().contains("{\"type\":0,\"text\":\"明晚去夜色酒吧\"},{\"type\":1,\"text\":\"" + url + "\"}"));

        shown.pause().resume();
        // After another reload, the row's summary shows the edited text. Delete then removes the
        // only note.
        waitFor(() -> ((TextView) row(list, 0).findViewById(R.id.str)).getText().toString().equals("明晚去夜色酒吧"));
        click(row(list, 0).findViewById(R.id.delete));
        waitToast("删除成功");
        assertEquals(0, admin().notes().size());
    }

    @Test
    public void aSavedChatMessageOpensItsDetail() throws Exception {
        loginAs("13900000010", "小明");
        JsonObject hong = backend.addUser("13900000011", "pw123456", "小红");
        MainActivity main = next(launch().get());
        RongIM.getInstance().startConversation(main, Conversation.ConversationType.PRIVATE,
                hong.get("userId").getAsString(), "小红");
        // A private conversation with 小红 is started through RongIM, and the chat screen is the
        // activity it opens.
        ConversationActivity chat = next(main);
        ((TextView) chat.findViewById(R.id.et_message)).setText("十点门口见");
        click(chat.findViewById(R.id.btn_send));
        LinearLayout rows = chat.findViewById(R.id.ll_messages);
        waitFor(() -> rows.getChildCount() == 1);
        // Long-pressing the sent message opens a dialog list. Item 0 saves it to notes, stored
        // with sourceType 0.
        rows.getChildAt(0).performLongClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        waitToast("收藏成功");
        assertEquals(0, admin().notes().get(0).get("sourceType").getAsInt());

        Activity notes = openNotes().get();
        RecyclerView list = notes.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.con));
        // A saved chat message opens CollectionDetailActivity rather than the editor, showing its
        // text. Its title starts with 来自 and the sender's name.
        Activity detail = screen(notes);
        assertTrue(detail instanceof CollectionDetailActivity);
        assertEquals("十点门口见", ((TextView) detail.findViewById(R.id.content)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.title)).getText().toString().startsWith("来自  小明  "));
    }
}
