/*
 * Pairs a locally picked media item with a remote URL string; both start null and are set
 * independently through the setters.
 */
package com.th.jiuyu.activity.invoice.bean;

import com.luck.picture.lib.entity.LocalMedia;

public class InvoiceAttachBean {

    private LocalMedia media;
    private String remoteUrl;

    public LocalMedia getMedia() {
        return media;
    }

    public void setMedia(LocalMedia media) {
        this.media = media;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
