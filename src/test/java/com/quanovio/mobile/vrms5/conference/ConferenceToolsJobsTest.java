/*
 * Drives the conference screen under Robolectric. Each test enters a conference, closes the first
 * dialog, and makes far participants act through ENGINE. It then calls settle() or polls with
 * until() before checking views, dialog fragments, preferences or the values ENGINE recorded.
 * Dialog fragments are found by their fragment manager tags, so these tag strings must match the
 * ones the screen uses. The translation helpers go through the picker, detail and language dialogs
 * in that order. Each Thread.sleep(1100) comes right before a click, so more than a second of real
 * time passes between those clicks.
 */
package com.quanovio.mobile.vrms5.conference;

import static com.quanovio.mobile.vrms5.conference.ConferenceTestSupport.*;
import static com.talbevel.meeting.Flow.settle;
import static com.talbevel.meeting.Flow.until;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Switch;

import com.quanovio.mobile.vrms5.conference.beans.uidata.ConferenceTranslationSelectParticipantItem;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.receiver.bluetooth.ConferenceBluetoothAudioService;
import com.quanovio.mobile.vrms5.conference.ui.videoview.GlLayout;
import com.vidyo.LmiDeviceManager.LmiVideoCapturerInternal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The conference screen's survey, translation, remote pointer, settings and audio, the library stand-in playing the far side. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceToolsJobsTest {

	@After
	public void tearDown() {
		// Runs after every test, failed or not, so state from one conference does not leak into
		// the next.
		cleanUp();
	}

	/** A yes/no question with its button and dialog, the answers and their bars, pause, resume, results closed, finish. */
	@Test
	public void survey() throws Exception {
		// The controller is kept so that the screen can later be paused, stopped and resumed.
		ActivityController<ConferenceActivity> c = enter("2001", "Hanako");
		ConferenceActivity a = c.get();
		dialog().dismiss();
		// farJoin returns an id for each far participant, which is later used to make that
		// participant answer.
		String jiro = ENGINE.farJoin("2001", "Jiro"), ken = ENGINE.farJoin("2001", "Ken");
		ENGINE.farEnqueteStart("Lunch", "Pizza today?", 1, 2, new String[] {"Yes", "No"}, new int[] {1, 2}, false);
		settle();
		assertEquals(View.VISIBLE, a.findViewById(R.id.enquate_fab).getVisibility());
		View survey = survey(a).getView();
		assertEquals("Pizza today?", text(survey, R.id.enquate_title));

		// Hanako answers yes here, Jiro yes and Ken no below, so two of three answers are yes: the
		// bar ends at max 3 and progress 2.
		survey.findViewById(R.id.enquate_btn_yes).performClick();
		ENGINE.farEnqueteAnswer(jiro, "1");
		ENGINE.farEnqueteAnswer(ken, "2");
		// Far answers arrive asynchronously, so the test polls until Ken's no is counted before
		// reading the yes side.
		until(() -> text(survey(a).getView(), R.id.no_count).equals("1"));
		ProgressBar yes = (ProgressBar) survey(a).getView().findViewById(R.id.yes_progress);
		assertEquals("2", text(survey(a).getView(), R.id.yes_count));
		assertEquals(3, yes.getMax());
		assertEquals(2, yes.getProgress());
		// Closing the survey and reopening it from the floating button must keep the counts
		// already shown.
		survey(a).dismiss();
		settle();
		a.findViewById(R.id.enquate_fab).performClick();
		settle();
		assertEquals("2", text(survey(a).getView(), R.id.yes_count));

		// Pausing disables the answer buttons and resuming enables them again.
		ENGINE.farEnquetePause();
		settle();
		assertFalse(survey(a).getView().findViewById(R.id.enquate_btn_no).isEnabled());
		ENGINE.farEnqueteResume();
		settle();
		assertTrue(survey(a).getView().findViewById(R.id.enquate_btn_no).isEnabled());

		assertTrue(survey(a).getView().findViewById(R.id.yes_count).isShown());
		// Ending aggregation hides the counts while the survey itself stays open.
		ENGINE.farEnqueteAggregateEnd();
		settle();
		assertFalse(survey(a).getView().findViewById(R.id.yes_count).isShown());

		ENGINE.farEnqueteFinish();
		settle();
		// After finish the button is INVISIBLE rather than GONE, and survey() returns null because
		// the dialog fragment is removed.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.enquate_fab).getVisibility());
		assertNull(survey(a));

		// Results closed right after an answer: the close reaches the app before the results do.
		ENGINE.farEnqueteStart("Lunch", "Pizza today?", 1, 2, new String[] {"Yes", "No"}, new int[] {1, 2}, false);
		settle();
		ENGINE.farEnqueteAnswer(jiro, "1");
		ENGINE.farEnqueteAggregateEnd();
		settle();
		assertEquals("Pizza today?", text(survey(a).getView(), R.id.enquate_title));
		// Jiro's yes, sent before the close, is still counted once it arrives, so the yes count
		// reaches 1.
		until(() -> text(survey(a).getView(), R.id.yes_count).equals("1"));

		// Results closed while the screen is stopped and the survey hidden: it is not shown then, the app goes on.
		survey(a).dismiss();
		settle();
		// The lifecycle follows the platform order, with state saved before stop, so the aggregate
		// end lands while the fragment manager holds saved state.
		c.pause().saveInstanceState(new Bundle()).stop();
		ENGINE.farEnqueteAggregateEnd();
		settle();
		c.start().resume();
		settle();
		// After resume the button is still visible, and reopening it shows the same question.
		assertEquals(View.VISIBLE, a.findViewById(R.id.enquate_fab).getVisibility());
		a.findViewById(R.id.enquate_fab).performClick();
		settle();
		assertEquals("Pizza today?", text(survey(a).getView(), R.id.enquate_title));
	}

	/** The drawer's translation log, the participant with the translation bit, languages, start, change and stop. */
	@Test
	public void translation() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		dialog().dismiss();
		// The third argument gives Jiro the translation bit; Ken joins without it, so he is
		// missing from the picker checked in translate().
		String jiro = ENGINE.farJoin("2001", "Jiro", 1);
		ENGINE.farJoin("2001", "Ken");
		settle();
		// Drawer entry 6 leads to the translation log fragment used next.
		drawer(a, 6);
		// From-row 0 and to-row 1 produce the "Japanese to English" entry that is checked at the
		// end.
		translate(a, "Jiro", 0, 1, R.id.conference_translation_start_btn);
		ENGINE.farSpeech(jiro, "Konnichiwa", "Hello");
		settle();
		// From-row 2 and to-row 0 produce "Arabic (Egypt) to Japanese".
		translate(a, "Jiro", 2, 0, R.id.conference_translation_change_btn);
		// With -1 on both sides no language list is opened, and only stop is pressed.
		translate(a, "Jiro", -1, -1, R.id.conference_translation_stop_btn);
		assertEquals(a.getString(R.string.vrms5_SPEECH_TRANSLATION_TARGET_DETAIL_STATUS_NOT_RUNNING),
				text(fragment(a, "ConferenceTranslationParticipantDetailDialog").getView(), R.id.translation_selected_lang));

		ListView log = (ListView) fragment(a, "ConferenceTranslationLookDialog").getView().findViewById(R.id.translate_list);
		// populateItems makes the ListView create its child views, so getChildAt returns rows
		// without a layout pass.
		shadowOf(log).populateItems();
		// There are four entries in order: start, Jiro's speech, change and stop.
		assertEquals(4, log.getAdapter().getCount());
		assertEquals("Translating from Japanese to English", text(log.getChildAt(0), android.R.id.text2));
		// Only the ending is checked, because text1 carries the speaker's name after some other
		// text.
		assertTrue(text(log.getChildAt(1), android.R.id.text1).endsWith("Jiro"));
		assertEquals("Konnichiwa\nHello", text(log.getChildAt(1), android.R.id.text2));
		assertEquals("Translating from Arabic (Egypt) to Japanese", text(log.getChildAt(2), android.R.id.text2));
		assertEquals("Not translating", text(log.getChildAt(3), android.R.id.text2));
	}

	/** From the log: the participant picker, the participant's detail, the two languages (-1 none) and the button. */
	private static void translate(ConferenceActivity a, String name, int from, int to, int button) throws Exception {
		// The translate button in the log opens the participant picker.
		fragment(a, "ConferenceTranslationLookDialog").getView().findViewById(R.id.translation_select_intent_btn).performClick();
		settle();
		ListView people = (ListView) fragment(a, "ConferenceTranslationSelectParticipantsDialog").getView().findViewById(R.id.partcipants_list);
		List<String> names = new ArrayList<String>();
		// Names are read from the adapter items, so no child views are needed.
		for (int i = 0; i < people.getAdapter().getCount(); i++) {
			names.add(((ConferenceTranslationSelectParticipantItem) people.getAdapter().getItem(i)).ParticipnatsName);
		}
		// The picker lists Hanako first and then only the named participant.
		assertEquals(asList("Hanako", name), names);
		// Clicks the row at the name's index, so the order of the list does not matter.
		shadowOf(people).performItemClick(names.indexOf(name));
		settle();
		View detail = fragment(a, "ConferenceTranslationParticipantDetailDialog").getView();
		language(a, detail, R.id.translation_from, from);
		language(a, detail, R.id.translation_to, to);
		// Keeps more than a second between the last language click and the action button.
		Thread.sleep(1100);
		detail.findViewById(button).performClick();
		settle();
	}

	/**
	 * Opens the language list for one side and picks a row. A negative row leaves that side as it
	 * is and skips both the sleep and the click.
	 */
	private static void language(ConferenceActivity a, View detail, int side, int row) throws Exception {
		if (row >= 0) {
			Thread.sleep(1100);
			detail.findViewById(side).performClick();
			settle();
			DialogFragment languages = fragment(a, "ConferenceTranslationSelectLanguage");
			shadowOf((ListView) languages.getView().findViewById(R.id.lang_list)).performItemClick(row);
			languages.dismiss();
			settle();
		}
	}

	/**
	 * Returns null when no fragment with that tag is added. The rules test imports it as well.
	 */
	static DialogFragment fragment(ConferenceActivity a, String tag) {
		return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/** With a far-side share approved the pointer item shows; on, a touch on the shared tile points; withdrawal ends it. */
	@Test
	public void remotePointer() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		dialog().dismiss();
		// Jiro joins and at once shares, so exactly one tile should report isSharedView.
		ENGINE.farShare(ENGINE.farJoin("2001", "Jiro"));
		settle();
		GlLayout shared = null;
		// Keeps the last shared tile. If no tile is shared, shared stays null and the next line
		// fails the test.
		for (GlLayout tile : tiles(a)) {
			shared = tile.isSharedView() ? tile : shared;
		}
		assertEquals("Jiro", shared.getDisplayName());
		// Before approval the pointer menu item's icon reads 0.
		assertEquals(0, icon(a, R.id.action_remote_pointer));
		ENGINE.farPointingApproval(1280, 720);
		settle();
		assertEquals(R.drawable.vrms5_btn_pointer_off, icon(a, R.id.action_remote_pointer));
		// With pointer mode still off, a touch sends nothing, so no position is recorded yet.
		touch(shared);
		assertNull(ENGINE.farPointerPosition());

		// Turning the pointer item on switches its icon from off to enabled.
		shadowOf(a).clickMenuItem(R.id.action_remote_pointer);
		settle();
		assertEquals(R.drawable.vrms5_btn_pointer_enable, icon(a, R.id.action_remote_pointer));
		touch(shared);
		int[] sent = ENGINE.farPointerPosition();
		// GL does not draw here, so the texture is 0 x 0 and centred in the tile.
		assertArrayEquals(new int[] {0, 0, 40 - shared.getWidth() / 2, 30 - shared.getHeight() / 2}, sent);

		ENGINE.farPointingWithdrawal();
		settle();
		assertEquals(0, icon(a, R.id.action_remote_pointer));
		touch(shared);
		// Identity comparison: the same array object means no new position was sent after
		// withdrawal.
		assertTrue(sent == ENGINE.farPointerPosition());
	}

	private static void touch(GlLayout tile) {
		long t = SystemClock.uptimeMillis();
		// Down and then up 50 ms later at (40, 30), sent to the tile's first child, where the
		// touch is handled.
		tile.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 30, 0));
		tile.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 40, 30, 0));
		settle();
	}

	/** The drawer's settings: notification, display-name and self-view switches take effect and are kept; fit/fill. */
	@Test
	public void settings() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		dialog().dismiss();
		ENGINE.farJoin("2001", "Jiro");
		settle();
		// Drawer entry 11 opens the personal settings dialog fragment.
		drawer(a, 11);
		View settings = fragment(a, "conferenceSettingDialog").getView();
		((Switch) settings.findViewById(R.id.conference_setting_dialog_notification)).setChecked(false);
		((Switch) settings.findViewById(R.id.conference_setting_dialog_display_name)).setChecked(false);
		Switch selfView = (Switch) settings.findViewById(R.id.conference_setting_dialog_show_selfview);
		// Turning it on and then off makes the listener fire even if the switch started off,
		// because setting an unchanged state raises no change event.
		selfView.setChecked(true);
		selfView.setChecked(false);
		settle();
		// The notification switch clears this static flag.
		assertFalse(ConferenceActivity.isNoticeToast);
		// With self view off, only Jiro's name is listed.
		assertEquals(asList("Jiro"), names(a));
		assertFalse(tiles(a).get(0).getChildAt(1).isShown()); // the name

		Thread.sleep(1100);
		// Choosing fill and then the dialog's no button leaves the tile in fit mode, as the render
		// flag and the label show.
		settings.findViewById(R.id.video_resize_area).performClick();
		dialog().findViewById(R.id.display_fill_screen).performClick();
		dialog().findViewById(R.id.conference_leaving_dialog_no_btn).performClick();
		assertFalse((Boolean) ReflectionHelpers.getField(ReflectionHelpers.getField(tiles(a).get(0), "mRender"), "isExpantion"));
		assertEquals(a.getString(R.string.vrms5_CONFERENCE_PERSONAL_SETTINGS_ITEM_DEFAULT_VIDEO_VIEW_MODE_FIT), text(settings, R.id.size_kind_text));

		// Closing and reopening the dialog shows that the three switches were saved and read back,
		// not just left in the old views.
		fragment(a, "conferenceSettingDialog").dismiss();
		settle();
		drawer(a, 11);
		settings = fragment(a, "conferenceSettingDialog").getView();
		assertFalse(((Switch) settings.findViewById(R.id.conference_setting_dialog_notification)).isChecked());
		assertFalse(((Switch) settings.findViewById(R.id.conference_setting_dialog_display_name)).isChecked());
		assertFalse(((Switch) settings.findViewById(R.id.conference_setting_dialog_show_selfview)).isChecked());
		// The self-view choice is stored as the string "false".
		assertEquals("false", PreferenceModel.readSharedPrefrrences(a, "SP_SHOWSELFVIEW"));
	}

	/** The action bar's video settings: quality presets and custom limits, network statistics, camera exposure. */
	@Test
	public void videoSettings() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		dialog().dismiss();
		Thread.sleep(1100);
		// The action bar item opens the video settings dialog fragment.
		shadowOf(a).clickMenuItem(R.id.action_setthing);
		settle();
		View video = fragment(a, "conferenceVideoSettingDialog").getView();
		Thread.sleep(1100);
		video.findViewById(R.id.conference_setting_dialog_quality_area).performClick();
		settle();
		View quality = fragment(a, "mConferenceQualitySetthinga").getView();
		// Preset row 3 sets both the send and receive limits to 768.
		shadowOf((ListView) quality.findViewById(R.id.image_quality_List)).performItemClick(3);
		assertEquals(768, ENGINE.getSendMaxKbps());
		assertEquals(768, ENGINE.getRecvMaxKbps());
		// Row 6 is the custom entry. Its up row then gets 512 and its down row 1.0, which is
		// stored as 1024.
		shadowOf((ListView) quality.findViewById(R.id.image_quality_List)).performItemClick(6);
		shadowOf((ListView) quality.findViewById(R.id.zone_updown_List)).performItemClick(0);
		dialog().findViewById(R.id.radio_button_512).performClick();
		dialog().findViewById(R.id.picker_comp_btn).performClick();
		shadowOf((ListView) quality.findViewById(R.id.zone_updown_List)).performItemClick(1);
		dialog().findViewById(R.id.radio_button_1_0).performClick();
		dialog().findViewById(R.id.picker_comp_btn).performClick();
		assertEquals(512, ENGINE.getSendMaxKbps());
		assertEquals(1024, ENGINE.getRecvMaxKbps());
		fragment(a, "mConferenceQualitySetthinga").dismiss();
		settle();

		Thread.sleep(1100);
		video.findViewById(R.id.conference_setting_dialog_statistics_area).performClick();
		Dialog statistics = dialog();
		// The statistics refresh on their own, so the test polls until the new send limit shows.
		until(() -> text(statistics.getWindow().getDecorView(), R.id.textView_info).contains("Send max: 512 kbps"));
		statistics.dismiss();

		Thread.sleep(1100);
		video.findViewById(R.id.conference_setting_dialog_ev).performClick();
		SeekBar ev = (SeekBar) dialog().findViewById(R.id.seekBar_EV);
		// Progress is read as an offset from the middle, so max / 2 + 2 gives an exposure
		// compensation of +2.
		shadowOf(ev).getOnSeekBarChangeListener().onProgressChanged(ev, ev.getMax() / 2 + 2, true);
		assertEquals(2, LmiVideoCapturerInternal.getCamera().getParameters().getExposureCompensation());
		// Only the front camera's key changes, and the back camera keeps "0".
		assertEquals("2", PreferenceModel.readSharedPrefrrences(a, "SP_CAMERA_FACING_FRONT_EV"));
		assertEquals("0", PreferenceModel.readSharedPrefrrences(a, "SP_CAMERA_FACING_BACK_EV"));
	}

	/** Volume keys set the library's speaker volume; wired headset, proximity and a Bluetooth headset switch the route. */
	@Test
	public void audio() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// The proximity sensor is added before entering, so the screen finds it when it registers
		// for sensor events.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
		ConferenceActivity a = enter("2001", "Hanako").get();
		dialog().dismiss();
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		shadowOf(audio).setStreamMaxVolume(7);
		audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 7, 0);
		// The volume broadcast makes the screen read the stream again. A full stream, 7 of 7, is
		// passed on as 65535.
		app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
		settle();
		assertEquals(65535, ENGINE.getSpeakerVolume());

		audio.setSpeakerphoneOn(true);
		// Plugging a wired headset in (state 1) turns the speaker off, and unplugging it (state 0)
		// turns it back on.
		app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		settle();
		assertFalse(audio.isSpeakerphoneOn());
		app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
		settle();
		assertTrue(audio.isSpeakerphoneOn());

		Sensor proximity = sensors.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		// A proximity reading of 0 turns the speaker off, and 5 turns it back on; the events are
		// delivered at once, with no settle.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] {0f}).build());
		assertFalse(audio.isSpeakerphoneOn());
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] {5f}).build());
		assertTrue(audio.isSpeakerphoneOn());

		// Builds a bonded, connected headset behind an enabled adapter and a headset profile
		// proxy, all through shadows.
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:55");
		BluetoothHeadset proxy = Shadow.newInstanceOf(BluetoothHeadset.class);
		shadowOf(proxy).addConnectedDevice(headset);
		shadowOf(adapter).setEnabled(true);
		shadowOf(adapter).setBondedDevices(new HashSet<BluetoothDevice>(asList(headset)));
		shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, proxy);
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
		// Ten seconds of main looper time let delayed work run, after which the Bluetooth audio
		// service must have been started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(ConferenceBluetoothAudioService.class.getName(), service.getComponent().getClassName());
		// Robolectric only records the start, so the service is built from that intent and run
		// here with flags 0 and start id 1.
		Robolectric.buildService(ConferenceBluetoothAudioService.class, service).create().startCommand(0, 1);
		assertTrue(audio.isBluetoothScoOn());
		assertFalse(audio.isSpeakerphoneOn());
	}

	/**
	 * Returns the survey dialog fragment, or null when none is shown; the rules test imports it as
	 * well.
	 */
	static DialogFragment survey(ConferenceActivity a) {
		return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ConferenceEnqueteDialog");
	}
}
