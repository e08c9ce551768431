/*
 * Exercises the merchant, business and beauty features reached from a bar's detail menu. Each test
 * seeds a bar and users through BarSupport and the backend fake. It stores one of those users on
 * the device with storeUser instead of logging in, then opens the first bar with openBar and picks
 * a menu item with menu. The results are checked through admin(), which changes are held until
 * approveAll, or through post to the same endpoint the app queries. fragment, wheels and byHint
 * walk the fragment manager or view tree to reach widgets that have no fixed id, such as picker
 * wheels and list fields.
 */
package com.th.jiuyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.th.jiuyu.activity.BarDetailActivity;
import com.th.jiuyu.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Merchant, 商务 and 佳丽 roles, reached from a bar's menu. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest extends BarSupport {

    /** Stores an existing user on the device, as a login would. */
    static void storeUser(JsonObject user) {
        // Takes token, userId and userType from the backend's JSON and writes them under the keys
        // a login leaves; userType is stored as an int. The whole object goes into user_json, so a
        // property added before the call, like gender in applyToBeABeauty, reaches the device too.
        SPUtils.put("token", user.get("token").getAsString());
        SPUtils.put("id", user.get("userId").getAsString());
        SPUtils.put("user_json", user.toString());
        SPUtils.put("userType", user.get("userType").getAsInt());
    }

    /**
     * Opens whichever bar is first in the home list of tab 0; each test seeds one bar.
     */
    BarDetailActivity openBar(int deptId) throws Exception {
        com.th.jiuyu.activity.MainActivity main = mainOnTab(0);
        RecyclerView list = main.findViewById(R.id.recycler_home);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        tapRow(list, 0);
        BarDetailActivity bar = screen(main);
        // The content container becoming visible marks the end of the detail load, after which the
        // menu can be used.
        waitFor(() -> bar.findViewById(R.id.content_container).getVisibility() == View.VISIBLE);
        return bar;
    }

    /** img_menu, then the popup's item. */
    static void menu(BarDetailActivity bar, int item) {
        click(bar.findViewById(R.id.img_menu));
        // The popup is not reachable through the activity, so it is taken as the application's
        // latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = popup.getContentView().findViewById(item);
        // Fails fast if the item is hidden for the stored user, rather than clicking a view that
        // is not shown.
        assertEquals(View.VISIBLE, v.getVisibility());
        click(v);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        // Returns the first fragment of the given class; when none exists, an AssertionError
        // naming the class fails the test.
        for (Fragment f : fa(a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void applyToBeABusiness() throws Exception {
        int deptId = seedBar("夜色酒吧").get("deptId").getAsInt();
        String me = loginAs("13900000010", "小明").get("userId").getAsString();
        BarDetailActivity bar = openBar(deptId);
        menu(bar, R.id.tv_business);
        Activity apply = screen(bar);
        click(apply.findViewById(R.id.btn_apply_business));
        // toasted is checked right after the click without waiting, so the empty-form check runs
        // on the device before any request.
        assertTrue(toasted("请填写完整信息"));
        click(apply.findViewById(R.id.tv_business_get_code));
        waitToast("已发送");
        ((EditText) apply.findViewById(R.id.et_business_name)).setText("小明");
        ((EditText) apply.findViewById(R.id.et_business_code)).setText(backend.lastCode("13900000010"));
        click(apply.findViewById(R.id.btn_apply_business));
        waitToast("申请已提交，请等待审核");
        // approveAll returns how many pending requests it approved, so 1 proves exactly one
        // application was filed.
        assertEquals(1, admin().approveAll());
        // The id is matched with its quotes around it, so it cannot match as part of a longer id
        // in the leaders array.
        assertTrue(admin().bar(deptId).getAsJsonArray("leaders").toString().contains("\"" + me + "\""));
        // Approval as a business sets userType to 2.
        assertEquals(2, backend.user(me).get("userType").getAsInt());
    }

    @Test
    public void applyToBeABeauty() throws Exception {
        int deptId = seedBar("夜色酒吧").get("deptId").getAsInt();
        String leader = seedLeader(deptId, "13600000001", "阿强").get("userId").getAsString();
        JsonObject me = backend.addUser("13900000011", "pw123456", "小美");
        // gender is added only to the local JSON that storeUser writes, which is what the device
        // sees as the current user.
        me.addProperty("gender", "2");
        storeUser(me);
        BarDetailActivity bar = openBar(deptId);
        menu(bar, R.id.tv_beauty);
        Activity apply = screen(bar);
        click(apply.findViewById(R.id.btn_apply_beauty));
        // Submitting with no business selected is refused on the device.
        assertTrue(toasted("请选择商务"));
        tapChild(apply.findViewById(R.id.recycler_apply_leader), 1, R.id.img_select);
        click(apply.findViewById(R.id.btn_apply_beauty));
        waitToast("申请已提交，请等待审核");
        admin().approveAll();
        // beauties is keyed by leader id, and the new beauty must appear under the leader chosen
        // in the list.
        assertTrue(admin().bar(deptId).getAsJsonObject("beauties").getAsJsonArray(leader).toString()
                .contains(me.get("userId").getAsString()));
        // Approval as a beauty sets userType to 1, unlike the 2 of a business.
        assertEquals(1, backend.user(me.get("userId").getAsString()).get("userType").getAsInt());
    }

    @Test
    public void beautySignsIn() throws Exception {
        int deptId = seedBar("夜色酒吧").get("deptId").getAsInt();
        String leader = seedLeader(deptId, "13600000001", "阿强").get("userId").getAsString();
        JsonObject me = seedBeauty(deptId, leader, "13500000001", "小美");
        storeUser(me);
        BarDetailActivity bar = openBar(deptId);
        menu(bar, R.id.status_manage);
        // The status menu item opens a dialog rather than a screen, so it is taken as the latest
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.radio_status2)).setChecked(true);
        click(dialog.findViewById(R.id.tv_send));
        waitToast("已更改");
        // The state is read back through the same list endpoint the app uses, and entry 0 is the
        // only beauty seeded. The second radio button must be saved as workState 2.
        assertEquals(2, post("app/my/getBeautyListByLeaderId", "leaderId", leader, "deptId", "" + deptId, "userType", "2")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("workState").getAsInt());
    }

    @Test
    public void businessChangesABeautysStatus() throws Exception {
        int deptId = seedBar("夜色酒吧").get("deptId").getAsInt();
        JsonObject leader = seedLeader(deptId, "13600000001", "阿强");
        String leaderId = leader.get("userId").getAsString();
        seedBeauty(deptId, leaderId, "13500000001", "小美");
        storeUser(leader);
        BarDetailActivity bar = openBar(deptId);
        menu(bar, R.id.beauty_manage);
        Activity change = screen(bar);
        RecyclerView list = change.findViewById(R.id.recyclerview);
        // Exactly one row, the seeded beauty, must load before any selection.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(change.findViewById(R.id.tv_add));
        // Pressing add with nothing selected toasts instead of opening the status dialog.
        assertTrue(toasted("请选择佳丽"));
        tapChild(list, 0, R.id.img_select);
        click(change.findViewById(R.id.tv_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.radio_status3)).setChecked(true);
        click(dialog.findViewById(R.id.tv_send));
        waitToast("操作成功");
        // The third radio button must be saved as workState 3 for the selected beauty.
        assertEquals(3, post("app/my/getBeautyListByLeaderId", "leaderId", leaderId, "deptId", "" + deptId, "userType", "2")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("workState").getAsInt());
    }

    @Test
    public void storeOrders() throws Exception {
        JsonObject owner = seedBar("夜色酒吧");
        int deptId = owner.get("deptId").getAsInt();
        String leader = seedLeader(deptId, "13600000001", "阿强").get("userId").getAsString();
        // A separate customer books under the seeded leader, so the owner stored next has one
        // order to see.
        seedBooking(backend.addUser("13900000012", "pw123456", "客人"), deptId, leader);
        storeUser(owner);
        BarDetailActivity bar = openBar(deptId);
        menu(bar, R.id.order_manage);
        Activity orders = screen(bar);
        waitFor(() -> {
            // The list is looked up again on every poll, since swipe_recy can be missing until the
            // screen is laid out. The wait also requires the bar's name in row 0, so a row that is
            // only a placeholder does not end it.
            RecyclerView list = orders.findViewById(R.id.swipe_recy);
            return list != null && list.getAdapter().getItemCount() > 0 && byText(row(list, 0), "夜色酒吧") != null;
        });
        tapRow(orders.findViewById(R.id.swipe_recy), 0);
        Activity detail = screen(orders);
        // The label's spacing is part of the expected text, so shows must match it exactly.
        waitFor(() -> shows(detail, "联系人   ：张三"));
    }

    @Test
    public void editStoreInfo() throws Exception {
        JsonObject owner = seedBar("夜色酒吧");
        int deptId = owner.get("deptId").getAsInt();
        storeUser(owner);
        BarDetailActivity bar = openBar(deptId);
        menu(bar, R.id.tv_manage);
        Activity manage = screen(bar);
        View info = fragment(manage, com.th.jiuyu.fragment.BusinessInfoFragment.class).getView();
        EditText name = info.findViewById(R.id.et_name);
        assertEquals("夜色酒吧", name.getText().toString());
        // The counter starts at 0 of a 300-character limit for the empty description.
        assertEquals("0/300", ((android.widget.TextView) info.findViewById(R.id.tv_count)).getText().toString());
        // The form asks for the first-level types as it opens; only the picker shows them.
        Object form = fragment(manage, com.th.jiuyu.fragment.BusinessInfoFragment.class);
        waitFor(() -> !((java.util.List<?>) field(form, "options1Items")).isEmpty());
        click(info.findViewById(R.id.et_business_type));
        // The type picker is a dialog holding three NumberPicker wheels, and the test waits until
        // all three are built.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView()).size() == 3);
        java.util.List<NumberPicker> wheels = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Wheel 1 is the second level. Choosing index 1 must fill the field with the first and
        // second levels joined by ">".
        assertEquals("[清吧, 夜店]", java.util.Arrays.toString(wheels.get(1).getDisplayedValues()));
        wheels.get(1).setValue(1);
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("酒吧>夜店", ((android.widget.TextView) info.findViewById(R.id.et_business_type)).getText().toString());
        name.setText("");
        click(info.findViewById(R.id.tv_commit));
        // An empty name is rejected on the device, before any request.
        assertTrue(toasted("商户名不能为空"));
        name.setText("夜色酒吧二店");
        click(info.findViewById(R.id.tv_commit));
        waitToast("提交成功,请等待后台审核");
        admin().approveAll();
        // The new name reaches the bar only after approval.
        assertEquals("夜色酒吧二店", admin().bar(deptId).get("deptName").getAsString());
    }

    @Test
    public void roomsPriceAndActivity() throws Exception {
        JsonObject owner = seedBar("夜色酒吧");
        int deptId = owner.get("deptId").getAsInt();
        storeUser(owner);
        BarDetailActivity bar = openBar(deptId);
        menu(bar, R.id.tv_manage);
        Activity manage = screen(bar);
        // The tab is tapped through the parent of its label text.
        click((View) byText(manage.getWindow().getDecorView(), "房型信息").getParent());
        View rooms = fragment(manage, com.th.jiuyu.fragment.BarActivityInfoFragment.class).getView();
        ((EditText) rooms.findViewById(R.id.et_price)).setText("");
        click(rooms.findViewById(R.id.tv_commit));
        // A blank average price is rejected locally.
        assertTrue(toasted("请输入平均消费金额"));
        ((EditText) rooms.findViewById(R.id.et_price)).setText("400");
        ((EditText) rooms.findViewById(R.id.et_min_price)).setText("800");
        click(rooms.findViewById(R.id.tv_commit));
        waitToast("提交成功，请等待后台审核");
        admin().approveAll();
        JsonObject held = admin().bar(deptId);
        // The 400 entered as average price lands on the bar as the int price. The 800 entered as
        // minimum becomes the first room's price, held as the string "800".
        assertEquals(400, held.get("price").getAsInt());
        assertEquals("800", held.getAsJsonArray("deptRoomList").get(0).getAsJsonObject().get("price").getAsString());
    }

    @Test
    public void drinksMenu() throws Exception {
        JsonObject owner = seedBar("夜色酒吧");
        int deptId = owner.get("deptId").getAsInt();
        seedMenu(deptId);
        storeUser(owner);
        BarDetailActivity bar = openBar(deptId);
        menu(bar, R.id.tv_manage);
        Activity manage = screen(bar);
        click((View) byText(manage.getWindow().getDecorView(), "酒单管理").getParent());
        View wines = fragment(manage, com.th.jiuyu.fragment.WineListManageFragment.class).getView();
        RecyclerView list = wines.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Whatever dialog was last shown has closed once the menu has loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        EditText title = (EditText) byHint(row(list, 0), "商品名称");
        title.setText("");
        click(wines.findViewById(R.id.tv_commit));
        assertTrue(toasted("请输入商品名称"));
        title.setText("百威啤酒");
        tapChild(list, 0, R.id.tv_type);
        waitFor(() -> wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView()).size() == 3);
        NumberPicker kinds = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0);
        // Wheel 0 lists the drink kinds in this order. Choosing index 1 is expected to save
        // categoryId "2".
        assertEquals("[啤酒, 洋酒, 红酒, 小吃]", java.util.Arrays.toString(kinds.getDisplayedValues()));
        kinds.setValue(1);
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Clicks without idling the looper, so the dialog can be seen open while the save is still
        // in flight. It must close once the success toast appears.
        wines.findViewById(R.id.tv_commit).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitToast("保存成功");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("百威啤酒", admin().projects(deptId).get(0).get("title").getAsString());
        assertEquals("2", admin().projects(deptId).get(0).get("categoryId").getAsString());
        // The saved item must carry a projectId assigned by the backend.
        assertNotNull(admin().projects(deptId).get(0).get("projectId"));
    }

    @Test
    public void storePhotos() throws Exception {
        JsonObject owner = seedBar("夜色酒吧");
        int deptId = owner.get("deptId").getAsInt();
        storeUser(owner);
        BarDetailActivity bar = openBar(deptId);
        menu(bar, R.id.tv_manage);
        Activity manage = screen(bar);
        click((View) byText(manage.getWindow().getDecorView(), "图片管理").getParent());
        View pics = fragment(manage, com.th.jiuyu.fragment.MerchantPicFragment.class).getView();
        RecyclerView grid = pics.findViewById(R.id.recyclerview);
        click(row(grid, 0).findViewById(R.id.img_pic));
        Activity upload = screen(manage);
        click(upload.findViewById(R.id.tv_right));
        // Submitting the upload screen with no image chosen is refused.
        assertTrue(toasted("请选择"));

        // Storage and camera permissions are granted before tapping the image slot, so the slot
        // starts the picker for a result instead of asking for permission.
        shadowOf(upload.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(row(upload.findViewById(R.id.recyclerview), 0).findViewById(R.id.fiv));
        android.content.Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        // A small temporary .jpg file gives the returned media item a real path.
        java.io.File photo = java.io.File.createTempFile("room", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 5, 6, (byte) 0xFF, (byte) 0xD9});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/jpeg");
        // The captured picker intent is answered as if the picker had returned this single item.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector
                .putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
        pause();
        click(upload.findViewById(R.id.tv_right));
        waitToast("已上传，请等待后台审核");
        assertTrue(upload.isFinishing());
        assertEquals(1, admin().approveAll());
        // After approval the gallery holds two images, the seeded one and the upload.
        assertEquals(2, admin().bar(deptId).getAsJsonArray("deptImgList").size());

        click(pics.findViewById(R.id.tv_edit));
        // Edit mode shows selection marks; row 1 is selected and deleted after confirming the
        // dialog.
        click(row(grid, 1).findViewById(R.id.img_select));
        click(pics.findViewById(R.id.ll_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right));
        // Deletion takes effect without approval. The remaining entry must be the uploaded .jpg,
        // with no bar.jpg left.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        com.google.gson.JsonArray held = admin().bar(deptId).getAsJsonArray("deptImgList");
        assertEquals(1, held.size());
        assertTrue(held.get(0).getAsJsonObject().get("imgDesc").getAsString().endsWith(".jpg"));
        assertTrue(!held.toString().contains("bar.jpg"));
    }

    /**
     * Depth-first collection of NumberPickers in child order, so indexes follow the wheels' order
     * in the view tree. An empty list means no picker has been built yet.
     */
    static java.util.List<NumberPicker> wheels(View root) {
        java.util.List<NumberPicker> found = new java.util.ArrayList<>();
        if (root instanceof NumberPicker) {
            found.add((NumberPicker) root);
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                found.addAll(wheels(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Depth-first search for the first EditText whose hint equals the text; returns null when none
     * matches.
     */
    static View byHint(View root, String hint) {
        if (root instanceof EditText && hint.contentEquals(((EditText) root).getHint())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = byHint(((android.view.ViewGroup) root).getChildAt(i), hint);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
