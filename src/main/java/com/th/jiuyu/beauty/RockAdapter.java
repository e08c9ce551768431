/*
 * Declares a class with no fields, methods or supertype.
 */
package com.th.jiuyu.beauty;

public class RockAdapter {
}
