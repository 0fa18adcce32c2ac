package com.quanovio.mobile.vrms5.conference.v5libCallBack;

import android.os.Handler;
import android.os.Message;

import com.quanovio.mobile.vrms5.conference.beans.callbackData.MoveData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VideoRawFrame;
import com.quanovio.mobile.vrms5.conference.util.Constants;
import com.quanovio.mobile.vrms5.conference.util.Utils;

/**
 * Turns render callbacks into Messages for mHandler, using the Constants what codes RENDER_MOVE to MATCHING.
 */
public class V5RenderEventSink {
	@SuppressWarnings("unused")
	private static final String TAG = "V5RenderEventSink";
	public Handler mHandler;
	public VideoRawFrame mFramData;
	
	public V5RenderEventSink(){
		// A new VideoRawFrame is created for every frame, so each message carries its own frame
		// and later frames do not overwrite its fields.
		mFramData = new VideoRawFrame();
	}
	
	public void setHandler(Handler handler){
		mHandler = handler;
	}
	
	void onReceiveVideoFrame(int width,
	int height, 
	byte[] data, 
	int viewPriority, 
	int sourceid, 
	String participantURI, 
	int mediaType, 
	String displayname)
	{
		mFramData = new VideoRawFrame();
		mFramData.Width = width;
		mFramData.Height = height;
		// The caller's array is stored by reference, not copied.
		mFramData.Buffer = data;
		mFramData.ViewPriority = viewPriority;
		mFramData.SourceId = sourceid;
		// The participant URI is normalised through Utils.uriExtract before it is stored.
		mFramData.ParticipantURI = Utils.uriExtract(participantURI);
		mFramData.MediaType = mediaType;
		mFramData.mDisplayName = displayname;
		Message msg = Message.obtain(mHandler, Constants.RENDER, mFramData);
		msg.sendToTarget();
	}

	public void onDispose(){
		Message msg = Message.obtain(mHandler, Constants.RENDER_DISPOSE);
		msg.sendToTarget();
	}
	
	public void onMove(int posx, int posy, int widht, int height, String displayname){
		Message msg = Message.obtain(mHandler, Constants.RENDER_MOVE, new MoveData(widht, height, posx, posy, displayname));
		msg.sendToTarget();
	}
	
	/**
	 * The new display name is not passed on, so the handler gets only the notice under RENDER_DISPLAYNAME_CHANGE.
	 */
	public void onDisplayNameChanged(String displayName){
		Message msg = Message.obtain(mHandler, Constants.RENDER_DISPLAYNAME_CHANGE);
		msg.sendToTarget();
	}
	
	public void onRecommendedMirrorImageChanged(boolean value){
		Message msg = Message.obtain(mHandler, Constants.RECOMENDMIRRORCHANGED);
		msg.sendToTarget();
	}
	
	/**
	 * The handler receives only ISOOCCUPANTCHANGED; the boolean value is not passed on.
	 */
	public void onIsOccupantChanged(boolean value){
		Message msg = Message.obtain(mHandler, Constants.ISOOCCUPANTCHANGED);
		msg.sendToTarget();
	}

	/**
	 * Shares ISOOCCUPANTCHANGED with onIsOccupantChanged, so the handler cannot tell the two apart.
	 */
	public void onJEventSinkMatching(int renderNum){
		Message msg = Message.obtain(mHandler, Constants.ISOOCCUPANTCHANGED);
		msg.sendToTarget();
	}
	
	/**
	 * Unlike onMove, this message also carries num, mediaType and isInLayout.
	 */
	public void matching(int num, int posx, int posy, int widht, int height, boolean isInLayout, int mediaType, String displayname){
		Message msg = Message.obtain(mHandler, Constants.MATCHING, new MoveData(num, widht, height, posx, posy, mediaType, isInLayout, displayname));
		msg.sendToTarget();
	}
}
