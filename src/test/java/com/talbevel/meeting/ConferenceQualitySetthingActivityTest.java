/*
 * Tests the quality setting screen. Clicking a preset stores its band value, and preset row 6
 * enables the up/down list. Each row of that list opens a band dialog, and pick() confirms a radio
 * button in the latest one. The test reads the stored preferences back and, after a Flow login,
 * the limits the engine received.
 */
package com.talbevel.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5ConferenceEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The quality setting screen, its presets and the custom limits of ConferenceBandWidthDialog. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceQualitySetthingActivityTest {

	/** A preset, then custom up/down limits chosen in the band dialogs, handed to the library at the next join. */
	@Test
	public void presetThenCustomLimits() throws Exception {
		InfomationActivity info = Flow.openInformation();
		info.findViewById(R.id.band_area).performClick();
		ConferenceQualitySetthingActivity quality = Flow.openStarted(info, ConferenceQualitySetthingActivity.class);
		ListView presets = (ListView) quality.findViewById(R.id.image_quality_List);
		ListView limits = (ListView) quality.findViewById(R.id.zone_updown_List);

		// Preset 4 stores 512 and keeps the custom limits disabled.
		presets.performItemClick(null, 4, 4);
		assertEquals("512", pref(quality, "QUALITYLISTBANDWIDTHVALUE"));
		assertFalse(limits.isEnabled());
		presets.performItemClick(null, 6, 6);
		assertTrue(limits.isEnabled());
		assertEquals("6", pref(quality, "QUALITYLISTPOSITION"));

		// The up row gets 1.2M, which reaches the engine as 1228, and the down row gets 384.
		limits.performItemClick(null, 0, 0);
		pick(R.id.radio_button_1_2);
		limits.performItemClick(null, 1, 1);
		pick(R.id.radio_button_384);
		assertEquals("1.2M", zoneText(limits, 0));
		assertEquals("384k", zoneText(limits, 1));

		Flow.portal();
		Flow.prepared(Flow.login("suzuki", "suzuki-pass"));
		V5ConferenceEngine engine = V5ConferenceEngine.getInstance();
		assertEquals(1228, engine.getSendMaxKbps());
		assertEquals(384, engine.getRecvMaxKbps());
		assertEquals(3, engine.getVideoPreferences()); // by the lower limit, 384k
	}

	/** Presets map to their band values; each of the 13 zones saves its position and band value. */
	@Test
	public void presetsAndZonesMapToBandValues() {
		ConferenceQualitySetthingActivity quality = Robolectric.buildActivity(ConferenceQualitySetthingActivity.class).setup().get();
		ListView presets = (ListView) quality.findViewById(R.id.image_quality_List);
		ListView limits = (ListView) quality.findViewById(R.id.zone_updown_List);
		// Preset rows 0 to 5 in order; row 6 is the custom entry, clicked after the loop to enable
		// the limits.
		int[] presetKbps = {10000, 1536, 1024, 768, 512, 256};
		for (int i = 0; i < presetKbps.length; i++) {
			presets.performItemClick(null, i, i);
			assertEquals(String.valueOf(presetKbps[i]), pref(quality, "QUALITYLISTBANDWIDTHVALUE"));
		}
		presets.performItemClick(null, 6, 6);

		int[] radios = {R.id.radio_button_128, R.id.radio_button_192, R.id.radio_button_256, R.id.radio_button_384,
				R.id.radio_button_512, R.id.radio_button_768, R.id.radio_button_1_0, R.id.radio_button_1_2,
				R.id.radio_button_1_5, R.id.radio_button_1_7, R.id.radio_button_2_0, R.id.radio_button_3_0,
				R.id.radio_button_no_limit};
		int[] zoneKbps = {128, 192, 256, 384, 512, 768, 1024, 1228, 1536, 1740, 2048, 3072, 10000};
		String[] zones = quality.getResources().getStringArray(R.array.vrms5_ZONELIST);
		// Walks from no limit down. Each dialog opens with the zone saved by the pass before
		// checked: for i = 5 that is radios[6], 1.0M. On the first pass min(13, 12) expects no
		// limit.
		for (int i = radios.length - 1; i >= 0; i--) {
			limits.performItemClick(null, 1, 1);
			RadioGroup group = (RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.band_radiogroup);
			assertEquals(radios[Math.min(i + 1, 12)], group.getCheckedRadioButtonId()); // the zone saved last
			pick(radios[i]);
			// The saved zone is the radio's index, the band value comes from zoneKbps, and the
			// label comes from the zone array.
			assertEquals(String.valueOf(i), pref(quality, "QUALITYDOWNZONEVALUE"));
			assertEquals(String.valueOf(zoneKbps[i]), pref(quality, "QUALITYLISTRECVBANDVALUE"));
			assertEquals(zones[i], zoneText(limits, 1));
		}
		// Only the down limit was set, so the up zone preference reads empty.
		assertEquals("", pref(quality, "QUALITYUPZONEVALUE"));
	}

	/** Checks the radio button in the band dialog shown last and confirms it. */
	private static void pick(int radio) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(radio).performClick();
		dialog.findViewById(R.id.picker_comp_btn).performClick();
	}

	private static String zoneText(ListView limits, int row) {
		// Builds the row view through the adapter, so it works without the list's child views.
		return ((TextView) limits.getAdapter().getView(row, null, limits).findViewById(R.id.zone)).getText().toString();
	}

	private static String pref(Context context, String key) {
		return PreferenceModel.readSharedPrefrrences(context, key);
	}
}
