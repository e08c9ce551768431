/*
 * Pairs a type code with its display description, both read-only strings.
 */
package com.th.jiuyu.activity.nearbyappoint.bean;

public class AppointTypeBean {
    private String typeCode;
    private String typeDesc;

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeDesc() {
        return typeDesc;
    }
}
