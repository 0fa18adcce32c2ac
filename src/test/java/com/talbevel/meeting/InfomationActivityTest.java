package com.talbevel.meeting;

import static com.talbevel.meeting.Flow.openInformation;
import static com.talbevel.meeting.Flow.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

/** The Information screen reached from the start screen's info menu item: server, license and version. */
@RunWith(RobolectricTestRunner.class)
public class InfomationActivityTest {

	/**
	 * The server the Information screen shows after an empty entry is confirmed.
	 */
	private static final String DEFAULT_SERVER = "https://conference.example/";

	/** The server row's dialog saves the server, the screen shows it and the next login uses it. */
	@Test
	public void serverDialogSetsServerOfNextLogin() throws Exception {
		Flow.portal();
		InfomationActivity info = openInformation();
		// An empty entry puts back the default, even though portal() had saved localhost.
		assertEquals(DEFAULT_SERVER, enterServer(info, ""));
		// A new Information screen shows the same, so the default was saved, not only displayed.
		assertEquals(DEFAULT_SERVER, ((TextView) openInformation().findViewById(R.id.current_url)).getText().toString());

		info = openInformation();
		// The typed server is shown exactly as typed, with no trailing slash added.
		assertEquals("http://localhost", enterServer(info, "http://localhost"));
		assertEquals("http://localhost", PreferenceModel.readSharedPrefrrences(info, "SERVERNAME"));
		// This login goes to the typed server, which answers for suzuki with room 2001.
		Intent detail = Flow.login("suzuki", "suzuki-pass");
		assertEquals(RoomDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2001", detail.getStringExtra("ROOMID"));
	}

	/** Types the server into the server row's dialog, confirms it and returns the row's text. */
	private static String enterServer(InfomationActivity info, String server) {
		info.findViewById(R.id.server_area).performClick();
		confirm(server);
		return ((TextView) info.findViewById(R.id.current_url)).getText().toString();
	}

	/** The license row opens the bundled license page, which names the libraries the app is built with. */
	@Test
	public void licenseRowShowsBundledLicense() throws Exception {
		InfomationActivity info = openInformation();
		info.findViewById(R.id.license_area).performClick();
		LicenseActivity license = Flow.openStarted(info, LicenseActivity.class);

		WebView web = (WebView) license.findViewById(R.id.webView);
		String asset = "file:///android_asset/";
		// The page comes from the APK assets, so the same asset is read by its path after the
		// prefix.
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith(asset));
		String page;
		try (InputStream in = license.getAssets().open(url.substring(asset.length()))) {
			page = new String(in.readAllBytes(), "UTF-8");
		}
		for (String shown : new String[] {"<h1>License</h1>", "<h2>Android Support Library</h2>", "<h2>Apache HttpComponents</h2>", "<h2>Gson</h2>"}) {
			assertTrue(shown, page.contains(shown));
		}
	}

	/** Version shown; the 20th tap reveals the developer row; only the password opens it. */
	@Test
	public void twentyVersionTapsAndPasswordOpenDeveloperScreen() {
		InfomationActivity info = openInformation();
		assertEquals("1.0.0 (1)", ((TextView) info.findViewById(R.id.version_text)).getText().toString());
		View develop = info.findViewById(R.id.develop_touch_area);
		// Visibility is checked before each tap, so the row must stay hidden through 19 taps and
		// show only after the 20th.
		for (int i = 1; i <= 20; i++) {
			assertEquals(View.GONE, develop.getVisibility());
			info.findViewById(R.id.version_area).performClick();
		}
		assertEquals(View.VISIBLE, develop.getVisibility());

		develop.performClick();
		// The password is case-sensitive: "LOG" is refused with the invalid-password toast.
		confirm("LOG");
		assertEquals(info.getString(R.string.vrms5_JOIN_FAILED_ALERT_TITLE_INVALID_PASSWORD), ShadowToast.getTextOfLatestToast());
		// started consumes intents, so the next check sees only what the second try starts.
		assertNull(started(info, ConferenceDevelopActivity.class));

		develop.performClick();
		confirm("log");
		assertNotNull(started(info, ConferenceDevelopActivity.class));
	}

	/** Types into the dialog shown last and taps its OK button. */
	private static void confirm(String text) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog's text field is found by type, not by id.
		Flow.find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the OK button posts before the row text is read.
		ShadowLooper.idleMainLooper();
	}
}
