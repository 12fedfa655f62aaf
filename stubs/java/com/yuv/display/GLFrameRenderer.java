package com.yuv.display;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in for the YUV renderer (com.yuv.display): keeps the last picture's planes and asks the
 * surface to redraw; it draws nothing real.
 */
public class GLFrameRenderer implements GLSurfaceView.Renderer {
	private final GLSurfaceView surface;
	private int width;
	private int height;
	private byte[] y, u, v;

	public GLFrameRenderer(Object listener, GLSurfaceView surface, int width, int height) {
		this.surface = surface;
		this.width = width;
		this.height = height;
	}

	public void update(int w, int h) {
		width = w;
		height = h;
	}

	public void update(byte[] ydata, byte[] udata, byte[] vdata) {
		synchronized (this) {
			y = ydata;
			u = udata;
			v = vdata;
		}
		surface.requestRender();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
	}
}
