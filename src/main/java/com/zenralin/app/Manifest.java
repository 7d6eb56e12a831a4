/*
 * Custom permission name strings, each built on the app package name, grouped under the nested
 * class permission.
 */
package com.zenralin.app;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.zenralin.app.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.zenralin.app.permission.JPUSH_MESSAGE";
    public static final String MESSAGE = "com.zenralin.app.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.zenralin.app.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "com.zenralin.app.permission.RECEIVE_MSG";
  }
}
