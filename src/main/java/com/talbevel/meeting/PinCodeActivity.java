/*
 * Logs in with a PIN typed by the user and then opens the matching meeting room screen. A click
 * goes through onClick, which checks for input, a network connection and a one-second debounce. It
 * then copies the saved proxy settings into the shared Vrms5WebAPI, shows the progress dialog and
 * calls login. A successful PIN login passes its session to getRoomList, whose result starts
 * RoomDetailActivity for one room or RoomSelectActivity for several. Every failure callback closes
 * the progress dialog and reports through showErrorDialog, which shows nothing while the activity
 * is paused.
 */
package com.talbevel.meeting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.HttpConnectConfirm;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.HttpModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.event.ConferenceErrorDialog2;
import com.quanovio.mobile.vrms5.conference.ui.progress.ProgressDialogCreate;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.Vrms5Define;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.Vrms5WebAPI;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.VrmsWebAPIData;

public class PinCodeActivity extends ActionbarMenuActivity implements View.OnClickListener, ConferenceErrorDialog2.OnButtonClickListener{
	private static final String TAG = PinCodeActivity.class.getName();
	private Activity mActivity = null;
	private HttpModel mHttpModel = null;
	private Button mPinCodeLogin = null;
	private EditText mPinCodeLoginText = null;
	private HttpConnectConfirm mHttpConnectConfrim = null;
	/**
	 * Static, so it holds the last dialog shown by any instance; onButtonClick dismisses whichever
	 * dialog this refers to.
	 */
	private static ConferenceErrorDialog2 mErrorDialog = null;
	/**
	 * Set in onPause and cleared in onResume; showErrorDialog shows nothing while it is true.
	 */
	private static boolean isPause = false; 
	private Vrms5WebAPI mVrms5WebAPI = null;
	private static final long CLICK_DELAY = 1000L;
	/**
	 * Time in milliseconds of the last accepted click. It starts at zero, so the first click
	 * always passes isClickEvent.
	 */
	private static long mOldClickTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate to apply to the views built from the layout.
		// Tablets use the no-action-bar theme and install their own toolbar below.
		if (Utils.isTablet(this)) {
			setTheme(R.style.Vrms5_Theme_NoActionBar);
		}
		
		super.onCreate(savedInstanceState);

		// Keeps the soft keyboard closed when the screen opens, until the PIN field is tapped.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		setContentView(R.layout.vrms5_activity_pin_code);
		// If the shared progress dialog helper reports it is active, it is shown again on this
		// activity, so a screen created while a request is running still shows it.
		if (ProgressDialogCreate.getState()) {
			ProgressDialogCreate.progressDialogCreateShow(this);
		}
		
		// Tablets take the toolbar from the layout as the action bar, since their theme has none.
		if (Utils.isTablet(this)) {
			Toolbar dialogToolbar = (Toolbar) findViewById(R.id.dialog_toolbar);
			dialogToolbar.setTitleTextColor(Color.WHITE);
			dialogToolbar.setNavigationIcon(R.drawable.vrms5_btn_back);
			setSupportActionBar(dialogToolbar);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.vrms5_btn_back);
		}

		mHttpModel = HttpModel.getInstance(this);

		mActivity = this;
		mVrms5WebAPI = Vrms5WebAPI.getInstance(this);
		
		mPinCodeLogin =  (Button)findViewById(R.id.login_button);
		mPinCodeLogin.setOnClickListener(this);

		mPinCodeLoginText = (EditText)findViewById(R.id.pin_code); 

		if(ConferenceModel.getInstance(this).isCustomLogo()){
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Points the shared HttpModel at this activity each time it comes to the front.
		HttpModel.setContext(this);
		isPause = false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.vrms5_menu_main, menu);

		setActionbarElements();

		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Lets the progress dialog helper react to this activity leaving the foreground.
		ProgressDialogCreate.onActivityPause();

		isPause = true;
	}

	//------------------------------------------------------					
	// actionbar methods
	//-------------------------------------------------------
	private void setActionbarElements() {
		getSupportActionBar().setTitle(getString(R.string.vrms5_LOGIN_TEXTVIEW__PIN_CODE));	// actionbar title 
		getSupportActionBar().setDisplayHomeAsUpEnabled(true); // enable the home button for activities other than the top level activity.
	}	

	@Override
	public void onClick(View v) {
		mHttpConnectConfrim = new HttpConnectConfirm(this);
		// An empty PIN does nothing at all: no request is sent and no message is shown.
		if (!mPinCodeLoginText.getText().toString().equals("")) {
			if (mHttpConnectConfrim.isConnected()) {
				// The debounce stops a double tap from sending two logins. The proxy settings are
				// copied before login so that the request uses them.
				if (isClickEvent()) {
					setTcpAndProxy();
					ProgressDialogCreate.progressDialogCreateShow(this);
					login(mPinCodeLoginText.getText().toString());
				}
			} else {
				showErrorDialog(getString(R.string.vrms5_ERROR_DIALOG_CONNECTION_ERROR), getString(R.string.vrms5_ERROR_DIALOG_CONNECTION_ERROR_CONTENT));
			}
		}
	}
	
	/**
	 * Accepts a click only if at least CLICK_DELAY ms have passed since the last accepted one.
	 * Example: after a click is accepted at 5000, a click at 5600 gives 600 < 1000 and is rejected
	 * without moving mOldClickTime. A click at 6000 gives 1000 and is accepted. The time is
	 * static, so all instances share it.
	 */
	public static boolean isClickEvent()  {
		final long currentTime = System.currentTimeMillis();
		if  ((currentTime - mOldClickTime) < CLICK_DELAY)
			return false;
		
		mOldClickTime = currentTime;
		return true;
	}
	
	/**
	 * Registers the PIN login listener on the shared Vrms5WebAPI and only then sends the request,
	 * because results arrive only through that listener.
	 */
	private void login(final String pinCode) {
		mVrms5WebAPI.setPinLoginListener(new Vrms5WebAPI.VrmsWebPinLoginListener() {
			@Override
			public void onVrmsWebAPIResult(VrmsWebAPIData.ActionPinLoginData data) {
				if (!data.isError) {
					Dlog.d(TAG, "Login Success");
					// The session and room id go on to the room list request. The progress dialog
					// stays open until that request finishes.
					getRoomList(data.session, data.roomid, "");
				} else {
					Dlog.d(TAG, "Login Error");
					String meassage = getString(R.string.vrms5_LOGIN_ERROR_ALERT_MESSAGE_PIN_CODE);
					if (data.errorData != null) {
						Dlog.i(TAG, "VrmsWebPinLoginListener onVrmsWebAPIResult errorCode:%s errorMessage:%s", data.errorData.errorCode, data.errorData.errorMessage);
						// Error code 310 arrives as a string and replaces the default PIN error
						// text with the contract-details message.
						if (data.errorData.errorCode.equals(String.valueOf(310))) {
							meassage = getString(R.string.vrms5_CONFIRM_TO_CONTRACT_DETAILS);
						}
						// When errorData is null, no dialog is shown; only the progress dialog is
						// closed.
						showErrorDialog(null, meassage);
					}
					ProgressDialogCreate.progressDialogClose();
				}
			}

			@Override
			public void onVrmsWebAPIResponseCode(int responseCode) {
				Dlog.i(TAG, "VrmsWebPinLoginListener onVrmsWebAPIResponseCode responseCode:%d", responseCode);
				// A non-success HTTP response and a failed request are handled the same way: the
				// progress dialog closes and the host-not-found message is shown.
				ProgressDialogCreate.progressDialogClose();
				showErrorDialog(null, getString(R.string.vrms5_HOST_NAME_NOT_FOUND));
			}

			@Override
			public void onVrmsWebAPIFailed(int errorcode) {
				Dlog.i(TAG, "VrmsWebPinLoginListener onVrmsWebAPIFailed errorcode:%d", errorcode);
				ProgressDialogCreate.progressDialogClose();
				showErrorDialog(null, getString(R.string.vrms5_HOST_NAME_NOT_FOUND));
			}
		});

		// VRMSのドメイン設定
		Vrms5Define.defaultApiRootURL = mHttpModel.checkDomaim();
		mVrms5WebAPI.pinLogin(getPackageName(), pinCode, null, Vrms5WebAPI.VrmsWebAPILanguageType.AUTO,"auto" ,"-8");
	}

	/**
	 * Requests the rooms for the session and opens the next screen from the result. memberName is
	 * only passed on to the room selection screen, and login passes an empty one.
	 */
	private void getRoomList(final String session, final String roomId, final String memberName) {
		mVrms5WebAPI.setRoomListener(new Vrms5WebAPI.VrmsWebGetRoomListener() {
			@Override
			public void onVrmsWebAPIResult(VrmsWebAPIData.VrmsRoomData data) {
				if (!data.isError) {
					Dlog.d(TAG, "Get RoomList Success");
					ProgressDialogCreate.progressDialogClose();
					String room_name = "";
					for (VrmsWebAPIData.RoomInfo r : data.roomlist) {
						if (roomId.equals(r.roomId)) {
							room_name = r.roomName;
							break;
						}
					}

					// With exactly one room, its id and name are taken from the list, not from the
					// login's room id. An empty list closes the progress dialog and opens nothing.
					if(data.roomlist.size() == 1){
						Intent intent = new Intent();
						intent.setClass(mActivity, RoomDetailActivity.class);
						intent.putExtra("SESSION", session);
						intent.putExtra("ROOMID", data.roomlist.get(0).roomId);
						intent.putExtra("ROOMNAME", data.roomlist.get(0).roomName);
						startActivity(intent);
						return;
					}else if(data.roomlist.size() > 1){
						Intent intent = new Intent();
						intent.setClass(mActivity, RoomSelectActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("SESSION", session);
						intent.putExtra("MEMBERNAME", memberName);
						mActivity.startActivity(intent);
					}
				} else {
					Dlog.d(TAG, "Get RoomList Error");
					if (data.errorData != null) {
						Dlog.i(TAG, "VrmsWebGetRoomListener onVrmsWebAPIResult errorCode:%s errorMessage:%s",
								data.errorData.errorCode, data.errorData.errorMessage);
						try {
							// 14000:PortalAPIサーバに接続できません
							if (Integer.valueOf(data.errorData.errorCode) == 14000) {
								showErrorDialog(null, getString(R.string.vrms5_PORTAL_HTTP_REQUEST_SEND_NG));
								ProgressDialogCreate.progressDialogClose();
								return;
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
					// Every other room list error ends with the token error message, including one
					// without errorData.
					ProgressDialogCreate.progressDialogClose();
					showErrorDialog(null, getString(R.string.vrms5_SERVER_CLOSE_REASON_TOKEN_ERROR));
				}
			}

			@Override
			public void onVrmsWebAPIResponseCode(int responseCode) {
				Dlog.i(TAG, "VrmsWebGetRoomListener onVrmsWebAPIResponseCode responseCode:%d", responseCode);
				ProgressDialogCreate.progressDialogClose();
				showErrorDialog(null, getString(R.string.vrms5_HOST_NAME_NOT_FOUND));
			}

			@Override
			public void onVrmsWebAPIFailed(int errorcode) {
				Dlog.i(TAG, "VrmsWebGetRoomListener onVrmsWebAPIFailed errorcode:%d", errorcode);
				ProgressDialogCreate.progressDialogClose();
				showErrorDialog(null, getString(R.string.vrms5_HOST_NAME_NOT_FOUND));
			}
		});
		mVrms5WebAPI.getRoomList(session);
	}

	/**
	 * A null title hides the title row. The dialog cannot be cancelled, so it closes only through
	 * onButtonClick. While the activity is paused nothing is shown, so an error that arrives in
	 * the background is dropped rather than shown later.
	 */
	private void showErrorDialog(String title, String meassage) {
		if(!isPause){
			mErrorDialog = ConferenceErrorDialog2.newInstance();
			mErrorDialog.setCancelable(false);
			if(title == null){
				mErrorDialog.setTitleVisible(false);
			}else{
				mErrorDialog.setTitleVisible(true);
				mErrorDialog.setTitleText(title);
			}
			mErrorDialog.setMessage(meassage);
			FragmentManager fm = getSupportFragmentManager();
			mErrorDialog.show(fm, TAG);
		}
	}	
	@Override
	public void onButtonClick() {
		if(mErrorDialog != null){
			mErrorDialog.dismiss();
		}
	}
	
	/**
	 * Reads, as strings, the settings saved by the network setting screen. Boolean.valueOf gives
	 * true only for "true" in any letter case, so a missing or different value means false. An
	 * empty port is sent as "0".
	 */
	private void setTcpAndProxy() {
		boolean tcp = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "CPCONNECT"));
		boolean useProxy = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "USEPROXY"));
		boolean secureProxy = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "SECUREPROXY"));
		boolean auth = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "PROXYAUTH"));
		String server = PreferenceModel.readSharedPrefrrences(this, "PROXYSERVER");
		String port = PreferenceModel.readSharedPrefrrences(this, "PROXYPORT");
		if (port.equals("")) {
			port = "0";
		}
		String uid = PreferenceModel.readSharedPrefrrences(this, "PROXYUSERNAME");
		String pwd = PreferenceModel.readSharedPrefrrences(this, "PROXYPASSWORD");
		mVrms5WebAPI.setProxyInfo(useProxy , secureProxy , auth , server , port , uid , pwd, tcp);
	}

}
