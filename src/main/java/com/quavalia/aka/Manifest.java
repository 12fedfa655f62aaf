/*
 * Holds the app's custom permission names as string constants, nested in a permission class so
 * they read as Manifest.permission fields.
 */
package com.quavalia.aka;

public final class Manifest {

  public static final class permission {

    public static final java.lang.String PROCESS_PUSH_MSG="com.quavalia.aka.permission.PROCESS_PUSH_MSG";

    public static final java.lang.String PUSH_WRITE_PROVIDER="com.quavalia.aka.permission.PUSH_WRITE_PROVIDER";

    public static final java.lang.String PUSH_PROVIDER="com.quavalia.aka.permission.PUSH_PROVIDER";

    public static final java.lang.String C2D_MESSAGE="com.quavalia.aka.permission.C2D_MESSAGE";

    public static final java.lang.String MIPUSH_RECEIVE="com.quavalia.aka.permission.MIPUSH_RECEIVE";

    /**
     * This is the only name with a push segment in its package path.
     */
    public static final java.lang.String MESSAGE="com.quavalia.aka.push.permission.MESSAGE";
  }
}
