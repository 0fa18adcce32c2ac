package com.quanovio.mobile.vrms5.conference;

import static com.quanovio.mobile.vrms5.conference.ConferenceTestSupport.*;
import static com.quanovio.mobile.vrms5.conference.ConferenceToolsJobsTest.fragment;
import static com.quanovio.mobile.vrms5.conference.ConferenceToolsJobsTest.survey;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TransOperateRequest;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules J27, J28, J33 and J36 rest on: survey counts and pause, translation operations, volume scaling, statistics. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceToolsRulesTest {

	@After
	public void tearDown() {
		cleanUp();
	}

	/** Numbered rows count by number, labelled rows by score; an answer naming no choice is not counted. */
	@Test
	public void surveyCountsPerType() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		dialog().dismiss();
		String jiro = ENGINE.farJoin("2001", "Jiro"), ken = ENGINE.farJoin("2001", "Ken");
		ENGINE.farEnqueteStart("", "How many?", 2, 4, new String[0], new int[0], false);
		settle();
		answer(a, 2);
		ENGINE.farEnqueteAnswer(jiro, "3");
		ENGINE.farEnqueteAnswer(ken, "1");
		assertEquals(asList("1/3", "0/3", "2/3", "0/3"), counts(a, R.id.type2_progress, R.id.type2_aggragate_count, "2/3", 2));
		ENGINE.farEnqueteFinish();
		settle();
		ENGINE.farEnqueteStart("", "Colour?", 3, 3, new String[] {"Red", "Green", "Blue"}, new int[] {10, 20, 30}, false);
		settle();
		answer(a, 1);
		ENGINE.farEnqueteAnswer(jiro, "20");
		ENGINE.farEnqueteAnswer(ken, "2");
		assertEquals(asList("0/2", "2/2", "0/2"), counts(a, R.id.shukei, R.id.enq_count, "2/2", 1));
	}

	private static void answer(ConferenceActivity a, int row) {
		ListView list = (ListView) survey(a).getView().findViewById(R.id.quick_list_enquete);
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(row);
	}

	/** Each row's count over its bar's maximum, once the row shows the expected one. */
	private static List<String> counts(ConferenceActivity a, int bar, int count, String expected, int row) throws Exception {
		List<String> counts = new ArrayList<String>();
		until(() -> {
			counts.clear();
			ListView list = (ListView) survey(a).getView().findViewById(R.id.quick_list_enquete);
			shadowOf(list).populateItems();
			for (int i = 0; i < list.getChildCount(); i++) {
				View r = list.getChildAt(i);
				counts.add(text(r, count) + "/" + ((ProgressBar) r.findViewById(bar)).getMax());
			}
			return counts.size() > row && counts.get(row).equals(expected) ? true : null;
		});
		return counts;
	}

	/** Paused, the answers are disabled and refused; resumed, they count again; closed results hide the counts. */
	@Test
	public void surveyPause() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		dialog().dismiss();
		String jiro = ENGINE.farJoin("2001", "Jiro");
		ENGINE.farEnqueteStart("", "Coffee?", 1, 2, new String[] {"Yes", "No"}, new int[] {1, 2}, false);
		settle();
		ENGINE.farEnquetePause();
		settle();
		View yes = survey(a).getView().findViewById(R.id.enquate_btn_yes);
		assertFalse(yes.isEnabled());
		ENGINE.farEnqueteAnswer(jiro, "2");
		ENGINE.farEnqueteResume();
		settle();
		assertTrue(yes.isEnabled());
		yes.performClick();
		until(() -> survey(a).getView().findViewById(R.id.yes_count).isShown() ? true : null);
		assertEquals("1", text(survey(a).getView(), R.id.yes_count));
		assertEquals("0", text(survey(a).getView(), R.id.no_count));

		ENGINE.farEnqueteAggregateEnd();
		settle();
		assertFalse(survey(a).getView().findViewById(R.id.yes_count).isShown());
	}

	/** Start needs a stopped translation, change and stop a running one; unknown languages, types or participants without the translation bit are refused. */
	@Test
	public void translationOperateTypes() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		dialog().dismiss();
		String jiro = ENGINE.farJoin("2001", "Jiro", 1), ken = ENGINE.farJoin("2001", "Ken");
		settle();
		drawer(a, 6);
		ApplicationJni app = (ApplicationJni) a.getApplication();
		String self = ConferenceModel.getInstance(a).getPaericipantId();
		List<String> log = new ArrayList<String>();
		for (Object[] op : new Object[][] {{1, "ja_JP", jiro, "en"}, {0, "xx", jiro, "en"}, {0, "ja_JP", ken, "en"}, {0, "ja_JP", jiro, "en"},
				{0, "ja_JP", jiro, "en"}, {5, "ja_JP", jiro, "en"}, {2, "en_US", jiro, "xx"}, {2, "en_US", jiro, "ar"}, {1, "", jiro, ""}, {2, "en_US", jiro, "ja"}}) {
			assertTrue(app.transcribeOperateRequest((Integer) op[0], new VM5TransOperateRequest(self, (String) op[1], "", false),
					new VM5TransOperateRequest((String) op[2], (String) op[3], "", false)));
		}
		settle();
		ListView list = (ListView) fragment(a, "ConferenceTranslationLookDialog").getView().findViewById(R.id.translate_list);
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++) {
			log.add(text(list.getChildAt(i), android.R.id.text2));
		}
		assertEquals(asList("Translating from Japanese to English", "Translating from English (United States) to Arabic", "Not translating"), log);
	}

	/** The voice-call volume scaled to the library's 0..65535. */
	@Test
	public void volumeScaling() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		Application app = a.getApplication();
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		shadowOf(audio).setStreamMaxVolume(15);
		List<Long> volumes = new ArrayList<Long>();
		for (int level : new int[] {15, 0, 4}) {
			audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, level, 0);
			app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
			settle();
			volumes.add(ENGINE.getSpeakerVolume());
		}
		assertEquals(asList(65535L, 0L, 4 * 4369L), volumes);
	}

	/** The statistics dialog shows the library's figures as they change, every 5 s, and no longer once closed. */
	@Test
	public void statisticsStartStop() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		dialog().dismiss();
		drawer(a, 11);
		Thread.sleep(1100);
		fragment(a, "conferenceSettingDialog").getView().findViewById(R.id.conference_setting_dialog_statistics_area).performClick();
		Dialog statistics = dialog();
		until(() -> text(statistics.getWindow().getDecorView(), R.id.textView_info).contains("Microphone: on") ? true : null);
		((ApplicationJni) a.getApplication()).muteMicrophone(true);
		Thread.sleep(4000);
		until(() -> text(statistics.getWindow().getDecorView(), R.id.textView_info).contains("Microphone: muted") ? true : null);

		statistics.dismiss();
		settle();
		((ApplicationJni) a.getApplication()).muteMicrophone(false);
		Thread.sleep(5500);
		settle();
		assertTrue(text(statistics.getWindow().getDecorView(), R.id.textView_info).contains("Microphone: muted") ? true : null);
	}
}
