/*
 * Declares no methods, so any class can implement it as a view type.
 */
package com.th.jiuyu.mvp.view;

public interface IActivityInfoView {
}
