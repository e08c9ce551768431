/*
 * Holds one post or short video with its author's details and counters, Serializable so it can be
 * passed whole. Only fabulous, follow, likeCount and commentCount have setters, so a shown item
 * can be updated in place after a like, follow or comment without reloading.
 */
package com.th.jiuyu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A dynamic (post) or short video in the lists.
 */
public class DynamicBean implements Serializable {
    /**
     * postId is an int while userId is a String, so the two ids need different handling.
     */
    private int postId;
    private String userId;
    private String content;
    private String address;
    /**
     * fabulous is a String, not a boolean; setFabulous never adjusts likeCount, so a caller
     * changing one must change the other itself.
     */
    private String fabulous;
    private String follow;
    private String gender;
    private int likeCount;
    /**
     * age is an int here but a String in BasicInfoBean.
     */
    private int age;
    private int canVip;
    private int commentCount;
    /**
     * coverImg, picture, pictureList and imgs are separate fields with no link; reading one never
     * fills another.
     */
    private String coverImg;
    private String mil;
    private String nickName;
    private String picture;
    private List<String> pictureList;
    private String releaseTime;
    private String vipExpirationTime;
    private String imgs;

    public int getPostId() {
        return postId;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public String getFabulous() {
        return fabulous;
    }

    public void setFabulous(String fabulous) {
        this.fabulous = fabulous;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getGender() {
        return gender;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getAge() {
        return age;
    }

    public int getCanVip() {
        return canVip;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Only replaces the stored count; it does not add to it, so the caller passes the new total.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getMil() {
        return mil;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPicture() {
        return picture;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getVipExpirationTime() {
        return vipExpirationTime;
    }

    public String getImgs() {
        return imgs;
    }
}
