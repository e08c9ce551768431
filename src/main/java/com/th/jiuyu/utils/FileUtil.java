/*
 * Names and locates files: generated names that keep a file's extension, path splitting, and
 * extraction of a video frame into a jpg in the cache folder.
 */
package com.th.jiuyu.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.th.jiuyu.constants.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class FileUtil {

    /**
     * A new unique name keeping the extension of the given file name or path, e.g. "a/b.jpg" gives
     * "1612345678901_4821.jpg".
     */
    public static String reName(String fileName) {
        // The random part runs from 1000 to 9999, so it is always four digits.
        return System.currentTimeMillis() + "_" + (1000 + new Random().nextInt(9000)) + getExtension(fileName);
    }

    /**
     * The last path segment of a path or URL.
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // With no slash, lastIndexOf gives -1, so the whole string is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * ".jpg" for "x/y.jpg"; "" when there is none.
     */
    public static String getExtension(String path) {
        String name = getFileName(path);
        // Only the last segment is searched, so a dot in a folder name, as in "a.b/c", gives no
        // extension.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * The first frame of a video saved as a jpg in the cache folder, or null if none can be read.
     */
    public static File getVideoFristFrame(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // Release runs on every path, and its own errors are dropped so they never replace
                // the result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (bitmap == null) {
            return null;
        }
        File dir = new File(Constants.CACHE_PATH);
        // The folder is created on first use. If it cannot be made, the frame is not written.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Each call writes a new timestamped file that the caller then owns; nothing here deletes
        // it.
        File file = new File(dir, "frame_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /**
     * Delegates to getVideoFristFrame with the same result.
     */
    public static File getFirstFrame(String videoPath) {
        return getVideoFristFrame(videoPath);
    }
}
