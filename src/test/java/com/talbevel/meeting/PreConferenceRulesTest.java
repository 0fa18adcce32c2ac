/*
 * Checks under Robolectric the rules the sign-in and room screens rely on, driven through the Flow
 * helpers: the message each failing login or PIN gives, refusal of an unknown session, how saved
 * switch states and a room's meeting setting set the camera, microphone and speaker switches, and
 * how the anonymous room starts the conference by itself. Each test starts from the portal, and
 * expected messages are read from the application's string resources.
 */
package com.talbevel.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Switch;

import com.quanovio.mobile.vrms5.conference.ConferenceActivity;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rules the login and room jobs rest on: error codes, the session check, meeting settings. */
@RunWith(RobolectricTestRunner.class)
public class PreConferenceRulesTest {

	@Before
	public void setUp() throws Exception {
		// Every test starts from the portal screen.
		Flow.portal();
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void loginErrorsShowTheirMessages() throws Exception {
		// Each account and password pair leads to a different failure, each with its own message.
		Flow.typeLogin("suzuki", "wrong-pass");
		assertEquals(text(R.string.vrms5_LOGIN_ERROR_ALERT_MESSAGE), Flow.errorMessage());
		Flow.typeLogin("expired", "expired-pass");
		assertEquals(text(R.string.vrms5_CONFIRM_TO_CONTRACT_DETAILS), Flow.errorMessage());
		Flow.typeLogin("offline", "offline-pass");
		assertEquals(text(R.string.vrms5_PORTAL_HTTP_REQUEST_SEND_NG), Flow.errorMessage());
		Flow.typePin("999999");
		assertEquals(text(R.string.vrms5_LOGIN_ERROR_ALERT_MESSAGE_PIN_CODE), Flow.errorMessage());

		// The saved server setting is changed before the next login, which then fails with the
		// host-not-found message.
		PreferenceModel.saveSharedPrefrences(RuntimeEnvironment.getApplication(), "http://127.0.0.2", "SERVERNAME");
		Flow.typeLogin("suzuki", "suzuki-pass");
		assertEquals(text(R.string.vrms5_HOST_NAME_NOT_FOUND), Flow.errorMessage());
	}

	@Test
	public void unknownSessionIsRefused() throws Exception {
		Intent select = new Intent(RuntimeEnvironment.getApplication(), RoomSelectActivity.class);
		// The SESSION extra carries a token the server never issued.
		Flow.open(RoomSelectActivity.class, select.putExtra("SESSION", "no-such-session"));

		assertEquals(text(R.string.vrms5_SERVER_CLOSE_REASON_TOKEN_ERROR), Flow.errorMessage());
	}

	/** "user" keeps the saved states, "on"/"off" force them; change 0 locks the switch. */
	@Test
	public void meetingSettingDrivesTheSwitches() throws Exception {
		// Both saved states are off; the first room keeps them, while the speaker stays on and the
		// camera switch stays changeable.
		PreferenceModel.saveSharedPrefrences(RuntimeEnvironment.getApplication(), false, "CAMERASTATES");
		PreferenceModel.saveSharedPrefrences(RuntimeEnvironment.getApplication(), false, "MIKESTATES");
		RoomDetailActivity roomA = Flow.prepared(Flow.pin("111111"));
		assertFalse(((Switch) roomA.findViewById(R.id.camera_m)).isChecked());
		assertFalse(((Switch) roomA.findViewById(R.id.mike_m)).isChecked());
		assertTrue(((Switch) roomA.findViewById(R.id.speaker_m)).isChecked());
		assertTrue(((Switch) roomA.findViewById(R.id.camera_m)).isEnabled());

		RoomDetailActivity suzukiRoom = Flow.prepared(Flow.pin("333333"));
		// The second room forces camera and microphone on despite the saved off states.
		assertTrue(((Switch) suzukiRoom.findViewById(R.id.camera_m)).isChecked());
		assertTrue(((Switch) suzukiRoom.findViewById(R.id.mike_m)).isChecked());
	}

	/** The anonymous room enters the conference by itself, under its label, with the room's states. */
	@Test
	public void anonymousRoomEntersByItself() throws Exception {
		Intent detail = Flow.pin("444444");
		RoomDetailActivity guest = Flow.open(RoomDetailActivity.class, detail);

		// The conference intent carries the room's label as USERNAME and the room's camera and
		// microphone states, under the extra keys as spelled here.
		Intent conference = Flow.next(guest);
		assertEquals("Guest", conference.getStringExtra("USERNAME"));
		assertTrue(conference.getBooleanExtra("CAMERASTATSU", false));
		assertFalse(conference.getBooleanExtra("MIKESTATSU", true));
		assertTrue(guest.isFinishing());

		// the screen turned while the meeting starts
		ActivityController<RoomDetailActivity> turned = Robolectric.buildActivity(RoomDetailActivity.class, Flow.pin("444444")).setup();
		Configuration landscape = new Configuration(turned.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		turned.configurationChange(landscape);
		assertEquals("Guest", Flow.next(turned.get()).getStringExtra("USERNAME"));
		assertTrue(turned.get().isFinishing());
	}

	/** After a failed join (retry) the anonymous room waits on its screen, once. */
	@Test
	public void anonymousRoomStaysOnRetry() throws Exception {
		Intent detail = Flow.pin("444444");
		// The retry flag is set before the screen is prepared; the screen clears it, so only this
		// one visit stays without starting the conference.
		ConferenceModel.getInstance(RuntimeEnvironment.getApplication()).isRetry = true;
		RoomDetailActivity guest = Flow.prepared(detail);

		assertFalse(guest.isFinishing());
		assertNull(Flow.started(guest, ConferenceActivity.class));
		assertFalse(ConferenceModel.getInstance(guest).isRetry);
	}
}
