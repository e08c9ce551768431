/*
 * Mutable holder for one trade number, with a getter and a setter.
 */
package com.th.jiuyu.bean;

public class AliMapBean {
    private String outTradeNo;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
