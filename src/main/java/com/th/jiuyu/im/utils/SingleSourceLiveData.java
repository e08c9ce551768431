/*
 * Forwards values from whichever LiveData was last given to setSource, and observes that source
 * only while this LiveData itself has active observers.
 */
package com.th.jiuyu.im.utils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * A LiveData that mirrors one source at a time; setSource swaps the source it follows.
 */
public class SingleSourceLiveData<T> extends LiveData<T> {
    private LiveData<T> lastSource;
    /**
     * Held in a field so the same observer instance can later be removed from the old source.
     */
    private final Observer<T> observer = this::setValue;

    public void setSource(LiveData<T> source) {
        if (lastSource == source) {
            return;
        }
        if (lastSource != null) {
            lastSource.removeObserver(observer);
        }
        lastSource = source;
        // With no active observers the source is only remembered, and onActive attaches it later.
        if (source != null && hasActiveObservers()) {
            source.observeForever(observer);
        }
    }

    @Override
    protected void onActive() {
        super.onActive();
        if (lastSource != null) {
            lastSource.observeForever(observer);
        }
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (lastSource != null) {
            lastSource.removeObserver(observer);
        }
    }
}
