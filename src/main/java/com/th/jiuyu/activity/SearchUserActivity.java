/*
 * Searches users when the keyboard's search action fires and lists the results with a
 * FollowAdapter. Tapping a result opens HomePageActivity for that user. The presenter answers
 * through userLists. The fields used in initLayout must already be bound when it runs.
 */
package com.th.jiuyu.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.th.jiuyu.R;
import com.th.jiuyu.adapter.FollowAdapter;
import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.mvp.presenter.SearchUserPresenter;
import com.th.jiuyu.mvp.view.ISearchUser;

import java.util.List;

/**
 * Searches users by name (the keyboard's search key); a result opens that user's profile. Views
 * are bound by SearchUserActivity_ViewBinding.
 */
public class SearchUserActivity extends BaseActivity<SearchUserPresenter> implements ISearchUser {

    /**
     * Package-private so the binding class can assign them. They are null until binding runs.
     */
    TextView toolbarTitle;
    Toolbar toolbar;
    EditText etContent;
    RecyclerView mRecyclerView;

    /**
     * Created in initLayout. initListener sets a click listener on it, so it must run after
     * initLayout.
     */
    private FollowAdapter adapter;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_search_user;
    }

    @Override
    public void initLayout() {
        // Created before initListener, where the search action calls it.
        presenter = new SearchUserPresenter(this);
        toolbarTitle.setText("搜索");
        initToolBar(toolbar, true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FollowAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        etContent.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Only the search action starts a query. Other editor actions return false so default
            // handling applies.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = etContent.getText().toString().trim();
                // Whitespace-only input is trimmed to empty and no request is sent.
                if (!TextUtils.isEmpty(key)) {
                    presenter.searchUsers(key);
                }
                // Returning true even for empty input consumes the action, so the keyboard does
                // not go on to its default behaviour.
                return true;
            }
            return false;
        });
        // The item is taken from the adapter's current data at the tapped position, so it matches
        // the latest result set.
        adapter.setOnItemClickListener((a, view, position) ->
                HomePageActivity.start(this, 2, adapter.getData().get(position).getUserId()));
    }

    @Override
    public void userLists(List<PeopleBean> data) {
        // Null and empty results are handled the same way: the list is cleared and the empty
        // layout is shown.
        if (data == null || data.isEmpty()) {
            adapter.setNewInstance(null);
            adapter.setEmptyView(R.layout.empty_view);
        } else {
            // The previous results are replaced, not appended to.
            adapter.setNewInstance(data);
        }
    }
}
