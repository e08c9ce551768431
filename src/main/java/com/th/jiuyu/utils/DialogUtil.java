/*
 * Builds and shows the app's dialogs: confirm and text-input popups, bottom sheets of choices,
 * filter panels, reservation time pickers, a status form, a business-hours form and the app-update
 * prompt. Each static method creates a Dialog with the shared floating style and sizes its window,
 * either centred with a side margin or full width at the bottom. It then wires clicks on views
 * from the dialog's layout and reports the user's choice through one of the nested callback
 * interfaces, dismissing the dialog before or after the call. Filter choices and business-day
 * selections live in static fields, so one dialog can see values that an earlier dialog left
 * behind. setSelect paints one option in a group as chosen and the rest as not chosen, and several
 * methods cast the context to Activity, so they need an Activity context.
 */
package com.th.jiuyu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.donkingliang.labels.LabelsView;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.nearbyappoint.bean.AppointTypeBean;
import com.th.jiuyu.adapter.ReserveTimeAdapter;
import com.th.jiuyu.application.App;
import com.th.jiuyu.bean.AppUpdateBean;
import com.th.jiuyu.bean.DeptBussinessDateListBean;
import com.th.jiuyu.bean.TimeDtoListBean;
import com.th.jiuyu.view.HorizontalTablLayout;
import com.th.jiuyu.view.RangeSeekBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

/**
 * 通用的Dialog管理类
 **/
public class DialogUtil {

    /**
     * Callback for the confirming button. commonAletDialog calls it before dismissing, and
     * showAlertDialog calls it after dismissing.
     */
    public interface DialogPositiveOnclick {
        void positive();
    }

    /**
     * Callback for the cancelling button, with the same order as the positive callback in each
     * dialog method.
     */
    public interface DialogNegativeOnclick {
        void negative();
    }

    /**
     * Receives a position and a text. creatListViewDialog passes the tapped index and item, while
     * the two reserve dialogs always pass 0 and the chosen time text.
     */
    public interface DialogListener {
        void onListItemClick(int position, String text);
    }

    /**
     * Adapts DialogPositiveOnclick so that a subclass only has to implement commit, which positive
     * forwards to.
     */
    public static abstract class TipDialogHelper implements DialogPositiveOnclick {
        public abstract void commit();

        @Override
        public void positive() {
            commit();
        }
    }

    /**
     * 普通的提示Dialog
     *
     * @param context 上下文
     * @param message 内容
     */
    public static Dialog commonAletDialog(Context context, @Nullable String message) {
        // Delegates with every optional part null. The layout keeps its own title and button
        // texts, and both buttons only dismiss.
        return commonAletDialog(context, null, message, null, null, null, null);
    }

    /**
     * 普通的提示Dialog
     *
     * @param context 上下文
     * @param title   标题
     * @param message 内容
     */
    public static Dialog commonAletDialog(Context context, @Nullable String title, String message) {
        // Same as the message-only form, but the title replaces the layout's default when it is
        // non-empty.
        return commonAletDialog(context, title, message, null, null, null, null);
    }

    public static Dialog commonAletDialog(Context context, String title,
                                          DialogPositiveOnclick positiveOnclick) {
        // The argument named title is passed in the message slot and the title slot gets null, so
        // this text shows in the message view under the layout's default title.
        return commonAletDialog(context, null, title, null,
                null, positiveOnclick, null);
    }

    public static Dialog commonAletDialog(Context context, String title,
                                          DialogPositiveOnclick positiveOnclick, DialogNegativeOnclick negativeOnclick) {
        // Same mapping as the overload above, with a negative callback added for the left button.
        return commonAletDialog(context, null, title, null,
                null, positiveOnclick, negativeOnclick);
    }

    /**
     * 普通的提示Dialog
     *
     * @param context        上下文
     * @param title          标题
     * @param message        内容
     * @param positiveText   positive按钮的文字
     * @param negativeText   negativeText按钮的文字
     * @param positiveOnclick
     * @param negativeOnclick
     */
    public static Dialog commonAletDialog(Context context, @Nullable String title, String message, @Nullable String positiveText, @Nullable String negativeText, final DialogPositiveOnclick positiveOnclick, final DialogNegativeOnclick negativeOnclick) {
        // The dialog is built and returned but not shown, so the caller must call show() on it.
        final Dialog dialog = new Dialog(context, R.style.floag_dialog);
        dialog.setContentView(R.layout.dialog_alett_layout);

        //使得能够设置Dialog的宽度
        Display display = ((Activity) (context)).getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp;
        Window dialogWindow = dialog.getWindow();
        lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Width is the display width minus ScaleUtil.dp2px(context, 70). For example, if dp2px
        // yields 210 px on a 1080 px wide display, the dialog is 870 px wide. The cast above fails
        // unless context is an Activity.
        lp.width = display.getWidth() - ScaleUtil.dp2px(context, 70);
        // Writing the attributes back makes the window apply the new width and centre gravity.
        dialog.getWindow().setAttributes(lp);

        TextView dialog_tv_title = (TextView) dialog.findViewById(R.id.dialog_title);
        // A null or empty title leaves whatever text the layout already gives the title view; the
        // message is handled the same way below.
        if (!TextUtils.isEmpty(title))
            dialog_tv_title.setText(title);

        TextView dialog_tv_msg = (TextView) dialog.findViewById(R.id.dialog_message);

        if (!TextUtils.isEmpty(message))
            dialog_tv_msg.setText(message);

        final TextView btn_negative = (TextView) dialog.findViewById(R.id.dialog_btn_left);
        final TextView btn_positive = (TextView) dialog.findViewById(R.id.dialog_btn_right);

        // The left button runs the negative callback if present and dismisses in every case, so a
        // null callback just closes the dialog.
        btn_negative.setOnClickListener((view) -> {
            if (negativeOnclick!=null)
                negativeOnclick.negative();
            dialog.dismiss();
        });
        // The right button has the same shape: the callback first, then dismiss.
        btn_positive.setOnClickListener((view) -> {
            if (positiveOnclick!=null)
                positiveOnclick.positive();
            dialog.dismiss();
        });

        // Button labels are replaced only by non-empty texts; otherwise the layout's labels stay.
        if (!TextUtils.isEmpty(negativeText))
            btn_negative.setText(negativeText);
        if (!TextUtils.isEmpty(positiveText))
            btn_positive.setText(positiveText);

        return dialog;
    }

    /**
     * 输入框的Dialog
     *
     * @param context  上下文
     * @param callback item点击事件
     */
    public static Dialog commonInputDialog(Context context, StringArrayDialogCallback callback) {
        // Defaults are maxLength 0 (no limit), no title, no hint, and through the overload chain
        // an empty preset text.
        return commonInputDialog(context,0, null, null, callback);
    }

    /**
     * 输入框的Dialog
     */
    public static Dialog commonInputDialog(Context context,String hintText,StringArrayDialogCallback callback) {
        return commonInputDialog(context,0, null,hintText,callback);
    }

    /**
     * 输入框的Dialog
     */
    public static Dialog commonInputDialog(Context context,int maxLength,StringArrayDialogCallback callback) {
        return commonInputDialog(context,maxLength, null,null,callback);
    }

    /**
     * 输入框的Dialog
     *
     * @param context  上下文
     * @param title    标题
     * @param callback item点击事件
     */
    public static Dialog commonInputDialog(Context context,int maxLength, String title, String hintText, StringArrayDialogCallback callback) {
        // Passes "" as the content, so the field starts empty and only the hint shows.
        return commonInputDialog(context,maxLength, title,"", hintText,  callback);
    }

    /**
     * 输入框的Dialog
     *
     * @param context  上下文
     * @param title    标题
     * @param callback item点击事件
     */
    public static Dialog commonInputDialog(final Context context,int maxLength, String title,String content,String hintText,final StringArrayDialogCallback callback) {
        // Like commonAletDialog, the input dialog is returned without being shown.
        final Dialog dialog = new Dialog(context, R.style.floag_dialog);
        dialog.setContentView(R.layout.dialog_input);

        //使得能够设置Dialog的宽度
        Display display = ((Activity) (context)).getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp;
        Window dialogWindow = dialog.getWindow();
        lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = display.getWidth() - ScaleUtil.dp2px(context, 70);
        dialog.getWindow().setAttributes(lp);

        TextView dialog_tv_title = (TextView) dialog.findViewById(R.id.dialog_title);
        if (!TextUtils.isEmpty(title))
            dialog_tv_title.setText(title);

        EditText et_input = (EditText) dialog.findViewById(R.id.et_input);
        // The hint and the preset content are applied only when StringUtil.isEmpty reports them as
        // non-empty.
        if (!StringUtil.isEmpty(hintText))
            et_input.setHint(hintText);

        if (!StringUtil.isEmpty(content))
            et_input.setText(content);

        // A maxLength of 0 or less adds no filter. The filter is installed after the preset text
        // is set, so for a limit of 20 any later typing or pasting is capped at 20 characters
        // while the preset stays as given.
        if (maxLength > 0)
            et_input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});

        final TextView btn_negative = (TextView) dialog.findViewById(R.id.dialog_btn_left);
        final TextView btn_positive = (TextView) dialog.findViewById(R.id.dialog_btn_right);

        // Cancel closes without calling the callback.
        btn_negative.setOnClickListener((view) -> dialog.dismiss());
        btn_positive.setOnClickListener((view) -> {
            // Input that is empty or only whitespace after trim shows a toast and keeps the dialog
            // open, so the callback never receives a blank string.
            if (StringUtil.isEmpty(et_input.getText().toString().trim())) {
                ToastUtil.showShort(R.string.content_can_not_emput);
                return;
            }

            // The callback gets the trimmed text and always position 0; the dialog then closes
            // even when the callback is null.
            if (callback!=null)
                callback.onItemClick(et_input.getText().toString().trim(),0);

            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * 显示字符串数组的Dialog
     *
     * @param context  上下文
     * @param array    字符串数组
     * @param callback item点击事件
     */
    public static void showStringArrayDialog(Context context, final Integer array[], StringArrayDialogCallback callback) {
        // Unlike the builders above, the dialog is shown here and nothing is returned.
        final Dialog dialog = new Dialog(context, R.style.floag_dialog);
        dialog.setContentView(R.layout.dialog_string_array);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        // The window fills the width, wraps its height and sits at the bottom, with the shared
        // popup animation.
        dialogWindow.setWindowAnimations(R.style.gift_popupwindow);
        //设置Dialog从窗体底部弹出
        android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;   //宽度
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT; //高度
        params.gravity = Gravity.BOTTOM;   //设置对话框位置为屏幕底部
        dialogWindow.setAttributes(params);

        LinearLayout container = (LinearLayout) dialog.findViewById(R.id.container);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because every view given this listener is one of the TextView
                // rows built in the loop below.
                TextView view = (TextView) v;
                if (callback != null)
                    callback.onItemClick(view.getText().toString(), (Integer) v.getTag());
                dialog.dismiss();
            }
        };

        // Builds one 54 dp tall centred text row per array entry, in array order.
        for (int idx = 0, cnt = array.length; idx < cnt; idx++) {
            TextView view = new TextView(context);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScaleUtil.dp2px(context, 54)));
            view.setTextColor(0xFF323232);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            view.setGravity(Gravity.CENTER);
            // The Integer unboxes to setText(int), which treats it as a string resource id. The
            // entries of array must therefore be resource ids, and the row shows the resolved
            // string.
            view.setText(array[idx]);
            view.setTag(array[idx]);
            view.setOnClickListener(listener);
            container.addView(view);

            // Adds a 1 dp divider after every row except the last. Three entries give three rows
            // and two dividers; an empty array gives no rows, only the cancel button.
            if (idx != cnt - 1) {
                View v = new View(context);
                v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScaleUtil.dp2px(context, 1)));
                v.setBackgroundColor(0xFFF5F5F5);
                container.addView(v);
            }
        }

        // The separate cancel button only dismisses.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * 显示alertDialog
     *
     * @param context
     * @param title
     * @param message
     * @param positiveText
     * @param negativeText
     * @param positiveOnclick
     * @param negativeOnclick
     */
    public static AlertDialog showAlertDialog(Context context, String title, String message,
                                       String positiveText, @Nullable String negativeText,
                                       final DialogPositiveOnclick positiveOnclick,
                                       final DialogNegativeOnclick negativeOnclick, boolean isPersist) {

        // Uses the platform AlertDialog builder instead of the custom layout, then shows and
        // returns the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // An empty title is replaced by a fixed default, and empty button texts get fixed defaults
        // below, so all three always have text.
        if (TextUtils.isEmpty(title)) {
            title = "提示";
        }
        builder.setTitle(title);
        builder.setMessage(message);

        if (TextUtils.isEmpty(positiveText)) {
            positiveText = "确定";
        }
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the callback runs, the reverse of the order in
                // commonAletDialog.
                dialog.dismiss();
                if (positiveOnclick != null)
                    positiveOnclick.positive();
            }
        });
        if (TextUtils.isEmpty(negativeText)) {
            negativeText = "取消";
        }
        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (negativeOnclick != null)
                    negativeOnclick.negative();
            }
        });
        AlertDialog dialog = builder.create();
        // With isPersist the back key and outside touches no longer close the dialog, so only the
        // two buttons can dismiss it.
        if (isPersist) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Used by commonInputDialog, which passes the trimmed text and 0, and by
     * showStringArrayDialog, which passes the row text and its Integer tag.
     */
    public interface StringArrayDialogCallback {
        void onItemClick(String item, int position);
    }

    /**
     * 更新应用信息
     * @param bean
     */
    public static void updateApp(AppUpdateBean bean) {
        // The update helper is initialised with the application instance before each
        // configuration.
        UpdateAppUtils.init(App.instance());
        //配置更新信息
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setCheckWifi(false);//是否只在wifi下检查版本更新
        updateConfig.setNeedCheckMd5(false);//apk文件下载完成后是否需要MD5校验
        updateConfig.setNotifyImgRes(R.mipmap.ic_logo);
        // Only a forceUpdate value of exactly 1 makes the update forced; any other value leaves it
        // optional.
        updateConfig.setForce(bean.getForceUpdate() == 1);//是否强制更新

        //配置更新ui
        UiConfig uiConfig = new UiConfig();
        // The custom UI type makes the helper use the app's own update dialog layout.
        uiConfig.setUiType("CUSTOM");
        uiConfig.setCustomLayoutId(R.layout.view_update_dialog_custom);

        // Only the download URL comes from the bean; the title and content are fixed strings, and
        // update() starts the flow.
        UpdateAppUtils.getInstance()
                .apkUrl(bean.getUrl())
                .updateTitle("发现新版本")
                .updateContent("久鱼有新版本更新了,抓紧时间体验吧!")
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .update();
    }

    /**
     * 创建列表Dialog
     * @param context
     * @param items
     * @param gravity
     * @param listener
     */
    public static void creatListViewDialog(Context context, List<String> items, int
            gravity, final DialogListener listener) {
        // The dialog is shown first, and its content view is set at the end of the method after
        // the window parameters.
        Dialog dialog = new Dialog(context, R.style.floag_dialog);
        dialog.show();

        //使得能够设置Dialog的宽度
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_listview_layout, null);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(gravity);
        dialogWindow.setWindowAnimations(R.style.gift_popupwindow);
        android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Only exact Gravity.CENTER gets a width of screen width minus 80 dp. Any other value,
        // including combined flags such as BOTTOM plus CENTER_HORIZONTAL, gets full width.
        if (gravity == Gravity.CENTER) {
            params.width = ScreenUitl.getScreenWidth(context) - ScaleUtil.dp2px(context, 80);
        } else {
            params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;//宽度
        }
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT; //高度
        dialogWindow.setAttributes(params);
        ListView listView = (ListView) linearLayout.findViewById(R.id.dialog_listview);
        // Each item is bound into the text view with the given id inside the dialog_list_item row
        // layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout
                .dialog_list_item, R.id.mxx_dialog_list_item_textview, items);
        listView.setAdapter(adapter);
        // Dismisses first, then reports the index and items.get(position), so items must not
        // change while the dialog is open.
        listView.setOnItemClickListener((AdapterView.OnItemClickListener) (parent, view, position, id) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onListItemClick(position, items.get(position));
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        // Attaches the inflated layout; until this line the shown dialog has no content.
        dialog.setContentView(linearLayout);
    }

    /**
     * chatType receives the gender code 0, 1 or 2 chosen in conditionChoose.
     */
    public interface DialogConditionChooseCallBack{
        void conditionChoose(int minAge, int maxAge,int chatType);
    }

    /**
     * Adds the chosen maximum distance and the list of selected type codes to the age and gender
     * values.
     */
    public interface DialogConditionChooseCallBackNearAppoint{
        void conditionChoose(int minAge, int maxAge,int chatType, int maxDistance, List<String> typeCodes);
    }

    /**
     * 聊天条件
     */
    private static int gender;

    /**
     * Along with gender above, these static fields outlive any single dialog. dayLists and weekDay
     * collect the business days in businessHoursDialog and are cleared each time it opens.
     */
    private static List<String> dayLists = new ArrayList<>();
    private static List<String> weekDay = new ArrayList<>();
    /**
     * minAge and maxAge hold the age bucket of the nearby filter; Integer.MAX_VALUE means no upper
     * bound. Both are overwritten from the arguments each time conditionNearbyAppointChoose opens.
     */
    private static int minAge;
    private static int maxAge = Integer.MAX_VALUE;
    /**
     * Start at the RangeSeekBarView bounds and are updated only when a drag finishes. Because they
     * are not reset on open, confirming without dragging reports the range from the previous drag
     * or the initial bounds.
     */
    private static int ageMin = RangeSeekBarView.MIN;
    private static int ageMax = RangeSeekBarView.MAX;
    /**
     * Integer.MAX_VALUE means any distance; the nearby filter buttons set it to 5000 or 10000.
     */
    private static int maxDistance = Integer.MAX_VALUE;
    /**
     * The slot tapped most recently in reserveDialog or reserveDateDialog, read when OK is
     * pressed.
     */
    private static TimeDtoListBean timeDtoListBean;

    /**
     * 选择聊天条件
     *
     * @param context
     */
    public static void conditionChoose(Context context,String sex,DialogConditionChooseCallBack callBack) {
        // Bottom sheet with gender buttons and an age range slider. Confirming saves the gender
        // and reports the slider range with it.
        Dialog dialog = new Dialog(context, R.style.floag_dialog);
        dialog.setContentView(R.layout.dialog_condition_choose);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();

        //设置Dialog从窗体底部弹出
        dialogWindow.setWindowAnimations(R.style.gift_popupwindow);
        android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        //参数设置完成后要记得再setAttribute
        dialog.getWindow().setAttributes(params);

        dialog.findViewById(R.id.img_close).setOnClickListener((view) -> dialog.dismiss());

        TextView tvAll = (TextView) dialog.findViewById(R.id.tv_all);
        TextView tvWoman = (TextView) dialog.findViewById(R.id.tv_woman);
        TextView tvMan = (TextView) dialog.findViewById(R.id.tv_man);
        List<TextView> textViews = new ArrayList<>();
        textViews.add(tvAll);
        textViews.add(tvWoman);
        textViews.add(tvMan);

        // SPUtils key "DialogGender" holds the last confirmed gender, and -1 means nothing has
        // been saved yet.
        int first = SPUtils.getInt("DialogGender", -1);
        if (first != -1) {
            gender = SPUtils.getInt("DialogGender", -1);
            // For codes 0 to 2 the branch below repaints using the mapped view index, so this call
            // only decides what stays painted for other saved values.
            setSelect(gender,textViews);

            if (gender == 0)
                setSelect(0,textViews);
            else if (gender == 1)
                setSelect(2,textViews);
            else if (gender == 2)
                setSelect(1,textViews);

        } else {
            // With nothing saved, sex "2" preselects gender code 1 (view index 2) and sex "1"
            // preselects code 2 (view index 1). Any other sex paints nothing and keeps the static
            // gender from an earlier call.
            if ("2".equals(sex)) {
                gender = 1;
                setSelect(2,textViews);
            } else if ("1".equals(sex)) {
                gender = 2;
                setSelect(1,textViews);
            }
        }

        // View index and gender code differ: tvAll is index 0 with code 0, tvWoman is index 1 with
        // code 2, and tvMan is index 2 with code 1.
        tvAll.setOnClickListener((view) -> {
            gender = 0;
            setSelect(0,textViews);
        });
        tvWoman.setOnClickListener((view) -> {
            gender = 2;
            setSelect(1,textViews);
        });
        tvMan.setOnClickListener((view) -> {
            gender = 1;
            setSelect(2,textViews);
        });

        TextView tvAge = (TextView) dialog.findViewById(R.id.tv_age);
        RangeSeekBarView rangeSeekBarView = dialog.findViewById(R.id.range_seek_bar);
        // Each bound goes through StringUtil.strFormat and is parsed back to an int. The label
        // then reads "min-max", for example "18-30" for 18 and 30.
        rangeSeekBarView.setOnDragFinishedListener((min, max) -> {
            ageMin = Integer.valueOf(StringUtil.strFormat(String.valueOf(min)));
            ageMax = Integer.valueOf(StringUtil.strFormat(String.valueOf(max)));
            tvAge.setText(ageMin + "-" + ageMax);
        });
        // The gender is persisted only when a callback exists, and the saved value drives the
        // preselection the next time the dialog opens.
        dialog.findViewById(R.id.tv_ok).setOnClickListener((view) -> {
            if (callBack != null) {
                SPUtils.put("DialogGender", gender);
                callBack.conditionChoose(ageMin,ageMax,gender);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 附近约会筛选条件
     * @param typeBeans
     * @param typeCodes
     * @param context
     * @param conditionChooseInt
     * @param conditionChooseMax
     * @param sex
     * @param dis
     * @param callBack
     */
    public static void conditionNearbyAppointChoose(List<AppointTypeBean> typeBeans,List<String> typeCodes,Context context,int conditionChooseInt,int conditionChooseMax,
                                                    int sex,int dis,DialogConditionChooseCallBackNearAppoint callBack) {
        // Bottom sheet for the nearby filter with type labels, gender, an age bucket and distance.
        // It opens with the values passed in, and OK reports the current values.
        Dialog dialog = new Dialog(context, R.style.floag_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.appoint_filter_dialog, null);
        dialog.setContentView(view);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();

        //设置Dialog从窗体底部弹出
        dialogWindow.setWindowAnimations(R.style.gift_popupwindow);
        android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        //参数设置完成后要记得再setAttribute
        dialog.getWindow().setAttributes(params);

        dialog.findViewById(R.id.img_close).setOnClickListener((v) -> dialog.dismiss());

        //type类型
        LinearLayout typeLayout = dialog.findViewById(R.id.typeLayout);
        LabelsView basicLabels = dialog.findViewById(R.id.basic_labels);
        // With no type beans the whole type section is hidden, and typeCodes is never read or
        // changed.
        if (typeBeans ==null || typeBeans.size() ==0){
            typeLayout.setVisibility(View.GONE);
        }else {
            typeLayout.setVisibility(View.VISIBLE);
            // Allowing as many selections as there are labels lets the user pick every type.
            basicLabels.setMaxSelect(typeBeans.size());
            basicLabels.setLabels(typeBeans, new LabelsView.LabelTextProvider<AppointTypeBean>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, AppointTypeBean data) {
                    return data.getTypeDesc();
                }
            });
            AbLogUtil.d(new Gson().toJson(typeCodes));
            // Preselects the labels whose code is already in typeCodes. With beans whose codes are
            // a, b, c and typeCodes ["b"], index 1 is selected.
            if (typeCodes != null && typeCodes.size() >0){
                List<Integer> selects = new ArrayList<>();
                for (int i = 0;i < typeBeans.size(); i++){
                    if (typeCodes.contains(typeBeans.get(i).getTypeCode())){
                        selects.add(i);
                    }
                }
                if (selects.size() >0){
                    basicLabels.setSelects(selects);
                }
            }
            // Toggles the tapped code directly in the caller's typeCodes list, which must be
            // non-null and mutable. The caller's list therefore changes even when the dialog is
            // closed without OK.
            basicLabels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                @Override
                public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                    AppointTypeBean typeBean = (AppointTypeBean) data;
                    if (typeCodes.contains(typeBean.getTypeCode())){
                        typeCodes.remove(typeBean.getTypeCode());
                    }else {
                        typeCodes.add(typeBean.getTypeCode());
                    }
                }
            });
        }
        //性别
        TextView tvAll = (TextView) dialog.findViewById(R.id.tv_all);
        TextView tvWoman = (TextView) dialog.findViewById(R.id.tv_woman);
        TextView tvMan = (TextView) dialog.findViewById(R.id.tv_man);
        List<TextView> textViews = new ArrayList<>();
        textViews.add(tvAll);
        textViews.add(tvWoman);
        textViews.add(tvMan);
        // Same index-to-code mapping as conditionChoose: index 1 sets code 2 and index 2 sets code
        // 1.
        tvAll.setOnClickListener((v) -> {
            gender = 0;
            setSelect(0,textViews);
        });
        tvWoman.setOnClickListener((v) -> {
            gender = 2;
            setSelect(1,textViews);
        });
        tvMan.setOnClickListener((v) -> {
            gender = 1;
            setSelect(2,textViews);
        });
        // The initial gender comes from sex. A value outside 0 to 2 paints no option but is still
        // reported unchanged on OK.
        gender = sex;
        if (gender == 0) {
            setSelect(0,textViews);
        } else if (gender == 1) {
            setSelect(2,textViews);
        }else if (gender == 2) {
            setSelect(1,textViews);
        }
        //年龄
        TextView tv_age_all = dialog.findViewById(R.id.tv_age_all);
        TextView tv_yong = dialog.findViewById(R.id.tv_yong);
        TextView tv_mid = dialog.findViewById(R.id.tv_mid);
        TextView tv_old = dialog.findViewById(R.id.tv_old);

        List<TextView> ages = new ArrayList<>();
        ages.add(tv_age_all);
        ages.add(tv_yong);
        ages.add(tv_mid);
        ages.add(tv_old);

        // The four buckets are all (0 to MAX_VALUE), 0 to 25, 25 to 35, and 35 to MAX_VALUE.
        tv_age_all.setOnClickListener(v -> {
            minAge = 0;
            maxAge = Integer.MAX_VALUE;
            setSelect(0,ages);
        });
        tv_yong.setOnClickListener(v -> {
            minAge = 0;
            maxAge = 25;//青年小于25岁
            setSelect(1,ages);
        });
        tv_mid.setOnClickListener(v -> {
            minAge = 25;
            maxAge = 35;
            setSelect(2,ages);
        });
        tv_old.setOnClickListener(v -> {
            minAge = 35;
            maxAge = Integer.MAX_VALUE;
            setSelect(3,ages);
        });
        // The starting bucket comes from the arguments. A pair that matches none of the four
        // buckets, such as 18 and 30, paints nothing and is reported unchanged unless the user
        // taps a bucket.
        minAge = conditionChooseInt;
        maxAge = conditionChooseMax;

        if (minAge == 0 && maxAge == Integer.MAX_VALUE){
            setSelect(0,ages);
        }else if (minAge == 0 && maxAge == 25){
            setSelect(1,ages);
        }else if (minAge == 25 && maxAge == 35){
            setSelect(2,ages);
        }else if (minAge == 35 && maxAge == Integer.MAX_VALUE){
            setSelect(3,ages);
        }

        //区域
        TextView tv_location_all = dialog.findViewById(R.id.tv_location_all);
        TextView tv_location_near = dialog.findViewById(R.id.tv_location_near);
        TextView tv_location_mid = dialog.findViewById(R.id.tv_location_mid);

        List<TextView> distances = new ArrayList<>();
        distances.add(tv_location_all);
        distances.add(tv_location_near);
        distances.add(tv_location_mid);

        // Distance choices are any (MAX_VALUE), 5000 and 10000, painted at indexes 0, 1 and 2.
        tv_location_all.setOnClickListener(v -> {
            maxDistance = Integer.MAX_VALUE;
            setSelect(0,distances);
        });

        tv_location_near.setOnClickListener(v -> {
            maxDistance = 5000;
            setSelect(1,distances);
        });
        tv_location_mid.setOnClickListener(v -> {
            maxDistance = 10000;
            setSelect(2,distances);
        });
        // As with age, a distance other than the three known values paints no option but is still
        // passed back as given.
        maxDistance = dis;
        if (maxDistance == Integer.MAX_VALUE){
            setSelect(0,distances);
        }else if (maxDistance == 5000){
            setSelect(1,distances);
        }else if (maxDistance == 10000){
            setSelect(2,distances);
        }


        //清空
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // Clear resets gender, age and distance to their "all" values, deselects every type
            // label and repaints each group at index 0, without closing the dialog.
            gender = 0;
            minAge = 0;
            maxAge = Integer.MAX_VALUE;
            maxDistance = Integer.MAX_VALUE;
            basicLabels.clearAllSelect();
            setSelect(0,textViews);
            setSelect(0,ages);
            setSelect(0,distances);
        });
        // Logs the label selection as it stands when the dialog opens, before any user action.
        AbLogUtil.d(new Gson().toJson(basicLabels.getSelectLabels()));
        // OK reports the static filter values and the same typeCodes list object that the label
        // listener edited, then closes.
        dialog.findViewById(R.id.tv_ok).setOnClickListener(view1 -> {
            if (callBack != null) {
                callBack.conditionChoose(minAge,maxAge,gender,maxDistance,typeCodes);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * condition receives the sort index 0 to 2, onSelect receives a venue code, and clickRequest
     * fires from the request button.
     */
    public interface DialogBarConditionChooseCallBack{
        void condition(int index);

        /**
         * 点击请求
         */
        void clickRequest();

        void onSelect(int code);
    }

    /**
     * 选择酒吧条件
     *
     * @param context
     */
    public static Dialog barConditionChoose(Context context,DialogBarConditionChooseCallBack positiveOnclick) {
        // The dialog is shown and returned. The listeners call positiveOnclick without a null
        // check, so a null callback fails on the first tap.
        Dialog dialog = new Dialog(context, R.style.floag_dialog);
        dialog.setContentView(R.layout.dialog_bar_condition_choose);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();

        //设置Dialog从窗体底部弹出
        dialogWindow.setWindowAnimations(R.style.gift_popupwindow);
        android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();
        //设置Dialog大小
        dialogWindow.setGravity(Gravity.BOTTOM);
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        //参数设置完成后要记得再setAttribute
        dialog.getWindow().setAttributes(params);

        dialog.findViewById(R.id.img_close).setOnClickListener((view) -> dialog.dismiss());

        TextView tvRecommend = (TextView) dialog.findViewById(R.id.tv_recommend);
        TextView tvLocation = (TextView) dialog.findViewById(R.id.tv_location);
        TextView tvFollow = (TextView) dialog.findViewById(R.id.tv_follow);
        List<TextView> sexViews = new ArrayList<>();
        sexViews.add(tvRecommend);
        sexViews.add(tvLocation);
        sexViews.add(tvFollow);

        // No sort option is painted at first; each tap paints its own option and reports its index
        // right away, without a confirm step.
        tvRecommend.setOnClickListener((view) -> {
            setSelect(0,sexViews);
            positiveOnclick.condition(0);
        });
        tvLocation.setOnClickListener((view) -> {
            setSelect(1,sexViews);
            positiveOnclick.condition(1);
        });
        tvFollow.setOnClickListener((view) -> {
            setSelect(2,sexViews);
            positiveOnclick.condition(2);
        });

        TextView tvAll = (TextView) dialog.findViewById(R.id.tv_all);
        TextView tvBar1 = (TextView) dialog.findViewById(R.id.tv_bar1);
        TextView tvBar2 = (TextView) dialog.findViewById(R.id.tv_bar2);
        TextView tvKtv1 = (TextView) dialog.findViewById(R.id.tv_ktv1);
        TextView tvKtv2 = (TextView) dialog.findViewById(R.id.tv_ktv2);
        TextView tvKtv3 = (TextView) dialog.findViewById(R.id.tv_ktv3);
        List<TextView> textViews = new ArrayList<>();
        textViews.add(tvAll);
        textViews.add(tvBar1);
        textViews.add(tvBar2);
        textViews.add(tvKtv1);
        textViews.add(tvKtv2);
        textViews.add(tvKtv3);

        // The codes sent to onSelect do not follow the view order: indexes 0 to 5 send 0, 3, 4, 7,
        // 6, 5.
        tvAll.setOnClickListener((view) -> {
            setSelect(0,textViews);
            positiveOnclick.onSelect(0);
        });
        tvBar1.setOnClickListener((view) -> {
            setSelect(1,textViews);
            positiveOnclick.onSelect(3);
        });
        tvBar2.setOnClickListener((view) -> {
            setSelect(2,textViews);
            positiveOnclick.onSelect(4);
        });
        tvKtv1.setOnClickListener((view) -> {
            setSelect(3,textViews);
            positiveOnclick.onSelect(7);
        });
        tvKtv2.setOnClickListener((view) -> {
            setSelect(4,textViews);
            positiveOnclick.onSelect(6);
        });
        tvKtv3.setOnClickListener((view) -> {
            setSelect(5,textViews);
            positiveOnclick.onSelect(5);
        });
        TextView tvRequest = (TextView) dialog.findViewById(R.id.tv_request);
        // The request button only notifies the callback and leaves the dialog open.
        tvRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                positiveOnclick.clickRequest();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * 选择预定时间
     *
     * @param context
     */
    public static Dialog reserveDialog(Context context,String date,List<TimeDtoListBean> timeDtoList,DialogListener positiveOnclick) {
        // Bottom sheet showing one date and a grid of bookable time slots for it. OK reports the
        // chosen slot's time point.
        Dialog dialog = new Dialog(context, R.style.floag_dialog);
        dialog.setContentView(R.layout.dialog_bar_reserve);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();

        //设置Dialog从窗体底部弹出
        dialogWindow.setWindowAnimations(R.style.gift_popupwindow);
        android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();
        //设置Dialog大小
        dialogWindow.setGravity(Gravity.BOTTOM);
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        //参数设置完成后要记得再setAttribute
        dialog.getWindow().setAttributes(params);

        dialog.findViewById(R.id.img_close).setOnClickListener((view) -> dialog.dismiss());

        TextView tvDate = (TextView) dialog.findViewById(R.id.tv_date);
        tvDate.setText(date);

        // Only slots whose state is 1 are listed, so grid positions index newData and not
        // timeDtoList.
        List<TimeDtoListBean> newData = new ArrayList<>();
        for (TimeDtoListBean bean : timeDtoList) {
            if (bean.getState() == 1)
                newData.add(bean);
        }
        GridView gridView = dialog.findViewById(R.id.gridView);
        ReserveTimeAdapter reserveTimeAdapter = new ReserveTimeAdapter(context, newData);
        gridView.setAdapter(reserveTimeAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the tapped slot in the static field and lets the adapter mark position i
                // as chosen.
                timeDtoListBean = newData.get(i);
                reserveTimeAdapter.changeState(i);
            }
        });
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter's index is treated as -1 when no slot has been tapped, in which case
                // a toast asks for a time and the dialog stays open.
                if (reserveTimeAdapter.getIndex() == -1){
                    ToastUtil.showShort("请选择到店时间");
                    return;
                }
                // The dialog closes only when a callback exists. It reports 0 and the slot's time
                // point, for example "19:00".
                if (positiveOnclick != null) {
                    dialog.dismiss();
                    positiveOnclick.onListItemClick(0, timeDtoListBean.getTimePoint());
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 选择预定时间
     *
     * @param context
     */
    public static Dialog reserveDateDialog(Context context,
                                           List<DeptBussinessDateListBean> deptBussinessDateList,
                                           DialogListener positiveOnclick) {
        // Like reserveDialog, but with a tab per business date, each titled with the weekday, a
        // line break and the date. deptBussinessDateList must be non-empty because the first date
        // fills the grid at once.
        Dialog dialog = new Dialog(context, R.style.floag_dialog);
        dialog.setContentView(R.layout.dialog_bar_reserve_date);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();

        //设置Dialog从窗体底部弹出
        dialogWindow.setWindowAnimations(R.style.gift_popupwindow);
        android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();
        //设置Dialog大小
        dialogWindow.setGravity(Gravity.BOTTOM);
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        //参数设置完成后要记得再setAttribute
        dialog.getWindow().setAttributes(params);

        dialog.findViewById(R.id.img_close).setOnClickListener((view) -> dialog.dismiss());

        HorizontalTablLayout horizontalTablLayout = dialog.findViewById(R.id.view_horizontal);
        ArrayList<String> dates = new ArrayList<>();
        for (DeptBussinessDateListBean bean : deptBussinessDateList) {
            dates.add(bean.getWeekDay() + "\n" + bean.getDate());
        }
        horizontalTablLayout.setTitles(dates);

        //第一条数据
        List<TimeDtoListBean> newData = new ArrayList<>();
        // The grid starts with the first date's slots whose state is 1.
        for (TimeDtoListBean bean : deptBussinessDateList.get(0).getTimeDtoList()) {
            if (bean.getState() == 1)
                newData.add(bean);
        }

        GridView gridView = dialog.findViewById(R.id.gridView);
        ReserveTimeAdapter reserveTimeAdapter = new ReserveTimeAdapter(context, newData);
        gridView.setAdapter(reserveTimeAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                timeDtoListBean = newData.get(i);
                reserveTimeAdapter.changeState(i);
            }
        });
        // The grid is refilled from onTabReselect. It reuses the same newData list object that the
        // item click listener reads, so taps always index the slots currently shown.
        horizontalTablLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
                newData.clear();
                for (TimeDtoListBean bean : deptBussinessDateList.get(position).getTimeDtoList()) {
                    if (bean.getState() == 1)
                        newData.add(bean);
                }
                reserveTimeAdapter.setData(newData);
            }
        });
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reserveTimeAdapter.getIndex() == -1){
                    ToastUtil.showShort("请选择到店时间");
                    return;
                }
                if (positiveOnclick != null) {
                    dialog.dismiss();
                    // The date comes from the tab current at confirm time, joined to the slot's
                    // time point with a space, for example a date string followed by " 19:00".
                    String date = deptBussinessDateList.get(horizontalTablLayout.getCurrentTab()).getDate();
                    positiveOnclick.onListItemClick(0, date + " " + timeDtoListBean.getTimePoint());
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * The map carries optionType, workState and, when present, serviceContent.
     */
    public interface DialogOnStatusListener {
        void onStatusSelect(Map<String, Object> optionType);
    }

    public interface DialogBusinessHours {
        void onBusinessHours(String businesDay, String dayList, String startHour, String endHour);
    }

    /**
     * 状态管理
     *
     * @param context
     */
    public static Dialog statusManageDialog(Context context, boolean isAuthState,DialogOnStatusListener positiveOnclick) {
        // Bottom sheet with two radio groups and five checkboxes. Its choices are collected into
        // one map that is handed over on send.
        Dialog dialog = new Dialog(context, R.style.floag_dialog);
        dialog.setContentView(R.layout.dialog_status_manage);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();

        //设置Dialog从窗体底部弹出
        dialogWindow.setWindowAnimations(R.style.gift_popupwindow);
        android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();
        //设置Dialog大小
        dialogWindow.setGravity(Gravity.BOTTOM);
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        //参数设置完成后要记得再setAttribute
        dialog.getWindow().setAttributes(params);

        // The map is shared by every listener below. Defaults of 1 for optionType and workState
        // are put before any listener runs, so groups the user never touches still report a value.
        Map<String, Object> map = new HashMap<>();
        dialog.findViewById(R.id.img_close).setOnClickListener((view) -> dialog.dismiss());

        RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);
        // When isAuthState is set, the termination option is greyed out and disabled, so
        // optionType can only be changed by the sign option.
        if (isAuthState){
            RadioButton signText = dialog.findViewById(R.id.radio_termination);
            signText.setTextColor(ContextCompat.getColor(context,R.color.gray_999999));
            signText.setEnabled(false);
        }
        map.put("optionType", 1);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio_sign:
                        map.put("optionType", 1);
                        break;
                    case R.id.radio_termination:
                        map.put("optionType", 2);
                        break;
                }
            }
        });

        map.put("workState", 1);
        RadioGroup statusRadioGroup = dialog.findViewById(R.id.radio_status_group);
        statusRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i) {
                        case R.id.radio_status1:
                            map.put("workState", 1);
                            break;
                        case R.id.radio_status2:
                            map.put("workState", 2);
                            break;
                        case R.id.radio_status3:
                            map.put("workState", 3);
                            break;
                    }
                }
        });

        // This local list shadows the static dayLists. It holds the texts of the checked boxes in
        // the order they were checked; checking box 3 and then box 1 gives [text3, text1].
        List<String> dayLists = new ArrayList<>();
        CheckBox checkBox1 = dialog.findViewById(R.id.checkbox1);
        checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                dayLists.add(buttonView.getText().toString());
            } else {
                dayLists.remove(buttonView.getText().toString());
            }
        });
        CheckBox checkBox2 = dialog.findViewById(R.id.checkbox2);
        checkBox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                dayLists.add(buttonView.getText().toString());
            } else {
                dayLists.remove(buttonView.getText().toString());
            }
        });
        CheckBox checkBox3 = dialog.findViewById(R.id.checkbox3);
        checkBox3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                dayLists.add(buttonView.getText().toString());
            } else {
                dayLists.remove(buttonView.getText().toString());
            }
        });
        CheckBox checkBox4 = dialog.findViewById(R.id.checkbox4);
        checkBox4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                dayLists.add(buttonView.getText().toString());
            } else {
                dayLists.remove(buttonView.getText().toString());
            }
        });
        CheckBox checkBox5 = dialog.findViewById(R.id.checkbox5);
        checkBox5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                dayLists.add(buttonView.getText().toString());
            } else {
                dayLists.remove(buttonView.getText().toString());
            }
        });

        dialog.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With isAuthState at least one box must be checked; otherwise serviceContent is
                // added only when something is checked and is absent from the map when nothing is.
                if (isAuthState) {
                    if (dayLists.size() == 0) {
                        ToastUtil.showShort("请选择服务内容");
                        return;
                    } else {
                        String contents = getContents(dayLists);
                        map.put("serviceContent", contents);
                    }
                }else {
                    if (dayLists.size() > 0) {
                        String contents = getContents(dayLists);
                        map.put("serviceContent", contents);
                    }
                }
                // Without a callback the send button does nothing further and the dialog stays
                // open.
                if (positiveOnclick != null) {
                    dialog.dismiss();
                    positiveOnclick.onStatusSelect(map);
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 选择营业时间
     *
     * @param context
     */
    public static Dialog businessHoursDialog(Context context, DialogBusinessHours businessHours) {
        // Bottom sheet for choosing business weekdays and an opening and closing time. OK reports
        // the days both as labels and as 1-based numbers.
        Dialog dialog = new Dialog(context, R.style.floag_dialog);
        dialog.setContentView(R.layout.dialog_business_hours);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();

        //设置Dialog从窗体底部弹出
        dialogWindow.setWindowAnimations(R.style.gift_popupwindow);
        android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();
        //设置Dialog大小
        dialogWindow.setGravity(Gravity.BOTTOM);
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        //参数设置完成后要记得再setAttribute
        dialog.getWindow().setAttributes(params);

        // This dialog uses tv_cancel rather than img_close as its close button.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener((view) -> dialog.dismiss());

        // The static lists are cleared on each open so that days picked in an earlier dialog do
        // not carry over.
        dayLists.clear();
        weekDay.clear();
        LabelsView labelsView = dialog.findViewById(R.id.labelsView);
        // Labels come from the business_hours string array. Each selected label is stored as its
        // 1-based position, so the third label becomes "3", along with its text in weekDay.
        List<String> strings = Arrays.asList(context.getResources().getStringArray(R.array.business_hours));
        labelsView.setLabels(strings, (label, position, data) -> data);
        labelsView.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
            if (isSelect) {
                dayLists.add(position + 1 + "");
                weekDay.add(strings.get(position));
            } else {
                // remove with a String argument removes by value, so the number and label leave
                // the lists wherever they sit.
                dayLists.remove(position + 1 + "");
                weekDay.remove(strings.get(position));
            }
        });

        TextView tvStartTime = dialog.findViewById(R.id.tv_start_time);
        tvStartTime.setOnClickListener((view) -> {
            // Type 1 opens the picker titled for the start time and writes into tvStartTime; type
            // 2 does the same for tvEndTime.
            initTimePicker(1,tvStartTime,context);
        });

        TextView tvEndTime = dialog.findViewById(R.id.tv_end_time);
        tvEndTime.setOnClickListener((view) -> {
            initTimePicker(2,tvEndTime,context);
        });

        RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);
        // The all-day option fills 00:00 and 23:59; the custom option leaves whatever the two time
        // views show.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) ->{
                switch (i) {
                    case R.id.radio_custom:
                        break;
                    case R.id.radio_hour:
                        tvStartTime.setText("00:00");
                        tvEndTime.setText("23:59");
                        break;
                }
        });

        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        // With a callback, at least one day is required, and a toast keeps the dialog open
        // otherwise. With no callback it simply closes.
        tvOk.setOnClickListener((view) -> {
            if (businessHours != null) {
                if (dayLists.size() == 0) {
                    ToastUtil.showShort("请选择营业日");
                    return;
                }
                String contents = getContents(dayLists);
                // weekDay.toString() gives a bracketed list such as "[A, B]", while the day
                // numbers are comma-joined such as "1,3". The times are whatever text the two
                // views show at that moment.
                businessHours.onBusinessHours(weekDay.toString(),contents,tvStartTime.getText().toString(),tvEndTime.getText().toString());
            }
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * Joins the entries with commas and no trailing comma; ["1","3","5"] gives "1,3,5" and an
     * empty list gives "". The index flag only marks that the first entry has been written.
     */
    private static String getContents(List<String> dayLists) {

        StringBuilder contents = new StringBuilder();
        int index = 0;
        for (String string : dayLists) {
            if (index == 0) {
                index = 1;
            } else {
                contents.append(",");
            }
            contents.append(string);
        }
        return contents.toString();
    }

    /**
     * 选择时间
     *
     * @param type
     * @param tvTime
     * @param context
     */
    private static void initTimePicker(int type,final TextView tvTime,final Context context) {//Dialog 模式下，在底部弹出

        // Builds a dialog-mode time picker whose six type flags enable only the hour and minute
        // columns. On select it writes the time as 24-hour HH:mm into tvTime, so 7:05 PM becomes
        // "19:05".
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String time = sdf.format(date);
                tvTime.setText(time);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setTitleText(type ==1?"开始时间":"打样时间")
                .build();

        // In dialog mode the picker container is made full width and bottom-aligned, and its
        // window gets a bottom slide animation and a 0.3 dim. Both steps are skipped when the
        // dialog or its window is null.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);//弹窗背景透明度
            }
        }
        pvTime.show();
    }

    /**
     * Paints the view at position as chosen and all others as not chosen. A position outside the
     * list, such as -1, leaves every view unchosen.
     */
    private static void setSelect(int position,List<TextView> textViews){
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            if (i == position) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundResource(R.drawable.btn_condition_choose);
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setBackgroundResource(R.drawable.btn_condition_unchoose);
            }
        }
    }

}
