/*
 * Lets the user pick tags from a label group passed in the starting intent, then saves them.
 * initLayout reads the "type" and "data" extras and fills the LabelsView. The select listener
 * keeps two parallel lists of tag ids and names in selection order and refreshes the summary text.
 * The save button sends the comma-joined ids through LabelPresenter, and updateLabelSuccess maps
 * the ids back to LabelBean objects and returns them with the same type as the activity result.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.LabelBean;
import com.th.jiuyu.bean.LabelListBean;
import com.th.jiuyu.mvp.presenter.LabelPresenter;
import com.th.jiuyu.mvp.view.ILabelView;

import java.util.ArrayList;
import java.util.List;

public class LabelSetActivity extends BaseActivity<LabelPresenter> implements ILabelView {

    @BindView(R.id.labelsView)
    LabelsView labelsView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tem_title)
    TextView tem_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_labels)
    TextView tv_labels;
    @BindView(R.id.label_title)
    TextView label_title;


    private LabelListBean labelListBean;
    /**
     * The same list, in the same order, that the LabelsView shows, so a listener position indexes
     * straight into it.
     */
    private List<LabelBean> labelLists;
    /**
     * Sent back unchanged in the result intent, so the caller can tell which group was edited.
     */
    private int type;
    /**
     * Ids are held as strings built by "" + getTagId(), both here and in updateLabelSuccess, so
     * the two compare equal; this list is kept index for index with selectNameLists.
     */
    private ArrayList<String> selectIdLists = new ArrayList<>();
    private ArrayList<String> selectNameLists = new ArrayList<>();
    private ArrayList<LabelBean> selectLabelLists = new ArrayList<>();

    @Override
    public void initLayout() {
        // The intent must carry extras with a LabelListBean under "data"; if the bundle or that
        // bean is null, the calls below throw a NullPointerException.
        Bundle bundle = getIntent().getExtras();
        type = bundle.getInt("type");
        labelListBean = (LabelListBean) bundle.getSerializable("data");

        toolbarTitle.setText(labelListBean.getTitle());
        tem_title.setText(labelListBean.getTitle());
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.save));

        initToolBar(toolbar, true);
        labelLists = labelListBean.getLabelList();
        // The provider uses each label's tag name as its shown text.
        labelsView.setLabels(labelLists, (label, position, labelBean) -> labelBean.getTagName());


        // The presenter is created only when user info exists.
        if (getUserInfo() == null) return;
        presenter = new LabelPresenter(this);
    }


    @Override
    public void initListener() {
        labelsView.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
            String tagId = "" + labelLists.get(position).getTagId();
            String tagName = labelLists.get(position).getTagName();
            if (isSelect) {
                selectIdLists.add(tagId);
                selectNameLists.add(tagName);
            } else {
                // remove(Object) drops the first equal entry, so deselecting takes out one id and
                // one name and both lists keep the same length.
                selectIdLists.remove(tagId);
                selectNameLists.remove(tagName);
            }
            setSelectText();
        });
    }

    private void setSelectText() {
        label_title.setText("已选标签（" + selectIdLists.size() + "）");
        String select_tag_string = getSelectTags();
        tv_labels.setText(select_tag_string);
    }




    @Override
    public void LabelList(LabelListBean dat) {

    }

    @Override
    public void updateLabelSuccess() {
        // Walks the selected ids in the order they were picked and takes the first label with a
        // matching id. Selecting "7" then "3" gives the beans for 7 then 3, whatever their order
        // in labelLists.
        for (String s : selectIdLists) {
            for (LabelBean labelBean : labelLists) {
                if (s.equals("" + labelBean.getTagId())) {
                    selectLabelLists.add(labelBean);
                    break;
                }
            }
        }

        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("data", selectLabelLists);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_label_set;
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        if (selectIdLists.size() > 0) {
            showLoading();
            // Runs only when at least one tag is selected. It sends the group id as a string, the
            // user id and the joined ids, such as "3,7,12".
            presenter.updateLabel(labelListBean.getId() + "", getUserInfo().getUserId(), getSelectIdTags());
        }
    }


    private String getSelectTags() {
        // isFirst turns true after the first element, so commas go only between names:
        // ["a","b","c"] gives "a,b,c", a single name stands alone, and an empty list gives an
        // empty string.
        boolean isFirst = false;
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : selectNameLists) {
            if (isFirst) {
                stringBuilder.append(",");
            } else
                isFirst = true;
            stringBuilder.append(s);
        }

        return stringBuilder.toString();
    }



    /**
     * Joins the ids the same way getSelectTags joins the names; this string is what the save
     * request sends.
     */
    private String getSelectIdTags() {
        boolean isFirst = false;
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : selectIdLists) {
            if (isFirst) {
                stringBuilder.append(",");
            } else
                isFirst = true;
            stringBuilder.append(s);
        }

        return stringBuilder.toString();
    }

}
