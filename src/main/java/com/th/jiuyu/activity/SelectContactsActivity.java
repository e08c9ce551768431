/*
 * Lists the current user's friends with sticky headers and a letter side bar that jumps through
 * the list. initLayout asks SelectContactsPresenter for the friends, and contactLists stores the
 * reply in data and hands it to the adapter. The side bar listener searches that same list, so it
 * does nothing until the reply has arrived.
 */
package com.th.jiuyu.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.th.jiuyu.R;
import com.th.jiuyu.adapter.SelectContactsAdapter;
import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.im.ui.widget.SideBar;
import com.th.jiuyu.mvp.presenter.SelectContactsPresenter;
import com.th.jiuyu.mvp.view.ISelectContactView;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.view.StickyItemDecoration;

import java.util.List;

public class SelectContactsActivity extends BaseActivity<SelectContactsPresenter> implements ISelectContactView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.sv_sidebar)
    SideBar sideBar;
    @BindView(R.id.tv_char)
    TextView tvChar;

    private SelectContactsAdapter contactsAdapter;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_select_contacts;
    }

    @Override
    public void initLayout() {
        initToolBar(toolbar, true);
        presenter = new SelectContactsPresenter(this);
        presenter.getFriends(getUserInfo().getUserId());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new StickyItemDecoration());
        contactsAdapter = new SelectContactsAdapter(this, true);
        recyclerView.setAdapter(contactsAdapter);
    }

    @Override
    public void initListener() {
        sideBar.setTextView(tvChar);
        // The side bar shows the touched letter in tvChar. An empty letter, or a list that has not
        // loaded yet, is ignored.
        sideBar.setOnTouchingLetterChangedListener(name -> {
            if (StringUtil.isEmpty(name) || data == null || data.size() == 0) {
                return;
            }
            int index = getIndex(name);
            recyclerView.scrollToPosition(index);
        });
        contactsAdapter.setSelectListener(new SelectContactsAdapter.OnSelectListener() {
            @Override
            public void onSelect(PeopleBean bean, int selectCount) {
                bean.isSelected();
            }
        });
    }

    /**
     * The same list instance the adapter shows; null until contactLists runs.
     */
    private List<PeopleBean> data;

    /**
     * Returns the position of the first row whose charType is 1 and whose userName equals the
     * letter. When no row matches it returns 0, so touching a letter such as "Q" with no matching
     * row scrolls to the top.
     */
    private int getIndex(String name) {
        for (int i = 0; i < data.size(); i++) {
            PeopleBean peopleBean = data.get(i);
            if (peopleBean.getCharType() == 1) {
                if (peopleBean.getUserName().equals(name)) {
                    return i;
                }
            }
        }
        return 0;

    }

    @Override
    public void contactLists(List<PeopleBean> list) {
        // Kept before handing it to the adapter, so getIndex scans exactly the rows on screen.
        data = list;
        contactsAdapter.setDatas(list);
    }

    @Override
    public void getContactFail() {

    }
}
