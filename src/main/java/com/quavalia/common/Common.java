/*
 * Holds two shared string constants that carry the same value.
 */
package com.quavalia.common;

/**
 * 变量统一管理类
 */
public class Common {

  public static final String LOCATION = "akalocation";
  public static final String LOCATION_ACTION = "akalocation";

}
