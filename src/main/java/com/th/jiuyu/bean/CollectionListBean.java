/*
 * Wraps a list of collected items; only the nested ListBean is Serializable, so single items can
 * be passed on but the outer wrapper cannot.
 */
package com.th.jiuyu.bean;

import java.io.Serializable;
import java.util.List;

public class CollectionListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * jsonStr is kept as raw text; its contents are never parsed here and must be decoded by
         * whoever reads it.
         */
        private String jsonStr;
        private int collectId;
        private int sourceType;
        private String createTime;

        public String getJsonStr() {
            return jsonStr;
        }

        public int getCollectId() {
            return collectId;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
