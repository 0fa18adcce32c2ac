/*
 * Fills in the network settings screen opened from the Information screen, reopens it to check
 * every value came back, then logs in twice with those settings. The first login goes through the
 * proxy as first typed and must show the host-not-found error. The second, after the secure proxy
 * is switched off and the port set to 80, must reach a prepared Room detail. The conference
 * engine's proxy fields are then read by reflection to see what the app passed on.
 */
package com.talbevel.meeting;

import static com.talbevel.meeting.Flow.engine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network settings screen, restored on reopening and used by the next login and join. */
@RunWith(RobolectricTestRunner.class)
public class ProxyNetworkSettingActivityTest {

	private static final int[] SWITCHES = {R.id.network_tcp_check, R.id.network_proxy_check,
			R.id.network_secure_proxy_check, R.id.network_auth_check};
	/**
	 * Indexed together with VALUES: field i gets VALUES[i], so both arrays must keep the same
	 * length and order (the port field gets "1").
	 */
	private static final int[] FIELDS = {R.id.proxy_edit_server_edit, R.id.proxy_edit_port_edit,
			R.id.proxy_edit_username_edit, R.id.proxy_edit_password_edit};
	private static final String[] VALUES = {"localhost", "1", "proxyuser", "proxypass"};

	@Test
	public void proxySettingsRestoredAndUsedByNextLogin() throws Exception {
		Flow.portal();
		InfomationActivity info = Flow.openInformation();
		info.findViewById(R.id.network_area).performClick();
		ProxyNetworkSettingActivity proxy = Flow.openStarted(info, ProxyNetworkSettingActivity.class);
		for (int id : SWITCHES) {
			((Switch) proxy.findViewById(id)).setChecked(true);
		}
		for (int i = 0; i < FIELDS.length; i++) {
			((EditText) proxy.findViewById(FIELDS[i])).setText(VALUES[i]);
		}

		// No save button is tapped before reopening, so the checks below hold only if the screen
		// keeps each change as it is made.
		info.findViewById(R.id.network_area).performClick();
		proxy = Flow.openStarted(info, ProxyNetworkSettingActivity.class);
		for (int id : SWITCHES) {
			assertTrue(((Switch) proxy.findViewById(id)).isChecked());
		}
		for (int i = 0; i < FIELDS.length; i++) {
			assertEquals(VALUES[i], ((EditText) proxy.findViewById(FIELDS[i])).getText().toString());
		}
		// The auth switch was turned on, so its area must be shown after the restore.
		assertEquals(View.VISIBLE, proxy.findViewById(R.id.auth_area).getVisibility());

		// Nothing listens on the proxy's port 1: the web API client goes through it and fails.
		Flow.typeLogin("suzuki", "suzuki-pass");
		assertEquals(info.getString(R.string.vrms5_HOST_NAME_NOT_FOUND), Flow.errorMessage());

		// Through a plain proxy on port 80 (the portal stand-in answers proxy requests too).
		((Switch) proxy.findViewById(R.id.network_secure_proxy_check)).setChecked(false);
		((EditText) proxy.findViewById(R.id.proxy_edit_port_edit)).setText("80");
		// prepared returns only once the room's meeting setting is applied, so reaching it shows
		// the login went through the port-80 proxy.
		Flow.prepared(Flow.login("suzuki", "suzuki-pass"));
		assertEquals(true, engine("mProxyForce"));
		assertEquals("http://localhost", engine("mProxyHost"));
		// mProxyPort is a long, so the expected value must be the boxed Long 80L; an Integer 80
		// would not equal it.
		assertEquals(80L, engine("mProxyPort"));
		assertEquals("proxyuser", engine("mProxyUser"));
		assertEquals("proxypass", engine("mProxyPassword"));
	}
}
