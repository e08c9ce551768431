/*
 * Mutable holder for one attachment while it is edited. entity holds the local media item, while
 * remoteUrl and remotePreviewUrl hold its uploaded form. Nothing here enforces that only one side
 * is set, and type is not checked against its two expected values.
 */
package com.th.jiuyu.activity.nearbyappoint.bean;

import com.wlf.mediapick.entity.MediaEntity;

/**
 * An attachment being edited: either a local media entity or an uploaded one (remote URLs).
 * type is "IMAGE" or "VIDEO".
 */
public class AppointAttachment {
    private MediaEntity entity;
    private String type;
    private String remoteUrl;
    private String remotePreviewUrl;

    public MediaEntity getEntity() {
        return entity;
    }

    public void setEntity(MediaEntity entity) {
        this.entity = entity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getRemotePreviewUrl() {
        return remotePreviewUrl;
    }

    public void setRemotePreviewUrl(String remotePreviewUrl) {
        this.remotePreviewUrl = remotePreviewUrl;
    }
}
