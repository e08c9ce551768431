/*
 * Generic reply envelope with no setters or constructor, so only a reflective parser such as Gson
 * can fill it; T fixes the payload type.
 */
package com.th.jiuyu.bean;

/**
 * The envelope of every server reply: a result code, a message and the payload in data.
 */
public class ResponModel<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
