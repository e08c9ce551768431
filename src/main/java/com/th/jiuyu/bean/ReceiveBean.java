/*
 * Declares an empty type with no fields or methods; instances carry no data.
 */
package com.th.jiuyu.bean;

public class ReceiveBean {
}
