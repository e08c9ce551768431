package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.th.jiuyu.activity.CollectionActivity;
import com.th.jiuyu.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jp.wasabeef.richeditor.RichEditor;

/** J48: notes (收藏) from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest extends BarSupport {

    @Test
    public void j48WriteANoteAndDeleteIt() throws Exception {
        String me = loginAs("13900000010", "小明").get("userId").getAsString();
        MainActivity main = mainOnTab(4);
        click(main.findViewById(R.id.tv_collection));
        ActivityController<CollectionActivity> shown =
                Robolectric.buildActivity(CollectionActivity.class, nextIntent(main)).setup();
        Activity notes = shown.get();
        click(notes.findViewById(R.id.tv_right));
        Activity add = screen(notes);
        click(add.findViewById(R.id.tv_right));
        waitToast("笔记不能为空哦");
        ((RichEditor) add.findViewById(R.id.richEditer)).setHtml("今晚去夜色酒吧");
        click(add.findViewById(R.id.tv_right));
        waitToast("保存成功");
        assertEquals(1, admin().notes().size());
        assertTrue(admin().notes().get(0).get("jsonStr").getAsString().contains("今晚去夜色酒吧"));
        RecyclerView list = notes.findViewById(R.id.recyclerview);
        shown.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.delete));
        waitToast("删除成功");
        assertEquals(0, admin().notes().size());
    }
}
