package com.quanovio.mobile.vrms5.conference.ui.videoview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.MoveData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VideoRawFrame;
import com.quanovio.mobile.vrms5.conference.model.libEventdata.V5QuanovioVidyoPid;
import com.quanovio.mobile.vrms5.conference.receiver.RenderViewTouchListener;
import com.quanovio.mobile.vrms5.conference.util.Constants;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5RenderEventSink;

import java.util.EventListener;

/**
 * One video tile: a GL view drawing the tile's frames, with the participant's display name, a pin
 * mark and the remote pointer over it.
 * <p>
 * The tile registers its own V5RenderEventSink with the conference library under its render
 * number; the library places, names and feeds the tile through it, and the sink's messages are
 * handled here on the main thread:
 * 51 moves the tile, 52 draws a frame (and tells whose video it is), 53 releases the tile,
 * 54 renews the name, 55 renews the mirroring, 56 resets zoom and pan for a new occupant and
 * 57 matches the tile to a video: position, size, name, camera or share, and whether it is shown.
 */
public class GlLayout extends FrameLayout implements RenderViewTouchListener.ConferenceGLViewTouchListener {
	private static final String TAG = "GlLayout";

	/**
	 * All tiles show the one local camera, so whether it is the front one is shared.
	 */
	private static boolean isFrontCamera = true;

	private int mIndex;
	private int mParticipantsNum;
	private GLRender mRender;
	private RenderSurfaceView mRenderView;
	private RenderViewTouchListener mRenderTouchListener;
	private TextView mDisplayNameText;
	private ImageView mPinImage;
	private ImageView mRemotePointerImage;
	private V5RenderEventSink mRenderEventSink;
	private GlLayoutTouchListener mListener;
	private GLRenderListener mRenderListener;

	private MoveData mMoveData;
	private String mParticipantURI = "";
	private String mDisplayName = "";
	/**
	 * Set only by a MATCHING message and cleared on dispose; it decides whether the tile is
	 * visible.
	 */
	private boolean isRenderMatcing;
	private boolean isSharedView;
	private boolean isPinning;
	/**
	 * While true, placements from the library update mMoveData but not the layout, so the tile
	 * keeps the full area.
	 */
	private boolean isMaxsize;

	/**
	 * @param index          position of the tile among the tiles
	 * @param renderNum      number the library knows the tile by
	 * @param gestureDetector detector that also receives the tile's touches (long press)
	 */
	public GlLayout(Context context, int index, int renderNum, GestureDetector gestureDetector) {
		super(context);
		mIndex = index;
		// The render number is also handed to the touch listener as its participants number.
		mParticipantsNum = renderNum;

		mRender = new GLRender();
		mRenderView = new RenderSurfaceView(context, mRender);
		// The GL view is added first, so the name, pin and pointer views added after it draw above
		// it.
		addView(mRenderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mDisplayNameText = new TextView(context);
		mDisplayNameText.setTextColor(Color.WHITE);
		mDisplayNameText.setBackgroundColor(Color.argb(128, 0, 0, 0));
		mDisplayNameText.setSingleLine(true);
		mDisplayNameText.setPadding(8, 4, 8, 4);
		addView(mDisplayNameText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));

		mPinImage = new ImageView(context);
		mPinImage.setImageResource(android.R.drawable.ic_lock_lock);
		mPinImage.setVisibility(GONE);
		addView(mPinImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

		// Sits at the top left; the touch listener moves it to the touched point by translation.
		mRemotePointerImage = new ImageView(context);
		mRemotePointerImage.setVisibility(GONE);
		addView(mRemotePointerImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));

		mRenderTouchListener = new RenderViewTouchListener(context, mRenderView, mRender);
		mRenderTouchListener.setLongTapListener(gestureDetector);
		mRenderTouchListener.setParticipantsNumber(renderNum);
		mRenderTouchListener.setRemotePointer(mRemotePointerImage);
		mRenderTouchListener.setListener(this);
		mRenderView.setOnTouchListener(mRenderTouchListener);

		// Hidden until the library matches a video to the tile.
		setVisibility(GONE);

		mRenderEventSink = new V5RenderEventSink();
		// Messages are handled on the main looper, where views may be changed, whatever thread the
		// sink posts from.
		mRenderEventSink.setHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				onRenderEvent(msg);
			}
		});
		((ApplicationJni) context.getApplicationContext()).setRenderEventSink(renderNum, mRenderEventSink);
	}

	private void onRenderEvent(Message msg) {
		MoveData data;
		switch (msg.what) {
			case Constants.RENDER_MOVE:
				data = (MoveData) msg.obj;
				mMoveData = data;
				setDisplayName(data.displayname);
				// A maximized tile keeps the full area; the saved position is restored on shrink.
				if (!isMaxsize) {
					setGLlayoutMoveParams(data.w, data.h, data.x, data.y);
				}
				break;
			case Constants.RENDER:
				VideoRawFrame frame = (VideoRawFrame) msg.obj;
				// Each frame renews participant, share flag, name and mirroring, since the video
				// in a tile can change between frames.
				mParticipantURI = frame.getParticipantURI();
				isSharedView = frame.getMediaType() == Constants.VIDYO_MEDIA_TYPE1;
				setDisplayName(frame.getmDisplayName());
				// Mirrored only for the own camera while it is the front one.
				mRender.setMirror(isTopView() && isFrontCamera);
				// setFrame copies the buffer, so the sink may reuse its own.
				mRender.setFrame(frame);
				mRenderView.requestRender();
				break;
			case Constants.RENDER_DISPOSE:
				disposeRender();
				break;
			case Constants.RENDER_DISPLAYNAME_CHANGE:
				// The new name is not passed on; the sink's latest frame carries it.
				setDisplayName(mRenderEventSink.mFramData.getmDisplayName());
				break;
			case Constants.RECOMENDMIRRORCHANGED:
				// The recommended value is not passed on; only the own front camera is mirrored.
				mRender.setMirror(isTopView() && isFrontCamera);
				mRenderView.requestRender();
				break;
			case Constants.ISOOCCUPANTCHANGED:
				// A new occupant starts without the previous one's zoom and pan.
				clearVideoTextureScaleMap();
				break;
			case Constants.MATCHING:
				data = (MoveData) msg.obj;
				mMoveData = data;
				// A tile outside the layout is hidden but keeps its position and name.
				isRenderMatcing = data.isInLayout;
				isSharedView = data.mediaType == Constants.VIDYO_MEDIA_TYPE1;
				setDisplayName(data.displayname);
				if (!isMaxsize) {
					setGLlayoutMoveParams(data.w, data.h, data.x, data.y);
				}
				// The pin mark follows the flag given beforehand through setPinning.
				mPinImage.setVisibility(isPinning ? VISIBLE : GONE);
				setVisibility(isRenderMatcing ? VISIBLE : GONE);
				if (mRenderListener != null) {
					// Called after position and visibility are set, so the listener sees the
					// tile's final state.
					mRenderListener.onMatching(this);
				}
				break;
		}
	}

	/**
	 * The library no longer renders into this tile: it is hidden and loses its participant, pin
	 * and pointer; a maximized tile first lets the others come back.
	 */
	private void disposeRender() {
		isRenderMatcing = false;
		isSharedView = false;
		mParticipantURI = "";
		setDisplayName("");
		removePinImage();
		isPinning = false;
		mRemotePointerImage.setVisibility(GONE);
		mRenderTouchListener.setRemotePointer(false);
		setVisibility(GONE);
		// The maximized flag is cleared before the callbacks, so later placements move the tile
		// again.
		if (isMaxsize) {
			isMaxsize = false;
			if (mRenderListener != null) {
				mRenderListener.doubleTapDisPoseRender(this);
			}
		}
		// Called for every disposed tile, after doubleTapDisPoseRender when the tile was
		// maximized.
		if (mRenderListener != null) {
			mRenderListener.disPoseRender(this);
		}
	}

	private void setDisplayName(String displayName) {
		// A null name keeps the previous one; an empty string clears it.
		if (displayName != null) {
			mDisplayName = displayName;
			mDisplayNameText.setText(displayName);
		}
	}

	@Override
	public void onDoubleTap(int displayPosition, boolean b) {
		if (mListener != null) {
			// The parent must be a FrameLayout, or this cast throws; the parameters hold the
			// placed position and size.
			mListener.onDoubleTap(displayPosition, b, this, (LayoutParams) getLayoutParams());
		}
	}

	public void setListener(GlLayoutTouchListener listener) {
		mListener = listener;
	}

	public void seRendertListener(GLRenderListener listener) {
		mRenderListener = listener;
	}

	/**
	 * Places the tile in its parent (a FrameLayout) at x, y with size w, h in pixels.
	 */
	public void setGLlayoutMoveParams(int w, int h, int x, int y) {
		// A new parameter object each time; TOP | LEFT gravity makes the margins offsets from the
		// parent's top left corner.
		LayoutParams params = new LayoutParams(w, h, Gravity.TOP | Gravity.LEFT);
		params.leftMargin = x;
		params.topMargin = y;
		setLayoutParams(params);
		// The touch listener gets the same size to map touches onto the remote pointer.
		mRenderTouchListener.setRemotePointingLayoutParam(w, h);
	}

	/**
	 * Last position, size and name the library gave the tile, or null before any.
	 */
	public MoveData getMoveData() {
		return mMoveData;
	}

	public boolean isRenderMatcing() {
		return isRenderMatcing;
	}

	public boolean isSharedView() {
		return isSharedView;
	}

	/**
	 * True while the tile shows the own camera: the first participant is this user.
	 */
	public boolean isTopView() {
		// A shared screen never counts as the own camera, even when this user shares it.
		return !isSharedView && V5QuanovioVidyoPid.selfInfo != null
				&& V5QuanovioVidyoPid.selfInfo.getId().equals(mParticipantURI);
	}

	public int getmParticipantsNum() {
		return mParticipantsNum;
	}

	public String getParticipantURI() {
		return mParticipantURI;
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	public void setPinning(boolean pinning) {
		isPinning = pinning;
	}

	public void setPinImage() {
		mPinImage.setVisibility(VISIBLE);
	}

	public void removePinImage() {
		mPinImage.setVisibility(GONE);
	}

	public void setDisplayNameVisibility(int visibility) {
		mDisplayNameText.setVisibility(visibility);
	}

	/**
	 * true fills the tile with the video (cropping it), false fits the whole video into the tile.
	 */
	public void setExpantion(boolean expantion) {
		mRender.setExpantion(expantion);
		mRenderView.requestRender();
	}

	/**
	 * The own video from a front camera is drawn mirrored.
	 */
	public void setFrontCamera(boolean isFront) {
		// Static, so the next frame of every tile uses the new camera.
		isFrontCamera = isFront;
		// Applied to this tile at once whoever it shows; the next frame or mirror message applies
		// the own-camera check again.
		mRender.setMirror(isFront);
		mRenderView.requestRender();
	}

	/**
	 * Shows or hides the remote pointer image; while shown, touches on the tile point instead of
	 * panning. A size of 0 keeps the tile size given by the last placement.
	 */
	public void setRemotePointer(boolean isRemotepointer, int pointerResource, int w, int h) {
		mRemotePointerImage.setImageResource(pointerResource);
		mRemotePointerImage.setVisibility(isRemotepointer ? VISIBLE : GONE);
		mRenderTouchListener.setRemotePointer(isRemotepointer);
		// Only a positive width and height replace the pointer mapping size.
		if (w > 0 && h > 0) {
			mRenderTouchListener.setRemotePointingLayoutParam(w, h);
		}
	}

	public void setBackGroundFrame(int color) {
		setBackgroundColor(color);
	}

	public void clearVideoTextureScaleMap() {
		mRender.clearScaleMap();
		mRenderView.requestRender();
	}

	/**
	 * The tile is about to be maximized or shrunk; the video restarts unzoomed at the new size.
	 */
	public void setRenderChangeSize() {
		// Takes effect at the next surface size change, in GLRender.onSurfaceChanged.
		mRender.isDoubleTap(true);
	}

	public void setMaxsize(boolean maxsize) {
		isMaxsize = maxsize;
	}

	public void logTes() {
		Dlog.d(TAG, "index:" + mIndex + " render:" + mParticipantsNum + " matching:" + isRenderMatcing
				+ " shared:" + isSharedView + " pid:" + mParticipantURI + " name:" + mDisplayName);
	}

	public interface GlLayoutTouchListener extends EventListener {
		void onDoubleTap(int participantNum, boolean isDoubletap, GlLayout gllayout, FrameLayout.LayoutParams gllayoutparams);
	}

	public interface GLRenderListener extends EventListener {
		void onMatching(GlLayout view);

		void doubleTapDisPoseRender(FrameLayout view);

		void disPoseRender(FrameLayout view);
	}
}
