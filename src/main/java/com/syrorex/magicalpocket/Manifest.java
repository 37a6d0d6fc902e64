package com.syrorex.magicalpocket;

/**
 * Custom permission names, each prefixed with the application id so they are unique to this app.
 */
public final class Manifest { 
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.syrorex.magicalpocket.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.syrorex.magicalpocket.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.syrorex.magicalpocket.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.syrorex.magicalpocket.permission.PUSH_WRITE_PROVIDER";
  }
}
