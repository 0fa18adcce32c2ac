/*
 * Shows a room's details before joining: the room name, an editable display name, and camera,
 * microphone and speaker switches. On create it reads the room and session from the intent and
 * confirms runtime permissions, then asks the web API to start the meeting. The returned volatile
 * token configures and starts the conference library, and a successful entry triggers a request
 * for the meeting settings. Those settings, or stored preferences when there are none, decide each
 * switch's state and whether it can be changed, and an anonymous room joins at once. Joining, by
 * button or automatically, hands the chosen values to conferenceIntent and finishes this screen.
 */
package com.talbevel.meeting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5SessionLinkedData;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.HttpModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.event.ConferenceErrorDialog2;
import com.quanovio.mobile.vrms5.conference.util.ConstantModel;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.Vrms5ConferenceAPI;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.Vrms5WebAPI;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.VrmsWebAPIData;

public class RoomDetailActivity extends ActionBarActivity implements View.OnClickListener, ConferenceErrorDialog2.OnButtonClickListener{

	private Vrms5ConferenceAPI mVrms5ConferenceAPI;
	private Vrms5WebAPI mVrms5WebAPI;

	private static final String TAG = "RoomDetailActivity";

	private EditText mNameEdit = null;
	private String mRoomId = "";
	private String mRoomName = "";
	private String mToken = "";
	private String mSession = "";
	private String mUserName = "";
	private String mMemberName = "";
	/**
	 * Read from the intent but not used by any code in this class.
	 */
	private boolean isPinLogin;
	/**
	 * The three device flags are what conferenceIntent receives; they start true and are
	 * overwritten from preferences or meeting settings in setDeviceButton and by the switch
	 * listeners.
	 */
	private boolean mCameraCheck = true;
	private boolean mMicCheck = true;
	private boolean mSpeakerCheck = true;

	/**
	 * Set by the first tap on the enter button so that further taps cannot start a second
	 * conferenceIntent before finish takes effect; onResume clears it.
	 */
	private boolean mIsClickEvent = false;

	private ProgressDialog mProgressDialog = null;
	ApplicationJni mApp = null;
	/**
	 * Static, so the dialog reference and the paused state are shared by every instance of this
	 * activity, not kept per screen.
	 */
	private static ConferenceErrorDialog2 mErrorDialog = null;
	private static boolean isPause = false;
	private HttpModel mHttpModel = null;
	private Switch cameraSwitch;
	private Switch micSwitch;
	private Switch speakerSwitch;
	private Handler mHandler = null;
	/**
	 * Guards startMeeting so it runs at most once, whether triggered from onCreate or from the
	 * permission result; it is also saved in onSaveInstanceState.
	 */
	private boolean mIsInitialize = false;
	/**
	 * Stays false until getMeetingSetting runs; while false, setDeviceButton only updates the
	 * switches and never joins automatically.
	 */
	private boolean mIsSettingRequested = false;
	ConferenceModel mConferenceModel = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The flag is restored so that a recreated activity does not call startMeeting a second
		// time. A rotation does not recreate it (the manifest's configChanges), so the callbacks of
		// a meeting that is starting still reach this screen.
		if(savedInstanceState != null) {
			mIsInitialize = savedInstanceState.getBoolean("INIT");
		}
		Dlog.d(TAG, "onCreate");
		if(Utils.isTablet(this)){
			// The theme has to be set before super.onCreate and setContentView so that the
			// inflated layout uses it.
			setTheme(R.style.Vrms5_Theme_NoActionBar);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vrms5_activity_room_details);
		if(Utils.isTablet(this)){
			Toolbar toolbar = (Toolbar)findViewById(R.id.dialog_toolbar);
			toolbar.setTitleTextColor(Color.WHITE);
			toolbar.setNavigationIcon(R.drawable.vrms5_btn_back);
			setSupportActionBar(toolbar);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.vrms5_btn_back);
		}

		mVrms5ConferenceAPI = Vrms5ConferenceAPI.getInstance(this);
		mVrms5WebAPI = Vrms5WebAPI.getInstance(this);
		mApp = (ApplicationJni)getApplication();
		mHttpModel = HttpModel.getInstance(getApplicationContext());
		mConferenceModel = ConferenceModel.getInstance(this);
		mConferenceModel.setMeeting(false);

		mProgressDialog = new ProgressDialog(this);

		Intent intent = getIntent();
		mRoomId = intent.getStringExtra("ROOMID");
		mRoomName = intent.getStringExtra("ROOMNAME");
		mSession = intent.getStringExtra("SESSION");
		isPinLogin = intent.getBooleanExtra("PINCODELOGIN", false);
		mMemberName = intent.getStringExtra("MEMBERNAME");

		TextView roomName = (TextView)findViewById(R.id.roomName);
		roomName.setText(mRoomName);
		mNameEdit = (EditText)findViewById(R.id.name);
		// The switches must be found here, before setDeviceButton runs further down, since that
		// method sets their state directly.
		setCheck();
		// A stored name is used only when it is non-empty and differs from the member name;
		// otherwise the member name from the intent is shown.
		if(PreferenceModel.readSharedPrefrrences(this, "ROOMDETAILNAME").toString().equals("")|| PreferenceModel.readSharedPrefrrences(this, "ROOMDETAILNAME").toString().equals(mMemberName)){
			mNameEdit.setText(mMemberName);
		}else{
			mNameEdit.setText(PreferenceModel.readSharedPrefrrences(this, "ROOMDETAILNAME").toString());
		}

		Button enterRoomButton = (Button)findViewById(R.id.enter_room);
		enterRoomButton.setOnClickListener(this);

		boolean confirmRet = false;
		try{
			// When this returns true, startMeeting is not called here but later from
			// onRequestPermissionsResult with request code 1000. If it throws, confirmRet stays
			// false and the meeting starts at once.
			confirmRet = Utils.confrimRuntimePermission(this);
		}catch(Exception e){
			Dlog.i(TAG, e.toString());
		}
		String[] permissions = mApp.getFeaturePermissions();
		mConferenceModel.setBeginFeatureFlags(permissions);


		// At this point no settings have been requested, so this call sets the switches from
		// stored data and returns before the automatic-entry check.
		setDeviceButton();
		if (!confirmRet && !mIsInitialize) {
			mIsInitialize = true;
			startMeeting();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permission, int grantResult[]) {
		switch (requestCode) {
		case 1000:
			// The grant results are not inspected: the feature flags are read again from the
			// application and the meeting starts whatever the user chose.
			String[] ret = mApp.getFeaturePermissions();
			mConferenceModel.setBeginFeatureFlags(ret);
			if (!mIsInitialize) {
				mIsInitialize = true;
				startMeeting();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState (Bundle outState){
		super.onSaveInstanceState(outState);
		outState.putBoolean("INIT", mIsInitialize);
	}


	private void meetingInit(String volatileToken) {
		// The listener is attached before startLogic so that the entry result cannot arrive
		// unobserved; stopLogic runs before libInitialize so any earlier session is stopped before
		// the library is set up again.
		setVrms5ConferenceApiListener();
		mVrms5ConferenceAPI.stopLogic();
		mVrms5ConferenceAPI.libInitialize(this);
		mVrms5ConferenceAPI.setVolatileToken(volatileToken);
		mVrms5ConferenceAPI.setEchoCancellation(true);
		mVrms5ConferenceAPI.setSuccessActivity(StartActivity.class);
		// Entry success moves on to StartActivity and failure returns to this screen.
		mVrms5ConferenceAPI.setFailedActivity(RoomDetailActivity.class);
		bandWidthSet();
		mVrms5ConferenceAPI.setCameraPreference(320);	// Change resolution to 320x240
		mVrms5ConferenceAPI.setMyFrameRate(15);
		mVrms5ConferenceAPI.setMyFrameRateForce(15);

		//change video mode smart watch
		String device = Build.DEVICE.toLowerCase();
		if (ConstantModel.isWearableDevice(device))
			mVrms5ConferenceAPI.setConferenceVideoDirection(0);

		// Runs last, after every setting above, so the session starts with the token, bandwidth,
		// resolution and frame rate already applied.
		mVrms5ConferenceAPI.startLogic();
	}

	private void setVrms5ConferenceApiListener() {
		/**
		 * Callback to get the result of start logic
		 *
		 */
		//Set ConferenceEnterRoomListener
		mVrms5ConferenceAPI.setConferenceEnterRoomListener(new Vrms5ConferenceAPI.ConferenceEnterRoomListener() {
			@Override
			public void onSuccessToEnterToConference() {
				Dlog.d(TAG, "ConferenceEnterRoomListener onSuccessToEnterToConference");
				V5SessionLinkedData data = mVrms5ConferenceAPI.getV5SessionLinkedData();
				if(data != null){
					mConferenceModel.setSessionData(data);
				}
				// The meeting settings are only asked for after the entry succeeds; their answer
				// drives setDeviceButton and any automatic join.
				getMeetingSetting();//get meetingsetting
			}

			@Override
			public void onFailedToEnterToConference(int errorCode) {
				Dlog.i(TAG, "ConferenceEnterRoomListener onFailedToEnterToConference errorCode:%d", errorCode);
				// Only codes outside 200 to 299 show an error: 404 shows the dialog, while 250
				// shows nothing and leaves the progress dialog on screen.
				if((200 > errorCode) || (299 < errorCode)){
					showErrorDialog(getString(R.string.vrms5_JOIN_FAILED_ALERT_TITLE), Utils.getGeneralErrorMessageString(RoomDetailActivity.this, errorCode));
					mProgressDialog.dismiss();
				}
			}

			@Override
			public void onVersionUnMatched(String requireVersion) {
				Dlog.i(TAG, "ConferenceEnterRoomListener onVersionUnMatched requireVersion:%s",  requireVersion);
				showErrorDialog(getString(R.string.vrms5_JOIN_FAILED_ALERT_TITLE),  getString(R.string.vrms5_JOIN_FAILED_ALERT_MESSAGE_REASON_VERSION_UNMATCHED, requireVersion));
				mProgressDialog.dismiss();
			}
		});
	}


	/**
	 * Sets the send and receive bandwidth
	 */
	private void bandWidthSet(){
		int sendKbps = 0;// Bandwidth(send) [Kbps]
		int rcvKbps = 0;// Bandwidth(receive) [Kbps]
		// Quality list position 6 takes separate send and receive values; any other position uses
		// one bandwidth value for both directions, so a stored 512 gives setVideoQuality(512,
		// 512).
		if(Integer.valueOf(PreferenceModel.readSharedPrefrrences(this, "QUALITYLISTPOSITION")) == 6) {
			sendKbps = Integer.valueOf(PreferenceModel.readSharedPrefrrences(this, "QUALITYLISTSENDBANDVALUE"));
			rcvKbps = Integer.valueOf(PreferenceModel.readSharedPrefrrences(this, "QUALITYLISTRECVBANDVALUE"));
		}else{
			sendKbps = Integer.valueOf(PreferenceModel.readSharedPrefrrences(this, "QUALITYLISTBANDWIDTHVALUE"));
			rcvKbps = Integer.valueOf(PreferenceModel.readSharedPrefrrences(this, "QUALITYLISTBANDWIDTHVALUE"));
		}
		mVrms5ConferenceAPI.setVideoQuality(sendKbps, rcvKbps);
	}




	/**
	 * setDeviceButton
	 */
	private void setDeviceButton(){


		// With no meeting settings yet, all three switches come from the states saved by the
		// switch listeners.
		if(mConferenceModel.beginMeetingSetthingData == null){
			mCameraCheck = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "CAMERASTATES"));
			mMicCheck = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "MIKESTATES"));
			mSpeakerCheck = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "SPEAKERSTATES"));
		} else {
			// For each device the default code maps as: 2 uses the saved preference, 1 turns the
			// device on, 0 turns it off. Any other code leaves the flag as it was.
			if(mConferenceModel.beginMeetingSetthingData != null && mConferenceModel.beginMeetingSetthingData.getDefaultDeviceMute(mConferenceModel.beginMeetingSetthingData.defaultCameramute) == 2){//RoomSetting
				mCameraCheck = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "CAMERASTATES"));
			}
			if(mConferenceModel.beginMeetingSetthingData != null && mConferenceModel.beginMeetingSetthingData.getDefaultDeviceMute(mConferenceModel.beginMeetingSetthingData.defaultCameramute) == 1){//mute off
				mCameraCheck = true;
			}
			if(mConferenceModel.beginMeetingSetthingData != null && mConferenceModel.beginMeetingSetthingData.getDefaultDeviceMute(mConferenceModel.beginMeetingSetthingData.defaultCameramute) == 0){//mute on
				mCameraCheck = false;
			}

			if(mConferenceModel.beginMeetingSetthingData != null && mConferenceModel.beginMeetingSetthingData.getDefaultDeviceMute(mConferenceModel.beginMeetingSetthingData.defaultMicmute) == 2){//RoomSetting
				mMicCheck = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "MIKESTATES"));
			}
			if(mConferenceModel.beginMeetingSetthingData != null && mConferenceModel.beginMeetingSetthingData.getDefaultDeviceMute(mConferenceModel.beginMeetingSetthingData.defaultMicmute) == 1){//mute off
				mMicCheck = true;
			}
			if(mConferenceModel.beginMeetingSetthingData != null && mConferenceModel.beginMeetingSetthingData.getDefaultDeviceMute(mConferenceModel.beginMeetingSetthingData.defaultMicmute) == 0){//mute on
				mMicCheck = false;
			}

			if(mConferenceModel.beginMeetingSetthingData != null && mConferenceModel.beginMeetingSetthingData.getDefaultDeviceMute(mConferenceModel.beginMeetingSetthingData.defaultSpeakermute) == 2){//RoomSetting
				mSpeakerCheck = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "SPEAKERSTATES"));
			}
			if(mConferenceModel.beginMeetingSetthingData != null && mConferenceModel.beginMeetingSetthingData.getDefaultDeviceMute(mConferenceModel.beginMeetingSetthingData.defaultSpeakermute) == 1){//mute off
				mSpeakerCheck = true;
			}
			if(mConferenceModel.beginMeetingSetthingData != null && mConferenceModel.beginMeetingSetthingData.getDefaultDeviceMute(mConferenceModel.beginMeetingSetthingData.defaultSpeakermute) == 0){//mute on
				mSpeakerCheck = false;
			}

		}

		// The listeners attached in setCheck are already active here, so a setting that changes a
		// switch also saves that new state to preferences; for example a mute-on default flips the
		// camera switch off and stores false under CAMERASTATES.
		cameraSwitch.setChecked(mCameraCheck);
		micSwitch.setChecked(mMicCheck);
		speakerSwitch.setChecked(mSpeakerCheck);


		if(mConferenceModel.beginMeetingSetthingData != null){
			// A switch can be changed only when its change code is exactly 1; without settings,
			// the permission flags from beginPermission decide instead.
			cameraSwitch.setEnabled(mConferenceModel.beginMeetingSetthingData.changeCameramute == 1 ? true : false);
			micSwitch.setEnabled(mConferenceModel.beginMeetingSetthingData.changeMicmute == 1 ? true : false);
			speakerSwitch.setEnabled(mConferenceModel.beginMeetingSetthingData.changeSpeakermute == 1 ? true : false);
			Dlog.d(TAG, "mConferenceModel.beginMeetingSetthingData != null");
			Dlog.d(TAG, "camera enable" + String.valueOf((mConferenceModel.beginMeetingSetthingData.changeCameramute == 1 ? true : false)));
			Dlog.d(TAG, "mic enable" + String.valueOf((mConferenceModel.beginMeetingSetthingData.changeMicmute == 1 ? true : false)));
			Dlog.d(TAG, "speaker  enable" + String.valueOf((mConferenceModel.beginMeetingSetthingData.changeSpeakermute == 1 ? true : false)));
		} else {
			cameraSwitch.setEnabled(mConferenceModel.beginPermission.isCameraDeviceMute());
			micSwitch.setEnabled(mConferenceModel.beginPermission.isMicrophoneDeviceMute());
			speakerSwitch.setEnabled(mConferenceModel.beginPermission.isSpeakerDeviceMute());
		}
		// Attaches new listeners in place of the earlier ones; they behave the same as before.
		setChackedListener();
		// Also runs on the first call from onCreate, before the progress dialog has been shown.
		mProgressDialog.dismiss();
		// The automatic entry waits for the answer to getMeetingSetting: once it is requested, only
		// its callbacks call this method.
		if(!mIsSettingRequested) {
			return;
		}
		// A retry flag set elsewhere in the model suppresses one automatic join and is cleared
		// here, so the next settings answer can join again.
		if(!mConferenceModel.isRetry) {
			// In an anonymous room the name field is replaced by the server's label and locked,
			// and the user joins with the current switch values without tapping the button.
			if(mConferenceModel.beginMeetingSetthingData != null && mConferenceModel.beginMeetingSetthingData.anonymous_flg == 1){
				mNameEdit.setText(mConferenceModel.beginMeetingSetthingData.anonymous_label);
				mUserName = mNameEdit.getText().toString();
				mNameEdit.setFocusable(false);
				mVrms5ConferenceAPI.conferenceIntent(this, mSession, mRoomId, mRoomName,
						mUserName, mCameraCheck, mMicCheck, mSpeakerCheck, Intent.FLAG_ACTIVITY_NEW_TASK);
				// Closing this screen after conferenceIntent keeps it out of the back stack.
				finish();
			}
		} else {
			mConferenceModel.isRetry = false;
		}
	}

	@Override
	public void onClick(View view) {
		if(!mIsClickEvent) {
			mIsClickEvent = true;
			mUserName = mNameEdit.getText().toString();
			mVrms5ConferenceAPI.conferenceIntent(this, mSession, mRoomId, mRoomName,
					mUserName, mCameraCheck, mMicCheck, mSpeakerCheck, Intent.FLAG_ACTIVITY_NEW_TASK);
			finish();
		}
	}

	/**
	 * Camera,mike,speaker
	 */
	private void setCheck(){
		cameraSwitch = (Switch)findViewById(R.id.camera_m);
		micSwitch = (Switch)findViewById(R.id.mike_m);
		speakerSwitch = (Switch)findViewById(R.id.speaker_m);

		setChackedListener();
	}

	@Override
	public void onStop(){
		super.onStop();

		// The name is saved only when non-empty, so clearing the field keeps the last saved name
		// for the next visit.
		if (!mNameEdit.getText().toString().equals(null) && !mNameEdit.getText().toString().equals(""))  {
			PreferenceModel.saveSharedPrefrences(this, mNameEdit.getText().toString(), "ROOMDETAILNAME");
		}
		// Dismissing the dialog here keeps the progress spinner from staying attached while the
		// screen is not visible.
		if(mProgressDialog != null){
			mProgressDialog.dismiss();
		}
	}


	@Override
	public void onResume(){
		super.onResume();
		// Reopening the screen allows the enter button to work again.
		mIsClickEvent = false;
		isPause = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// While paused, showErrorDialog finishes the activity instead of showing a dialog, because
		// a fragment transaction after the state is saved can throw IllegalStateException.
		isPause = true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.vrms5_menu_sign_up_name, menu);
		// The action bar title and up arrow are set here, once the menu exists; up is handled by
		// finishing the activity.
		setActionbar();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret;
		switch(item.getItemId()){
		case android.R.id.home:
			finish();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	/**
	  * Set the @ CompoundButton.OnCheckedChangeListener event of Camera mike and speaker
	  */
	private void setChackedListener(){
		cameraSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked == true){
					mCameraCheck = true;
				}else{
					mCameraCheck = false;
				}
				PreferenceModel.saveSharedPrefrences(RoomDetailActivity.this, mCameraCheck, "CAMERASTATES");
			}

		});
		micSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked == true){
					mMicCheck = true;
				}else{
					mMicCheck = false;
				}
				PreferenceModel.saveSharedPrefrences(RoomDetailActivity.this, mMicCheck, "MIKESTATES");
			}

		});
		speakerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked == true){
					mSpeakerCheck = true;
				}else{
					mSpeakerCheck = false;
				}
				PreferenceModel.saveSharedPrefrences(RoomDetailActivity.this, mSpeakerCheck, "SPEAKERSTATES");
			}

		});
	}

	/**
  	 * Sets the information displayed in ActionBar
     */
	private void setActionbar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.vrms5_ACTIVITY_ROOMDETAIL));
	}


	private void startMeeting(){
		mProgressDialog.setMessage(getString(R.string.vrms5_PROGRESS_LOADING));
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// The spinner cannot be dismissed by the user; every result path below either dismisses it
		// or hands it on to meetingInit, whose callbacks and setDeviceButton dismiss it.
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		// The listener is set before startMeeting is sent, so the reply always reaches this
		// instance's handler.
		mVrms5WebAPI.setStartMeetingListener(new Vrms5WebAPI.VrmsStartMeetingListener() {
			@Override
			public void onVrmsWebAPIResult(
					VrmsWebAPIData.VrmsTokenData data) {
				if (!data.isError) {
					Dlog.d(TAG, "StartMeeting Success");
					meetingInit(data.volatileToken);
				}else{
					Dlog.d(TAG, "StartMeeting Error");
					if (data.errorData != null) {
						Dlog.i(TAG, "VrmsStartMeetingListener onVrmsWebAPIResult errorCode:%s errorMessage:%s", data.errorData.errorCode, data.errorData.errorMessage);
					}
					// The web error message is only logged; the dialog shows a fixed join-failed
					// text with no title.
					RoomDetailActivity.this.showErrorDialog(null, getString(R.string.vrms5_JOIN_FAILED_ALERT_TITLE));
					mProgressDialog.dismiss();
				}
			}

			@Override
			public void onVrmsWebAPIResponseCode(int responseCode) {
				Dlog.i(TAG, "VrmsStartMeetingListener onVrmsWebAPIResponseCode responseCode:%d", responseCode);
				RoomDetailActivity.this.showErrorDialog(null, getString(R.string.vrms5_HOST_NAME_NOT_FOUND));
				mProgressDialog.dismiss();
			}


			@Override
			public void onVrmsWebAPIFailed(int errorcode) {
				Dlog.i(TAG, "VrmsStartMeetingListener onVrmsWebAPIFailed errorcode:%d", errorcode);
				RoomDetailActivity.this.showErrorDialog(null, getString(R.string.vrms5_HOST_NAME_NOT_FOUND));
				mProgressDialog.dismiss();
			}
		});
		mVrms5WebAPI.startMeeting(mSession, mRoomId);
	}

	private void getMeetingSetting(){
		// Set before the request, so whichever of the three callbacks answers, setDeviceButton
		// goes on to the automatic-join check.
		mIsSettingRequested = true;
		mVrms5WebAPI.setVrmsGetRoomSettingListener(new Vrms5WebAPI.VrmsGetMeetingSettingListener() {

			@Override
			public void onVrmsWebAPIResponseCode(int responseCode) {
				Dlog.i(TAG, "getMeetingSetting::onVrmsWebAPIResponseCode responseCode=%d", responseCode);
				setDeviceButton();
			}

			@Override
			public void onVrmsWebAPIFailed(int errorcode) {
				Dlog.i(TAG, "getMeetingSetting::onVrmsWebAPIFailed errorcode=%d",errorcode);
				// Failures still call setDeviceButton, which keeps whatever settings data the
				// model already held and falls back to preferences if there is none.
				setDeviceButton();
			}

			@Override
			public void onVrmsWebAPIResult(VrmsWebAPIData.VrmsGetMeetingSettingData data) {
				if(!data.isError){
					Dlog.d(TAG + "::getMeetingSetting::onVrmsWebAPIResult::role::", String.valueOf(data.role));
					Dlog.d(TAG + "::getMeetingSetting::onVrmsWebAPIResult::defaultCameramute::", data.defaultCameramute);
					Dlog.d(TAG + "::getMeetingSetting::onVrmsWebAPIResult::defaultMicmute::", data.defaultMicmute);
					Dlog.d(TAG + "::getMeetingSetting::onVrmsWebAPIResult::defaultSpeakermute::", data.defaultSpeakermute);
					Dlog.d(TAG + "::getMeetingSetting::onVrmsWebAPIResult::changeCameramute::", String.valueOf(data.changeCameramute));
					Dlog.d(TAG + "::getMeetingSetting::onVrmsWebAPIResult::changeMicmute::", String.valueOf(data.changeMicmute));
					Dlog.d(TAG + "::getMeetingSetting::onVrmsWebAPIResult::changeSpeakermute::", String.valueOf(data.changeSpeakermute));
					Dlog.d(TAG + "::getMeetingSetting::onVrmsWebAPIResult::anonymous_flg::", String.valueOf(data.anonymous_flg));
					Dlog.d(TAG + "::getMeetingSetting::onVrmsWebAPIResult::anonymous_label::", String.valueOf(data.anonymous_label));
					// Stored in the shared model before setDeviceButton so that method reads the
					// new settings.
					mConferenceModel.beginMeetingSetthingData = data;
					setDeviceButton();
				}else{
					if (data.errorData != null) {
						Dlog.i(TAG, "getMeetingSetting::onVrmsWebAPIResult errorCode=%s errorMessage=%s", data.errorData.errorCode, data.errorData.errorMessage);
					}
					setDeviceButton();
				}
			}
		});
		mVrms5WebAPI.getMeetingSetting(mSession, mRoomId, null);
	}
	private void showErrorDialog(String title, String meassage) {
		// If the screen is paused, the error is dropped and the activity finishes instead.
		if(isPause){
			finish();
		}else{
			mErrorDialog = ConferenceErrorDialog2.newInstance();
			mErrorDialog.setCancelable(false);
			if(title == null){
				// A null title hides the title row, so only the message is shown.
				mErrorDialog.setTitleVisible(false);
			}else{
				mErrorDialog.setTitleVisible(true);
				mErrorDialog.setTitleText(title);
			}
			mErrorDialog.setMessage(meassage);
			FragmentManager manager = getSupportFragmentManager();
			mErrorDialog.show(manager, TAG);
		}
	}

	@Override
	public void onButtonClick() {
		// The error dialog's button closes this screen, returning the user to the previous one.
		finish();
	}
}
