/*
 * Shows one saved collection item passed in the "data" extra and offers actions on it from a
 * bottom popup. initLayout styles the bars, then parses the item's JSON message list and shows the
 * first message's sender, creation time and text. Tapping the right-hand icon builds the popup
 * once and reuses it afterwards, dimming the window while it shows; dismissing restores full
 * opacity. Deleting sends the item's id to CollectionPresenter, whose deleteSuccess or deleteFail
 * callback shows a toast and, on success, closes the screen.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.CollectionListBean;
import com.th.jiuyu.im.model.CollectMessageListBean;
import com.th.jiuyu.im.utils.GsonUtil;
import com.th.jiuyu.im.utils.ToastUtils;
import com.th.jiuyu.mvp.presenter.CollectionPresenter;
import com.th.jiuyu.mvp.view.ICollectionView;
import com.th.jiuyu.view.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

public class CollectionDetailActivity extends BaseActivity<CollectionPresenter> implements ICollectionView
{
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_right)
    ImageView ivRight;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    /**
     * Read from the intent in initLayout; the detail text and every popup action depend on it
     * being present.
     */
    CollectionListBean.ListBean collectionListBean;
    /**
     * Reused buffer for the delete request; it is cleared before each use so it holds exactly one
     * id.
     */
    private List<Integer> ids = new ArrayList<>();
    private String userId;

    @Override
    public void initListener()
    {

    }

    @Override
    protected int setContentLayout()
    {
        return R.layout.activity_collection_detail;
    }

    @Override
    public void initLayout()
    {
        userId = getUserInfo().getUserId();
        collectionListBean = (CollectionListBean.ListBean) getIntent().getSerializableExtra("data");
        presenter = new CollectionPresenter(this);
        isImmersionBar = false;
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.grey_f3f5f7).navigationBarColor(R.color.grey_f3f5f7).statusBarDarkFont(true, 0.2F).init();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_f3f5f7));
        toolbarTitle.setText("详情");
        initToolBar(toolbar, true);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.more);
        // Skips items whose JSON is empty or the literal text null; otherwise only the first
        // message is shown, so a record holding two messages displays message 0 alone.
        if (!TextUtils.isEmpty(collectionListBean.getJsonStr())&&!"null".equals(collectionListBean.getJsonStr()) ) {
            List<CollectMessageListBean> messageListBeans = GsonUtil.jsonToList(collectionListBean.getJsonStr(), CollectMessageListBean.class);
            title.setText("来自  " + messageListBeans.get(0).getUserName() + "  " + collectionListBean.getCreateTime());
            content.setText(messageListBeans.get(0).getText());
        }
    }

    @OnClick({R.id.img_right})
    public void onClick(View view)
    {
        if (view.getId() == R.id.img_right)
        {
            // The popup and its listeners are created on the first tap only; later taps show the
            // same window again.
            if (mCustomPopWindow == null) {

                final View contentView = View.inflate(this, R.layout.popup_collection_view, null);

                mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.gift_popupwindow)
                        .setOnDissmissListener(() -> setBackgroundAlpha(1.0f)).create();

                contentView.findViewById(R.id.cancel).setOnClickListener(view1 -> mCustomPopWindow.dissmiss());

                contentView.findViewById(R.id.send2Friend).setOnClickListener(view1 -> mCustomPopWindow.dissmiss());

                contentView.findViewById(R.id.save2Note).setOnClickListener(view1 -> {
                    // Opens the edit screen with the same item and a flag naming the detail screen
                    // as its source, then finishes this screen so back does not return here.
                    startActivity(new Intent(this, AddCollectionActivity.class).putExtra("data", collectionListBean).putExtra("fromCollectDetails", true));
                    overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);
                    mCustomPopWindow.dissmiss();
                    finish();
                });

                contentView.findViewById(R.id.delete).setOnClickListener(view1 -> {

                    mCustomPopWindow.dissmiss();

                    ids.clear();
                    ids.add(collectionListBean.getCollectId());
                    // The ids list is sent as JSON, e.g. [42] for collect id 42, with -1 as the
                    // position; deleteSuccess here ignores that value.
                    presenter.deleteCollects(userId, GsonUtil.BeanToJson(ids), -1);
                });
            }

            mCustomPopWindow.showAtLocation(ivRight, Gravity.BOTTOM, 0, 0);

            // Half alpha dims the whole window behind the popup until its dismiss listener resets
            // it to 1.0.
            setBackgroundAlpha(0.5f);
        }
    }

    private CustomPopWindow mCustomPopWindow;

    @Override
    public void finish()
    {

        // The popup is dismissed first so it is not left attached to a window that is closing.
        if (null != mCustomPopWindow && mCustomPopWindow.isShowing())
        {

            mCustomPopWindow.dissmiss();
        }
        super.finish();
    }

    private void setBackgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void success(CollectionListBean collectionListBean)
    {

    }

    @Override
    public void fail()
    {

    }

    @Override
    public void deleteSuccess(int position)
    {
        // Any successful delete closes the detail screen; the position argument is not used.
        ToastUtils.showToast("删除成功");
        finish();
    }

    @Override
    public void deleteFail()
    {
        ToastUtils.showToast("删除失败");
    }
}
