/*
 * Lets the user write or edit a note in a rich-text editor that mixes text with images uploaded to
 * OSS, and saves it through ChatPersenter. On create it reads an optional CollectionListBean from
 * the intent and turns its stored JSON into HTML for the editor. It then shows either a save
 * button for a new note or a menu for an existing collectId. Saving flattens the editor HTML into
 * an ordered list of text and image items and wraps that list in a NoteListBean. It sends the
 * result as a create or an update. The presenter answers through the IChatView callbacks, which
 * either close the screen or store the returned collectId.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.gyf.immersionbar.ImmersionBar;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.invoice.bean.UserPayInfoPayInfo;
import com.th.jiuyu.bean.CollectionListBean;
import com.th.jiuyu.bean.GiftBean;
import com.th.jiuyu.bean.ReceiveBean;
import com.th.jiuyu.bean.SendGiftSuccessBean;
import com.th.jiuyu.im.model.CollectMessageListBean;
import com.th.jiuyu.im.model.NoteListBean;
import com.th.jiuyu.im.utils.GsonUtil;
import com.th.jiuyu.im.utils.ToastUtils;
import com.th.jiuyu.mvp.presenter.ChatPersenter;
import com.th.jiuyu.mvp.view.IChatView;
import com.th.jiuyu.tools.KeyBoardListener;
import com.th.jiuyu.tools.Tools;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.OssManager;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.view.CustomPopWindow;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Acts as its own click listener for the right toolbar controls and as the presenter's view, so
 * collect and delete results arrive in the callbacks below.
 */
public class AddCollectionActivity extends BaseActivity implements View.OnClickListener, IChatView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView ivRight;
    @BindView(R.id.richEditer)
    RichEditor richEditor;
    @BindView(R.id.tuku)
    ImageView tuku;
    @BindView(R.id.paizhao)
    ImageView paizhao;
    @BindView(R.id.bottom)
    LinearLayout bottom;

    private String string;
    private ChatPersenter persenter;
    /**
     * Zero means the note is not stored yet; it is set from the intent bean or from the id
     * returned to collectSuccess, and it is sent as the target of updates.
     */
    private int collectId;//收藏笔记id
    private Toolbar mToolbar;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Last height difference seen by the layout listener; the bottom bar is only toggled when this
     * value changes.
     */
    private int oldDiff = 0;
    private ArrayList<String> albumList = new ArrayList<>();
    private ArrayList<NoteListBean> noteList = new ArrayList<>();
    private List<NoteListBean.NoteContentBean.ContentBean> contentList = new ArrayList<>();
    /**
     * Request parameters reused by every save; keys are overwritten on each call, so a collectId
     * put by an update stays in the map for later calls.
     */
    Map<String, Object> objectMap = new HashMap<>();
    CollectionListBean.ListBean collectionListBean;
    /**
     * Read in collectSuccess: true shows a toast and closes the screen after saving, false keeps
     * it open and records the returned id.
     */
    boolean isFinish = false;
    private boolean fromCollectDetails;//是否从收藏详情页进入
    /**
     * Holds the single collectId that is sent to deleteCollects as a JSON array.
     */
    private List<Integer> ids =new ArrayList<>();

    @Override
    protected int setContentLayout() {
        return R.layout.activity_add_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the intent is read because the details branch below saves immediately
        // through it.
        persenter = new ChatPersenter(this);

        isImmersionBar = false;
        ImmersionBar.with(this)
                //fitsSystemWindows和statusBarColor两个属性共同起作用
                .fitsSystemWindows(true)
                .statusBarColor(R.color.grey_f3f5f7)
                .navigationBarColor(R.color.grey_f3f5f7)
                // 设置深色或者亮色状态栏文字
                .statusBarDarkFont(true, 0.2f)
                .init();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_f3f5f7));
        toolbarTitle.setText("笔记");
        initToolBar(toolbar, true);
        toolbar.setNavigationOnClickListener(view -> finish());
        initRichEditor();
        collectionListBean = (CollectionListBean.ListBean) getIntent().getSerializableExtra("data");
        fromCollectDetails = getIntent().getBooleanExtra("fromCollectDetails",false);
        // A bean with a nonzero collectId is an existing note, so it gets the more icon whose menu
        // updates or deletes it; otherwise a save text button creates a new note.
        if (collectionListBean != null && collectionListBean.getCollectId() != 0) {
            collectId = collectionListBean.getCollectId();
            ((View) ivRight.getParent()).setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.more);
            ivRight.setOnClickListener(this);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("保存");
            tvRight.setOnClickListener(this);
        }
        if (collectionListBean != null ) {
            // The literal string "null" is treated the same as empty JSON, and nothing is loaded.
            if (!TextUtils.isEmpty(collectionListBean.getJsonStr())&&!"null".equals(collectionListBean.getJsonStr())) {
                // From the collection details page the JSON holds chat messages. Only the first
                // message's text is loaded, HTML-escaped so markup characters show as text. It is
                // then saved at once as a new note with isFinish false, so collectSuccess keeps
                // the screen open and stores the new collectId.
                if(fromCollectDetails){
                    List<CollectMessageListBean> collectMessageListBeans = GsonUtil.jsonToList(collectionListBean.getJsonStr(), CollectMessageListBean.class);
                    if(collectMessageListBeans.size()>0){
                        richEditor.setHtml(TextUtils.htmlEncode(collectMessageListBeans.get(0).getText()));
                    }
                    requestAddNote();
                    isFinish = false;
                }else{
                    // Otherwise the JSON is a saved note and only the first NoteListBean is read.
                    // Type 1 items become image tags with the same max-width style the editor
                    // inserts, and all other items become plain text. Each item is followed by
                    // <br>, so requestAddNote can split the HTML back into the same items.
                    List<NoteListBean> noteListBeans = GsonUtil.jsonToList(collectionListBean.getJsonStr(), NoteListBean.class);
                    StringBuffer sb  = new StringBuffer();
                    for (int i = 0; i < noteListBeans.get(0).getNoteContent().getContent().size(); i++) {
                        if (noteListBeans.get(0).getNoteContent().getContent().get(i).getType()==1){
                            sb.append("<img src"+"=\""+noteListBeans.get(0).getNoteContent().getContent().get(i).getText()+"\" alt"+"=\""+noteListBeans.get(0).getNoteContent().getContent().get(i).getText()+"\" style"+"=\"max-width:100%\">"+"<br>");
                        }
                        else sb.append(noteListBeans.get(0).getNoteContent().getContent().get(i).getText()+"<br>");
                    }
                    richEditor.setHtml(sb.toString());
                }
            }
        }
        initView();
        KeyBoardListener.getInstance(this).init();
        showBottom();
    }

    /**
     * Wires the two picker buttons and a layout listener that shows the bottom bar only while the
     * soft keyboard appears to be open.
     */
    private void showBottom() {
        tuku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first, so the picker opens with nothing preselected each time.
                albumList.clear();
                Tools.hideSoftKeyBoard(AddCollectionActivity.this);
                // Results come back in onActivityResult with request code 1, at most nine images.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(false)  //设置是否单选
                        .setSelected(albumList)  //把已选的图片传入默认选中。
                        .setMaxSelectCount(9)
                        .canPreview(true) //是否可以预览图片
                        .start(AddCollectionActivity.this, 1); // 打开相册
            }
        });
        paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.hideSoftKeyBoard(AddCollectionActivity.this);
                // Request code 2: a single photo taken with the camera.
                ImageSelector.builder().onlyTakePhoto(true).start(AddCollectionActivity.this, 2);
            }
        });

        // 该监听可以得到软键盘显示、隐藏的情况
        final View activityRoot = getWindow().getDecorView();
        if (activityRoot == null)
            return;
        activityRoot.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                             ViewTreeObserver
                                                                                     .OnGlobalLayoutListener() {
                                                                                 private final Rect windowVisibleDisplayFrame = new Rect();


                                                                                 @Override
                                                                                 public void onGlobalLayout() {
                                                                                     activityRoot.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                                                                                     // The height hidden behind the keyboard: the full
                                                                                     // root height minus the visible frame.
                                                                                     int heightDiff = activityRoot.getRootView()
                                                                                             .getHeight() - windowVisibleDisplayFrame.height();
                                                                                     // A difference above 200 pixels counts as an open
                                                                                     // keyboard. For example, a root of 2000 with 1200
                                                                                     // visible gives 800, so the bar is shown; 1900
                                                                                     // visible gives 100, so it is hidden.
                                                                                     boolean isKeyboardShown = heightDiff > 200;
                                                                                     // Acting only on changes avoids resetting the
                                                                                     // visibility on every layout pass.
                                                                                     if (heightDiff != oldDiff) {
                                                                                         oldDiff = heightDiff;
                                                                                         if (isKeyboardShown) {
                                                                                             bottom.setVisibility(View.VISIBLE);
                                                                                         } else {
                                                                                             bottom.setVisibility(View.GONE);
                                                                                         }
                                                                                     }
                                                                                 }
                                                                             });
    }


    private void initRichEditor() {
        richEditor.setPadding(20, 10, 20, 0);
        richEditor.setPlaceholder("请输入内容");
    }

    @Override
    public void initListener() {
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hidden on resume; the layout listener shows it again once the keyboard opens.
        bottom.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the multi-image picker. Each chosen path is uploaded separately under
        // a name made from the current time in milliseconds. Every successful upload inserts its
        // image at the cursor.
        if (data != null && requestCode == 1) {
            albumList = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            LoadingUtils.showDialog(this,"图片上传中...",true);
            for (int i = 0; i < albumList.size(); i++) {
                OssManager.getInstance().upload(this, albumList.get(i), "" + System.currentTimeMillis(), new OssManager.OnUploadListener() {
                    @Override
                    public void onSuccess(String oldUrl, String newUrl, String fileName) {
                        LoadingUtils.closeDialog();
                        richEditor.post(new Runnable() {
                            @Override
                            public void run() {
                                // The alt argument carries a closing quote and a style attribute,
                                // so the inserted tag ends in style="max-width:100%", the shape
                                // that requestAddNote strips when parsing. The call is posted to
                                // the editor view so the insert runs on the UI thread.
                                richEditor.insertImage(newUrl, newUrl + "\" style=\"max-width:100%");
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        LoadingUtils.closeDialog();
                    }

                    @Override
                    public void onProgress(long currentSize, long maxSize) {

                    }
                });
            }
        } else if (data != null && requestCode == 2) {
            // Request code 2 is the camera; only the first returned path is uploaded.
            ArrayList<String> iconlist = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            LoadingUtils.showDialog(this,"图片上传中...",true);
            OssManager.getInstance().upload(this, iconlist.get(0), "" + System.currentTimeMillis(), new OssManager.OnUploadListener() {
                @Override
                public void onSuccess(String oldUrl, String newUrl, String fileName) {
                    LoadingUtils.closeDialog();
                    richEditor.post(new Runnable() {
                        @Override
                        public void run() {
                            richEditor.insertImage(newUrl, newUrl + "\" style=\"max-width:100%");
                        }
                    });
                }

                @Override
                public void onFailure() {
                    Log.e("xxx","==");
                    LoadingUtils.closeDialog();
                }

                @Override
                public void onProgress(long currentSize, long maxSize) {

                }
            });
        }
    }


    private void initView() {
        setSupportActionBar(mToolbar);
    }

    @Override
    public void onClick(View v) {
        // img_right is shown only for stored notes and opens the menu. tv_right is shown only for
        // new notes and saves with isFinish true, so the screen closes on success.
        switch (v.getId()) {
            case R.id.img_right:
                Tools.hideSoftKeyBoard(this);
                showPop();
                break;
            case R.id.tv_right:
                requestAddNote();
                isFinish = true;
                break;
        }
    }

    private void showPop() {
        // Built once and reused; the dismiss listener undoes the dimming applied when the popup is
        // shown.
        if (mCustomPopWindow == null) {
            View popView = View.inflate(this, R.layout.popup_collection_view, null);
            mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(popView)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //显示大小
                    .setAnimationStyle(R.style.gift_popupwindow)
                    .setOnDissmissListener(() -> setBackgroundAlpha(1.0f))
                    .create();
            //处理popWindow 显示内容
            popView.findViewById(R.id.cancel).setOnClickListener((View v) -> mCustomPopWindow.dissmiss());
            popView.findViewById(R.id.send2Friend).setOnClickListener((View v) -> mCustomPopWindow.dissmiss());
            ((TextView) popView.findViewById(R.id.save2Note)).setText("保存");
            // The menu's save updates the existing collectId instead of creating a new note, and
            // closes the screen on success.
            popView.findViewById(R.id.save2Note).setOnClickListener((View v) -> {
                requestUpdateNote();
                isFinish = true;
            });
            popView.findViewById(R.id.delete).setOnClickListener((View v) -> {
                mCustomPopWindow.dissmiss();
                ids.clear();
                // Deletion sends a one-element JSON array of ids; the result arrives in
                // deleteSuccess or deleteFail.
                ids.add(collectionListBean.getCollectId());
                persenter.deleteCollects(getUserInfo().getUserId(),GsonUtil.BeanToJson(ids), -1);
            });
        }
        mCustomPopWindow.showAtLocation(ivRight, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /**
     * Changes the alpha of the whole window: 0.5 while the menu shows, 1.0 after it is dismissed.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = bgAlpha;
        getWindow().setAttributes(params);
    }

    /**
     * Parses the editor the same way as requestAddNote, but also sends collectId and calls
     * updateCollect, so it edits the stored note.
     */
    private void requestUpdateNote() {
        if (TextUtils.isEmpty(richEditor.getHtml())) {
            ToastUtils.showToast("笔记不能为空哦");
            return;
        }
        noteList.clear();
        contentList.clear();
        string = richEditor.getHtml();
        // Turns each image tag opening into a line break. Traced on hi<img src="U" alt="U"
        // style="max-width:100%">, this step gives hi<br>U" alt="U" style="max-width:100%">. The
        // next step gives hi<br>Uwidth:100%">, the last gives hi<br>U<br>, and the split yields
        // "hi" and "U".
        string = string.replace("<img src=\"", "<br>").replace("<br><img src=\"", "<br>");
        // Removes everything from the quote that closes src through style="max-, which drops the
        // alt text and leaves the URL followed by width:100%">.
        string = subRangeString(string, "\" alt=\"", "style=\"max-");
        string = string.replace("width:100%\">", "<br>");
        // Each piece is now either a run of text or an image URL; empty pieces from adjacent
        // breaks are skipped below.
        String s[] = string.split("<br>");
        Log.e("xxx", string);
        for (int i = 0; i < s.length; i++) {
            if (!TextUtils.isEmpty(s[i])) {
                // An item is an image (type 1) only if it starts with the OSS base URL; any other
                // text, including other URLs, becomes type 0.
                if (s[i].startsWith(OssManager.getOssBase())) {
                    contentList.add(new NoteListBean.NoteContentBean.ContentBean(1, s[i]));
                } else {
                    contentList.add(new NoteListBean.NoteContentBean.ContentBean(0, s[i]));
                }
            }
        }
        // myUserId comes from stored preferences, while name and the note's user fields come from
        // getUserInfo.
        objectMap.put("myUserId", SPUtils.getString("id"));
        objectMap.put("type", 1);
        objectMap.put("name", getUserInfo().getUserName());
        NoteListBean noteListBean = new NoteListBean();
        noteListBean.setUserId(getUserInfo().getUserId());
        noteListBean.setAvatar(getUserInfo().getHeadImg());
        noteListBean.setUserName(getUserInfo().getUserName());
        noteListBean.setChatTime(System.currentTimeMillis());
        NoteListBean.NoteContentBean noteContentBean = new NoteListBean.NoteContentBean();
        // The note content id is sent empty and the content is marked editable.
        noteContentBean.setId("");
        noteContentBean.setEdit(true);
        noteContentBean.setContent(contentList);
        noteListBean.setNoteContent(noteContentBean);
        noteList.add(noteListBean);
        // The list goes out as a JSON string holding the single note, not as nested map values.
        objectMap.put("list", GsonUtil.BeanToJson(noteList));
        objectMap.put("messageUId", "");
        objectMap.put("collectId", collectId);
        persenter.updateCollect(objectMap);
        Log.e("xxx", GsonUtil.BeanToJson(noteList));
    }

    /**
     * Creates a new collection entry from the editor contents. An empty editor only shows a toast
     * and sends nothing.
     */
    private void requestAddNote() {
        if (TextUtils.isEmpty(richEditor.getHtml())) {
            ToastUtils.showToast("笔记不能为空哦");
            return;
        }
        noteList.clear();
        contentList.clear();
        string = richEditor.getHtml();
        string = string.replace("<img src=\"", "<br>").replace("<br><img src=\"", "<br>");
        string = subRangeString(string, "\" alt=\"", "style=\"max-");
        string = string.replace("width:100%\">", "<br>");
        String s[] = string.split("<br>");
        Log.e("xxx", string);
        for (int i = 0; i < s.length; i++) {
            if (!TextUtils.isEmpty(s[i])) {
                if (s[i].startsWith(OssManager.getOssBase())) {
                    contentList.add(new NoteListBean.NoteContentBean.ContentBean(1, s[i]));
                } else {
                    contentList.add(new NoteListBean.NoteContentBean.ContentBean(0, s[i]));
                }
            }
        }
        objectMap.put("myUserId", SPUtils.getString("id"));
        objectMap.put("type", 1);
        objectMap.put("name", getUserInfo().getUserName());
        NoteListBean noteListBean = new NoteListBean();
        noteListBean.setUserId(getUserInfo().getUserId());
        noteListBean.setAvatar(getUserInfo().getHeadImg());
        noteListBean.setUserName(getUserInfo().getUserName());
        noteListBean.setChatTime(System.currentTimeMillis());
        NoteListBean.NoteContentBean noteContentBean = new NoteListBean.NoteContentBean();
        noteContentBean.setId("");
        noteContentBean.setEdit(true);
        noteContentBean.setContent(contentList);
        noteListBean.setNoteContent(noteContentBean);
        noteList.add(noteListBean);
        objectMap.put("list", GsonUtil.BeanToJson(noteList));
        objectMap.put("messageUId", "");
        // The answer arrives in collectSuccess or collectFail; callers set isFinish right after
        // this call to choose what collectSuccess does.
        persenter.makeCollect(objectMap);
        Log.e("xxx", GsonUtil.BeanToJson(noteList));
    }

    @Override
    public void collectSuccess(Object object) {
        Log.e("xxx", object == null ? "---" : object.toString());
        if (isFinish) {
            ToastUtils.showToast("保存成功");
            finish();
        } else {
            if (object != null) {
                collectId = (int) Double.parseDouble(String.valueOf(object));
            }
        }
    }

    @Override
    public void collectFail() {
        ToastUtils.showToast("保存失败");

    }

    @Override
    public void getUserPayInfo(UserPayInfoPayInfo info, String orderId) {

    }

    @Override
    public void giveLists(int type, List<GiftBean> list) {

    }

    @Override
    public void initLayout() {

    }

    @Override
    public void receiveGift(ReceiveBean bean) {

    }

    /**
     * Closes the screen once the note has been removed.
     */
    @Override
    public void deleteSuccess(int collectId) {
        ToastUtils.showToast("删除成功");
        finish();
    }

    @Override
    public void sendGiftSuccess(SendGiftSuccessBean sendGiftSuccessBean, Message message) {

    }

    @Override
    public void sendGiftFail(int code) {

    }

    @Override
    public void deleteFail() {
        ToastUtils.showToast("删除失败");

    }

    /**
     * Removes every span that starts at strStart and runs through the end of strEnd, searching for
     * strEnd from where strStart was found. It repeats on the shortened string until either marker
     * is missing. For example, with the markers " alt=" and style="max-, the string U" alt="U"
     * style="max-width becomes Uwidth.
     */
    private String subRangeString(String str, String strStart, String strEnd) {
        /* 找出指定的2个字符在 该字符串里面的 位置 */
        int strStartIndex = str.indexOf(strStart);
        // If strStart is absent its index is -1, which indexOf treats as 0; the checks below
        // return before that end index is used.
        int strEndIndex = str.indexOf(strEnd, strStartIndex);
        /* index 为负数 即表示该字符串中 没有该字符 */
        if (strStartIndex < 0) {
            return str;
        }
        // Each recursive call removes exactly one span, so the recursion depth grows with the
        // number of images in the note.
        if (strEndIndex < 0) {
            return str;
        }
        /* 开始截取 */
        String result = str.substring(0, strStartIndex) + str.substring(strEndIndex + strEnd.length(), str.length());
        /* 递归 */
        return subRangeString(result, strStart, strEnd);
    }
}
