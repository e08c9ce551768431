/*
 * Shared lifecycle for the app's fragments. Because initLayout runs before initListener, listeners
 * may use any view that initLayout set up. Teardown mirrors setup: onDestroyView releases the
 * ButterKnife bindings, and onDestroy shuts down the presenter if a subclass assigned one.
 * getUserInfo and showLoading are helpers the subclasses share.
 */
package com.th.jiuyu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.BasePresenter;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.SPUtils;

/**
 * Base of the app's fragments: inflates setContentLayout(), binds the views, then calls initLayout
 * and initListener. Subclasses assign {@link #presenter} themselves.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P presenter;

    private Unbinder unbinder;

    public abstract int setContentLayout();

    public abstract void initLayout(View view);

    public abstract void initListener(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setContentLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initLayout(view);
        initListener(view);
        return view;
    }

    /**
     * The logged-in user stored under "user_json" at login, or null when nobody is logged in.
     */
    public UserInfoBean getUserInfo() {
        String json = SPUtils.getString("user_json");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Parses a new object on every call, so setters on the result change nothing stored;
        // malformed JSON makes Gson throw JsonSyntaxException.
        return new Gson().fromJson(json, UserInfoBean.class);
    }

    public void showLoading() {
        LoadingUtils.showDialog(getActivity(), "加载中...");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers onDestroyView running after onCreateView never reached the bind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Both presenter calls run before super.onDestroy. They are skipped when the subclass
        // never assigned a presenter.
        if (presenter != null) {
            presenter.onDestroy();
            presenter.removeAllDisposable();
        }
        super.onDestroy();
    }
}
