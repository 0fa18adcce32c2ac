/*
 * Tests the developer screen under Robolectric. A spinner choice is stored in preferences, and the
 * Flow login starts the library, which writes a log. A fresh developer screen then lists that file
 * and mails it. mailedZip takes the chooser the screen started, unwraps the send intent, and lists
 * the zip entries read from the stream URI's path.
 */
package com.talbevel.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;

import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The developer screen: log level, log files, mail. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceDevelopActivityTest {

	/**
	 * The chosen level restarts the library, which logs at that level into a V5Lite_ file at
	 * its next start; the screen lists the file and mails it, or all files, zipped with logcat.
	 */
	@Test
	public void levelAppliedAtNextStartAndLogsMailed() throws Exception {
		ConferenceDevelopActivity develop = Robolectric.buildActivity(ConferenceDevelopActivity.class).setup().get();
		((Spinner) develop.findViewById(R.id.loglevel_spinner)).setSelection(2); // info
		// The spinner's selection callback is posted, so the looper runs it before the preference
		// is read.
		ShadowLooper.idleMainLooper();
		assertEquals("info", PreferenceModel.readSharedPrefrrences(develop, "SP_DEVELOP_MODE_LOG_LEVEL"));

		// Logging in starts the library, which reads the saved level at that start.
		Flow.portal();
		Flow.prepared(Flow.login("suzuki", "suzuki-pass"));
		develop = Robolectric.buildActivity(ConferenceDevelopActivity.class).setup().get(); // stops the library again
		String file = (String) ((Spinner) develop.findViewById(R.id.debug_log_file_spinner)).getSelectedItem();
		assertTrue(file, file.startsWith("V5Lite_"));
		// The named log file is read from the screen's cache directory.
		String log = new String(Files.readAllBytes(new File(develop.getCacheDir(), file).toPath()), "UTF-8");
		assertTrue(log, log.contains("info initialized, log level \"info\"") && log.contains("info finalized"));

		// Sending one log gives exactly that file and logcat.log, in that order; sending all logs
		// gives at least those two.
		develop.findViewById(R.id.send_debug_log_by_email).performClick();
		assertEquals(Arrays.asList(file, "logcat.log"), mailedZip(develop));
		develop.findViewById(R.id.send_all_debug_log_by_email).performClick();
		assertTrue(mailedZip(develop).containsAll(Arrays.asList(file, "logcat.log")));
	}

	/** The entries of the zip attached to the mail the chooser was started for; its logcat part is not empty. */
	private static List<String> mailedZip(ConferenceDevelopActivity develop) throws Exception {
		// Taking the next started activity uses it up, so each send click is matched with its own
		// chooser.
		Intent chooser = shadowOf(develop).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		List<String> entries = new ArrayList<String>();
		// The stream URI's path is opened as a plain file.
		try (ZipInputStream zip = new ZipInputStream(new FileInputStream(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()))) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
				entries.add(e.getName());
				if (e.getName().equals("logcat.log")) {
					// Reading one byte is enough to show that the logcat entry is not empty.
					assertTrue(zip.read() != -1);
				}
			}
		}
		return entries;
	}

	/** Every entry of the log level list saves a level the library reads; the position comes back. */
	@Test
	public void logLevelEntriesSaveLevelStrings() {
		ConferenceDevelopActivity develop = Robolectric.buildActivity(ConferenceDevelopActivity.class).setup().get();
		Spinner level = (Spinner) develop.findViewById(R.id.loglevel_spinner);
		// Walks from the last entry down, checking the saved position and level after each
		// selection.
		for (int i = level.getCount() - 1; i >= 0; i--) {
			level.setSelection(i);
			ShadowLooper.idleMainLooper();
			String label = level.getItemAtPosition(i).toString();
			String saved = PreferenceModel.readSharedPrefrrences(develop, "SP_DEVELOP_MODE_LOG_LEVEL");
			assertEquals(String.valueOf(i), PreferenceModel.readSharedPrefrrences(develop, "SP_DEVELOP_MODE_POSITION"));
			if (label.equals("default")) {
				// "default" saves a compound level string, and "none" saves a single space.
				assertEquals("warning info@LmiApp info@AppGui info@AppWebProxy", saved);
			} else if (label.equals("none")) {
				assertEquals(" ", saved);
			} else {
				// Any other label is saved on its own or as the last word of a longer string.
				assertTrue(label + ": " + saved, saved.equals(label) || saved.endsWith(" " + label));
			}
		}
		// A new screen must come back at position 4, read from the saved position.
		level.setSelection(4);
		ShadowLooper.idleMainLooper();
		Spinner reopened = (Spinner) Robolectric.buildActivity(ConferenceDevelopActivity.class).setup().get()
				.findViewById(R.id.loglevel_spinner);
		assertEquals(4, reopened.getSelectedItemPosition());

		// No library run happens in this test, and the send button only shows the toast.
		develop.findViewById(R.id.send_debug_log_by_email).performClick();
		assertEquals("NOT SELECTED", ShadowToast.getTextOfLatestToast());
	}
}
