/*
 * Base for the presenters: it holds the attached view and a lazily created CompositeDisposable in
 * which subclasses collect their request observers.
 */
package com.th.jiuyu.mvp.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V> {

    protected V mvpView;

    private CompositeDisposable mCompositeDisposable;

    public BasePresenter() {
    }

    public BasePresenter(V mvpView) {
        this.mvpView = mvpView;
    }

    protected V getMvpView() {
        return mvpView;
    }

    /**
     * Only drops the view reference, which is why subclass callbacks check mvpView for null;
     * registered disposables are left as they are.
     */
    public void onDestroy() {
        mvpView = null;
    }


    public void addDisposable(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    public void removeDisposable(Disposable subscription) {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.remove(subscription);
        }
    }

    public void removeAllDisposable(){
        if (mCompositeDisposable != null) {
            // clear disposes every registered item but, unlike dispose, leaves the container
            // usable for later addDisposable calls.
            mCompositeDisposable.clear();
        }
    }
}
