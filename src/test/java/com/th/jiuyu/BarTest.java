package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.th.jiuyu.activity.BarDetailActivity;
import com.th.jiuyu.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J49-J58: bars, reviews, bookings and drinks orders, from the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class BarTest extends BarSupport {

    /** Home tab -> the bar list from the stand-in -> tap -> the bar's detail. */
    BarDetailActivity openBar(String name) throws Exception {
        MainActivity main = mainOnTab(0);
        RecyclerView list = main.findViewById(R.id.recycler_home);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && byText(row(list, 0), name) != null);
        tapRow(list, 0);
        BarDetailActivity bar = next(main);
        waitFor(() -> bar.findViewById(R.id.content_container).getVisibility() == View.VISIBLE);
        return bar;
    }

    @Test
    public void j49BarListOpensTheBar() throws Exception {
        seedBar("夜色酒吧");
        loginAs("13900000010", "小明");
        BarDetailActivity bar = openBar("夜色酒吧");
        assertTrue(shows(bar, "夜色酒吧"));
        assertTrue(shows(bar, "南山路1号"));
    }
}
