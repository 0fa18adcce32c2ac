package com.talbevel.meeting;

import static com.talbevel.meeting.InfoScreens.find;
import static com.talbevel.meeting.InfoScreens.next;
import static com.talbevel.meeting.InfoScreens.openInformation;
import static com.talbevel.meeting.InfoScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

/** The Information screen reached from the start screen's info menu item: J09, J12, J13. */
@RunWith(RobolectricTestRunner.class)
public class InfomationActivityTest {

	/** J12: the license row opens the bundled license page. */
	@Test
	public void licenseRowShowsBundledLicense() throws Exception {
		InfomationActivity info = openInformation();
		info.findViewById(R.id.license_area).performClick();
		LicenseActivity license = next(info, LicenseActivity.class);

		WebView web = (WebView) license.findViewById(R.id.webView);
		assertEquals("file:///android_asset/license.html", shadowOf(web).getLastLoadedUrl());
		try (InputStream page = license.getAssets().open("license.html")) {
			assertEquals('<', page.read());
		}
	}

	/** J13: version shown; the 20th tap reveals the developer row; only the password opens it. */
	@Test
	public void twentyVersionTapsAndPasswordOpenDeveloperScreen() {
		InfomationActivity info = openInformation();
		assertEquals("1.0.0 (1)", ((TextView) info.findViewById(R.id.version_text)).getText().toString());
		View develop = info.findViewById(R.id.develop_touch_area);
		for (int i = 1; i <= 20; i++) {
			assertEquals(View.GONE, develop.getVisibility());
			info.findViewById(R.id.version_area).performClick();
		}
		assertEquals(View.VISIBLE, develop.getVisibility());

		develop.performClick();
		enterPassword("LOG");
		assertEquals(info.getString(R.string.vrms5_JOIN_FAILED_ALERT_TITLE_INVALID_PASSWORD), ShadowToast.getTextOfLatestToast());
		assertNull(started(info, ConferenceDevelopActivity.class));

		develop.performClick();
		enterPassword("log");
		assertNotNull(started(info, ConferenceDevelopActivity.class));
	}

	private static void enterPassword(String password) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		find(dialog.getWindow().getDecorView(), EditText.class).setText(password);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}
}
