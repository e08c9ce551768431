/*
 * Write-only holder of a user's id, name and portrait URI: it has setters but no getters, and
 * unset fields stay null.
 */
package com.th.jiuyu.im.model;

/**
 * Id, name and portrait of a user.
 */
public class UserSimpleInfo {
    private String id;
    private String name;
    private String portraitUri;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }
}
