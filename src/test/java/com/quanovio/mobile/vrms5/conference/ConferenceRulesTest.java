package com.quanovio.mobile.vrms5.conference;

import static com.quanovio.mobile.vrms5.conference.ConferenceTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.talbevel.meeting.RoomDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The rules the conference jobs rest on: join and leave reasons, status updates, chat echo, kicks. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceRulesTest {

	@After
	public void tearDown() {
		cleanUp();
	}

	/** 13040 asks for the password, 13070 says it is wrong, the right one joins; 403 for a locked room. */
	@Test
	public void joinReasons() throws Exception {
		ConferenceActivity a = enter("1002", "Taro").get();
		assertEquals(a.getString(R.string.vrms5_JOIN_FAILED_ALERT_TITLE_NEED_PASSWORD), text(dialog(), R.id.title_message));
		password("wrong");
		assertEquals(a.getString(R.string.vrms5_JOIN_FAILED_ALERT_TITLE_INVALID_PASSWORD), text(dialog(), R.id.title_message));
		password("roomb-pass");
		assertEquals(asList("Taro", "Ichiro Sato"), names(a));

		ApplicationJni app = (ApplicationJni) a.getApplication();
		app.lockConference(true);
		app.logout();
		settle();
		a = enter("1002", "Taro").get();
		password("roomb-pass");
		assertEquals(a.getString(R.string.vrms5_JOIN_FAILED_ALERT_MESSAGE_REASON_LOCKED), text(dialog(), R.id.error_message));
		dialog().findViewById(R.id.error_dialog_close_btn).performClick();
		Intent back = shadowOf(a).getNextStartedActivity();
		assertEquals(RoomDetailActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("1002", back.getStringExtra("ROOMID"));
	}

	private static void password(String password) {
		((EditText) dialog().findViewById(R.id.conference_password)).setText(password);
		dialog().findViewById(R.id.event_pass_go_btn).performClick();
		settle();
	}

	/** A join nobody answers ends in the time-out dialog after 80 s, which leads back to the room. */
	@Test
	public void joinTimeOut() throws Exception {
		((ApplicationJni) RuntimeEnvironment.getApplication()).StopLogic();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConferenceActivity.class)
				.putExtra("ROOMID", "2001").putExtra("USERNAME", "Hanako").putExtra("FAILEDCLASS", RoomDetailActivity.class);
		ConferenceActivity a = open(intent).get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(79));
		assertEquals(a.getString(R.string.vrms5_PROGRESS_JOIN_TO_CONFERENCE), screen().trim());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(a.getString(R.string.vrms5_JOIN_FAILED_ALERT_TITLE), text(dialog(), R.id.error_message));
		dialog().findViewById(R.id.error_dialog_close_btn).performClick();
		assertEquals("2001", shadowOf(a).getNextStartedActivity().getStringExtra("ROOMID"));
		assertTrue(a.isFinishing());
	}

	/** Leave reasons: 603 forced end, 500 a disconnection with its code, an unlisted one shows nothing. */
	@Test
	public void leaveReasons() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		ENGINE.farEnd("2001", 603);
		settle();
		assertEquals(a.getString(R.string.vrms5_CONFERENCEENDINSTRUCTIONSMESSAGE), text(dialog(), R.id.conference_end_message));

		a = enter("2001", "Hanako").get();
		ENGINE.farEnd("2001", 500);
		settle();
		assertEquals(a.getString(R.string.vrms5_V5_CONFERENCE_CLOSE_FROM_SERVER_CLOSE) + "(500)", text(dialog(), R.id.conference_end_message));

		a = enter("2001", "Hanako").get();
		Dialog hint = dialog();
		ENGINE.farEnd("2001", 700);
		settle();
		assertEquals(hint, dialog());
		assertFalse(a.isFinishing());
	}

	/** Lock and unlock come back as status updates; a remaining-time notice only when the time changed. */
	@Test
	public void statusUpdates() throws Exception {
		ConferenceActivity a = enter("1001", "Taro").get();
		drawer(a, 8);
		Switch lock = (Switch) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("confarenceInfo"))
				.getDialog().findViewById(R.id.conference_info_dialog_entry_refusal);
		lock.performClick();
		settle();
		lock.performClick();
		settle();
		assertFalse(lock.isChecked());

		String fiveMinutes = a.getString(R.string.vrms5_RAMAINTIMENOTICEMESSAGE, 5);
		ENGINE.farRemainingTime(290);
		settle();
		assertTrue(screen().contains(fiveMinutes));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		ENGINE.farRemainingTime(290);
		settle();
		assertFalse(screen().contains(fiveMinutes));
	}

	/** The own message is shown only from the library's echo, once. */
	@Test
	public void echoOnlyChat() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		drawer(a, 2);
		((EditText) a.findViewById(R.id.message_send_edit)).setText("Hi");
		a.findViewById(R.id.message_send_btn).performClick();
		ListView messages = (ListView) a.findViewById(R.id.massege_list);
		assertEquals(0, messages.getAdapter().getCount());
		settle();
		shadowOf(messages).populateItems();
		assertEquals(1, messages.getCount());
		assertEquals("Hi", text(messages.getChildAt(0), R.id.me_message_text));
	}

	/** The own tile offers no pin and no kick; kicking oneself from the list ends as a kick by the far side. */
	@Test
	public void kickPaths() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		ENGINE.farJoin("2001", "Jiro");
		settle();
		doubleTap(tiles(a).get(0));
		assertFalse(dialog().findViewById(R.id.render_position_fixtext_area).isEnabled());
		assertFalse(dialog().findViewById(R.id.render_rejct_text_area).isEnabled());
		dialog().dismiss();

		drawer(a, 9);
		ListView rows = (ListView) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("conferenceParticipantlist"))
				.getDialog().findViewById(R.id.partcipants_list);
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		dialog().findViewById(R.id.event_dialog_positive_btn).performClick();
		settle();
		assertEquals(a.getString(R.string.vrms5_REJECTED_ALERT_MESSAGE, "Hanako"), text(dialog(), R.id.error_message));
	}
}
