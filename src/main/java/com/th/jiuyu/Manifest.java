/*
 * Custom permission names for push messaging, each namespaced under the app's package, defined as
 * string constants for code that checks or requests them.
 */
package com.th.jiuyu;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.th.jiuyu.permission.MIPUSH_RECEIVE";

    public static final String MESSAGE = "com.th.jiuyu.push.permission.MESSAGE";

    public static final String PROCESS_PUSH_MSG = "com.th.jiuyu.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.th.jiuyu.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.th.jiuyu.permission.PUSH_WRITE_PROVIDER";
  }
}
