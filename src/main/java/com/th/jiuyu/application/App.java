/*
 * Application entry point that keeps itself in a static field for instance(). On creation it sets
 * up logging, the Baidu map SDK and the IM manager, before any activity starts.
 */
package com.th.jiuyu.application;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.th.jiuyu.im.im.IMManager;

public class App extends Application {

    private static App instance;

    public static App instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK and IM setup, so instance() already returns this object if they reach
        // it.
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        SDKInitializer.initialize(this);
        IMManager.getInstance().init(this);
    }
}
