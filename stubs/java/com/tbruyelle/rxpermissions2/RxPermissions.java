// Stand-in for RxPermissions: checks the real permission state (ContextCompat.checkSelfPermission);
// when some are missing it asks for them (ActivityCompat.requestPermissions) and then emits the grant
// state, on the main thread after the request (true only when all are granted). It does not wait for
// the user's answer. Under Robolectric, grants come from ShadowApplication.grantPermissions.
package com.tbruyelle.rxpermissions2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {

    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Activity activity() {
        return activity != null ? activity : fragment.requireActivity();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                final List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    return Observable.just(true);
                }
                // The request goes to the activity itself, so its onRequestPermissionsResult sees
                // request code 42, while the library routes the request through a hidden fragment
                // of its own.
                ActivityCompat.requestPermissions(activity(), missing.toArray(new String[0]), REQUEST_CODE);
                // The answer comes later, on the main thread, as it does after the system dialog.
                return Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        for (String permission : missing) {
                            if (!isGranted(permission)) {
                                return false;
                            }
                        }
                        return true;
                    }
                }).subscribeOn(AndroidSchedulers.mainThread());
            }
        });
    }
}
