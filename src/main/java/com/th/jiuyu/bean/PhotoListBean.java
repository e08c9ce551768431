/*
 * Wraps a list of photos; only the nested PhotoBean is Serializable, so single photos can be
 * passed on but the outer wrapper cannot.
 */
package com.th.jiuyu.bean;

import java.io.Serializable;
import java.util.List;

public class PhotoListBean {
    private List<PhotoBean> records;

    public List<PhotoBean> getRecords() {
        return records;
    }

    public static class PhotoBean implements Serializable {
        private long id;
        /**
         * look (int) and isLook (boolean) are separate fields; nothing here keeps them in step.
         */
        private int look;
        private boolean isLook;
        private String photo;

        public long getId() {
            return id;
        }

        public int getLook() {
            return look;
        }

        /**
         * This overload writes the int look field only; the boolean isLook stays as it was.
         */
        public void setLook(int look) {
            this.look = look;
        }

        public boolean isLook() {
            return isLook;
        }

        /**
         * This overload writes the boolean isLook only, so setLook(1) and setLook(true) change
         * different fields.
         */
        public void setLook(boolean look) {
            this.isLook = look;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
