// Stand-in for ImageSelector: the builder starts Android's own picker for a result: ACTION_GET_CONTENT
// for images (multiple unless single), or ACTION_IMAGE_CAPTURE when onlyTakePhoto. The caller reads the
// picked paths from the result's SELECT_RESULT string-list extra, so a result must carry that extra
// (a test supplies it, e.g. through ShadowActivity.receiveResult).
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.util.ArrayList;

public class ImageSelector {

    public static final String SELECT_RESULT = "select_result";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private boolean useCamera = true;
        private boolean single;
        private boolean onlyTakePhoto;
        private boolean canPreview = true;
        private int maxSelectCount;
        private ArrayList<String> selected = new ArrayList<>();

        public Builder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public Builder setSelected(ArrayList<String> selected) {
            this.selected = selected;
            return this;
        }

        public Builder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public Builder canPreview(boolean canPreview) {
            this.canPreview = canPreview;
            return this;
        }

        public Builder onlyTakePhoto(boolean onlyTakePhoto) {
            this.onlyTakePhoto = onlyTakePhoto;
            return this;
        }

        /**
         * Never reads useCamera, canPreview or the selected list, which the library uses for its
         * camera item, preview and preselection; maxSelectCount only turns multiple selection on
         * or off, with no upper limit.
         */
        public void start(Activity activity, int requestCode) {
            Intent intent;
            if (onlyTakePhoto) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single && maxSelectCount != 1);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
