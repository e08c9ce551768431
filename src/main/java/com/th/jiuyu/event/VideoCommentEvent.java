/*
 * Mutable carrier for a comment count and an optional video id, both of which can be changed after
 * construction through setters.
 */
package com.th.jiuyu.event;

public class VideoCommentEvent {

    private int mCommentNum;
    private String    mVideoId;

    /**
     * Leaves mVideoId null, so getVideoId returns null for events built this way.
     */
    public VideoCommentEvent( int commentNum) {
        mCommentNum = commentNum;
    }

    public VideoCommentEvent(String videoId, int commentNum) {
        mVideoId = videoId;
        mCommentNum = commentNum;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }

    public int getCommentNum() {
        return mCommentNum;
    }

    public void setCommentNum(int commentNum) {
        mCommentNum = commentNum;
    }
}
