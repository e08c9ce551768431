/*
 * Wraps one nested DataBean under a data field, and that DataBean in turn holds three
 * payment-related values.
 */
package com.th.jiuyu.bean;

public class OrderNumberBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer OrderNumberBean instance.
     */
    public static class DataBean {

        /**
         * channelOrderId and wechatMap are typed as Object, so callers must cast or inspect them
         * before use. Only aliMap has a concrete type.
         */
        private Object channelOrderId;
        private Object wechatMap;
        private AliMapBean aliMap;

        public Object getChannelOrderId() {
            return channelOrderId;
        }

        public void setChannelOrderId(Object channelOrderId) {
            this.channelOrderId = channelOrderId;
        }

        public Object getWechatMap() {
            return wechatMap;
        }

        public void setWechatMap(Object wechatMap) {
            this.wechatMap = wechatMap;
        }

        public AliMapBean getAliMap() {
            return aliMap;
        }

        public void setAliMap(AliMapBean aliMap) {
            this.aliMap = aliMap;
        }

    }
}
