/*
 * Every public method picks a PictureSelector for an activity or fragment and lets open apply the
 * shared settings. It then finishes through single or multiple, which set the selection mode and
 * launch the picker screen. Nothing is returned; the choice arrives later in the caller's
 * onActivityResult.
 */
package com.th.jiuyu.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * PictureSelector calls as the screens use them. Every result comes back to onActivityResult under
 * PictureConfig.CHOOSE_REQUEST (188); images are compressed, so getCompressPath is set for them.
 * (The three-argument forResult is used because the one-argument overloads need androidx.activity's
 * ActivityResultLauncher, which is not on the class path.)
 */
public class PictureHelper {

    /**
     * Upper limit for the multiple-select overloads that take no max.
     */
    private static final int MAX_COUNT = 9;

    /**
     * Single image, from the camera when camera is true, otherwise from the gallery.
     */
    public static void startSingeleSelect(Activity activity, boolean camera) {
        single(open(PictureSelector.create(activity), PictureMimeType.ofImage(), camera));
    }

    public static void startSingeleSelect(Fragment fragment, boolean camera) {
        single(open(PictureSelector.create(fragment), PictureMimeType.ofImage(), camera));
    }

    /**
     * Up to max items of the given mime type (PictureMimeType.ofImage/ofVideo), from the camera
     * when camera is true.
     */
    public static void startMultipleSelect(Fragment fragment, int mimeType, boolean camera, int max) {
        // mimeType is passed through unchanged, unlike the overloads that take a type number and
        // go through mimeOfType.
        multiple(open(PictureSelector.create(fragment), mimeType, camera), null, max);
    }

    /**
     * type 1: images, 2: videos.
     */
    public static void startMultipleSelect(Fragment fragment, int type) {
        multiple(open(PictureSelector.create(fragment), mimeOfType(type), false), null, MAX_COUNT);
    }

    public static void startMultipleSelect(Activity activity, List<LocalMedia> selected, int type) {
        multiple(open(PictureSelector.create(activity), mimeOfType(type), false), selected, MAX_COUNT);
    }

    public static void startMultipleSelect(Activity activity, List<LocalMedia> selected) {
        multiple(open(PictureSelector.create(activity), PictureMimeType.ofImage(), false), selected, MAX_COUNT);
    }

    /**
     * Images for an attachment grid, up to max with the current ones kept selected.
     */
    public static void startAppointMultipleSelect(Activity activity, List<LocalMedia> selected, int max) {
        multiple(open(PictureSelector.create(activity), PictureMimeType.ofImage(), false), selected, max);
    }

    private static int mimeOfType(int type) {
        // Only 2 selects video; 1 and any other value fall back to images.
        return type == 2 ? PictureMimeType.ofVideo() : PictureMimeType.ofImage();
    }

    private static PictureSelectionModel open(PictureSelector selector, int mimeType, boolean camera) {
        // With camera set, the camera capture screen opens directly; otherwise the gallery grid
        // opens.
        PictureSelectionModel model = camera ? selector.openCamera(mimeType) : selector.openGallery(mimeType);
        // Shared settings: thumbnails through the GlideEngine singleton, compression on, a camera
        // tile inside the gallery, and four columns.
        return model.imageEngine(GlideEngine.createGlideEngine())
                .isCompress(true)
                .isCamera(true)
                .imageSpanCount(4);
    }

    private static void single(PictureSelectionModel model) {
        model.selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .forResult(PictureConfig.CHOOSE_REQUEST, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }

    private static void multiple(PictureSelectionModel model, List<LocalMedia> selected, int max) {
        // max caps how many items can be checked, e.g. 9 for the overloads that take no max.
        model.selectionMode(PictureConfig.MULTIPLE).maxSelectNum(max);
        if (selected != null) {
            // Passing the current list shows those items already checked, so the user edits an
            // earlier choice; null starts empty.
            model.selectionData(selected);
        }
        // The animations come from the picture library's own R class, which is imported here
        // instead of the app's.
        model.forResult(PictureConfig.CHOOSE_REQUEST, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }
}
