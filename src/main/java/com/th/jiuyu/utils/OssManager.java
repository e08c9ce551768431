/*
 * Callers take the single instance and call upload. Every outcome comes back only through the
 * listener, which must not be null, and one OkHttpClient is shared by all uploads.
 */
package com.th.jiuyu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.th.jiuyu.constants.HttpConstants;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the object store. A file is PUT to ossBase + objectKey, where ossBase is the
 * system property jiuyu.ossUrl (fallback HttpConstants.baseUrl + "oss/") and objectKey is
 * FOLDER + name + the file's extension. The upload runs on a background thread and the listener is
 * called on the main thread with (objectKey, url, url), url being the file's full address.
 */
public class OssManager {

    private static final String FOLDER = "app/";

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile OssManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnUploadListener {
        void onProgress(long currentSize, long totalSize);

        void onSuccess(String objectKey, String url, String downloadUrl);

        void onFailure();
    }

    public static OssManager getInstance() {
        if (instance == null) {
            synchronized (OssManager.class) {
                if (instance == null) {
                    instance = new OssManager();
                }
            }
        }
        return instance;
    }

    public static String getOssBase() {
        // Read on every upload, so a change to the property takes effect on the next call.
        return System.getProperty("jiuyu.ossUrl", HttpConstants.baseUrl + "oss/");
    }

    public void upload(Context context, String path, OnUploadListener listener) {
        upload(context, path, null, listener);
    }

    /**
     * @param name the object's file name; null or empty gives a generated one. The extension of
     *             path is added when name has none.
     */
    public void upload(Context context, String path, String name, OnUploadListener listener) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            // A missing path or a directory is still reported through the main thread, so the
            // listener always runs there and never inside this call.
            mainHandler.post(listener::onFailure);
            return;
        }
        File file = new File(path);
        if (TextUtils.isEmpty(name)) {
            name = FileUtil.reName(path);
        } else if (!name.contains(".")) {
            name = name + FileUtil.getExtension(path);
        }
        String objectKey = FOLDER + name;
        String url = getOssBase() + objectKey;
        new Thread(() -> {
            boolean ok;
            try {
                // The body streams the file with a generic binary type. A URL that OkHttp cannot
                // parse throws IllegalArgumentException, which is caught below as a failure.
                Request request = new Request.Builder().url(url)
                        .put(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
                try (Response response = client.newCall(request).execute()) {
                    // Any 2xx status counts as success, and the try closes the response either
                    // way.
                    ok = response.isSuccessful();
                }
            } catch (IOException | IllegalArgumentException e) {
                ok = false;
            }
            final boolean success = ok;
            mainHandler.post(() -> {
                if (success) {
                    // No progress is reported during the transfer; a single call with both sizes
                    // equal to the file length comes just before onSuccess.
                    listener.onProgress(file.length(), file.length());
                    listener.onSuccess(objectKey, url, url);
                } else {
                    listener.onFailure();
                }
            });
        }).start();
    }
}
