/*
 * Edits the network and proxy settings that the PIN login reads before each request. onStart loads
 * the saved flags and texts into four switches and four text fields. Each switch listener and text
 * watcher writes its value back to shared preferences at once, so there is no save step and
 * leaving the screen keeps every change. The proxy and auth switches also show or hide their
 * groups of fields. Two helpers encrypt and decrypt a string with the key KeyGenerator returns for
 * the package name.
 */
package com.talbevel.meeting;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.util.Encryptor;
import com.quanovio.mobile.vrms5.conference.util.KeyGenerator;
import com.quanovio.mobile.vrms5.conference.util.Utils;

import java.security.GeneralSecurityException;
import java.security.Key;

public class ProxyNetworkSettingActivity extends ActionBarActivity {

	/**
	 * Copies of the saved flags, loaded in onStart and used to set the switches and decide which
	 * field groups are visible.
	 */
	private boolean isTcpConnect;
	private boolean isUseProxy;
	private boolean isSecureProxy;
	private boolean isProxyAuth;

	private Switch mTcpConnectSwitch;
	private Switch mUseProxySwitch;
	private Switch mSecureProxySwitch;
	private Switch mAuthSwitch;

	private LinearLayout mProxyServerEditArea;
	private LinearLayout mProxyPortEditArea;
	private LinearLayout mProxyUserNameEditArea;
	private LinearLayout mProxyPasswordEditArea;

	private LinearLayout mProxyArea;
	private LinearLayout mAuthArea;

	private EditText mPortEditText;	
	private EditText mUserNameEditText;
	private EditText mPasswordEditText;
	private EditText mServerEditText;

	private TextView mServerText;
	private TextView mPortText;
	private TextView mUserNameText;
	private TextView mPasswordText;

	/**
	 * Supplies the key for encryptorPass and decryptionPass, looked up by package name on each
	 * call.
	 */
	private KeyGenerator sKey;
	private Context mContext;
	
	private Key mKey;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate to take effect. Tablets use a theme with no
		// action bar and install the layout's toolbar instead.
		if (Utils.isTablet(this)) {
			setTheme(R.style.Vrms5_Theme_NoActionBar);
		}
		
		super.onCreate(savedInstanceState);
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		setContentView(R.layout.vrms5_activity_proxy_network_setting);
		
		if (Utils.isTablet(this)) {
			Toolbar dialogToolbar = (Toolbar) findViewById(R.id.dialog_toolbar);
			dialogToolbar.setTitleTextColor(Color.WHITE);
			dialogToolbar.setNavigationIcon(R.drawable.vrms5_btn_back);
			setSupportActionBar(dialogToolbar);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.vrms5_btn_back);					
		}
		
		mTcpConnectSwitch = (Switch) findViewById(R.id.network_tcp_check);
		mUseProxySwitch = (Switch) findViewById(R.id.network_proxy_check);
		mSecureProxySwitch = (Switch) findViewById(R.id.network_secure_proxy_check);
		mAuthSwitch = (Switch) findViewById(R.id.network_auth_check);
		
		mProxyServerEditArea = (LinearLayout)findViewById(R.id.proxy_edit_server_area);
		mProxyPortEditArea = (LinearLayout)findViewById(R.id.proxy_edit_port_area);
		mProxyUserNameEditArea = (LinearLayout)findViewById(R.id.proxy_edit_username_area);
		mProxyPasswordEditArea = (LinearLayout)findViewById(R.id.proxy_edit_password_area);
	
		mProxyArea = (LinearLayout)findViewById(R.id.proxy_area);
		mAuthArea = (LinearLayout)findViewById(R.id.auth_area);

		mServerText = (TextView)findViewById(R.id.proxy_edit_server_text);
		mPortText = (TextView)findViewById(R.id.proxy_edit_port_text);
		mUserNameText = (TextView)findViewById(R.id.proxy_edit_username_text);
		mPasswordText = (TextView)findViewById(R.id.proxy_edit_password_text);

		mServerEditText = (EditText)findViewById(R.id.proxy_edit_server_edit);
		mPortEditText = (EditText)findViewById(R.id.proxy_edit_port_edit);
		mUserNameEditText = (EditText)findViewById(R.id.proxy_edit_username_edit);
		mPasswordEditText = (EditText)findViewById(R.id.proxy_edit_password_edit);

		mContext = this;
		sKey = new KeyGenerator();
		mKey = Encryptor.generateKey();
		
		
		// The listeners are attached here, before onStart fills in the saved values, so setting
		// the switches and texts there also runs them.
		setCheckedListener();
		setTextWatcherListener();

	}

	/**
	 * Reloads the saved values each time the screen becomes visible. Calling setText fires the
	 * watchers, which save the same text back. setChecked fires a switch listener only when the
	 * switch's state changes, so a proxy or auth flag that turns on shows its fields through the
	 * listener.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		isTcpConnect = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "CPCONNECT"));
		isUseProxy = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "USEPROXY"));
		isSecureProxy = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "SECUREPROXY"));
		isProxyAuth = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "PROXYAUTH"));

		mServerEditText.setText(PreferenceModel.readSharedPrefrrences(this, "PROXYSERVER"));
		mPortEditText.setText(PreferenceModel.readSharedPrefrrences(this, "PROXYPORT"));
		mUserNameEditText.setText(PreferenceModel.readSharedPrefrrences(this, "PROXYUSERNAME"));
		mPasswordEditText.setText(PreferenceModel.readSharedPrefrrences(this, "PROXYPASSWORD"));
	
		mTcpConnectSwitch.setChecked(isTcpConnect);
		mUseProxySwitch.setChecked(isUseProxy);
		mSecureProxySwitch.setChecked(isSecureProxy);
		mAuthSwitch.setChecked(isProxyAuth);

		// A false flag may leave the switch unchanged, in which case its listener does not run, so
		// the group is hidden directly here. Example: with USEPROXY saved as "false", a fresh
		// screen keeps the switch off, and only this call hides the proxy fields.
		if (!isUseProxy) {
			useProxySwitch(isUseProxy);
		}
		if (!isProxyAuth) {
			authProxySwitch(isProxyAuth);
		}
	}

	private void setCheckedListener() {

		// The TCP switch and the secure proxy switch only store their flag; they change no
		// visibility.
		mTcpConnectSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				PreferenceModel.saveSharedPrefrences(ProxyNetworkSettingActivity.this, isChecked, "CPCONNECT");
			}
		});
		
		mUseProxySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Shows or hides the proxy fields and stores the flag under the same key the PIN
				// login reads.
				if (isChecked) {
					useProxySwitch(true);
					PreferenceModel.saveSharedPrefrences(ProxyNetworkSettingActivity.this, true, "USEPROXY");
				} else {
					useProxySwitch(false);
					PreferenceModel.saveSharedPrefrences(ProxyNetworkSettingActivity.this, false, "USEPROXY");
				}
			}
		});

		mSecureProxySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				PreferenceModel.saveSharedPrefrences(ProxyNetworkSettingActivity.this, isChecked, "SECUREPROXY");
			}
		});

		mAuthSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					authProxySwitch(true);
					PreferenceModel.saveSharedPrefrences(ProxyNetworkSettingActivity.this, true, "PROXYAUTH");
				} else {
					authProxySwitch(false);
					PreferenceModel.saveSharedPrefrences(ProxyNetworkSettingActivity.this, false, "PROXYAUTH");
				}
			}
		});

	}

	private void setTextWatcherListener() {

		mServerEditText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Saves on every change, so each keystroke writes the whole current text. The port is
			// stored exactly as typed, and the login turns an empty port into "0".
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				PreferenceModel.saveSharedPrefrences(ProxyNetworkSettingActivity.this, s.toString(), "PROXYSERVER");
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mPortEditText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				PreferenceModel.saveSharedPrefrences(ProxyNetworkSettingActivity.this, s.toString(), "PROXYPORT");
			}

			public void afterTextChanged(Editable s) {
			}

		});

		mUserNameEditText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				PreferenceModel.saveSharedPrefrences(ProxyNetworkSettingActivity.this, s.toString(), "PROXYUSERNAME");
			}

			public void afterTextChanged(Editable s) {
			}
		});

		mPasswordEditText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				PreferenceModel.saveSharedPrefrences(ProxyNetworkSettingActivity.this, s.toString(), "PROXYPASSWORD");
			}

			public void afterTextChanged(Editable s) {
			}
		});

	}

	/**
	 * Only the proxy area changes here; the auth area has its own switch and keeps its visibility.
	 */
	public void useProxySwitch(boolean useProxy) {
		if (useProxy){
			mProxyArea.setVisibility(View.VISIBLE);
		} else {
			mProxyArea.setVisibility(View.GONE);
		}
	}

	public void authProxySwitch(boolean authOn) {
		if (authOn){
			mAuthArea.setVisibility(View.VISIBLE);
		} else {
			mAuthArea.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setActionbarElements();
		return true;
	}

	private void setActionbarElements() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.vrms5_NETWORKSETTHING));
	}
	/**
	 * The toolbar home button closes the screen. Every change is already saved, so nothing else is
	 * needed.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		int id = item.getItemId();
		switch(id){
		//Toolbar
		case android.R.id.home:
			finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);		
			break;
		}
		return result;

	}

	/**
	 * Encrypts the string's bytes, taken in the platform default charset, with the key for this
	 * package. Any exception is printed and an empty array is returned, so an empty result can
	 * mean failure.
	 */
	public byte[] encryptorPass(String character) {
		byte[] encPass = {};

		try {
			encPass = Encryptor.encrypt( character.getBytes(),  sKey.getKey(mContext.getPackageName()) );
		} catch (Exception e) { 
			e.printStackTrace();
		}

		return encPass;
	}

	/**
	 * Decrypts with the same key and builds the string in the default charset. A
	 * GeneralSecurityException leaves the empty array in place and gives an empty string. A null
	 * from decrypt gives null, and other exceptions are not caught.
	 */
	public String decryptionPass(byte[] encPass) {
		byte[] decPass = {};
		String result = null;

		try {
			decPass = Encryptor.decrypt( encPass,   sKey.getKey(mContext.getPackageName()) );
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		if (decPass != null) {
			result = new String(decPass);
		}
		
		return result;
	}
}
