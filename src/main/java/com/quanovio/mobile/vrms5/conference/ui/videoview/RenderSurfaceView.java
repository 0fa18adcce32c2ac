package com.quanovio.mobile.vrms5.conference.ui.videoview;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The GL view of one video tile; it draws with the tile's GLRender only when asked to (a new
 * frame, zoom, pan or a display mode change), not continuously.
 */
public class RenderSurfaceView extends GLSurfaceView {

	public RenderSurfaceView(Context context, GLRender render) {
		super(context);
		setRenderer(render);
		// Must come after setRenderer; each draw then needs requestRender, so frames are drawn
		// only when posted.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}
}
