/*
 * Drives the conference screen through ConferenceTestSupport. Each test enters a room through the
 * app's own login and room detail screens. The engine singleton ENGINE then acts as the far side
 * with farJoin, farChat, farReject, farEnd and similar calls. The tests read video tiles, dialogs,
 * action bar icons and window texts. Most steps end with settle(), so posted work runs before the
 * assertions. ENGINE is static and shared, so tearDown ends the known rooms and destroys every
 * conference screen a test opened before the next test starts.
 */
package com.quanovio.mobile.vrms5.conference;

import static com.quanovio.mobile.vrms5.conference.ConferenceTestSupport.*;
import static com.talbevel.meeting.Flow.settle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.progress.ProgressDialogCreate;
import com.quanovio.mobile.vrms5.conference.ui.videoview.GlLayout;
import com.talbevel.meeting.SchemeActivity;
import com.talbevel.meeting.StartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

/** The conference screen's jobs, the library stand-in playing the far side. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceJobsTest {

	/**
	 * Without this, a conference left running or an undestroyed screen would leak into the next
	 * test through the shared ENGINE.
	 */
	@After
	public void tearDown() {
		cleanUp();
	}

	/** Progress while joining, then the tiles, the drawer and the device icons. */
	@Test
	public void join() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		// The latest dialog on entering is the hint, and it is dismissed so that it does not hide
		// what follows.
		dialog().dismiss();
		assertFalse(ProgressDialogCreate.getState());
		assertEquals(asList("Hanako"), names(a));
		assertEquals(R.drawable.vrms5_button_mike_on_up, icon(a, R.id.action_mike));
		// Drawer row 8 opens the conference information dialog, tagged with the spelling
		// confarenceInfo.
		drawer(a, 8);
		assertNotNull(a.getSupportFragmentManager().findFragmentByTag("confarenceInfo"));
	}

	/** Each participant's tile with its name; long press for full screen; names off. */
	@Test
	public void videoTiles() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		dialog().dismiss();
		ENGINE.farJoin("2001", "Jiro");
		settle();
		assertEquals(asList("Hanako", "Jiro"), names(a));
		GlLayout jiro = tiles(a).get(1);
		// With two tiles each one takes half the display width, while a maximized tile takes the
		// full width.
		assertEquals(a.mCurrentDisplayWidth / 2, jiro.getLayoutParams().width);

		View video = jiro.getChildAt(0);
		long t = SystemClock.uptimeMillis();
		// Down, then about a second of looper time, then up with a later event time, is read as a
		// long press on the video.
		video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		video.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
		assertFalse(a.getSupportActionBar().isShowing());
		assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		// The drawer helper also sleeps this long before its tap, and the menu tap here waits the
		// same way.
		Thread.sleep(1100);
		shadowOf(a).clickMenuItem(R.id.action_setthing);
		settle();
		((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("conferenceVideoSettingDialog")).getDialog()
				.findViewById(R.id.conference_setting_dialog_display_name).performClick();
		// Child 1 of a tile holds the name label, and turning names off in the setting dialog
		// hides it.
		assertFalse(jiro.getChildAt(1).isShown());
	}

	/** The mic and speaker icons toggle the library's mute states. */
	@Test
	public void micAndSpeaker() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		shadowOf(a).clickMenuItem(R.id.action_mike);
		shadowOf(a).clickMenuItem(R.id.action_speaker);
		settle();
		assertTrue(ENGINE.isMicrophoneMuted());
		assertTrue(ENGINE.isSpeakerMuted());
		assertEquals(R.drawable.vrms5_button_mike_off, icon(a, R.id.action_mike));
		assertEquals(R.drawable.vrms5_button_speaker_off, icon(a, R.id.action_speaker));
		shadowOf(a).clickMenuItem(R.id.action_mike);
		settle();
		assertFalse(ENGINE.isMicrophoneMuted());
		assertEquals(R.drawable.vrms5_button_mike_on_up, icon(a, R.id.action_mike));
	}

	/** The camera dialog picks the rear camera, or stops sending video. */
	@Test
	public void camera() throws Exception {
		// Registers a rear and a front camera with ShadowCamera, each under its facing constant as
		// id (back 0, front 1).
		for (int facing : new int[] {Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = facing;
			ShadowCamera.addCameraInfo(facing, info);
		}
		ConferenceActivity a = enter("2001", "Hanako").get();
		// Camera 1, the front one, is selected on entering; row 0 of the dialog then selects 0,
		// the rear camera.
		assertEquals(1, ENGINE.getSelectedCamera());
		pickCamera(a, 0);
		assertEquals(0, ENGINE.getSelectedCamera());
		assertFalse(ENGINE.isCameraMuted());
		// Row 2 comes after the two camera rows and mutes the camera rather than selecting one.
		pickCamera(a, 2);
		assertTrue(ENGINE.isCameraMuted());
		assertEquals(R.drawable.vrms5_button_camera_off, icon(a, R.id.action_camera));
	}

	private static void pickCamera(ConferenceActivity a, int row) {
		shadowOf(a).clickMenuItem(R.id.action_camera);
		ListView list = (ListView) dialog().findViewById(R.id.camera_m_list);
		// Passes the row as both position and id, as a real tap on that row would.
		list.performItemClick(list.getChildAt(row), row, row);
		settle();
	}

	/** Chat shows a sent message once, from the library's echo, the far side's too; unread badge and notice on video; copy. */
	@Test
	public void chat() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		String jiro = ENGINE.farJoin("2001", "Jiro");
		drawer(a, 2);
		((EditText) a.findViewById(R.id.message_send_edit)).setText("Hello");
		a.findViewById(R.id.message_send_btn).performClick();
		ListView messages = (ListView) a.findViewById(R.id.massege_list);
		// The own message is not added when sent; it appears only when it comes back as an echo,
		// which is why it is shown once.
		assertEquals(0, messages.getAdapter().getCount());
		ENGINE.farChat(jiro, "http://localhost/doc");
		settle();
		// Robolectric does not lay out list rows by itself, so they are filled in before
		// getChildAt is used.
		shadowOf(messages).populateItems();
		assertEquals(2, messages.getCount());
		assertEquals("Hello", text(messages.getChildAt(0), R.id.me_message_text));
		assertEquals("Jiro", text(messages.getChildAt(1), R.id.send_user_name));

		// A long press on another participant's message opens a two-row menu; row 0 copies the
		// message text to the clipboard.
		messages.getChildAt(1).findViewById(R.id.others_message).performLongClick();
		ListView items = (ListView) dialog().findViewById(R.id.long_tap_items);
		assertEquals(2, items.getCount());
		items.performItemClick(null, 0, 0);
		ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("http://localhost/doc", clipboard.getText().toString());

		// Back closes the chat view, so the next message arrives while the video is showing and
		// raises the notice and the badge.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settle();
		assertFalse(messages.isShown());
		ENGINE.farChat(jiro, "Are you there?");
		settle();
		assertTrue(screen().contains(a.getString(R.string.vrms5_NOTICE_TEXT_CHAT_NEW_MESSAGE_RECEIVED_TITLE)));
		ListView rows = (ListView) a.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
		shadowOf(rows).populateItems();
		// The badge is child 1 of drawer row 2, the chat row, and counts the one unread message.
		TextView badge = (TextView) ((ViewGroup) rows.getChildAt(2)).getChildAt(1);
		assertEquals("1", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());

		// Entering again keeps the chat history: two earlier messages plus the one received while
		// the video showed make 3.
		a = enter("2001", "Hanako").get();
		drawer(a, 2);
		messages = (ListView) a.findViewById(R.id.massege_list);
		shadowOf(messages).populateItems();
		assertEquals(3, messages.getCount());
		assertEquals("Are you there?", text(messages.getChildAt(2), R.id.others_message));
	}

	/** Names, elapsed time ticking and reservation; lock and rename come back from the library; a remaining-time notice only when the time changed. */
	@Test
	public void info() throws Exception {
		// Room 1001 is entered with the yamada account.
		ActivityController<ConferenceActivity> c = enter("1001", "Taro");
		ConferenceActivity a = c.get();
		drawer(a, 8);
		Dialog info = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("confarenceInfo")).getDialog();
		assertEquals("Weekly meeting", text(info, R.id.conference_info_dialog_confere_name));
		assertEquals("Taro", text(info, R.id.conference_info_dialog_username));
		assertTrue(text(info, R.id.conference_info_dialog_reservation_data_time).contains(" - "));
		String elapsed = text(info, R.id.conferece_info_dialog_past_time);
		// The elapsed time is expected to start at five minutes and a few seconds.
		assertTrue(elapsed, elapsed.startsWith("00:05:0"));
		// Real time is used, so the next tick has run by the time settle() returns.
		Thread.sleep(1100);
		settle();
		assertFalse(elapsed.equals(text(info, R.id.conferece_info_dialog_past_time)));

		Switch lock = (Switch) info.findViewById(R.id.conference_info_dialog_entry_refusal);
		lock.performClick();
		settle();
		assertTrue(lock.isChecked());
		info.findViewById(R.id.conference_name_change_area).performClick();
		Dialog rename = dialog();
		assertEquals("Weekly meeting", text(rename, R.id.conference_name));
		((EditText) rename.findViewById(R.id.conference_name)).setText("Budget review");
		rename.findViewById(R.id.event_change_btn).performClick();
		settle();
		assertEquals("Budget review", text(info, R.id.conference_info_dialog_confere_name));

		// The five-minute notice text; the engine then reports 290 s left, and that report is
		// expected to show it.
		String fiveMinutes = a.getString(R.string.vrms5_RAMAINTIMENOTICEMESSAGE, 5);
		ENGINE.farRemainingTime(290);
		settle();
		assertTrue(screen().contains(fiveMinutes));
		// Four seconds of looper time let the first notice go before the same remaining time is
		// sent again, and the repeat must show nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		ENGINE.farRemainingTime(290);
		settle();
		assertFalse(screen().contains(fiveMinutes));

		// After the screen went away and came back several times, the elapsed time still counts one second a second.
		for (int i = 0; i < 3; i++) {
			c.pause().resume();
		}
		c.pause();
		long before = ConferenceActivity.pastTime;
		c.resume();
		Thread.sleep(2000);
		c.pause();
		settle();
		long counted = ConferenceActivity.pastTime - before;
		// The range 1 to 5 allows for scheduling delay around 2 s, while a count well above the
		// real time fails.
		assertTrue("counted " + counted + " s in 2 s", counted >= 1 && counted <= 5);
		c.resume();
	}

	/** The list shows everyone; a kick asks and removes, the own tile offers none; the far side's kick leads to the start screen. */
	@Test
	public void participants() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		String jiro = ENGINE.farJoin("2001", "Jiro");
		ENGINE.farJoin("2001", "Kenji");
		ENGINE.farJoin("2001", "Mika", 0); // role 0: not listed, not counted
		settle();
		// The own tile's dialog has pin and force exit disabled.
		doubleTap(tiles(a).get(0));
		assertFalse(dialog().findViewById(R.id.render_position_fixtext_area).isEnabled());
		assertFalse(dialog().findViewById(R.id.render_rejct_text_area).isEnabled());
		dialog().dismiss();
		drawer(a, 9);
		Dialog list = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("conferenceParticipantlist")).getDialog();
		// Mika joined with role 0 and is not listed, so the count of 3 is Hanako, Jiro and Kenji.
		assertEquals("Participants(3)\nHanako\nJiro\nKenji\n", screenOf(list));
		ListView rows = (ListView) list.findViewById(R.id.partcipants_list);
		// Row 2 is Kenji; the confirm dialog's positive button removes him.
		rows.performItemClick(rows.getChildAt(2), 2, 2);
		dialog().findViewById(R.id.event_dialog_positive_btn).performClick();
		settle();
		assertEquals("Participants(2)\nHanako\nJiro\n", screenOf(list));
		// The tiles still include Mika, so role 0 hides her from the list only.
		assertEquals(asList("Hanako", "Jiro", "Mika"), names(a));

		// A kick sent by the far side shows the rejected message with the name, and closing it
		// goes to StartActivity and finishes the screen.
		ENGINE.farReject(jiro);
		settle();
		assertEquals(a.getString(R.string.vrms5_REJECTED_ALERT_MESSAGE, "Jiro"), text(dialog(), R.id.error_message));
		dialog().findViewById(R.id.error_dialog_close_btn).performClick();
		assertEquals(StartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	/** Double tap on a tile: pin and unpin, maximize and shrink, force exit. */
	@Test
	public void tileActions() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		ENGINE.farJoin("2001", "Jiro");
		settle();
		GlLayout jiro = tiles(a).get(1);
		// The participant number of the tile is the key ENGINE uses for the pinned state.
		int num = jiro.getmParticipantsNum();
		tileAction(jiro, R.id.render_position_fixtext_area);
		assertTrue(ENGINE.isRenderFix(num));
		// Child 2 of the tile is the pin mark, shown only while the tile is pinned.
		assertTrue(jiro.getChildAt(2).isShown());
		tileAction(jiro, R.id.render_position_fixtext_area);
		assertFalse(ENGINE.isRenderFix(num));
		assertFalse(jiro.getChildAt(2).isShown());

		// Maximizing leaves only Jiro's tile visible at full width; the same row again restores
		// both tiles.
		tileAction(jiro, R.id.render_maxdisplay_text_area);
		assertEquals(asList("Jiro"), names(a));
		assertEquals(a.mCurrentDisplayWidth, jiro.getLayoutParams().width);
		tileAction(jiro, R.id.render_maxdisplay_text_area);
		assertEquals(asList("Hanako", "Jiro"), names(a));

		// Force exit asks for confirmation first, and only the positive button removes the tile.
		tileAction(jiro, R.id.render_rejct_text_area);
		dialog().findViewById(R.id.event_dialog_positive_btn).performClick();
		settle();
		assertEquals(asList("Hanako"), names(a));
	}

	/** A double tap on the tile, then the row of the tile dialog. */
	private static void tileAction(GlLayout tile, int row) {
		doubleTap(tile);
		dialog().findViewById(row).performClick();
		settle();
	}

	/** Join and leave notices while notifications are on; the hint until "don't show again". */
	@Test
	public void notices() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		// The hint dialog appears on entering, and no_hint stops it from showing on later entries.
		assertTrue(dialog().isShowing());
		dialog().findViewById(R.id.no_hint).performClick();
		String jiro = ENGINE.farJoin("2001", "Jiro");
		settle();
		assertTrue(screen().contains("Jiro joined the conference."));
		ENGINE.farLeave(jiro);
		settle();
		assertTrue(screen().contains("Jiro left the conference."));

		// With SP_NOTIFICATION false, a later join raises no notice; the hint also stays away
		// because of the earlier no_hint.
		PreferenceModel.saveSharedPrefrences(a, false, "SP_NOTIFICATION");
		a = enter("2001", "Hanako").get();
		assertFalse(dialog().isShowing());
		ENGINE.farJoin("2001", "Kenji");
		settle();
		assertFalse(screen().contains("Kenji" + a.getString(R.string.vrms5_NOTICE_PARTICIPANT_JOINED_MESSAGE)));
	}

	/** Exit logs out of the portal and the library and returns to the start screen. */
	@Test
	public void leave() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		// Drawer row 13 opens the leaving dialog, and its no_btn is the one that leaves.
		drawer(a, 13);
		dialog().findViewById(R.id.conference_leaving_dialog_no_btn).performClick();
		settle();
		assertEquals(StartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// A second read returns null, so leaving starts exactly one activity.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(a.isFinishing());
	}

	/**
	 * A far-side end shows its reason (600 reservation over, 603 forced end, 500 a disconnection
	 * with its code) and returns to the start screen; an unlisted reason shows nothing.
	 */
	@Test
	public void endedByServer() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		// The ending codes are 600 for a reservation that is over, 603 for a forced end, and 500
		// for a disconnection, whose message ends in the code in brackets.
		ENGINE.farEnd("2001", 600);
		settle();
		assertEquals(a.getString(R.string.vrms5_CONFERENCEENDSUBMESSAGE), text(dialog(), R.id.conference_end_message));
		dialog().findViewById(R.id.event_conference_end_ok).performClick();
		assertEquals(StartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		a = enter("2001", "Hanako").get();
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
		// For code 700 the latest dialog is still the entry hint, so no end dialog was shown and
		// the screen keeps running.
		assertEquals(hint, dialog());
		assertFalse(a.isFinishing());
	}

	/** A link opened during a conference brings the running conference screen back. */
	@Test
	public void linkDuringConference() throws Exception {
		ActivityController<ConferenceActivity> c = enter("2001", "Hanako");
		// The link arrives while a conference runs; the scheme screen finishes and starts the
		// conference screen again instead of a new join.
		SchemeActivity link = Robolectric.buildActivity(SchemeActivity.class, new Intent(Intent.ACTION_VIEW,
				Uri.parse("talbevelmeeting://join?entrypoint=http://localhost&pin_code=333333"))).setup().get();
		Intent back = shadowOf(link).getNextStartedActivity();
		assertTrue(link.isFinishing());
		assertEquals(ConferenceActivity.class.getName(), back.getComponent().getClassName());
		// The intent is delivered to the existing screen as a new intent, and the single tile
		// shows that no second join happened.
		c.newIntent(back);
		settle();
		assertFalse(c.get().isFinishing());
		assertEquals(asList("Hanako"), names(c.get()));
	}
}
