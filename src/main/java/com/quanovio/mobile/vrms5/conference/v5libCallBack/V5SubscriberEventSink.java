/*
 * Converts subscriber callbacks into Messages for one static Handler. A renderer addition sends
 * ADDRENDER with no payload, a watch-share signal sends ADDSHARE with a ShareDisplay of the uri
 * and self-share flag, and an unwatch sends REMOVESHARE. setHandler must be called before any
 * callback, because each Message targets mSubscriberHandle when it is sent, and sendToTarget
 * throws if that target is null.
 */
package com.quanovio.mobile.vrms5.conference.v5libCallBack;

import android.os.Handler;
import android.os.Message;

import com.quanovio.mobile.vrms5.conference.beans.callbackData.ShareDisplay;
import com.quanovio.mobile.vrms5.conference.util.Constants;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

/**
 * Subscriberからのコールバックを通知するためのクラスです。
 */
public class V5SubscriberEventSink{
    @SuppressWarnings("unused")
	private static final String TAG = "V5SubscriberEventSink";

    /**
     * The handler is static, so all instances send to it, and each setHandler call redirects every
     * instance at once.
     */
    private static Handler mSubscriberHandle;

    V5RenderEventSink mV5renderEventSink;

    /**
     * Handlerのセッターです。
     * @param handler 各イベントの発生後のメッセージを受け取るハンドラーを設定します。
     */
    public static void setHandler(Handler handler){
        mSubscriberHandle = handler;
    }

    /**
     * Subscribeの通知が発行された際に呼ばれるコールバックです。
     */
    public void onVideoRendererAdded(){
        Dlog.d(TAG, "onVideoRendererAdded");
        Message msg = Message.obtain();
        msg.setTarget(mSubscriberHandle);
        msg.what = Constants.ADDRENDER;
        msg.sendToTarget();
    }

    /**
     * Sends ADDSHARE with a ShareDisplay holding the watched uri and the self-share flag.
     */
    public void onConnectWatchShareSignal(String uri, boolean isSelfShare) {
    	Dlog.d(TAG, "onConnectWatchShareSignal");
        Dlog.d(TAG, uri);
        Dlog.d(TAG, String.valueOf(isSelfShare));
        Message msg = Message.obtain();
        msg.obj = new ShareDisplay(uri, isSelfShare);
        msg.setTarget(mSubscriberHandle);
        msg.what = Constants.ADDSHARE;
        msg.sendToTarget();
    }

    public void onConnectUnwatchShareSignal() {
    	Dlog.d(TAG, "onConnectUnwatchShareSignal");
        Message msg = Message.obtain();
        // REMOVESHARE still sends a ShareDisplay holding an empty uri and true, so msg.obj is
        // non-null for this code as well.
        msg.obj = new ShareDisplay("",true);
        msg.setTarget(mSubscriberHandle);
        msg.what = Constants.REMOVESHARE;
        msg.sendToTarget();
    }
}
