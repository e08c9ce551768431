/*
 * Plain holder for a collected note. The outer class has who wrote it and when, NoteContentBean
 * has the note's id, an edit flag and its ordered parts, and each ContentBean is one part. Fields
 * left unset stay null, 0 or false.
 */
package com.th.jiuyu.im.model;

import java.util.List;

/**
 * A note kept in a collection. Its content is a list of parts, each a text (type 0) or an image
 * URL (type 1).
 */
public class NoteListBean {
    private String userId;
    private String userName;
    private String avatar;
    private long chatTime;
    private NoteContentBean noteContent;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChatTime(long chatTime) {
        this.chatTime = chatTime;
    }

    public NoteContentBean getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(NoteContentBean noteContent) {
        this.noteContent = noteContent;
    }

    public static class NoteContentBean {
        private String id;
        private boolean edit;
        /**
         * Null until setContent is called, so getContent can return null.
         */
        private List<ContentBean> content;

        public void setId(String id) {
            this.id = id;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * type and text are set only by the constructor and never change; text holds either the
         * words or the image URL, as type says.
         */
        public static class ContentBean {
            private int type;
            private String text;

            public ContentBean(int type, String text) {
                this.type = type;
                this.text = text;
            }

            public int getType() {
                return type;
            }

            public String getText() {
                return text;
            }
        }
    }
}
