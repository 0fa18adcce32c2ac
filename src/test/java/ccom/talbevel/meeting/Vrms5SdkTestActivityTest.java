package ccom.talbevel.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Switch;

import com.quanovio.mobile.vrms5.conference.ConferenceActivity;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5ConferenceEngine;
import com.talbevel.meeting.Flow;
import com.talbevel.meeting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The SDK test screen, opened by an explicit intent with the room extras. */
@RunWith(RobolectricTestRunner.class)
public class Vrms5SdkTestActivityTest {

	@Test
	public void getsTokenLinksSessionAndEntersWithSwitches() throws Exception {
		Flow.portal();
		// The extras a harness gives: those the app's own login hands to the room screen.
		Intent room = Flow.login("suzuki", "suzuki-pass");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Vrms5SdkTestActivity.class).putExtras(room);
		Vrms5SdkTestActivity sdk = Robolectric.buildActivity(Vrms5SdkTestActivity.class, intent).setup().get();
		// Taken right after setup, while the latest dialog is still the screen's progress dialog.
		Dialog progress = ShadowDialog.getLatestDialog();
		Flow.until(() -> !progress.isShowing());
		// The error fragment is absent, so linking the session succeeded.
		assertNull(sdk.getSupportFragmentManager().findFragmentByTag("RoomDetailActivity")); // no error: session linked
		assertEquals(256, V5ConferenceEngine.getInstance().getSendMaxKbps());

		((Switch) sdk.findViewById(R.id.mike_m)).setChecked(false);
		sdk.findViewById(R.id.enter_room).performClick();
		Intent conference = Flow.started(sdk, ConferenceActivity.class);
		assertTrue(conference.getBooleanExtra("CAMERASTATSU", false));
		assertFalse(conference.getBooleanExtra("MIKESTATSU", true));
		assertTrue(conference.getBooleanExtra("SPEAKERSTATSU", false));
		// The engine's mute state follows the mic switch.
		assertTrue(V5ConferenceEngine.getInstance().isMicrophoneMuted());
		assertFalse(V5ConferenceEngine.getInstance().isSpeakerMuted());

		// A room the session may not use, after a good one: an error, not the earlier room.
		Intent refused = new Intent(intent).putExtra("ROOMID", "1001");
		Vrms5SdkTestActivity other = Robolectric.buildActivity(Vrms5SdkTestActivity.class, refused).setup().get();
		// Waits for the error fragment, so the earlier room's success must not carry over to this
		// screen.
		Flow.until(() -> other.getSupportFragmentManager().findFragmentByTag("RoomDetailActivity"));
	}

	/** No network as the screen is created: the connection error, and no spinner left up. */
	@Test
	public void noNetworkShowsTheError() throws Exception {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the device counts as offline when the screen is created.
		shadowOf(network).setActiveNetworkInfo(null);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Vrms5SdkTestActivity.class);
		Vrms5SdkTestActivity sdk = Robolectric.buildActivity(Vrms5SdkTestActivity.class, intent).setup().get();
		Flow.settle();

		assertNotNull(sdk.getSupportFragmentManager().findFragmentByTag("RoomDetailActivity"));
		// Fails if any progress dialog is still up, even when the error is shown.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
		}
	}
}
