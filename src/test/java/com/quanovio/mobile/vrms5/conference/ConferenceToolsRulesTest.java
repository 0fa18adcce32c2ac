/*
 * Checks how survey counts are kept for numbered and labelled questions, and that the statistics
 * dialog refreshes only while open. Survey rows are re-created with populateItems and polled with
 * until(), because far answers arrive asynchronously. answer() is the local participant's choice,
 * made before the far answers. The dialog lookups come from ConferenceToolsJobsTest.
 */
package com.quanovio.mobile.vrms5.conference;

import static com.quanovio.mobile.vrms5.conference.ConferenceTestSupport.*;
import static com.talbevel.meeting.Flow.settle;
import static com.talbevel.meeting.Flow.until;
import static com.quanovio.mobile.vrms5.conference.ConferenceToolsJobsTest.fragment;
import static com.quanovio.mobile.vrms5.conference.ConferenceToolsJobsTest.survey;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules the survey and the settings rest on: survey counts per question type, statistics while the dialog is open. */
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
		// Type 2 with four numbered rows and no labels. Answer "n" counts on row n - 1.
		ENGINE.farEnqueteStart("", "How many?", 2, 4, new String[0], new int[0], false);
		settle();
		answer(a, 2);
		ENGINE.farEnqueteAnswer(jiro, "3");
		ENGINE.farEnqueteAnswer(ken, "1");
		// Hanako's click on row 2 and Jiro's "3" make 2 on row 2, and Ken's "1" makes 1 on row 0;
		// all three answers count, so each bar's maximum is 3.
		assertEquals(asList("1/3", "0/3", "2/3", "0/3"), counts(a, R.id.type2_progress, R.id.type2_aggragate_count, "2/3", 2));
		ENGINE.farEnqueteFinish();
		settle();
		// Type 3 with rows scored 10, 20 and 30. A far answer is matched to a row by its score.
		ENGINE.farEnqueteStart("", "Colour?", 3, 3, new String[] {"Red", "Green", "Blue"}, new int[] {10, 20, 30}, false);
		settle();
		answer(a, 1);
		ENGINE.farEnqueteAnswer(jiro, "20");
		ENGINE.farEnqueteAnswer(ken, "2");
		// Hanako's Green and Jiro's "20" both land on Green, while Ken's "2" matches no score.
		// That leaves two counted answers, so the bars have max 2 even with three people present.
		assertEquals(asList("0/2", "2/2", "0/2"), counts(a, R.id.shukei, R.id.enq_count, "2/2", 1));
	}

	private static void answer(ConferenceActivity a, int row) {
		ListView list = (ListView) survey(a).getView().findViewById(R.id.quick_list_enquete);
		// Row views must exist before a click on a row can be performed.
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(row);
	}

	/** Each row's count over its bar's maximum, once the row shows the expected one. */
	private static List<String> counts(ConferenceActivity a, int bar, int count, String expected, int row) throws Exception {
		List<String> counts = new ArrayList<String>();
		until(() -> {
			// until() runs the lambda repeatedly, so the list is cleared each time to hold one
			// snapshot only.
			counts.clear();
			ListView list = (ListView) survey(a).getView().findViewById(R.id.quick_list_enquete);
			shadowOf(list).populateItems();
			for (int i = 0; i < list.getChildCount(); i++) {
				View r = list.getChildAt(i);
				counts.add(text(r, count) + "/" + ((ProgressBar) r.findViewById(bar)).getMax());
			}
			// The size check keeps get(row) from failing while the rows are still missing.
			return counts.size() > row && counts.get(row).equals(expected);
		});
		return counts;
	}

	/** The statistics dialog shows the library's figures as they change, every 5 s, and no longer once closed. */
	@Test
	public void statisticsStartStop() throws Exception {
		ConferenceActivity a = enter("2001", "Hanako").get();
		dialog().dismiss();
		drawer(a, 11);
		Thread.sleep(1100);
		// The statistics area of the settings dialog opens a plain Dialog, not a fragment.
		fragment(a, "conferenceSettingDialog").getView().findViewById(R.id.conference_setting_dialog_statistics_area).performClick();
		Dialog statistics = dialog();
		// Muting through the application object must show up at the next refresh.
		until(() -> text(statistics.getWindow().getDecorView(), R.id.textView_info).contains("Microphone: on"));
		((ApplicationJni) a.getApplication()).muteMicrophone(true);
		until(() -> text(statistics.getWindow().getDecorView(), R.id.textView_info).contains("Microphone: muted"));

		statistics.dismiss();
		settle();
		((ApplicationJni) a.getApplication()).muteMicrophone(false);
		// 5.5 s is longer than one refresh period, so text still reading muted shows that the
		// refresh stopped when the dialog closed.
		Thread.sleep(5500);
		settle();
		assertTrue(text(statistics.getWindow().getDecorView(), R.id.textView_info).contains("Microphone: muted"));
	}
}
