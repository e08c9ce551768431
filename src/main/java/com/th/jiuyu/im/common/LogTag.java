/*
 * Holds one shared log tag string.
 */
package com.th.jiuyu.im.common;

public class LogTag {
    public static final String IM = "IM";
}
