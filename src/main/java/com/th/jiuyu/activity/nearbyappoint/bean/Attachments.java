/*
 * Mutable url, preview URL and type for one attachment. Unlike AppointAttachment, it holds no
 * local media entity, only remote strings, and type is not validated.
 */
package com.th.jiuyu.activity.nearbyappoint.bean;

/**
 * An appointment attachment. type is "IMAGE" or "VIDEO".
 */
public class Attachments {
    private String type;
    private String url;
    private String previewUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }
}
