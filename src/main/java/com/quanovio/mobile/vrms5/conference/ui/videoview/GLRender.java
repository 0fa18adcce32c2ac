package com.quanovio.mobile.vrms5.conference.ui.videoview;

import android.opengl.GLSurfaceView;

import com.quanovio.mobile.vrms5.conference.beans.callbackData.VideoRawFrame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the last video frame of one tile (RGBA, 4 bytes a pixel, top row first) as a texture,
 * fitted into the view, or filling it when expanded, with pinch zoom, panning and mirroring.
 * <p>
 * The view is projected as -width..width by -height..height, so one pixel is two units. Texture
 * sizes are given in view pixels and move amounts in units, which is what the remote pointer
 * mapping of RenderViewTouchListener expects: with a move of 0 the texture is centred, and the
 * largest move in each direction shows the texture's edge at the view's edge.
 * <p>
 * Setters are called on the main thread and drawing runs on the GL thread, so both lock this
 * object.
 */
public class GLRender implements GLSurfaceView.Renderer {

	private byte[] mFrame;
	private int mFrameWidth;
	private int mFrameHeight;
	private boolean isNewFrame;

	private int mViewWidth;
	private int mViewHeight;
	private float mScaleX = 1f;
	private float mScaleY = 1f;
	private float mMoveX;
	private float mMoveY;
	private boolean isExpantion;
	private boolean isMirror;
	private boolean isDoubleTap;

	private int[] mTexture = new int[1];
	/** Allocated power-of-two texture size; the frame fills its top left part. */
	private int mTextureWidth;
	private int mTextureHeight;
	/**
	 * Four 2D vertices of 4-byte floats: 8 values, 32 bytes, in direct native-order buffers as GL
	 * pointers need.
	 */
	private FloatBuffer mVertex = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	private FloatBuffer mTexCoord = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

	/**
	 * Copies the frame, since the render event sink keeps the library's buffer by reference.
	 */
	public synchronized void setFrame(VideoRawFrame frame) {
		byte[] buffer = frame.getBuffer();
		if (buffer == null) {
			return;
		}
		// Reallocates only when the byte size changes, so a steady stream reuses one array.
		if (mFrame == null || mFrame.length != buffer.length) {
			mFrame = new byte[buffer.length];
		}
		System.arraycopy(buffer, 0, mFrame, 0, buffer.length);
		mFrameWidth = frame.getWidth();
		mFrameHeight = frame.getHeight();
		isNewFrame = true;
	}

	/**
	 * true fills the view and crops the frame; false fits the whole frame into the view.
	 */
	public synchronized void setExpantion(boolean expantion) {
		isExpantion = expantion;
	}

	public synchronized void setMirror(boolean mirror) {
		isMirror = mirror;
	}

	/**
	 * Multiplies the zoom by one pinch step's factor; the zoom never goes below the fitted size.
	 */
	public synchronized void setScaleX(float scale) {
		// E.g. a zoom of 1.5 times a pinch factor of 0.5 gives 0.75, which is held at 1.
		mScaleX = Math.max(1f, mScaleX * scale);
	}

	public synchronized void setScaleY(float scale) {
		mScaleY = Math.max(1f, mScaleY * scale);
	}

	/**
	 * Pans by a finger movement in view pixels; y is flipped because GL's y axis points up.
	 */
	public synchronized void setTranslateVal(float x, float y) {
		// Pixels are doubled into units: a 10 pixel drag moves the texture 20 units.
		mMoveX += x * 2;
		mMoveY -= y * 2;
		clampMove();
	}

	/**
	 * Back to the fitted size, centred.
	 */
	public synchronized void clearScaleMap() {
		mScaleX = 1f;
		mScaleY = 1f;
		mMoveX = 0;
		mMoveY = 0;
	}

	/**
	 * After a double tap the view is resized, so the next size change starts unzoomed and centred.
	 */
	public synchronized void isDoubleTap(boolean doubleTap) {
		isDoubleTap = doubleTap;
	}

	public synchronized float getcurrentTextureWidth() {
		// The quad spans 2w units, which is w view pixels. E.g. a 640x480 frame fitted in a
		// 320x480 view: scale min(0.5, 1.0) = 0.5, width 320.
		return mFrameWidth * baseScale() * mScaleX;
	}

	public synchronized float getcurrentTextureHeigth() {
		return mFrameHeight * baseScale() * mScaleY;
	}

	public synchronized float getCurrentMoveAmountX() {
		return mMoveX;
	}

	public synchronized float getCurrentMoveAmountY() {
		return mMoveY;
	}

	public synchronized float getMaxMoveAmountX() {
		// The edges meet when w + move equals the view's half-span, so the limit is textureWidth -
		// viewWidth. E.g. 800 wide in a 320 view allows 480 each way.
		return Math.max(0f, getcurrentTextureWidth() - mViewWidth);
	}

	public synchronized float getMaxMoveAmountY() {
		return Math.max(0f, getcurrentTextureHeigth() - mViewHeight);
	}

	/**
	 * View pixels per frame pixel at zoom 1; 0 until both the frame and the view have a size.
	 */
	private float baseScale() {
		// A frame without a size gives 0, so sizes and move limits are 0 and nothing is divided by
		// zero.
		if (mFrameWidth == 0 || mFrameHeight == 0) {
			return 0f;
		}
		float scaleX = (float) mViewWidth / mFrameWidth;
		float scaleY = (float) mViewHeight / mFrameHeight;
		// Expanded takes the larger ratio, so the frame covers the whole view and its longer side
		// is cropped.
		return isExpantion ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
	}

	/**
	 * Smallest power of two not below size, e.g. 640 gives 1024; GL ES 1 textures need it.
	 */
	private static int powerOfTwo(int size) {
		int result = 1;
		// A size of 0 or 1 gives 1.
		while (result < size) {
			result <<= 1;
		}
		return result;
	}

	private void clampMove() {
		float maxX = getMaxMoveAmountX();
		float maxY = getMaxMoveAmountY();
		// Keeps the move within plus or minus the current limit on each axis.
		mMoveX = Math.max(-maxX, Math.min(maxX, mMoveX));
		mMoveY = Math.max(-maxY, Math.min(maxY, mMoveY));
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0f, 0f, 0f, 1f);
		gl.glGenTextures(1, mTexture, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		synchronized (this) {
			// A new GL context has no texture storage yet; the next frame allocates it again.
			mTextureWidth = 0;
			mTextureHeight = 0;
			// Uploads again a frame that arrived before this surface, or was lost with the old
			// context.
			isNewFrame = mFrame != null;
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		synchronized (this) {
			mViewWidth = width;
			mViewHeight = height;
			// Only a size change that follows a double tap resets zoom and pan; other resizes keep
			// them and only clamp the pan.
			if (isDoubleTap) {
				clearScaleMap();
				isDoubleTap = false;
			}
			clampMove();
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		synchronized (this) {
			// Before the first frame only the black clear is drawn.
			if (mFrame == null) {
				return;
			}
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture[0]);
			if (isNewFrame) {
				// The storage only grows; a smaller frame reuses the larger texture, and u and v
				// shrink to its part.
				if (mFrameWidth > mTextureWidth || mFrameHeight > mTextureHeight) {
					mTextureWidth = powerOfTwo(mFrameWidth);
					mTextureHeight = powerOfTwo(mFrameHeight);
					// Null data allocates storage without content; glTexSubImage2D below fills the
					// frame's area.
					gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, mTextureWidth, mTextureHeight, 0,
							GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, null);
				}
				gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, mFrameWidth, mFrameHeight,
						GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ByteBuffer.wrap(mFrame));
				isNewFrame = false;
			}

			float w = getcurrentTextureWidth();
			float h = getcurrentTextureHeigth();
			// E.g. 640 wide in a 1024 texture gives u = 0.625, the frame's right edge within the
			// texture.
			float u = (float) mFrameWidth / mTextureWidth;
			float v = (float) mFrameHeight / mTextureHeight;
			// Mirroring swaps the left and right texture coordinates.
			float left = isMirror ? u : 0f;
			float right = isMirror ? 0f : u;

			// Triangle strip: bottom left, bottom right, top left, top right; the frame's first
			// row is its top.
			mVertex.clear();
			mVertex.put(new float[] {-w + mMoveX, -h + mMoveY, w + mMoveX, -h + mMoveY,
					-w + mMoveX, h + mMoveY, w + mMoveX, h + mMoveY}).position(0);
			mTexCoord.clear();
			// v at the bottom and 0 at the top, since the first row uploaded sits at texture t =
			// 0.
			mTexCoord.put(new float[] {left, v, right, v, left, 0f, right, 0f}).position(0);

			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			gl.glOrthof(-mViewWidth, mViewWidth, -mViewHeight, mViewHeight, -1f, 1f);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();

			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertex);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoord);
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		}
	}
}
