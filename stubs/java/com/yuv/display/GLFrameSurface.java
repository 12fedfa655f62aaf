package com.yuv.display;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Stands in for the YUV display surface (com.yuv.display): a GLSurfaceView that keeps its
 * renderer without starting a GL thread (no GL here).
 */
public class GLFrameSurface extends GLSurfaceView {
	public GLFrameSurface(Context context) {
		super(context);
	}

	@Override
	public void setRenderer(Renderer renderer) {
	}

	@Override
	public void requestRender() {
	}
}
