/*
 * Checks how entering a room is refused and how a join with no answer times out. Both tests run
 * through ConferenceTestSupport, and tearDown ends the rooms and destroys the screens the test
 * opened. joinReasons follows the password prompt, a wrong password, the right one and a locked
 * room. joinTimeOut advances the main looper clock past the time-out and expects the failure
 * dialog, which leads back to the room screen.
 */
package com.quanovio.mobile.vrms5.conference;

import static com.quanovio.mobile.vrms5.conference.ConferenceTestSupport.*;
import static com.talbevel.meeting.Flow.settle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.talbevel.meeting.RoomDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The rules the conference join rests on: join refusals and the join time-out. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceRulesTest {

	@After
	public void tearDown() {
		cleanUp();
	}

	/** 13040 asks for the password, 13070 says it is wrong, the right one joins; 403 for a locked room. */
	@Test
	public void joinReasons() throws Exception {
		// Room 1002 is entered with the yamada account and first shows the dialog asking for the
		// password.
		ConferenceActivity a = enter("1002", "Taro").get();
		assertEquals(a.getString(R.string.vrms5_JOIN_FAILED_ALERT_TITLE_NEED_PASSWORD), text(dialog(), R.id.title_message));
		password("wrong");
		assertEquals(a.getString(R.string.vrms5_JOIN_FAILED_ALERT_TITLE_INVALID_PASSWORD), text(dialog(), R.id.title_message));
		password("roomb-pass");
		// The right password joins, and the tiles show the own name next to the participant
		// already in the room.
		assertEquals(asList("Taro", "Ichiro Sato"), names(a));

		ApplicationJni app = (ApplicationJni) a.getApplication();
		// The room is locked and the session logged out, so the next entry is a new join that the
		// lock refuses.
		app.lockConference(true);
		app.logout();
		settle();
		a = enter("1002", "Taro").get();
		password("roomb-pass");
		assertEquals(a.getString(R.string.vrms5_JOIN_FAILED_ALERT_MESSAGE_REASON_LOCKED), text(dialog(), R.id.error_message));
		dialog().findViewById(R.id.error_dialog_close_btn).performClick();
		Intent back = shadowOf(a).getNextStartedActivity();
		// Closing the error returns to RoomDetailActivity for the same room id, 1002.
		assertEquals(RoomDetailActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("1002", back.getStringExtra("ROOMID"));
	}

	/**
	 * Types into the password dialog that is currently shown, taps Go and runs posted work, so the
	 * next dialog() is the answer.
	 */
	private static void password(String password) {
		((EditText) dialog().findViewById(R.id.conference_password)).setText(password);
		dialog().findViewById(R.id.event_pass_go_btn).performClick();
		settle();
	}

	/** A join nobody answers ends in the time-out dialog after 80 s, which leads back to the room. */
	@Test
	public void joinTimeOut() throws Exception {
		((ApplicationJni) RuntimeEnvironment.getApplication()).StopLogic();
		// Built directly instead of through enter(), with FAILEDCLASS naming the screen that the
		// failure dialog opens.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConferenceActivity.class)
				.putExtra("ROOMID", "2001").putExtra("USERNAME", "Hanako").putExtra("FAILEDCLASS", RoomDetailActivity.class);
		ConferenceActivity a = open(intent).get();
		// At 79 s only the joining progress text is on screen; 2 more seconds make 81, past the 80
		// s time-out, and the failure dialog shows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(79));
		assertEquals(a.getString(R.string.vrms5_PROGRESS_JOIN_TO_CONFERENCE), screen().trim());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(a.getString(R.string.vrms5_JOIN_FAILED_ALERT_TITLE), text(dialog(), R.id.error_message));
		dialog().findViewById(R.id.error_dialog_close_btn).performClick();
		// The screen opened from the failure dialog carries room id 2001 from the intent, and the
		// conference screen finishes.
		assertEquals("2001", shadowOf(a).getNextStartedActivity().getStringExtra("ROOMID"));
		assertTrue(a.isFinishing());
	}
}
