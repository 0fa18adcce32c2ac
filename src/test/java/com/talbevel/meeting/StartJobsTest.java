package com.talbevel.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Switch;

import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.progress.ProgressDialogCreate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start screen's ways in, and Back on it, against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	@Before
	public void setUp() throws Exception {
		Flow.portal();
	}

	/** An account with one room opens Room detail with its extras. */
	@Test
	public void accountLoginOpensTheRoom() throws Exception {
		Intent detail = Flow.login("suzuki", "suzuki-pass");

		assertEquals(RoomDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2001", detail.getStringExtra("ROOMID"));
		assertEquals("Suzuki Room", detail.getStringExtra("ROOMNAME"));
		assertEquals("Hanako Suzuki", detail.getStringExtra("MEMBERNAME"));
		// The session value is only checked for presence, since its content comes from the portal.
		assertNotNull(detail.getStringExtra("SESSION"));

		// A server name with its port: the login and the room list still reach the portal.
		PreferenceModel.saveSharedPrefrences(RuntimeEnvironment.getApplication(), "http://localhost:80", "SERVERNAME");
		assertEquals("2001", Flow.login("suzuki", "suzuki-pass").getStringExtra("ROOMID"));
	}

	/** Remembered account is refilled at the next start; when off, the fields are cleared by the login. */
	@Test
	public void rememberAccount() throws Exception {
		StartActivity start = Flow.open(StartActivity.class, null);
		((Switch) start.findViewById(R.id.rm_switch)).setChecked(true);
		Flow.login("suzuki", "suzuki-pass");

		StartActivity again = Flow.open(StartActivity.class, null);
		assertEquals("suzuki", ((EditText) again.findViewById(R.id.ac_id)).getText().toString());
		assertEquals("suzuki-pass", ((EditText) again.findViewById(R.id.password)).getText().toString());

		((Switch) again.findViewById(R.id.rm_switch)).setChecked(false);
		// Switching remember off is enough for a new start screen to open empty, before any login.
		StartActivity off = Flow.open(StartActivity.class, null);
		EditText account = (EditText) off.findViewById(R.id.ac_id);
		assertEquals("", account.getText().toString());
		account.setText("suzuki");
		((EditText) off.findViewById(R.id.password)).setText("suzuki-pass");
		Flow.tap(off, R.id.login_button);
		assertEquals("", account.getText().toString());
		assertNotNull(Flow.next(off));
	}

	/** The PIN screen opens the PIN's room; back on the start screen no spinner is left. */
	@Test
	public void pinLogin() throws Exception {
		Intent detail = Flow.pin("111111");

		assertEquals(RoomDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1001", detail.getStringExtra("ROOMID"));
		assertEquals("Room A", detail.getStringExtra("ROOMNAME"));
		// Coming back to the start screen must not leave the progress state of the PIN login set.
		Flow.open(StartActivity.class, null);
		assertFalse(ProgressDialogCreate.getState());
	}

	/** A link logs in by PIN against its entry point and opens the room. */
	@Test
	public void linkJoin() throws Exception {
		Intent link = new Intent(Intent.ACTION_VIEW,
				Uri.parse("talbevelmeeting://join?entrypoint=http%3A%2F%2Flocalhost%2F&pin_code=333333"));
		SchemeActivity scheme = Flow.open(SchemeActivity.class, link);

		Intent detail = Flow.next(scheme);
		assertEquals(RoomDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2001", detail.getStringExtra("ROOMID"));
		Flow.open(StartActivity.class, null);
		assertFalse(ProgressDialogCreate.getState());
	}

	/** One Back shows the notice, a second one closes the start screen. */
	@Test
	public void doubleBackExits() {
		StartActivity start = Flow.open(StartActivity.class, null);

		// A full press, down then up, as a hardware key sends it.
		back(start);
		assertEquals(start.getString(R.string.vrms5_CONFIRM_BACK_KEY_EXIT), ShadowToast.getTextOfLatestToast());
		// The first Back only warns, so the screen must still be open.
		assertFalse(start.isFinishing());
		back(start);
		assertTrue(start.isFinishing());
	}

	private static void back(StartActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
