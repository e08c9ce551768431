// Stand-in for RongCloud IM (no registry serves it): the image message content: local path,
// remote (media) URL, thumbnail, full-size flag, base64 thumbnail and extra.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MessageContent {
    private Uri localPath;
    private Uri mediaUrl;
    private Uri thumUri;
    private boolean full;
    private String base64;
    private String extra;

    /**
     * RongCloud's class is built with obtain(...) or decoded by an ImageMessage(byte[])
     * constructor; this stub has neither, so only a subclass can create one.
     */
    protected ImageMessage() {
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public void setLocalPath(Uri localPath) {
        this.localPath = localPath;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(Uri mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public Uri getLocalUri() {
        return localPath;
    }

    public void setLocalUri(Uri localUri) {
        localPath = localUri;
    }

    public Uri getRemoteUri() {
        return mediaUrl;
    }

    public void setRemoteUri(Uri remoteUri) {
        mediaUrl = remoteUri;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public void setThumUri(Uri thumUri) {
        this.thumUri = thumUri;
    }

    public boolean isFull() {
        return full;
    }

    public void setIsFull(boolean full) {
        this.full = full;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (mediaUrl != null) {
                json.put("imageUri", mediaUrl.toString());
            }
            if (localPath != null) {
                json.put("localPath", localPath.toString());
            }
            json.put("content", base64);
            json.put("isFull", full);
            json.put("extra", extra);
        } catch (JSONException e) {
            return null;
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, localPath);
        ParcelUtils.writeToParcel(dest, mediaUrl);
        ParcelUtils.writeToParcel(dest, thumUri);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(full ? 1 : 0));
    }
}
