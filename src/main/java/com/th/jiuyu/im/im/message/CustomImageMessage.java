/*
 * Image message under the RC:ImgMsg tag, handled by ImageMessageHandler. It adds a gender string
 * and keeps its own thumbnail URI, full-image flag, base64 thumbnail and upload flag. Local and
 * remote URIs are routed to the parent's local path and media URL, so every entry point reads the
 * same values. encode writes optional JSON keys only when they have values and then clears the
 * base64 data, while the byte[] constructor applies each key only if it is present. The Parcel
 * path carries the thumbnail URI but neither the base64 data nor the upload flag.
 */
package com.th.jiuyu.im.im.message;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.th.jiuyu.im.im.handler.ImageMessageHandler;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.DestructionTag;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片类型的消息体
 */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, messageHandler = ImageMessageHandler.class)
@DestructionTag(destructionFlag = 0)
public class CustomImageMessage extends ImageMessage {
    private Uri mThumUri;
    private boolean mIsFull;
    private String mBase64;
    /**
     * Decoding sets this to true whenever an exp key exists, whatever its value. encode writes it
     * back as "exp": true only when it is set.
     */
    private boolean mUpLoadExp = false;
    private String gender;

    public CustomImageMessage() {
    }


    /**
     * Both factory paths store the thumbnail on this object and the local URI on the parent
     * through setLocalUri.
     */
    private CustomImageMessage(Uri thumUri, Uri localUri) {
        mThumUri = thumUri;
        setLocalUri(localUri);
    }

    private CustomImageMessage(Uri thumUri, Uri localUri, boolean isFull) {
        mThumUri = thumUri;
        setLocalUri(localUri);
        mIsFull = isFull;
    }

    /**
     * Values are read in the same order writeToParcel writes them: extra, local, remote, thumb,
     * user, full flag, destruct flag, destruct time, gender.
     */
    public CustomImageMessage(Parcel in) {
        setExtra(ParcelUtils.readFromParcel(in));
        setLocalUri(ParcelUtils.readFromParcel(in, Uri.class));
        setRemoteUri(ParcelUtils.readFromParcel(in, Uri.class));
        mThumUri = ParcelUtils.readFromParcel(in, Uri.class);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        mIsFull = ParcelUtils.readIntFromParcel(in) == 1;
        setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        setDestructTime(ParcelUtils.readLongFromParcel(in));
        gender = ParcelUtils.readFromParcel(in);
    }

    public CustomImageMessage(byte[] data) {
        // Uses the platform default charset, as encode does with getBytes().
        String jsonStr = new String(data);
        Logger.e(jsonStr);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // An empty imageUri is ignored, so the remote URI stays unset. For example,
            // {"imageUri":"","gender":"f"} gives no remote URI and gender "f".
            if (jsonObj.has("imageUri")) {
                String temp = jsonObj.optString("imageUri");
                if (!TextUtils.isEmpty(temp)) {
                    this.setRemoteUri(Uri.parse(temp));
                }
            }
            if (jsonObj.has("gender")) {
                String temp = jsonObj.optString("gender");
                if (!TextUtils.isEmpty(temp)) {
                    this.setGender(temp);
                }
            }
            // Unlike imageUri, localPath is parsed even when it is empty.
            if (jsonObj.has("localPath")) {
                this.setLocalUri(Uri.parse(jsonObj.optString("localPath")));
            }
            if (jsonObj.has("content")) {
                this.setBase64(jsonObj.optString("content"));
            }
            if (jsonObj.has("extra")) {
                this.setExtra(jsonObj.optString("extra"));
            }
            if (jsonObj.has("exp")) {
                this.setUpLoadExp(true);
            }
            // isFull takes precedence, and full is read only when isFull is absent, so
            // {"full":true} still yields a full image.
            if (jsonObj.has("isFull")) {
                this.setIsFull(jsonObj.optBoolean("isFull"));
            } else if (jsonObj.has("full")) {
                this.setIsFull(jsonObj.optBoolean("full"));
            }
            // getJSONObject here and getBoolean or getLong below throw on a wrong type. The catch
            // then ends decoding, so any key after the failing one is not applied.
            if (jsonObj.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
            if (jsonObj.has("isBurnAfterRead")) {
                //阅后即焚
                this.setDestruct(jsonObj.getBoolean("isBurnAfterRead"));
            }
            if (jsonObj.has("burnDuration")) {
                //阅后即焚销毁时间
                this.setDestructTime(jsonObj.getLong("burnDuration"));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    public static CustomImageMessage obtain(Uri thumUri, Uri localUri) {
        return new CustomImageMessage(thumUri, localUri);
    }

    public static CustomImageMessage obtain(Uri thumUri, Uri localUri, boolean fulImg) {
        return new CustomImageMessage(thumUri, localUri, fulImg);
    }

    public static CustomImageMessage obtain() {
        return new CustomImageMessage();
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Uri getThumUri() {
        return mThumUri;
    }

    /**
     * Reads and writes go to mIsFull, the same field the Parcel and JSON paths use.
     */
    @Override
    public boolean isFull() {
        return mIsFull;
    }

    @Override
    public void setIsFull(boolean full) {
        mIsFull = full;
    }

    @Override
    public void setThumUri(Uri uri) {
        mThumUri = uri;
    }

    /**
     * The local and remote URI accessors delegate to the parent's local path and media URL, which
     * encode and writeToParcel also read directly.
     */
    @Override
    public Uri getLocalUri() {
        return getLocalPath();
    }

    @Override
    public void setLocalUri(Uri localUri) {
        setLocalPath(localUri);
    }

    @Override
    public Uri getRemoteUri() {
        return getMediaUrl();
    }

    @Override
    public void setRemoteUri(Uri remoteUri) {
        setMediaUrl(remoteUri);
    }

    @Override
    public void setBase64(String base64) {
        mBase64 = base64;
    }

    @Override
    public String getBase64() {
        return mBase64;
    }

    public boolean isUpLoadExp() {
        return mUpLoadExp;
    }

    public void setUpLoadExp(boolean upLoadExp) {
        mUpLoadExp = upLoadExp;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Missing thumbnail data only logs a debug line, and the message is still encoded
            // without a content key.
            if (!TextUtils.isEmpty(mBase64)) {
                jsonObj.put("content", mBase64);
            } else {
                RLog.d("ImageMessage", "缩略图为空，请检查构造图片消息的地址");
            }
            if (getMediaUrl() != null)
                jsonObj.put("imageUri", getMediaUrl().toString());
            if (getLocalUri() != null)
                jsonObj.put("localPath", getLocalUri().toString());
            if (mUpLoadExp) {
                jsonObj.put("exp", true);
            }
            // isFull is always written, under the isFull key that the byte constructor checks
            // first.
            jsonObj.put("isFull", mIsFull);
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }
            // put with a null gender removes the key, so decoding then leaves gender null because
            // of the has check.
            jsonObj.put("gender", gender);
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
            jsonObj.put("isBurnAfterRead", this.isDestruct());
            jsonObj.put("burnDuration", this.getDestructTime());
        } catch (JSONException e) {
            RLog.e("JSONException", e.getMessage());
        }

        // The base64 data is cleared after every encode, so a second encode on the same object
        // omits the content key.
        mBase64 = null;

        // A JSONException above is only logged; the partly filled object is still encoded, so the
        // result is never null.
        return jsonObj.toString().getBytes();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor. The full and destruct flags travel as ints, and
        // only 1 reads back as true.
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, getLocalPath());
        ParcelUtils.writeToParcel(dest, getMediaUrl());
        ParcelUtils.writeToParcel(dest, mThumUri);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, Integer.valueOf(mIsFull ? 1 : 0));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(isDestruct() ? 1 : 0));
        ParcelUtils.writeToParcel(dest, getDestructTime());
        ParcelUtils.writeToParcel(dest, gender);
    }

    public static final Creator<CustomImageMessage> CREATOR = new Creator<CustomImageMessage>() {
        @Override
        public CustomImageMessage createFromParcel(Parcel source) {
            return new CustomImageMessage(source);
        }

        @Override
        public CustomImageMessage[] newArray(int size) {
            return new CustomImageMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
