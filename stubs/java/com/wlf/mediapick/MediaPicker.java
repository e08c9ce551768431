// Stand-in for MediaPicker: forResult starts Android's ACTION_GET_CONTENT picker (media type 1 images,
// 2 videos, 3 both). obtainMediaResults reads a result's EXTRA_RESULT list of MediaEntity (how a test
// supplies picks, with durations), else the content URIs Android's picker returned (duration 0).
// Nothing is cached, so preload and clearCache do nothing.
package com.wlf.mediapick;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.wlf.mediapick.entity.MediaEntity;

import java.util.ArrayList;

public class MediaPicker {

    public static final String EXTRA_RESULT = "media_results";

    private final Activity activity;
    private int maxPickNum = 9;
    private int mediaType = 3;

    private MediaPicker(Activity activity) {
        this.activity = activity;
    }

    public static MediaPicker create(Activity activity) {
        return new MediaPicker(activity);
    }

    public static void preload(Context context) {
    }

    public static void clearCache(Context context) {
    }

    public MediaPicker setMaxPickNum(int maxPickNum) {
        this.maxPickNum = maxPickNum;
        return this;
    }

    public MediaPicker setMediaType(int mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mediaType == 1) {
            intent.setType("image/*");
        } else if (mediaType == 2) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        // maxPickNum only switches multiple selection on or off; unlike the real picker, nothing
        // limits how many items are picked to this number.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxPickNum > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public static ArrayList<MediaEntity> obtainMediaResults(Intent data) {
        ArrayList<MediaEntity> results = new ArrayList<>();
        if (data == null) {
            return results;
        }
        ArrayList<MediaEntity> given = data.getParcelableArrayListExtra(EXTRA_RESULT);
        if (given != null) {
            return given;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                results.add(fromUri(clip.getItemAt(i).getUri(), data.getType()));
            }
        } else if (data.getData() != null) {
            results.add(fromUri(data.getData(), data.getType()));
        }
        return results;
    }

    private static MediaEntity fromUri(Uri uri, String type) {
        String mime = type != null ? type : uri.toString().contains("video") ? "video/*" : "image/*";
        return new MediaEntity(uri.toString(), uri.getLastPathSegment(), mime, 0);
    }
}
