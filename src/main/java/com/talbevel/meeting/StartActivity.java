/*
 * Shows the account and password login screen, can remember those credentials on the device, and
 * on a valid press signs in through the shared web API singleton and then fetches the member's
 * rooms. A login press runs from onClick through setTcpAndProxy and login; on success, getRoomList
 * opens a room detail screen for one room or a room selection screen for several. Each failure
 * reported by the two web calls closes the shared progress dialog and shows an error dialog. The
 * remember switch, the two text watchers and onResume share preference keys for the account ID,
 * the encrypted password and the switch state.
 */
package com.talbevel.meeting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.HttpConnectConfirm;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.HttpModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.event.ConferenceErrorDialog2;
import com.quanovio.mobile.vrms5.conference.ui.progress.ProgressDialogCreate;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Encryptor;
import com.quanovio.mobile.vrms5.conference.util.KeyGenerator;
import com.quanovio.mobile.vrms5.conference.util.Utils;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.Vrms5Define;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.Vrms5WebAPI;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.VrmsWebAPIData;

import java.security.GeneralSecurityException;
import java.security.Key;

/**
 * Acts as the listener for the login button, the remember switch and the error dialog's button.
 */
public class StartActivity extends ActionbarMenuActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ConferenceErrorDialog2.OnButtonClickListener {

	private final static String TAG = "StartActivity";

	private Vrms5WebAPI mVrms5WebAPI;
	private HttpModel mHttpModel = null;

	// Layout
	private Button mLoginButton = null;
	private EditText mEditPassword = null;
	private EditText mEditAcount = null;

	/**
	 * Static, so onButtonClick dismisses whichever dialog showErrorDialog created last.
	 */
	private static ConferenceErrorDialog2 		mErrorDialog = null;
	/**
	 * True from the first back press until keyEventTimer finishes one second later; a second press
	 * inside that window is passed on.
	 */
	private boolean isPressed = false;
	private CountDownTimer keyEventTimer;

	// AES Key
	private KeyGenerator sKey;
	private Key mKey;

	// Save account info checkBox
	private Switch mSeveAcountInfoSwitch;
	/**
	 * Mirrors the remember switch; onClick reads it to decide whether to clear the fields, and the
	 * text watchers require it before saving.
	 */
	private boolean isCheckd;

	/**
	 * Static; set in onPause and cleared in onResume, and showErrorDialog shows nothing while it
	 * is true.
	 */
	private static boolean isPause = false;

	private HttpConnectConfirm mHttpConnectConfrim;

	/**
	 * Lets onClickPinCode start PinCodeActivity only once per visit; onResume resets it.
	 */
	private boolean mIsClickEvent = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setTheme only affects views created after it, so it runs before super.onCreate and
		// setContentView.
		if ( Utils.isTablet(this) ) {
			setTheme(R.style.Vrms5_Theme_NoActionBar);
		}
		super.onCreate(savedInstanceState);

		// Keep the soft keyboard hidden
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Selection of the startup screen layout
		setContentView(R.layout.vrms5_activity_main);

		// On tablets the layout's toolbar becomes the action bar, paired with the NoActionBar
		// theme chosen above.
		if ( Utils.isTablet(this)) {
			Toolbar toolbar = (Toolbar)findViewById(R.id.dialog_toolbar);
			toolbar.setTitleTextColor(Color.WHITE);
			setSupportActionBar(toolbar);
		}

		// Vrms5Lite web API
		mVrms5WebAPI = Vrms5WebAPI.getInstance(this);
		mHttpModel = HttpModel.getInstance(this);

		// Clears the shared conference model's meeting flag and settings each time the start
		// screen is created.
		ConferenceModel.getInstance(this).setMeeting(false);
		ConferenceModel.getInstance(this).beginMeetingSetthingData=null;

		AudioManager audiomanager = (AudioManager)this.getSystemService(AUDIO_SERVICE);

		// Puts audio back into normal mode with the speakerphone off.
		audiomanager.setMode(AudioManager.MODE_NORMAL);
		if (audiomanager.isSpeakerphoneOn()) {
			Dlog.d(TAG, "setSpeakerphoneOn(false)");
			audiomanager.setSpeakerphoneOn(false);
		}

		// Save account flag
		isCheckd=true;

		mEditAcount=(EditText)findViewById(R.id.ac_id);
		mEditPassword=(EditText)findViewById(R.id.password);
		mLoginButton=(Button)findViewById(R.id.login_button);
		mLoginButton.setOnClickListener(this);

		mSeveAcountInfoSwitch=(Switch)findViewById(R.id.rm_switch);
		mSeveAcountInfoSwitch.setOnCheckedChangeListener(this);

		if (ConferenceModel.getInstance(this).isCustomLogo()) {
		}

		// Checking whether a SharedPreferences
		isCheckd = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "ACCOUNTINFOCHECKD"));
		// Boolean.valueOf gives false for anything but "true", including a missing value, which
		// overrides the true set earlier. If this turns the switch on, onCheckedChanged fires
		// while the fields are still empty, so only the switch flag is written.
		mSeveAcountInfoSwitch.setChecked(isCheckd);

		// AES
		sKey = new KeyGenerator();
		mKey = Encryptor.generateKey();

		// Runs 1000 ms with 100 ms ticks; only onFinish matters, ending the back-press window.
		keyEventTimer = new CountDownTimer(1000, 100) {

			@Override
			public void onTick(long millisUntilFinished) {
				Dlog.d(TAG, "call onTick method");
			}

			@Override
			public void onFinish() {
				isPressed = false;
			}
		};

		// Event
		setTextWatcher();

		// A failure in the permission check is logged and does not stop startup.
		try {
			Utils.confrimRuntimePermission(this);
		} catch(Exception e) {
			Dlog.i(TAG, e.toString());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Uses the switch state restored in onCreate. Setting the texts fires the watchers, which
		// write the same values back.
		if(mSeveAcountInfoSwitch.isChecked()) {
			// Load account ID
			mEditAcount.setText(PreferenceModel.readSharedPrefrrences(this, "ACOUNTID"));
			// Load Password
			if(decryptionPass((Base64.decode(PreferenceModel.readSharedPrefrrences(this, "PASSWORD"), Base64.DEFAULT))) != null) {
				// decryptionPass returns null for an empty decoded array, as after the switch was
				// turned off and PASSWORD was saved as "", so the field is left unchanged in that
				// case.
				mEditPassword.setText(decryptionPass(Base64.decode(PreferenceModel.readSharedPrefrrences(this, "PASSWORD"), Base64.DEFAULT)));
			}
		}

		// Re-shows the shared progress dialog whenever ProgressDialogCreate.getState reports true.
		if ( ProgressDialogCreate.getState() ) {
			ProgressDialogCreate.progressDialogCreateShow(this);
		}

		mIsClickEvent = false;

		// Points HttpModel at this activity each time it comes to the foreground.
		HttpModel.setContext(this);

		isPause = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPause = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/* Event Key */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret;

		// Back Button
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Double-click
			if(!isPressed) {
				// Restart the window for the second press
				keyEventTimer.cancel();
				keyEventTimer.start();

				Toast.makeText(this, getString(R.string.vrms5_CONFIRM_BACK_KEY_EXIT), Toast.LENGTH_SHORT).show();
				isPressed = true;
				// Returning false without calling super keeps the first back press from reaching
				// the default handling.
				ret = false;
			} else {
				// A second press inside the one-second window gets the default back handling.
				ret = super.dispatchKeyEvent(event);
			}
		} else {
			ret = super.dispatchKeyEvent(event);
		}

		return  ret;
	}

	// Event
	@Override
	public void onClick(View v) {
		// A fresh connection checker is built for every click.
		mHttpConnectConfrim = new HttpConnectConfirm(this);

		// Deactivate the button of the screen for 2sec
		mLoginButton.setEnabled(false);
		// Re-enables the button after 2000 ms whatever the login outcome, on the Handler of the
		// thread running onClick.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// Activate the button for two seconds after the screen
				mLoginButton.setEnabled(true);
			}
		}, 2000);

		// double click
		if (Utils.isClickEvent()) {

			// AC and Password
			String ac = mEditAcount.getText().toString();
			String pass = mEditPassword.getText().toString();

			// Check if the value is valid
			if (ac.equals("") || pass.equals("")) {
				// Either field empty stops here with a toast; no network call is made.
				Toast.makeText(this,getString(R.string.vrms5_LOGIN_ERROR_ALERT_MESSAGE), Toast.LENGTH_SHORT).show();
			} else {

				// Check the connection before login
				if (mHttpConnectConfrim.isConnected()) {

					// Proxy and connection settings are passed to the web API before login sends
					// its request.
					setTcpAndProxy();

					// Writes false under SP_SCHEME_FLAG before login, as onClickPinCode does
					// before opening the PIN screen.
					PreferenceModel.saveSharedPrefrences(this, false, "SP_SCHEME_FLAG");

					// Show the loading screen
					ProgressDialogCreate.progressDialogCreateShow(this);

					// Password encryption
					String passSha = Encryptor.encryptStr(pass);
					// login is given the value from Encryptor.encryptStr, not the typed password,
					// and the call returns before the result arrives.
					login(this, ac,passSha);

					// Clear the text boxes when account info is not saved
					if(!isCheckd) {
						// Cleared only when the switch is off; login already holds its own copies
						// of ac and passSha, and the watchers save nothing while isCheckd is
						// false.
						mEditAcount.setText("");
						mEditPassword.setText("");
					}
				} else {

					showErrorDialog(getString(R.string.vrms5_ERROR_DIALOG_CONNECTION_ERROR),
							getString(R.string.vrms5_ERROR_DIALOG_CONNECTION_ERROR_CONTENT));
				}
			}
		}//end DoubleClick
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.vrms5_menu_main, menu);
		// The title is set every time the options menu is created.
		setActionbarElements();
		return true;
	}

	private void setActionbarElements() {
		getSupportActionBar().setTitle(getString(R.string.vrms5_ACTIVITY_START_TITLE));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String acid = mEditAcount.getText().toString();
		String pass = mEditPassword.getText().toString();
		// Encrypted before branching; an empty password gives an empty array, whose Base64 form is
		// "".
		byte[] encry = encryptorPass(pass);

		if(isChecked) {
			isCheckd=isChecked;
			// setChecked with the state the switch already has does not notify listeners again, so
			// this does not recurse.
			mSeveAcountInfoSwitch.setChecked(true);

			// getText().toString() does not return null here. With either field empty only the
			// flag is saved, and the watchers store values as they are typed.
			if(acid==null || acid.equals("") || pass==null || pass.equals("")) {
				PreferenceModel.saveSharedPrefrences(this, true, "ACCOUNTINFOCHECKD");
			} else {
				PreferenceModel.saveSharedPrefrences(this, acid, "ACOUNTID");
				PreferenceModel.saveSharedPrefrences(this, Base64.encodeToString(encry,Base64.DEFAULT), "PASSWORD");
				PreferenceModel.saveSharedPrefrences(this, true, "ACCOUNTINFOCHECKD");
			}

		} else {
			// Clear the saved account info
			isCheckd=isChecked;
			mSeveAcountInfoSwitch.setChecked(false);
			// Saving PASSWORD as "" makes onResume decode an empty array, so decryptionPass
			// returns null and the field is not filled.
			PreferenceModel.saveSharedPrefrences(this,"", "ACOUNTID");
			PreferenceModel.saveSharedPrefrences(this,"", "PASSWORD");
			PreferenceModel.saveSharedPrefrences(this, false, "ACCOUNTINFOCHECKD");
		}
	}

	// Event PIN code authentication
	public void onClickPinCode(View view) {
		if ( !mIsClickEvent ) {
			mIsClickEvent = true;

			PreferenceModel.saveSharedPrefrences(this, false, "SP_SCHEME_FLAG");

			Intent intent = new Intent();
			intent.setClass(this, PinCodeActivity.class);
			startActivity(intent);
		}
	}

	/*
	 * AES password encryption
	 * character Password to encrypt
	 * @return AES encrypted Password
	 */
	public byte[] encryptorPass(String character) {
		// Stays empty when the input is empty or encryption throws, so callers get a zero-length
		// array rather than null.
		byte[] encrypted = new byte[0];
		byte[] key;

		if(!character.equals("")) {
			try {
				// The key comes from KeyGenerator and the package name; decryptionPass gets its
				// key the same way.
				key = sKey.getKey(getPackageName());
				encrypted=Encryptor.encrypt(character.getBytes(), key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return  encrypted;
	}

	/*
	 * AES decryption of passwords
	 * encryptorPass AES encryption Password
	 * @return AES decrypted Password
	 */
	public String decryptionPass(byte[] encryptorPass) {
		byte[] decryption;
		String decrypted=null;

		// An empty input returns null, which onResume uses to skip filling the password field.
		if(encryptorPass.length>0) {

			decryption = new byte[0];
			byte []k;
			try {
				k = sKey.getKey(getPackageName());
				// If this throws, decryption stays the empty array and the method returns ""
				// instead of null.
				decryption=Encryptor.decrypt(encryptorPass, k);
			} catch (GeneralSecurityException e) {
				e.printStackTrace();
			}

			// Guards against Encryptor.decrypt returning null, which also yields null.
			if(decryption!=null) {
				decrypted=new String(decryption);
			}
		}

		return  decrypted;
	}

	// Event TextWatcher of TextView
	private void setTextWatcher() {
		// ID theTextView
		mEditAcount.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// With the switch on, every keystroke overwrites the saved account ID with the
				// full text.
				if(mSeveAcountInfoSwitch.isChecked()) {
					if(isCheckd) {
						PreferenceModel.saveSharedPrefrences(StartActivity.this, s.toString(), "ACOUNTID");
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// PASSWORD theTextView
		mEditPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(mSeveAcountInfoSwitch.isChecked()) {
					if(isCheckd) {
						// Each keystroke re-encrypts the whole current text and stores its Base64
						// form.
						PreferenceModel.saveSharedPrefrences(StartActivity.this, Base64.encodeToString(encryptorPass(s.toString()),Base64.DEFAULT), "PASSWORD");
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/*
	 * Login
	 */
	private void login(Context context, String acount, String password) {
		// The listener on the singleton is replaced on each login, so the results of this call
		// come through these callbacks.
		mVrms5WebAPI.setLoginListener(new Vrms5WebAPI.VrmsWebLoginListener() {

			@Override
			public void onVrmsWebAPIResult(VrmsWebAPIData.VrmsLoginResultData data) {
				if (!data.isError) {
					Dlog.d(TAG, "Login Success");

					getRoomList(data.session, data.memberName);
				} else {
					Dlog.d(TAG, "Login Error");
					String meassage = getString(R.string.vrms5_LOGIN_ERROR_ALERT_MESSAGE);

					if ( data.errorData != null ) {
						Dlog.i("StartActivity", "VrmsWebLoginListener onVrmsWebAPIResult errorCode:%s errorMessage:%s", data.errorData.errorCode, data.errorData.errorMessage);
						// errorCode is compared as the string "310"; a match selects the
						// contract-details message, and any other code keeps the generic login
						// error.
						if ( data.errorData.errorCode.equals(String.valueOf(310)) ) {
							meassage = getString(R.string.vrms5_CONFIRM_TO_CONTRACT_DETAILS);
						}
					}
					// The progress dialog is closed before the error dialog appears.
					ProgressDialogCreate.progressDialogClose();
					showErrorDialog(null, meassage);
				}
			}

			@Override
			public void onVrmsWebAPIResponseCode(int responseCode) {
				// Every response-code callback is reported as host-not-found, whatever the code.
				Dlog.i("StartActivity", "VrmsWebLoginListener onVrmsWebAPIResponseCode responseCode:%d", responseCode);
				ProgressDialogCreate.progressDialogClose();
				showErrorDialog(null, getString(R.string.vrms5_HOST_NAME_NOT_FOUND));
			}

			@Override
			public void onVrmsWebAPIFailed(int errorcode) {
				Dlog.i("StartActivity", "VrmsWebLoginListener onVrmsWebAPIFailed errorcode:%d", errorcode);
				ProgressDialogCreate.progressDialogClose();
				showErrorDialog(null, getString(R.string.vrms5_HOST_NAME_NOT_FOUND));
			}
		});

		// The root URL is stored in the static field before the call, so the request goes to the
		// domain that HttpModel.checkDomaim returns.
		Vrms5Define.defaultApiRootURL = mHttpModel.checkDomaim();
		mVrms5WebAPI.login(getPackageName(), acount, password, "sha1", Vrms5WebAPI.VrmsWebAPILanguageType.AUTO, "auto", "-8");
	}

	/*
	 * Create Dialog
	 */
	private void showErrorDialog(String title, String meassage) {
		// While paused, no dialog is created and the message is not kept.
		if (!isPause) {
			mErrorDialog = ConferenceErrorDialog2.newInstance();
			mErrorDialog.setCancelable(false);
			// A null title hides the title area; every call in this class passes null.
			if ( title == null ) {
				mErrorDialog.setTitleVisible(false);
			} else {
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
		// Safe to press before any dialog exists because of the null check.
		if (mErrorDialog != null) mErrorDialog.dismiss();
	}

	/**
	 * Permission results are accepted here with no further action.
	 */
	@Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

	private void getRoomList(String session, String memberName) {
		mVrms5WebAPI.setRoomListener(new Vrms5WebAPI.VrmsWebGetRoomListener() {
			@Override
			public void onVrmsWebAPIResult(VrmsWebAPIData.VrmsRoomData roomData) {
				if (!roomData.isError) {
					Dlog.d(TAG, "Get RoomList Success");

					// One room goes to RoomDetailActivity with its ID and name; more than one goes
					// to RoomSelectActivity with FLAG_ACTIVITY_NEW_TASK. With zero rooms, only the
					// progress dialog closes and the screen stays.
					if (roomData.roomlist.size() == 1) {
						Intent intent = new Intent();
						intent.setClass(StartActivity.this, RoomDetailActivity.class);
						intent.putExtra("SESSION", session);
						intent.putExtra("ROOMID", roomData.roomlist.get(0).roomId);
						intent.putExtra("ROOMNAME", roomData.roomlist.get(0).roomName);
						intent.putExtra("MEMBERNAME", memberName);
						StartActivity.this.startActivity(intent);
					} else if (roomData.roomlist.size() > 1) {
						Intent intent = new Intent();
						intent.setClass(StartActivity.this, RoomSelectActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("SESSION", session);
						intent.putExtra("MEMBERNAME", memberName);
						StartActivity.this.startActivity(intent);
					}
					ProgressDialogCreate.progressDialogClose();
				} else {
					Dlog.d(TAG, "Get RoomList Error");
					if ( roomData.errorData != null ) {
						Dlog.i("StartActivity", "VrmsWebGetRoomListener onVrmsWebAPIResult errorCode:%s errorMessage:%s", roomData.errorData.errorCode, roomData.errorData.errorMessage);
						try {
							// A numeric code of 14000 shows the portal-send message and returns
							// early. A non-numeric code such as "abc" throws
							// NumberFormatException, is logged, and falls through to the token
							// error dialog below.
							if ( Integer.valueOf(roomData.errorData.errorCode).intValue() == 14000 ) {
								showErrorDialog(null, getString(R.string.vrms5_PORTAL_HTTP_REQUEST_SEND_NG));
								ProgressDialogCreate.progressDialogClose();
								return;
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
					showErrorDialog(null, getString(R.string.vrms5_SERVER_CLOSE_REASON_TOKEN_ERROR));
					ProgressDialogCreate.progressDialogClose();
				}
			}

			@Override
			public void onVrmsWebAPIResponseCode(int responseCode) {
				Dlog.i("StartActivity", "VrmsWebGetRoomListener onVrmsWebAPIResponseCode responseCode:%d", responseCode);
				showErrorDialog(null, getString(R.string.vrms5_HOST_NAME_NOT_FOUND));
				ProgressDialogCreate.progressDialogClose();
			}

			@Override
			public void onVrmsWebAPIFailed(int errorcode) {
				Dlog.i("StartActivity", "VrmsWebGetRoomListener onVrmsWebAPIFailed errorcode:%d", errorcode);
				showErrorDialog(null, getString(R.string.vrms5_HOST_NAME_NOT_FOUND));
				ProgressDialogCreate.progressDialogClose();
			}
		});
		mVrms5WebAPI.getRoomList(session);
	}

	private void setTcpAndProxy() {
		// Each flag is false when its preference is missing or not "true".
		boolean tcpConnect = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "CPCONNECT"));
		boolean proxyUse = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "USEPROXY"));
		boolean secureProxy = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "SECUREPROXY"));
		boolean authProxy = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "PROXYAUTH"));
		String hostName = PreferenceModel.readSharedPrefrrences(this, "PROXYSERVER");
		String port = PreferenceModel.readSharedPrefrrences(this, "PROXYPORT");
		// An empty port is passed on as "0".
		if ( port.equals("") ) port = "0";
		String userName = PreferenceModel.readSharedPrefrrences(this, "PROXYUSERNAME");
		String password = PreferenceModel.readSharedPrefrrences(this, "PROXYPASSWORD");

		// Sets up the connection mode and proxy, with host, port and credentials, on the shared
		// web API for the request that follows.
		mVrms5WebAPI.setProxyInfo(proxyUse, secureProxy, authProxy, hostName, port, userName, password, tcpConnect);
	}
}
