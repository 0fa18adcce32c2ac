/*
 * Singleton front end that configures a video-conference library through the application's
 * ApplicationJni object, logs in, and launches the conference screen. getInstance(context) must
 * come first: it records the context and, on its first call, caches the application object and
 * seeds frame and camera preferences. libInitialize(activity) then starts the library and creates
 * the conference model. The public setters (token, echo cancellation, bandwidth) only store values
 * in fields. startLogic applies the proxy settings, starts the library, registers event sinks and
 * a Handler, pushes the stored values, and logs in. The login result comes back through the
 * Handler to the ConferenceEnterRoomListener, and conferenceIntent opens ConferenceActivity.
 */
package com.quanovio.mobile.vrms5.conference.vrms5SDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.quanovio.mobile.vrms5.conference.ConferenceActivity;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5AppCPUWarning;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5AppParticipantLimit;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5ConferenceInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5ErrorInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5SessionLinkedData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5StreamAlarmInfo;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.Vrms5MainModel;
import com.quanovio.mobile.vrms5.conference.util.Constants;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.VideoBandWidthSetthing;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5ChatEventSinkCli;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5ConferenceEventSinkCli;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5DeviceEventSinkCli;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5SubscriberEventSink;

import java.util.EventListener;

/**
 * Conference API
 *
 */
public class Vrms5ConferenceAPI {
	private static final String TAG = "Vrms5ConferenceAPI";
	/**
	 * Created eagerly when the class loads, so the constructor runs before any Context is known
	 * and can only read Vrms5MainModel.
	 */
	private static Vrms5ConferenceAPI mInstance = new Vrms5ConferenceAPI();
    /**
     * Replaced on every getInstance call, so preference writes and the version lookup use the
     * context from the most recent caller.
     */
    private static Context	mContext = null;
    private boolean isDevice,isCamera,isSpeaker,isMic;
    private Class mAnyActivity;
    private Class mSuccessActivity;
    private Class mFailedActivity;
    /**
     * Static and set only on the first getInstance call; every library call in this class goes
     * through it, so getInstance must run before any other method.
     */
    private static ApplicationJni mApp  = null;
    private ConferenceEndListener mConferenceEndListener = null;
    /**
     * Stays null until libInitialize fully succeeds; while it is null, every permission getter
     * returns false and setMeeting does nothing.
     */
    private ConferenceModel			mConferenceModel = null;
    /**
     * Built in registEventSinkCallBack and handed to V5ConferenceEventSinkCli as the receiver of
     * session messages.
     */
    private Handler 				mHandler = null;
    private ConferenceEnterRoomListener mConferenceEnterRoomListener = null;
    private ConferenceDispatchKeyEventListener mConferenceDispatchKeyEventListener = null;
    /**
     * Sent with the login request inside startLogic, so it must be set before startLogic runs; it
     * stays empty if never set.
     */
    private String mToken = "";
    /**
     * Stored by the public setVideoQuality and pushed to the library only in startLogic; both are
     * 0 if never set.
     */
    private int mSendBand,mRcvBand;
    private boolean echoCancell;
    /**
     * Default passed to the library in startLogic unless replaced through setSpeakerVolume.
     */
    private int speakerVolume = 0xFFFF;
    private boolean useProxyServer;
	private boolean useProxyServerWithSecure;
	private String proxyServerAddress ="";
	private String proxyServerPort    ="0";
	private boolean needAuthProxyServer;
	private String  proxyAuthUserName ="";
	private String  proxyAuthPassword ="";

	/**
	 * Source of every proxy value that applyProxyServerSettings reads.
	 */
	private Vrms5MainModel	mVrmsMainModel;
	/**
	 * Both directions start at -1 from the constructor; the setters and getters below store and
	 * return them without interpreting them.
	 */
	private int				mVideoDirection;
	private int				mScreenDirection;
	private int				mWatermarkImageIconResId;
	private int				mNavIconResId;

	/**
	 * Filled from the SESSION_LINKED message; null until a login succeeds.
	 */
	private V5SessionLinkedData mV5SessionLinkedData;

	private Vrms5ConferenceAPI(){
		mVrmsMainModel = Vrms5MainModel.getInstance();

		mVideoDirection	= -1;
		mScreenDirection	= -1;
	}

	/**
	 * Updates the static context on every call; the block below runs only once per process because
	 * mApp is static and is never reset here.
	 */
	public static Vrms5ConferenceAPI getInstance(Context context){
		mContext =context;
		if(mApp==null){
			// The cast requires the app's Application class to be an ApplicationJni; any other
			// class throws ClassCastException here.
			mApp = (ApplicationJni) mContext.getApplicationContext();
			// These preferences are rewritten at the first call of each process: frame size 1080,
			// frame rate 15, and -1 for the camera preference and both frame-rate overrides, so
			// earlier setter values do not survive a restart.
			PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(1080), "SP_FRAME_SIZE");
			PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(15), "SP_FRAME_RATE");
			//init flag of camera preference to -1 for no camera preference
			PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(-1), "SP_CAMERA_PREFERENCE");
			PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(-1), "SP_MYFRAME_RATE");
			PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(-1), "SP_MYFRAME_RATE_FORCE");
		}
		return mInstance;
	}

	/** ConferenceModel */
	private void conferenceModelInitialize(){
	    // The model has to exist before setMeeting, because setMeeting skips its work when
	    // mConferenceModel is null.
	    mConferenceModel = ConferenceModel.getInstance(mContext);
	    setMeeting(false);
	}

	/** ConferenceEnded */
	private void setConferenceEndedListener(ConferenceEndListener mListener){
		this.mConferenceEndListener = mListener;
	}

	private void removeConferenceEndedListener(){
		this.mConferenceEndListener = null;
	}

	/** @category ConferenceEnterRoom*/
	public void setConferenceEnterRoomListener(ConferenceEnterRoomListener mListener){
		// A single slot: a new listener replaces the old one, and the Handler checks for null
		// before each callback.
		this.mConferenceEnterRoomListener = mListener;
	}

	public void removeConferenceEnterRoomListener(){
		this.mConferenceEnterRoomListener = null;
	}

	/**
	 * Only stored here; this class never calls the listener itself.
	 */
	public void setConferenceDispatchKeyEventListener(ConferenceDispatchKeyEventListener mListener){
		this.mConferenceDispatchKeyEventListener = mListener;
	}

	public ConferenceDispatchKeyEventListener getConferenceDispatchKeyEventListener(){
		return this.mConferenceDispatchKeyEventListener;
	}

	public void removeConferenceDispatchKeyEventListener(){
		this.mConferenceDispatchKeyEventListener = null;
	}

	/*** @return true Success false Failed */
	public boolean libInitialize(final Activity activity){
		boolean ret = false;
		// V5Initialize runs only if SetDefaultApp returns true, and the conference model is
		// created only when both succeed, so a failed initialization leaves every permission
		// getter returning false.
		if(mApp.SetDefaultApp(activity)==true){
			if(mApp.V5Initialize(activity)==true){
				ret = true;
				conferenceModelInitialize();
			}
		}
		return ret;
	}
	
	public void libFinalize(){
		mApp.Finalize();
	}

	/** applies the proxy settings, starts the library logic,
	  * registers the callbacks and logs in <br>
	  */
	public void startLogic(){
		// Proxy settings are applied before the library starts; sinks and the Handler are
		// registered before the login request so the SESSION_LINKED answer has somewhere to go.
		applyProxyServerSettings();

		mApp.V5StartLogic();
		registEventSinkCallBack();
		mApp.SetEchoCancellation(this.echoCancell);
		mApp.setSpeakerVolume(speakerVolume);
		// Uses the private overload, which sends the stored bandwidth values to the library and
		// also saves them as list positions in preferences.
		setVideoQuality(mContext,mSendBand,mRcvBand);
		// The app's own version name is sent as the client version; it is empty when the lookup
		// fails.
		conferenceLogin(Vrms5Define.defaultApiRootURL,getVersionName());
	}

	public void stopLogic(){
		mApp.StopLogic();
	}

	private void conferenceLogin(String apiUrl, String apiVer){
		if(apiUrl!=null && apiUrl.endsWith("/")){
			apiUrl = apiUrl.substring(0, apiUrl.length()-1);
		}
		mApp.Login(apiUrl + "/api/v5lite/client/",  mToken, apiVer);
	}

	/**
	 * Set the token to use for conference connection<br>
	 * Please call this method before call login<br>
	 */
	public void setVolatileToken(String token){
		// The token is read only inside startLogic, so changing it afterwards does not affect a
		// login that has already been sent.
		mToken = token;
	}

	/**
	 * proxy setting<br>
	 * @param tcpForce<br>
	 */
	private void setProxyForce(boolean tcpForce){
		mApp.setProxyForce(tcpForce);
	}
	/**
	 * proxy setting<br>
	 * @param proxyServer
	 * @param proxyServerPort
	 * @param proxyAuthUser
	 * @param proxyAuthPass
	 */
	private void setProxyInfo(String proxyServer, long proxyServerPort, String proxyAuthUser, String proxyAuthPass){
		mApp.setProxySetting(proxyServer,proxyServerPort,proxyAuthUser,proxyAuthPass);
	}
	/**
	 * proxy setting<br>
	 * @param useProxyServer
	 * @param useProxyServerWithSecure
	 * @param proxyServerAddress
	 * @param proxyServerPort
	 * @param needAuthProxyServer
	 * @param proxyAuthUserName
	 * @param proxyAuthPassword
	 */
	private void setProxyInfo(boolean useProxyServer,boolean useProxyServerWithSecure,String proxyServerAddress,String proxyServerPort,
			boolean needAuthProxyServer,String proxyAuthUserName,String proxyAuthPassword){


	}
	/*** @category ViewSettings */

	/**
	 * setSharedFrameSize<BR>
	 */
	private void setShareFramePreferSizeWithWidth(int width,int height , int frameRate ,int minFrameInterVal){
		mApp.setShareFramePreferSizeWithWidth(width, height, frameRate,minFrameInterVal);
	}

	private void setHideToolBar(boolean hide){
		mApp.HideToolBar(hide);
	}

	/**
	 * setEchoCancellation<br>
	 *  @param enable/disable echo canceller.
	 */
	public void setEchoCancellation(boolean echo){
		// Stored only; the library gets this value the next time startLogic runs.
		this.echoCancell = echo;
	}

	private void setSpeakerVolume(int speakerVolume){
		this.speakerVolume = speakerVolume;
	}

	public long getSpeakerVolume(){
		// Reads the live value from the library, not the speakerVolume field.
		return mApp.getSpeakerVolume();
	}

	/**
	 * registers the library event sinks and the session handler<br>
	 */
	private void registEventSinkCallBack(){
		// Fresh sink objects are created on each call, so a second startLogic replaces the ones
		// registered before.
		mApp.setIV5ConferenceEventSinkCallbacks(new V5ConferenceEventSinkCli(mContext));
		mApp.setIV5ChatEventSinkCallbacks(new V5ChatEventSinkCli());
		mApp.setV5ConferenceInfoInstance(new V5ConferenceInfo());
		mApp.setV5AppParticipantLimitInstance(new V5AppParticipantLimit());
		mApp.setV5AppCPUWarningInstance(new V5AppCPUWarning());
		mApp.setV5StreamAlarmInfoInstance(new V5StreamAlarmInfo());
		mApp.setIV5DeviceEventSinkCallbacks(new V5DeviceEventSinkCli());
		mApp.setV5VideoSubscriberEventSinkcallBacks(new V5SubscriberEventSink());

		// The no-argument Handler constructor binds to the Looper of the calling thread, so
		// startLogic must run on a thread that has one, such as the main thread, and the listener
		// callbacks run on that thread.
		mHandler = new Handler(){
	        @Override
	        public void handleMessage(Message message) {
	        	switch(message.what){
	        	// SESSION_LINKED carries the login result: permissions are read before the listener is
	        	// told, so the is...() permission getters already answer when
	        	// onSuccessToEnterToConference runs.
	        	case Constants.SESSION_LINKED :
	        		//login success
	        		getConferencePermission();
	        		// The linked data is kept for getV5SessionLinkedData before the listener hears
	        		// of the success.
	        		mV5SessionLinkedData = (V5SessionLinkedData) message.obj;
					// Sharing is switched on before the listener is notified.
					mApp.changeSharingFunctionSwitch(true);
					if(mConferenceEnterRoomListener!=null){
						mConferenceEnterRoomListener.onSuccessToEnterToConference();
					}
	        		break;
	        	case Constants.BEGINSESSIONFIELD :
					// The message object is cast without a check, so the sender must put a
					// V5ErrorInfo here for BEGINSESSIONFIELD and a String for VERSION_UNMATCHED.
					V5ErrorInfo errorInfo = (V5ErrorInfo)message.obj;
					if(mConferenceEnterRoomListener!=null){
						// The reason from V5ErrorInfo is passed on as the int error code.
						mConferenceEnterRoomListener.onFailedToEnterToConference(errorInfo.getReason());
					}
	        		break;
	        	case Constants.VERSION_UNMATCHED :
	        		String requireVersion  = (String)message.obj;
					if(mConferenceEnterRoomListener!=null){
						mConferenceEnterRoomListener.onVersionUnMatched(requireVersion);
					}
	        		break;

				// Any other message code is ignored.
				default :
			}
	    }};

		// A static setter: each registration replaces the Handler for all V5ConferenceEventSinkCli
		// instances.
		V5ConferenceEventSinkCli.setSessionHandler(mHandler);
	}

	/**V5SendKbps/V5RcvKbps
	 * setVideoQuality<br>
	 * @param sendKBps<br>
	 * @param rcvKBps<br>
	 */
	public void setVideoQuality(int sendKBps,int rcvKBps) {
		// Values stay in fields until startLogic applies them, so calling this after startLogic
		// has no effect on the running session.
		this.mSendBand = sendKBps;
		this.mRcvBand = rcvKBps;
	}

	private void setVideoQuality(Context context,int sendKBps,int rcvKBps) {
		// Applies the send cap, then the receive cap, then a video preference derived from both,
		// and finally saves matching list positions in preferences.
		setSendKbps(sendKBps);
		setReceiveKbps(rcvKBps);
		setQualityPrefarence(sendKBps,rcvKBps);
		savePrefarenceBandPosition(context,sendKBps,rcvKBps);
	}

	private void setSendKbps(int sendKBps){
		mApp.setSendMaxKbps(sendKBps);
	}

	private void setReceiveKbps(int rcvKBps){
		mApp.setRecvMaxkbps(rcvKBps);
	}

	private void setQualityPrefarence(int sendkbps,int rcvkbps){
		mApp.setVideoPreferences(VideoBandWidthSetthing.VideoPreferenceByBandWidth(sendkbps, rcvkbps));
	}

	public int getSendKBps(){
		// Both getters ask the library for its current caps, which can differ from the values
		// stored by setVideoQuality.
		return mApp.getSendMaxKbps();
	}

	public int getRcvkBps(){
		return mApp.getRcvMaxKbps();
	}



	/**[Device Settings] */
	private void setDeviceSetthingFlag(boolean flg){
		isDevice = flg;
	}

	private void useCamera(boolean flg){
		// The camera, speaker and mic flags change only while the device-settings flag is on;
		// otherwise the call does nothing.
		if(isDevice){
			isCamera = flg;
		}
	}

	private void useSpeaker(boolean flg){
		if(isDevice){
			isSpeaker = flg;
		}
	}

	private void useMic(boolean flg){
		if(isDevice){
			isMic = flg;
		}
	}

	/*** @category conferenceflag Settings [settings all false if this method do not call] */
	private void getConferencePermission(){
		// The feature permissions from the library go to the model; if the model was never created
		// they are dropped and every permission getter keeps returning false.
		String ret[] = mApp.getFeaturePermissions();
		if(mConferenceModel!=null){
			mConferenceModel.setBeginFeatureFlags(ret);
		}
	}

	/** @category beginpermission */
	public boolean isInvitePerticipants(){
		// Each permission getter follows this pattern: false without a model, otherwise the
		// model's beginPermission answer, which is filled when SESSION_LINKED arrives.
		if(mConferenceModel!=null){
			return mConferenceModel.beginPermission.isInvitePerticipants();
		}else{
			return false;
		}
	}

	public boolean isKickoutPerticipants(){
		if(mConferenceModel!=null){
			return mConferenceModel.beginPermission.isKickoutPerticipants();
		}else{
			return false;
		}
	}

	public boolean isRoomLock(){
		if(mConferenceModel!=null){
			return mConferenceModel.beginPermission.isRoomLock();
		}else{
			return false;
		}
	}

	public boolean isChangeConferenceName(){
		if(mConferenceModel!=null){
			return mConferenceModel.beginPermission.isChangeConferenceName();
		}else{
			return false;
		}
	}

	public boolean isRecordingConference(){
		if(mConferenceModel!=null){
			return mConferenceModel.beginPermission.isRecordingConference();
		}else{
			return false;
		}
	}

	public boolean isLegacyDeviceCallOut(){
		if(mConferenceModel!=null){
			return mConferenceModel.beginPermission.isLegacyDeviceCallOut();
		}else{
			return false;
		}
	}

	public boolean isLegacy(){
		if(mConferenceModel!=null){
			return mConferenceModel.beginPermission.isLegacy();
		}else{
			return false;
		}
	}

	public boolean isEnqueteReader(){
		if(mConferenceModel!=null){
			return mConferenceModel.beginPermission.isEnqueteReader();
		}else{
			return false;
		}
	}

	public boolean isEnqueteOwner(){
		if(mConferenceModel!=null){
			return mConferenceModel.beginPermission.isEnqueteOwner();
		}else{
			return false;
		}
	}

	public boolean isRemotePointing(){
		if(mConferenceModel!=null){
			return mConferenceModel.beginPermission.isRemotePointing();
		}else{
			return false;
		}
	}

	public boolean isDesktopShareOwner(){
		if(mConferenceModel!=null){
			return mConferenceModel.beginPermission.isDesktopShareOwner();
		}else{
			return false;
		}
	}

	public boolean isDesktopShareStart(){
		if(mConferenceModel!=null){
			return mConferenceModel.beginPermission.isDesktopShareStart();
		}else{
			return false;
		}
	}

	public boolean isCameraDeviceMute(){
		if(mConferenceModel!=null){
			return mConferenceModel.beginPermission.isCameraDeviceMute();
		}else{
			return false;
		}
	}

	public boolean isMicrophoneDeviceMute(){
		if(mConferenceModel!=null){
			return mConferenceModel.beginPermission.isMicrophoneDeviceMute();
		}else{
			return false;
		}
	}

	public boolean isSpeakerDeviceMute(){
		if(mConferenceModel!=null){
			return mConferenceModel.beginPermission.isSpeakerDeviceMute();
		}else{
			return false;
		}
	}

	public boolean isChatPermission(){
		if(mConferenceModel!=null){
			return mConferenceModel.beginPermission.isChatPermission();
		}else{
			return false;
		}
	}


	private void setMeeting(boolean isMeeting){
		// Does nothing until libInitialize has created the model.
		if(mConferenceModel!=null){
			mConferenceModel.setMeeting(isMeeting);
		}
	}

	private boolean isMeeting(){
		if(mConferenceModel!=null){
			return mConferenceModel.isMeeting();
		}else{
			return false;
		}
	}

	/**
	 * The success and failed classes travel to ConferenceActivity as intent extras in
	 * conferenceIntent; each is null if it was never set.
	 */
	public void setSuccessActivity(Class successClass){
		mSuccessActivity = successClass;
	}

	public Class getSuccessActivity(){
		return mSuccessActivity;
	}

	public  void setFailedActivity(Class failedClass){
		mFailedActivity = failedClass;
	}

	public Class getFailedActivity(){
		return mFailedActivity;
	}

	private void setPrefarence(Context c,String value ,String key){
		PreferenceModel.saveSharedPrefrences(c, value, key);
	}

	private void setPrefarence(Context c,boolean value ,String key){
		PreferenceModel.saveSharedPrefrences(c, value, key);
	}

	private String readPrefarence(Context c,String key){
		return PreferenceModel.readSharedPrefrrences(c, key);
	}

	/** start conference Activity
	 * if enter fail start failed activity
	 * if enter success start success activity */
	public void conferenceIntent(Context context,String sessionID,String roomID,String roomName, String userName,boolean camera,boolean mic,boolean speaker,int flags){
		// The camera, mic and speaker flags both go into the intent and set the library mute
		// states before the activity starts.
		Intent intent = new Intent();
		intent.setClass(context, ConferenceActivity.class);
		intent.putExtra("ROOMID", roomID);
		intent.putExtra("ROOMNAME", roomName);
		intent.putExtra("SESSION", sessionID);
		intent.putExtra("USERNAME", userName);

		intent.putExtra("CAMERASTATSU",camera);
		intent.putExtra("MIKESTATSU",mic);
		intent.putExtra("SPEAKERSTATSU",speaker);

		// This entry point always marks the session as a non-PIN-code login.
		intent.putExtra("PINCODELOGIN",false);

		intent.putExtra("FAILEDCLASS", mFailedActivity);
		intent.putExtra("SUCCESSCLASS", mSuccessActivity);
		// The mute calls take the inverse of each flag: camera=true gives muteCamera(false).
		mApp.muteCamera(!camera);
		mApp.muteSpeaker(!speaker);
		mApp.muteMicrophone(!mic);
		// Non-zero flags replace the defaults entirely. Android requires FLAG_ACTIVITY_NEW_TASK
		// when starting an activity from a non-Activity context, so callers in that case must
		// include it in their flags.
		if(flags!=0){
			intent.setFlags(flags);
		}else{
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}



	/*up, down is bandwidth value*/
	private  void savePrefarenceBandPosition(Context context,int up,int down){
		// Equal values map to a preset list position, such as BPS_512K for both giving 4. Any
		// other pair gets position 6 plus per-direction zone indices from getBandSelectPosition.
		if(up==down){
			int retValue;
			switch(up){
			case Constants.NO_LIMIT:
				retValue=0;
				break;
			case Constants.BPS_256K:
				retValue=5;
				break;
			case Constants.BPS_512K:
				retValue=4;
				break;
			case Constants.BPS_768K:
				retValue=3;
				break;
			case Constants.BPS_1_0M:
				retValue=2;
				break;
			case Constants.BPS_1_5M:
				retValue=1;
				break;
			default:
				retValue= 6;
				break;
			}
			// The position and both raw values are saved first; the branch below adds zone indices
			// only when the pair matched no preset.
			PreferenceModel.saveSharedPrefrences(context, String.valueOf(retValue), "QUALITYLISTPOSITION");
			PreferenceModel.saveSharedPrefrences(context, String.valueOf(up), "QUALITYLISTSENDBANDVALUE");
			PreferenceModel.saveSharedPrefrences(context, String.valueOf(down), "QUALITYLISTRECVBANDVALUE");
			// For example, BPS_2_0M for both directions matches no preset, so it gets position 6
			// with up and down zones of 10.
			if(retValue==6){
				PreferenceModel.saveSharedPrefrences(context,String.valueOf(getBandSelectPosition(up)),"QUALITYUPZONEVALUE");
				PreferenceModel.saveSharedPrefrences(context, String.valueOf(up), "QUALITYLISTSENDBANDVALUE");
				PreferenceModel.saveSharedPrefrences(context,String.valueOf(getBandSelectPosition(down)),"QUALITYDOWNZONEVALUE");
				PreferenceModel.saveSharedPrefrences(context, String.valueOf(down), "QUALITYLISTRECVBANDVALUE");
			}
		}else{
			// For example, up BPS_256K and down BPS_1_0M give position 6, an up zone of 2 and a
			// down zone of 6.
			PreferenceModel.saveSharedPrefrences(context, String.valueOf(6), "QUALITYLISTPOSITION");
			PreferenceModel.saveSharedPrefrences(context,String.valueOf(getBandSelectPosition(up)),"QUALITYUPZONEVALUE");
			PreferenceModel.saveSharedPrefrences(context, String.valueOf(up), "QUALITYLISTSENDBANDVALUE");
			PreferenceModel.saveSharedPrefrences(context,String.valueOf(getBandSelectPosition(down)),"QUALITYDOWNZONEVALUE");
			PreferenceModel.saveSharedPrefrences(context, String.valueOf(down), "QUALITYLISTRECVBANDVALUE");
		}
	}
	/**
	 * Maps a bandwidth constant to a zone index from 0 (BPS_128K) to 11 (BPS_3_0M); NO_LIMIT and
	 * any unlisted value both give 12.
	 */
	private int getBandSelectPosition(int vlue){
		int retValue;
		switch(vlue){
		case Constants.BPS_128K:
			retValue = 0;
			break;
		case Constants.BPS_192K:
			retValue = 1;
			break;
		case Constants.BPS_256K:
			retValue = 2;
			break;
		case Constants.BPS_384K:
			retValue =3;
			break;
		case Constants.BPS_512K:
			retValue = 4;
			break;
		case Constants.BPS_768K:
			retValue = 5;
			break;
		case Constants.BPS_1_0M:
			retValue =6;
			break;
		case Constants.BPS_1_2M:
			retValue = 7;
			break;
		case Constants.BPS_1_5M:
			retValue = 8;
			break;
		case Constants.BPS_1_7M:
			retValue = 9;
			break;
		case Constants.BPS_2_0M:
			retValue =10;
			break;
		case Constants.BPS_3_0M:
			retValue =11;
			break;
		case Constants.NO_LIMIT:
			retValue = 12;
			break;
			default:
				retValue = 12;
		}
		return retValue;
	}


	/**
	 * external logging setting<br>
	 * @param level library log level<br>
	 */
	public void setLibLogLevel(Context context,String level){
		// Only saved as a preference; this class does not apply the level to the library.
		PreferenceModel.saveSharedPrefrences(context, level, "SP_DEVELOP_MODE_LOG_LEVEL");
	}

	/**
	 * Public, and also called from startLogic, so calling it directly re-sends the current
	 * Vrms5MainModel proxy values to the library.
	 */
	public void applyProxyServerSettings(){

		boolean useProxyServer = mVrmsMainModel.useProxyServer;
		boolean useProxyServerWithSecure = mVrmsMainModel.useProxyServerWithSecure;
		String proxyHostName = "";
		boolean needAuthProxyServer = mVrmsMainModel.needAuthProxyServer;
		String proxyServerPort = "";
		String proxyServerUser = "";
		String proxyServerPassword = "";
		boolean proxyForce = mVrmsMainModel.proxyForce;

		// Applied whether or not a proxy is in use.
		mApp.setProxyForce(proxyForce);

		if(useProxyServer){
			if(useProxyServerWithSecure){
				proxyHostName = "https://" + mVrmsMainModel.proxyServerAddress;
			}else{
				proxyHostName = "http://" + mVrmsMainModel.proxyServerAddress;
			}
			// An empty port becomes "80" whatever the scheme, so a secure proxy on another port
			// needs the port set explicitly.
			if(mVrmsMainModel.proxyServerPort.equals("")){
				proxyServerPort = "80";
			}else{
				proxyServerPort = mVrmsMainModel.proxyServerPort;
			}
			// Credentials are sent only when the model says the proxy needs authentication;
			// otherwise empty strings go to the library.
			if(needAuthProxyServer){
				proxyServerUser = mVrmsMainModel.proxyAuthUserName;
				proxyServerPassword = mVrmsMainModel.proxyAuthPassword;
			}
			// Long.valueOf throws NumberFormatException for a port that is not numeric, and that
			// exception reaches the caller of startLogic.
			mApp.setProxySetting(proxyHostName, Long.valueOf(proxyServerPort), proxyServerUser, proxyServerPassword);
			mApp.setProxyIEOption(4L);
		}else{
			// With the proxy turned off, the host, port and credentials are cleared and the option
			// is set to 0.
			mApp.setProxySetting("", 0L, "", "");
			mApp.setProxyIEOption(0L);
		}
	}

	public void setCameraPreference(int on){
		// These writes use the static context from the latest getInstance call; the keys are the
		// same ones getInstance seeds with -1.
		PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(on),"SP_CAMERA_PREFERENCE");
	}

	public void setMyFrameRate(int rate){
		PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(rate),"SP_MYFRAME_RATE");
	}

	public void setMyFrameRateForce(int rate){
		PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(rate),"SP_MYFRAME_RATE_FORCE");
	}

	public void setVideoFrameSize(int withd,int height){
		// The last two arguments are always passed as 0.
		mApp.setVideoFramePreferSizeWithWitdh(withd, height,0,0);
	}

	public void setVideoFrameRate(int rate){
		mApp.setVideoFrameRateByNumParticipants(rate);
	}

	public void setConferenceScreenOrientation(int screenDirection){
		// Stored only; this class never applies the orientation itself.
		mScreenDirection = screenDirection;
	}

	public int getConferenceScreenOrientation(){
		return mScreenDirection;
	}

	public void setConferenceVideoDirection(int videoDirection){
		mVideoDirection = videoDirection;
	}

	public int getConferenceVideoDirection(){
		return mVideoDirection;
	}

	private void setNavigationBarIcon(int navIconResId){
		mNavIconResId = navIconResId;
	}

	private int getNavigationBarIcon(){
		return mNavIconResId;
	}

	private void setWatermarkImageIcon(int watermarkImageIconResId){
		mWatermarkImageIconResId = watermarkImageIconResId;
	}

	private int getWatermarkImageIcon(){
		return mWatermarkImageIconResId;
	}

	private String getVersionName(){
		// An empty string is returned when there is no context, and also when the package lookup
		// fails.
		if (mContext == null){
			return "";
		}
		String versionName = "";
		PackageManager packageManager = mContext.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The error is logged and the empty default is returned, so login still goes ahead
			// with an empty version.
			Dlog.e(TAG, e);
		}
		return versionName;
	}

	/**
	 * Null until the first SESSION_LINKED message arrives.
	 */
	public  V5SessionLinkedData getV5SessionLinkedData(){
		return mV5SessionLinkedData;
	}

	private interface ConferenceEndListener extends EventListener{
		public void onLeavedConferenceActivity(Activity activity);
		public void onErrorConferenceActivity(Activity activity);
	}

	/**
	 * Called from the Handler on the thread that ran startLogic: success after the permissions are
	 * loaded, failure with the library's reason code, and version mismatch with the required
	 * version string.
	 */
	public interface ConferenceEnterRoomListener extends EventListener{
		public void onSuccessToEnterToConference();
		public void onFailedToEnterToConference(int errorCode);
		public void onVersionUnMatched(String requireVersion);
	}

	/**
	 * Only stored and returned by this class; dispatching key events is left to whoever reads the
	 * listener.
	 */
	public interface ConferenceDispatchKeyEventListener extends EventListener{
		public void onDispatchKeyEvent(KeyEvent event);
	}
}
