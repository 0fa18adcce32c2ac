/*
 * Shows a room-join screen: it reads room and session details from the launching intent, prefills
 * a display name, and offers camera, microphone and speaker switches whose states persist in
 * shared preferences. On first creation it shows a spinner and runs initVrms5ConferenceApi, which
 * configures the singleton conference API, registers the enter-room listener and then calls
 * beginSession to fetch a token and start the API logic. The listener's callbacks end that flow:
 * success refreshes the switches and hides the spinner, while failures show a non-cancelable error
 * dialog whose button finishes the activity. Pressing the enter button passes the typed name, the
 * room IDs and the three switch states to conferenceIntent.
 */
package ccom.talbevel.meeting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.talbevel.meeting.R;
import com.talbevel.meeting.StartActivity;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.HttpConnectConfirm;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.HttpModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.event.ConferenceErrorDialog2;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.Vrms5ConferenceAPI;

public class Vrms5SdkTestActivity extends ActionBarActivity implements View.OnClickListener {
	private final static String TAG = "RoomDetailActivity";

	private EditText mNameEdit = null;

	private String mRoomId = "";
	private String mRoomName = "";
	private String mToken = "";
	private String mSession = "";
	private String mUserName = "";
	private String mMemberName = "";
	private boolean mCameraCheck = true;
	private boolean mMicCheck = true;
	private boolean mSpeakerCheck = true;
	/**
	 * Guards onClick against repeated taps, so that only the first tap calls conferenceIntent.
	 * onResume clears it, so the button works again when the user comes back to this screen.
	 */
	private boolean mIsClickEvent = false;
	private ProgressDialog mProgressDialog = null;
	private HttpModel mHttpModel = null;
	private Vrms5ConferenceAPI mVrms5ConferenceAPI;

	/** switch buttons. **/
	private Switch cameraSwitch;
	private Switch micSwitch;
	private Switch speakerSwitch;

	private Vrms5ConferenceAPI.ConferenceEnterRoomListener mConferenceEnterLisner;
	/**
	 * Marks that the API setup and token request have run. It is saved under "INIT" in
	 * onSaveInstanceState, so a recreated activity, such as after a rotation, does not show the
	 * spinner again or repeat initVrms5ConferenceApi.
	 */
	private boolean mIsInitialize = false;

	private boolean isPinLogin;// pin code login flag

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView, or the views would be
		// built with the default theme. On tablets the theme has no action bar, so the layout's
		// toolbar is installed as the support action bar below.
		if (Utils.isTablet(this))
			setTheme(R.style.Vrms5_Theme_NoActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vrms5_activity_room_details);

		if (Utils.isTablet(this)) {
			Toolbar toolbar = (Toolbar) findViewById(R.id.dialog_toolbar);
			toolbar.setTitleTextColor(Color.WHITE);
			toolbar.setNavigationIcon(R.drawable.vrms5_btn_back);
			setSupportActionBar(toolbar);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.vrms5_btn_back);
		}

		mVrms5ConferenceAPI = Vrms5ConferenceAPI.getInstance(this);
		mHttpModel = HttpModel.getInstance(getApplicationContext());
		mProgressDialog = new ProgressDialog(this);

		Intent getIntent = getIntent();
		mRoomId = getIntent.getStringExtra("ROOMID");
		mRoomName = getIntent.getStringExtra("ROOMNAME");
		mSession = getIntent.getStringExtra("SESSION");
		isPinLogin = getIntent.getBooleanExtra("PINCODELOGIN", false);
		mMemberName = getIntent.getStringExtra("MEMBERNAME");

		TextView roomName = (TextView) findViewById(R.id.roomName);
		roomName.setText(mRoomName);

		mNameEdit = (EditText) findViewById(R.id.name);
		// The name stored under ROOMDETAILNAME wins when it is non-empty, and the intent's member
		// name is the fallback. For example, a stored "Ann" with member name "Bob" shows "Ann",
		// while an empty stored value shows "Bob". When the stored value equals the member name,
		// both branches show the same text.
		if (!PreferenceModel.readSharedPrefrrences(Vrms5SdkTestActivity.this, "ROOMDETAILNAME").toString().equals("")) {
			if (!PreferenceModel.readSharedPrefrrences(Vrms5SdkTestActivity.this, "ROOMDETAILNAME").toString().equals(mMemberName)) {
				mNameEdit.setText(PreferenceModel.readSharedPrefrrences(Vrms5SdkTestActivity.this, "ROOMDETAILNAME").toString());
			} else {
				mNameEdit.setText(mMemberName);
			}
		} else {
			mNameEdit.setText(mMemberName);
		}

		Button enterRoomButton = (Button) findViewById(R.id.enter_room);
		enterRoomButton.setOnClickListener(this);

		setDeviceButton();

		// Reading the flag before the check below is what stops a restored activity from
		// initializing a second time.
		if (savedInstanceState != null) {
			mIsInitialize = savedInstanceState.getBoolean("INIT");
		}

		if (!mIsInitialize) {
			mIsInitialize = true;

			mProgressDialog.setMessage(getString(R.string.vrms5_PROGRESS_LOADING));
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

			initVrms5ConferenceApi();
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("INIT", mIsInitialize);
	}

	private void setDeviceButton() {
		// Boolean.valueOf gives true only for the string "true", ignoring case. Any other stored
		// text, or null, turns the switch off.
		mCameraCheck = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(Vrms5SdkTestActivity.this, "CAMERASTATES"));
		mMicCheck = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(Vrms5SdkTestActivity.this, "MIKESTATES"));
		mSpeakerCheck = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(Vrms5SdkTestActivity.this, "SPEAKERSTATES"));

		/** set toggle button.(Camera Mic Speaker) **/
		cameraSwitch = (Switch) findViewById(R.id.camera_m);
		// setChecked runs before setChackedListener attaches the listeners, so loading the
		// switches on the first call does not write the same values back to preferences.
		cameraSwitch.setChecked(mCameraCheck);
		cameraSwitch.setEnabled(mVrms5ConferenceAPI.isCameraDeviceMute());

		micSwitch = (Switch) findViewById(R.id.mike_m);
		micSwitch.setChecked(mMicCheck);
		micSwitch.setEnabled(mVrms5ConferenceAPI.isMicrophoneDeviceMute());

		speakerSwitch = (Switch) findViewById(R.id.speaker_m);
		speakerSwitch.setChecked(mSpeakerCheck);
		speakerSwitch.setEnabled(mVrms5ConferenceAPI.isSpeakerDeviceMute());

		// onSuccessToEnterToConference calls setDeviceButton again. That call looks the switches
		// up afresh and replaces their listeners with new ones.
		setChackedListener();
	}

	@Override
	public void onClick(View v) {
		if (!mIsClickEvent) {
			mIsClickEvent = true;
			// The name is read at click time, so edits made after onCreate are what get passed to
			// conferenceIntent.
			mUserName = mNameEdit.getText().toString();
			mProgressDialog.show();
			mVrms5ConferenceAPI.conferenceIntent(this, mSession, mRoomId, mRoomName, mUserName, mCameraCheck, mMicCheck, mSpeakerCheck, Intent.FLAG_ACTIVITY_NEW_TASK);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// The name is saved only when the field is non-empty, so clearing it keeps the name that
		// was stored before. Dismissing the progress dialog here also closes the spinner that
		// onClick showed once another activity covers this one.
		if (!mNameEdit.getText().toString().equals(null) && !mNameEdit.getText().toString().equals("")) {
			PreferenceModel.saveSharedPrefrences(Vrms5SdkTestActivity.this, mNameEdit.getText().toString(), "ROOMDETAILNAME");
		}

		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mIsClickEvent = false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.vrms5_menu_sign_up_name, menu);
		// setActionBar
		Vrms5SdkTestActivity.this.setActionbar();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * device on / off listener.
	 */
	private void setChackedListener() {
		cameraSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			// camera on.
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					mCameraCheck = true;
				} else {
					// camera off.
					mCameraCheck = false;
				}
				// Each toggle is written at once as a boolean under its own key. setDeviceButton
				// reads these keys back with Boolean.valueOf, so the last choice survives the next
				// launch.
				PreferenceModel.saveSharedPrefrences(Vrms5SdkTestActivity.this, mCameraCheck, "CAMERASTATES");
			}
		});

		micSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			// microphone on.
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					mMicCheck = true;
				} else {
					// microphone off.
					mMicCheck = false;
				}
				PreferenceModel.saveSharedPrefrences(Vrms5SdkTestActivity.this, mMicCheck, "MIKESTATES");
			}
		});

		speakerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			// speaker on.
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					mSpeakerCheck = true;
				} else {
					// speaker off.
					mSpeakerCheck = false;
				}
				PreferenceModel.saveSharedPrefrences(Vrms5SdkTestActivity.this, mSpeakerCheck, "SPEAKERSTATES");
			}
		});
	}

	private void setActionbar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.vrms5_ACTIVITY_ROOMDETAIL));
	}

	/**
	 * begin to session.
	 */
	private void beginSession() {
		HttpConnectConfirm httpConnectConfrim = new HttpConnectConfirm(Vrms5SdkTestActivity.this);

		/** check connection **/
		// A null token counts as a connection failure: the error dialog is shown, and closing
		// it finishes this activity. When isConnected() is false, no token is requested and the
		// same dialog appears.
		mToken = null;
		if (httpConnectConfrim.isConnected()) {
			mToken = mHttpModel.getToken(mSession, mRoomId, mRoomName);
		}
		if (mToken != null) {
			if (mToken == null) {
				mToken = "";
			}
			mVrms5ConferenceAPI.setVolatileToken(mToken);
			// Start VideoConferenceAPI logical processing: it logs in with the token.
			mVrms5ConferenceAPI.startLogic();
		} else {
			/** display error dialog **/

			ConferenceErrorDialog2 errorDialog = ConferenceErrorDialog2.newInstance();
			errorDialog.setCancelable(false);
			errorDialog.setTitleText(getString(R.string.vrms5_ERROR_DIALOG_CONNECTION_ERROR));
			errorDialog.setMessage(getString(R.string.vrms5_ERROR_DIALOG_CONNECTION_ERROR_CONTENT));
			// set callback
			errorDialog.setCallbackListener(new ConferenceErrorDialog2.OnButtonClickListener() {

				@Override
				public void onButtonClick() {
					// finish activity.
					Vrms5SdkTestActivity.this.finish();
				}
			});

			FragmentManager manager = getSupportFragmentManager();
			// The error dialog is shown before the spinner is dismissed. Its only exit is the
			// button, because it is non-cancelable, and that button finishes the activity.
			errorDialog.show(manager, TAG);

			mProgressDialog.dismiss();
		}
	}

	public void setProxySetting() {
		boolean proxyUse = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(Vrms5SdkTestActivity.this, "USEPROXY"));
		boolean secureProxy = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(Vrms5SdkTestActivity.this, "SECUREPROXY"));
		boolean authProxy = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(Vrms5SdkTestActivity.this, "PROXYAUTH"));
		String userName = "";
		String password = "";
		String port = "";

		if (proxyUse) {
			String hostName;
			if (secureProxy) {
				hostName = "https://" + PreferenceModel.readSharedPrefrrences(Vrms5SdkTestActivity.this, "PROXYSERVER");
			} else {
				hostName = "http://" + PreferenceModel.readSharedPrefrrences(Vrms5SdkTestActivity.this, "PROXYSERVER");
			}

			if (PreferenceModel.readSharedPrefrrences(Vrms5SdkTestActivity.this, "PROXYPORT").equals("")) {
				port = "80";
			} else {
				port = PreferenceModel.readSharedPrefrrences(Vrms5SdkTestActivity.this, "PROXYPORT");
			}

			// The username and password are read only when PROXYAUTH is true. Otherwise both stay
			// empty strings.
			if (authProxy) {
				userName = PreferenceModel.readSharedPrefrrences(Vrms5SdkTestActivity.this, "PROXYUSERNAME");
				password = PreferenceModel.readSharedPrefrrences(Vrms5SdkTestActivity.this, "PROXYPASSWORD");
			}
			// The password itself never reaches the log. A non-empty password is shown as "****",
			// and an empty one as nothing.
			Dlog.d(TAG, "host: " + hostName + " port: " + port + " userName : " + userName + " password" + (password.equals("") ? "" : "****"));
		}
	}

	/**
	 * The order matters: logic is stopped before libInitialize and started again only after the
	 * proxy settings are read, and the listener is registered before beginSession requests the
	 * token; beginSession starts the logic once it holds the token, as the login uses it.
	 */
	private void initVrms5ConferenceApi() {
		// Stop VideoConferenceAPI logical processing.
		mVrms5ConferenceAPI.stopLogic();

		// VideoConferenceAPI initialize.
		mVrms5ConferenceAPI.libInitialize(this);

		// setProxySetting
		setProxySetting();

		/** Enable echo cancellation. **/
		mVrms5ConferenceAPI.setEchoCancellation(true);

		/** Activity transition after login (call from onResume) **/
		mVrms5ConferenceAPI.setSuccessActivity(StartActivity.class);

		/** Activity transition after login failure (call from onResume) **/
		mVrms5ConferenceAPI.setFailedActivity(Vrms5SdkTestActivity.class);

		/** Video quality settings **/
		mVrms5ConferenceAPI.setVideoQuality(256, 256);

		// set listener.
		setVrms5ConferenceApiListener();

		beginSession();
	}

	private void setVrms5ConferenceApiListener() {

		mConferenceEnterLisner = new Vrms5ConferenceAPI.ConferenceEnterRoomListener() {

			@Override
			public void onSuccessToEnterToConference() {
				// Reloads the switch states and enabled flags from preferences and the API before
				// the spinner is dismissed.
				setDeviceButton();
				mProgressDialog.dismiss();
			}

			@Override
			public void onFailedToEnterToConference(int errorCode) {
				// Only codes outside 200 to 299 show the error dialog. For example, 404 shows it
				// and finishes the activity on the button press, while 250 shows nothing and
				// leaves the progress dialog open.
				if (errorCode < 200 || 299 < errorCode) {
					ConferenceErrorDialog2 errorDialog = ConferenceErrorDialog2.newInstance();
					errorDialog.setCancelable(false);
					errorDialog.setTitleText(getString(R.string.vrms5_JOIN_FAILED_ALERT_TITLE));
					errorDialog.setMessage(Utils.getGeneralErrorMessageString(Vrms5SdkTestActivity.this, errorCode));
					// set callback
					errorDialog.setCallbackListener(new ConferenceErrorDialog2.OnButtonClickListener() {

						@Override
						public void onButtonClick() {
							// finish activity.
							Vrms5SdkTestActivity.this.finish();
						}
					});

					FragmentManager manager = getSupportFragmentManager();
					errorDialog.show(manager, TAG);

					mProgressDialog.dismiss();
				}
			}

			@Override
			public void onVersionUnMatched(String requireVersion) {
				ConferenceErrorDialog2 errorDialog = ConferenceErrorDialog2.newInstance();
				errorDialog.setCancelable(false);
				errorDialog.setTitleText(getString(R.string.vrms5_JOIN_FAILED_ALERT_TITLE));
				// The required version reported by the API is put into the message's format
				// string, so the user sees which version is needed.
				errorDialog.setMessage(getString(R.string.vrms5_JOIN_FAILED_ALERT_MESSAGE_REASON_VERSION_UNMATCHED, requireVersion));
				// set callback
				errorDialog.setCallbackListener(new ConferenceErrorDialog2.OnButtonClickListener() {

					@Override
					public void onButtonClick() {
						// finish activity.
						Vrms5SdkTestActivity.this.finish();
					}
				});

				FragmentManager manager = getSupportFragmentManager();
				errorDialog.show(manager, TAG);

				mProgressDialog.dismiss();
			}
		};
		// The listener is kept in a field and registered on the singleton API before beginSession
		// runs, so callbacks from the login that startLogic begins reach this activity.
		mVrms5ConferenceAPI.setConferenceEnterRoomListener(mConferenceEnterLisner);
	}

}
