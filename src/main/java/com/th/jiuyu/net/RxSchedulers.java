/*
 * Holds the scheduler transformer that models compose onto their requests.
 */
package com.th.jiuyu.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Subscribes on the io scheduler and delivers on the main thread. The transformer is raw on
     * purpose: models subscribe RxObserver<T> to replies declared as raw ResponModel or as
     * ResponModel of another type, which compiles only through the unchecked compose.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ObservableTransformer io_main() {
        // Without observeOn, the observers would run on an io thread and could not update views.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
