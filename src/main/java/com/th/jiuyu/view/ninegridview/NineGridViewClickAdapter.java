/*
 * Keeps its own copy of a NineGridView's image URLs. A tap at an index starts
 * PicturePreviewActivity with that index and the whole list.
 */
package com.th.jiuyu.view.ninegridview;

import android.content.Context;
import android.content.Intent;

import com.th.jiuyu.activity.PicturePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The image URLs of a NineGridView. A tap on an image opens PicturePreviewActivity at that image.
 */
public class NineGridViewClickAdapter {

    private final Context context;
    /**
     * Filled once in the constructor and returned as is by getImageList, so NineGridView reads
     * this same list.
     */
    private final ArrayList<String> imageList = new ArrayList<>();
    /**
     * @param type the kind of content; only pictures (1) are used.
     */
    public NineGridViewClickAdapter(Context context, List<String> imageList, int type) {
        this.context = context;
        if (imageList != null) {
            this.imageList.addAll(imageList);
        }
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void onImageItemClick(int index) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.putExtra("position", index);
        intent.putExtra("data", imageList);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
