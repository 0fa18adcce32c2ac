/*
 * Decodes incoming chat bytes as UTF-8 and hands each message or log entry to the static
 * OnConferenceChatListener as a SendMessage, by posting a Runnable to the static Handler so the
 * listener runs on that Handler's thread. setHandler and mOnConferenceChatListener must both be
 * set first, or the callbacks return early and the event is dropped. Because both are static,
 * every instance shares the same listener and Handler.
 */
package com.quanovio.mobile.vrms5.conference.v5libCallBack;

import android.os.Handler;
import android.util.Log;

import com.quanovio.mobile.vrms5.conference.beans.callbackData.SendMessage;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

import java.io.UnsupportedEncodingException;

public class V5ChatEventSinkCli {
	private static String TAG = "V5VcubeTextChatController";
	static Handler hdlr;
	
	public static void setHandler(Handler handler){
		hdlr = handler;
	}
	
	public static V5EventListener.OnConferenceChatListener mOnConferenceChatListener;
	private String mSendMessage = "";
	private String mLogSendMessage = "";

	public V5ChatEventSinkCli() 
	{
	}
	
	void onChatMessageAdded(byte[] message, 
							String from, 
							String displayname, 
							long timeStamp, 
							boolean isSelfMessage)
	{
		try {
			// Decoding comes before the null checks, so the text is logged even when no listener
			// or Handler is set.
			mSendMessage = new String(message, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Dlog.e(TAG, e);
		}
		Log.d("onChatMessageAdded", mSendMessage);
		if (mOnConferenceChatListener == null) {
			return;
		}
		
		if (hdlr == null) {
			return;
		}
		
		// The text is taken when the message arrives, so a newer message cannot replace it.
		final String sendMessage = mSendMessage;
		hdlr.post(new Runnable(){
            @Override
            public void run() {
                mOnConferenceChatListener.onChatMessageAdded(new SendMessage(sendMessage, from, displayname, timeStamp, isSelfMessage));
            }
        });
	}

	void onChatLogUpdated(byte[] message, 
			  			  String from, 
			  			  String displayname, 
			  			  long timeStamp, 
			  			  boolean isSelfMessage, 
			  			  long idx)
	{
		
		if (mOnConferenceChatListener == null) {
			return;
		}
		
		if (hdlr == null) {
			return;
		}
		
		// Unlike onChatMessageAdded, the bytes are decoded inside the Runnable on the Handler
		// thread, and idx travels in the six-argument SendMessage.
		hdlr.post(new Runnable(){
            @Override
            public void run() {
                try {
                	mOnConferenceChatListener.onChatLogUpdated(new SendMessage(new String(message, "UTF-8"), from, displayname, timeStamp, isSelfMessage,idx));
                } catch (UnsupportedEncodingException e) {
                	e.printStackTrace();
                }
            }
        });
	}
	
	void onErrorNotification()
	{
	}
}
