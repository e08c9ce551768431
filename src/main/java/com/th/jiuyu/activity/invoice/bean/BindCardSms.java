/*
 * Declares no fields or methods, so an instance carries no values.
 */
package com.th.jiuyu.activity.invoice.bean;

public class BindCardSms {
}
