/*
 * Drives the customer side of the app from launch. Each test seeds a bar, plus any leaders,
 * beauties, menu or bookings it needs, through BarSupport, and stores a logged-in user. It then
 * taps through the screens and checks both what they show and what the server recorded. openBar
 * and myBookings are the shared paths into a bar's detail and the booking list, and
 * reserveFirstTime books the first room at the first time slot through its dialog. Server state is
 * read back through the app's own endpoints with post, or through BarApi, so a test passes only
 * when the app's request actually reached the server.
 */
package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.th.jiuyu.activity.BarDetailActivity;
import com.th.jiuyu.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Bars, reviews, bookings and drinks orders, from the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class BarTest extends BarSupport {

    /** Home tab -> the bar list from the stand-in -> tap -> the bar's detail. */
    BarDetailActivity openBar(String name) throws Exception {
        // Tab 0 holds the home list of bars.
        MainActivity main = mainOnTab(0);
        RecyclerView list = main.findViewById(R.id.recycler_home);
        // The list fills from a reply on another thread, so the wait covers both having rows and
        // row 0 showing this bar's name.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && byText(row(list, 0), name) != null);
        tapRow(list, 0);
        BarDetailActivity bar = next(main);
        // The detail's content container turns visible once the bar's data has been shown, so
        // views inside it can be read.
        waitFor(() -> bar.findViewById(R.id.content_container).getVisibility() == View.VISIBLE);
        return bar;
    }

    @Test
    public void barListOpensTheBar() throws Exception {
        seedBar("夜色酒吧");
        loginAs("13900000010", "小明");
        BarDetailActivity bar = openBar("夜色酒吧");
        // Both the name and the address must each be the whole text of some visible view.
        assertTrue(shows(bar, "夜色酒吧"));
        assertTrue(shows(bar, "南山路1号"));
    }

    @Test
    public void barPicturesMapAndReviews() throws Exception {
        seedBar("夜色酒吧");
        loginAs("13900000010", "小明");
        BarDetailActivity bar = openBar("夜色酒吧");
        // The count is 1 because seedBar sent a single imgPath.
        assertEquals("1", ((TextView) bar.findViewById(R.id.tv_pic_count)).getText().toString());
        click(bar.findViewById(R.id.tv_pic_count));
        Activity pics = screen(bar);
        assertEquals("BusinessPicActivity", pics.getClass().getSimpleName());
        click(bar.findViewById(R.id.tv_address_name));
        // The map intent is popped directly, so its extras can be checked before the screen is
        // built; 22.5 is the latitude seedBar sent.
        Intent map = shadowOf(bar).getNextStartedActivity();
        // Keeps only the part after the last dot, so the check does not depend on the package.
        assertEquals("LocationMapActivity", map.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(22.5, map.getDoubleExtra("latitude", 0), 0.001);
        // The map screen is still built, so its creation runs with these extras.
        start(map);
        click(bar.findViewById(R.id.tv_commnet_count));
        Activity reviews = screen(bar);
        assertEquals("BarCommentListActivity", reviews.getClass().getSimpleName());
    }

    @Test
    public void followToggles() throws Exception {
        int deptId = seedBar("夜色酒吧").get("deptId").getAsInt();
        String me = loginAs("13900000010", "小明").get("userId").getAsString();
        BarDetailActivity bar = openBar("夜色酒吧");
        ImageView follow = bar.findViewById(R.id.img_follow);
        follow.performClick();
        // The image's source resource shows the follow state in the UI. The server's follow flag
        // is checked only after this wait, because the request runs on another thread.
        waitFor(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.drawable.bar_red_follow);
        assertEquals(1, post("app/store/getBarById", "userId", me, "deptId", "" + deptId)
                .getAsJsonObject("data").get("follow").getAsInt());
        click(bar.findViewById(R.id.img_follow));
        // Each poll is a blocking HTTP call to the server, repeated until unfollowing has reached
        // it.
        waitFor(() -> post("app/store/getBarById", "userId", me, "deptId", "" + deptId)
                .getAsJsonObject("data").get("follow").getAsInt() == 0);
    }

    @Test
    public void reviewOnlyAfterAnOrder() throws Exception {
        int deptId = seedBar("夜色酒吧").get("deptId").getAsInt();
        String leader = seedLeader(deptId, "13600000001", "阿强").get("userId").getAsString();
        JsonObject me = loginAs("13900000010", "小明");
        BarDetailActivity bar = openBar("夜色酒吧");
        click(bar.findViewById(R.id.img_comment));
        // With no order yet, the comment button only shows this toast.
        waitToast("下单后方可评论");
        // The booking is made and accepted on the server directly; the open bar screen is not
        // reloaded before the next tap.
        int order = seedBooking(me, deptId, leader);
        post("app/user/order/accept/do", "id", "" + order, "userId", leader, "roomNo", "A8");
        click(bar.findViewById(R.id.img_comment));
        // The list still holds MainActivity's location-permission requests (no screen) from its start.
        waitFor(() -> {
            // peek leaves the started list untouched, and screen then drops the component-less
            // entries ahead of the publish screen.
            Intent next = shadowOf(bar).peekNextStartedActivity();
            return next != null && next.getComponent() != null;
        });
        Activity publish = screen(bar);
        ((EditText) publish.findViewById(R.id.et_comment_content)).setText("氛围很好");
        ((RatingBar) publish.findViewById(R.id.rating_comment)).setRating(4);
        click(publish.findViewById(R.id.btn_comment_publish));
        waitToast("评价成功");
        // Read back through the bar's review page: exactly one record, holding the typed content.
        JsonObject page = post("app/comment/getBarEvaluatePage", "dataId", "" + deptId, "pageNum", "1", "pageSize", "3")
                .getAsJsonObject("data");
        assertEquals(1, page.get("total").getAsInt());
        assertEquals("氛围很好", page.getAsJsonArray("records").get(0).getAsJsonObject().get("content").getAsString());
    }

    /** Reserves the first room at its first time; returns the order form that opens. */
    private Activity reserveFirstTime(BarDetailActivity bar) throws Exception {
        // The reserve button on row 0 of the room list opens the time dialog, which is then the
        // latest dialog shown.
        tapChild(bar.findViewById(R.id.reserve_recyclerview), 0, R.id.tv_reserve);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView times = dialog.findViewById(R.id.gridView);
        // Selects time 0 as a tap would, using the view the adapter builds for that position.
        times.performItemClick(times.getAdapter().getView(0, null, times), 0, 0);
        click(dialog.findViewById(R.id.tv_ok));
        return screen(bar);
    }

    @Test
    public void bookATable() throws Exception {
        int deptId = seedBar("夜色酒吧").get("deptId").getAsInt();
        String leader = seedLeader(deptId, "13600000001", "阿强").get("userId").getAsString();
        seedBeauty(deptId, leader, "13500000001", "小美");
        String me = loginAs("13900000010", "小明").get("userId").getAsString();
        BarDetailActivity bar = openBar("夜色酒吧");
        // The booking needs a leader, and the seeded one is selected in row 1 of the business
        // list.
        tapChild(bar.findViewById(R.id.business_recyclerview), 1, R.id.img_select);
        // without a 佳丽 the form hides her section, its add button too
        Activity plain = reserveFirstTime(bar);
        assertEquals(View.GONE, plain.findViewById(R.id.img_add_beauty).getVisibility());
        // The first form is closed so the second reservation starts from the bar screen again.
        plain.finish();
        RecyclerView beauties = bar.findViewById(R.id.beauty_recyclerView);
        // Selects the first beauty, so the next form shows her section.
        row(beauties, 0).findViewById(R.id.ll_select).performClick();
        Activity commit = reserveFirstTime(bar);
        assertEquals("CommitOrderActivity", commit.getClass().getSimpleName());
        ((EditText) commit.findViewById(R.id.et_phone)).setText("");
        ((EditText) commit.findViewById(R.id.et_name)).setText("张三");
        ((EditText) commit.findViewById(R.id.et_people)).setText("4");
        click(commit.findViewById(R.id.tv_commit));
        // Validation runs right away, so the toast is checked without waiting.
        assertTrue(toasted("请预留手机号"));
        ((EditText) commit.findViewById(R.id.et_phone)).setText("13900000010");
        // Without the pause, the second tap on the same button would fall within ClickUtil's
        // one-second window.
        pause();
        click(commit.findViewById(R.id.tv_commit));
        waitToast("提交成功，请等待商务接单");
        // Reads back the first record from the server's status-1 list; its room, leader and beauty
        // must match what was selected on screen.
        JsonObject order = post("app/user/order/list", "userId", me, "status", "1", "pageNum", "1", "pageSize", "10")
                .getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("小包", order.get("roomName").getAsString());
        assertEquals(leader, order.get("confirmUserId").getAsString());
        assertEquals("小美", order.getAsJsonArray("beautyUserInfo").get(0).getAsJsonObject().get("userName").getAsString());
    }

    @Test
    public void quickPayStopsAtTheUnpaidPayment() throws Exception {
        int deptId = seedBar("夜色酒吧").get("deptId").getAsInt();
        String leader = seedLeader(deptId, "13600000001", "阿强").get("userId").getAsString();
        loginAs("13900000010", "小明");
        BarDetailActivity bar = openBar("夜色酒吧");
        assertEquals("买单", ((TextView) bar.findViewById(R.id.btn_buy)).getText().toString());
        click(bar.findViewById(R.id.btn_buy));
        // Quick pay refuses to open until a leader is selected.
        assertTrue(toasted("请选择商务"));
        tapChild(bar.findViewById(R.id.business_recyclerview), 1, R.id.img_select);
        click(bar.findViewById(R.id.btn_buy));
        Activity payment = screen(bar);
        assertTrue(shows(payment, "夜色酒吧"));
        ((EditText) payment.findViewById(R.id.et_payment_money)).setText(".");
        click(payment.findViewById(R.id.btn_payment));
        assertTrue(toasted("请输入金额"));
        ((EditText) payment.findViewById(R.id.et_payment_money)).setText("88");
        click(payment.findViewById(R.id.btn_payment));
        // PayActivity is never built; only the extras it would receive are checked.
        Intent pay = nextIntent(payment);
        assertEquals("com.th.jiuyu.activity.PayActivity", pay.getComponent().getClassName());
        // Type 1 marks quick pay, while a booking's payment in payAConfirmedBooking carries type
        // 2.
        assertEquals(1, pay.getIntExtra("businessOrderType", 0));
        assertEquals(leader, pay.getStringExtra("leaderId"));
        assertEquals(deptId, pay.getIntExtra("storeId", 0));
    }

    @Test
    public void orderDrinks() throws Exception {
        int deptId = seedBar("夜色酒吧").get("deptId").getAsInt();
        String leader = seedLeader(deptId, "13600000001", "阿强").get("userId").getAsString();
        seedMenu(deptId);
        String me = loginAs("13900000010", "小明").get("userId").getAsString();
        BarDetailActivity bar = openBar("夜色酒吧");
        click(bar.findViewById(R.id.tv_wine_list));
        Activity wines = screen(bar);
        RecyclerView menu = wines.findViewById(R.id.recycler_wine_list);
        // One menu item, the one seedMenu saved.
        waitFor(() -> menu.getAdapter().getItemCount() == 1);
        ViewGroup add = row(menu, 0).findViewById(R.id.car_addwidget);
        // Child 2 of the quantity widget is tapped twice, adding two bottles, which makes 50.00 at
        // the discounted price.
        add.getChildAt(2).performClick();
        add.getChildAt(2).performClick();
        click(wines.findViewById(R.id.tv_ok));
        Activity commit = screen(wines);
        assertTrue(shows(commit, "¥ 50.00"));
        ((EditText) commit.findViewById(R.id.et_name)).setText("张三");
        pause();
        click(commit.findViewById(R.id.tv_commit));
        // The name alone is not enough; the form also requires a room or seat number.
        assertTrue(toasted("请输入您的包房号或者座位号"));
        ((EditText) commit.findViewById(R.id.et_number)).setText("A8");
        // Selects the leader in row 1 of the form's leader list, as on the bar screen.
        tapChild(commit.findViewById(R.id.leader_recyclerview), 1, R.id.img_select);
        pause();
        click(commit.findViewById(R.id.tv_commit));
        waitToast("下单成功，请等待商务接单");
        // The latest drinks order on the server must belong to this user, carry the 50.00 total
        // and name the chosen leader.
        JsonObject order = admin().lastOrder("drinks");
        assertEquals(me, order.get("userId").getAsString());
        assertEquals("50.00", order.get("money").getAsString());
        assertEquals(leader, order.get("confirmUserId").getAsString());
    }

    /** Me tab -> 我的预订 -> the 全部订单 page, loaded. */
    Activity myBookings() throws Exception {
        // Tab 4 holds the user's own page, where the bookings entry is.
        MainActivity main = mainOnTab(4);
        click(main.findViewById(R.id.tv_order));
        Activity orders = screen(main);
        waitFor(() -> {
            // Looked up inside the wait because the list may not exist until its page is attached;
            // null counts as not ready.
            RecyclerView list = orders.findViewById(R.id.swipe_recy);
            return list != null && list.getAdapter().getItemCount() > 0 && byText(row(list, 0), "夜色酒吧") != null;
        });
        return orders;
    }

    @Test
    public void myBookingsDetailAndCancel() throws Exception {
        int deptId = seedBar("夜色酒吧").get("deptId").getAsInt();
        String leader = seedLeader(deptId, "13600000001", "阿强").get("userId").getAsString();
        JsonObject me = loginAs("13900000010", "小明");
        int id = seedBooking(me, deptId, leader);
        Activity orders = myBookings();
        RecyclerView list = orders.findViewById(R.id.swipe_recy);
        // The first row shows the fresh booking's status label before any leader acts on it.
        assertNotNull(byText(row(list, 0), "待确定"));
        tapRow(list, 0);
        Activity detail = screen(orders);
        waitFor(() -> shows(detail, "联系人   ：张三"));
        // Cancel is tapped on the list row, which is still alive under the detail screen.
        tapChild(list, 0, R.id.tv_cancel);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right));
        // The row must show the cancelled label after the reply, and the server must record status
        // 3.
        waitFor(() -> byText(row(list, 0), "已取消") != null);
        JsonObject order = post("app/user/order/detail", "userId", me.get("userId").getAsString(), "id", "" + id)
                .getAsJsonObject("data");
        assertEquals(3, order.get("status").getAsInt());
    }

    @Test
    public void modifyABooking() throws Exception {
        int deptId = seedBar("夜色酒吧").get("deptId").getAsInt();
        String leader = seedLeader(deptId, "13600000001", "阿强").get("userId").getAsString();
        String beauty = seedBeauty(deptId, leader, "13600000002", "小美").get("userId").getAsString();
        JsonObject me = loginAs("13900000010", "小明");
        int id = seedBooking(me, deptId, leader, beauty);
        Activity orders = myBookings();
        // On an open booking, this row button opens the form for changing it.
        tapChild(orders.findViewById(R.id.swipe_recy), 0, R.id.tv_ok);
        Activity another = screen(orders);
        RecyclerView beauties = another.findViewById(R.id.recyclerview);
        waitFor(() -> shows(another, "小美"));
        // Clearing the only beauty empties the form's beauty list at once, with no server call in
        // between.
        tapChild(beauties, 0, R.id.img_clear);
        assertEquals(0, beauties.getAdapter().getItemCount());
        click(another.findViewById(R.id.tv_time));
        // The time dialog is shown after a reply, so the wait covers both a dialog existing and it
        // holding the time grid.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gridView) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView times = dialog.findViewById(R.id.gridView);
        // Selects time 2, which is the slot the arrivalTime check below expects to end in 22:00.
        times.performItemClick(times.getAdapter().getView(2, null, times), 2, 2);
        click(dialog.findViewById(R.id.tv_ok));
        ((EditText) another.findViewById(R.id.et_people)).setText("6");
        pause();
        click(another.findViewById(R.id.tv_commit));
        waitToast("提交成功，请等待商务确认");
        JsonObject order = post("app/user/order/detail", "userId", me.get("userId").getAsString(), "id", "" + id)
                .getAsJsonObject("data");
        // After the change, the server has status 4, six people, the new time and no beauties.
        assertEquals(4, order.get("status").getAsInt());
        assertEquals(6, order.get("number").getAsInt());
        assertTrue(order.get("arrivalTime").getAsString().endsWith("22:00"));
        assertEquals(0, order.getAsJsonArray("beautyUserInfo").size());
    }

    @Test
    public void payAConfirmedBooking() throws Exception {
        int deptId = seedBar("夜色酒吧").get("deptId").getAsInt();
        String leader = seedLeader(deptId, "13600000001", "阿强").get("userId").getAsString();
        JsonObject me = loginAs("13900000010", "小明");
        int id = seedBooking(me, deptId, leader);
        // The leader accepts on the server with room A8, so the list offers payment for this
        // booking.
        post("app/user/order/accept/do", "id", "" + id, "userId", leader, "roomNo", "A8");
        Activity orders = myBookings();
        tapChild(orders.findViewById(R.id.swipe_recy), 0, R.id.tv_ok);
        // The row button first asks for confirmation; the dialog's right button confirms and opens
        // the detail.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right));
        Activity detail = screen(orders);
        waitFor(() -> shows(detail, "房间/座位号：A8"));
        click(detail.findViewById(R.id.tv_pay));
        Intent pay = nextIntent(detail);
        assertEquals("com.th.jiuyu.activity.PayActivity", pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("businessOrderType", 0));
        // The amount is the room price of 500, sent as the text of a double.
        assertEquals("500.0", pay.getStringExtra("money"));
        String orderNo = pay.getStringExtra("businessOrderNo");
        // Before payment the order's status is 2; after markPaid, the detail endpoint reports 8.
        assertEquals(2, admin().order(orderNo).get("status").getAsInt());
        backend.markPaid(orderNo);
        assertEquals(8, post("app/user/order/detail", "userId", me.get("userId").getAsString(), "id", "" + id)
                .getAsJsonObject("data").get("status").getAsInt());
    }
}
