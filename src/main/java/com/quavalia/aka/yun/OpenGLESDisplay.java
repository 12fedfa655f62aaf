/*
 * Declares two static native OpenGL ES calls, init and render.
 */
package com.quavalia.aka.yun;

public class OpenGLESDisplay {
	public native static void init(int majorVersion, int minorVersion, int sw);
	public native static void render(int ScaleWindow);
}
