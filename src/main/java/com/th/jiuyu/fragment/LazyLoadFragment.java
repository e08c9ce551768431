/*
 * Defers a subclass's first data load until its page is actually on screen. All three visibility
 * and lifecycle hooks funnel into tryLoad, which fires lazyLoad at most once per view.
 * onDestroyView resets the flag, so a recreated view loads again.
 */
package com.th.jiuyu.fragment;

import com.th.jiuyu.mvp.presenter.BasePresenter;

/**
 * A fragment that calls lazyLoad() once, the first time it is both resumed and visible to the user
 * (for ViewPager pages that is when the page is first shown).
 */
public abstract class LazyLoadFragment<P extends BasePresenter> extends BaseFragment<P> {

    private boolean loaded;

    protected abstract void lazyLoad();

    @Override
    public void onResume() {
        super.onResume();
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLoad();
    }

    private void tryLoad() {
        // getView() != null keeps lazyLoad from running before the bound views exist, for example
        // when setUserVisibleHint arrives before the view is created.
        if (!loaded && isResumed() && getUserVisibleHint() && !isHidden() && getView() != null) {
            // The flag is set before calling lazyLoad, so a hook fired from inside lazyLoad cannot
            // start a second load.
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        loaded = false;
        super.onDestroyView();
    }
}
