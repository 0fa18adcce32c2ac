/*
 * Logs in against the portal server and checks what the screens after login show and start. The
 * yamada account gets the room list, and its second row (index 1) is Room B; the suzuki account
 * goes straight to Room detail for room 2001. Each test reads list rows, switch states and the
 * extras of the Intent a screen starts, opening the next screen from that Intent.
 */
package com.talbevel.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.ConferenceActivity;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room select, room preparation and entering, against the portal and library stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {

	/**
	 * Runs before each test, so every test starts with the server running, the server preference
	 * saved and the permissions granted.
	 */
	@Before
	public void setUp() throws Exception {
		Flow.portal();
	}

	/** The account's rooms with their seats and polled participant counts; a tap opens the room. */
	@Test
	public void roomSelect() throws Exception {
		Intent select = Flow.login("yamada", "yamada-pass");
		assertEquals(RoomSelectActivity.class.getName(), select.getComponent().getClassName());
		RoomSelectActivity rooms = Flow.open(RoomSelectActivity.class, select);
		ListView list = (ListView) rooms.findViewById(R.id.listView);

		// populateItems makes the ListView build its rows under Robolectric; until repeats this
		// until row 1 exists and its participant count is filled. matches("-*") also matches "",
		// so "--" or an empty text both mean not ready, while "3" returns the row.
		View roomB = Flow.until(() -> {
			shadowOf(list).populateItems();
			View row = list.getChildCount() < 2 ? null : list.getChildAt(1);
			return row == null || text(row, R.id.participant_list_min).matches("-*") ? null : row;
		});
		assertEquals("Room B", text(roomB, R.id.room_title));
		assertEquals("6", text(roomB, R.id.participant_list_max));
		// The count is polled, so only a lower bound is checked.
		assertTrue(Integer.parseInt(text(roomB, R.id.participant_list_min)) >= 1);

		// Index 1 is Room B, so its ROOMID must be 1002.
		shadowOf(list).performItemClick(1);
		Intent detail = shadowOf(rooms).getNextStartedActivity();
		assertEquals("1002", detail.getStringExtra("ROOMID"));
		assertEquals("Taro Yamada", detail.getStringExtra("MEMBERNAME"));
	}

	/** The room's meeting setting forces and locks the switches; the name is the member name. */
	@Test
	public void roomPreparation() throws Exception {
		Intent select = Flow.login("yamada", "yamada-pass");
		RoomSelectActivity rooms = Flow.open(RoomSelectActivity.class, select);
		// Waits for the list to be loaded; clicking before the adapter is set would find no row.
		Flow.until(() -> ((ListView) rooms.findViewById(R.id.listView)).getAdapter() != null);
		shadowOf((ListView) rooms.findViewById(R.id.listView)).performItemClick(1);
		RoomDetailActivity roomB = Flow.prepared(shadowOf(rooms).getNextStartedActivity());

		assertEquals("Taro Yamada", ((EditText) roomB.findViewById(R.id.name)).getText().toString());
		Switch camera = (Switch) roomB.findViewById(R.id.camera_m);
		// The camera switch is off and disabled, while the mike switch stays on and can still be
		// changed.
		assertFalse(camera.isChecked());
		assertFalse(camera.isEnabled());
		assertTrue(((Switch) roomB.findViewById(R.id.mike_m)).isChecked());
		assertTrue(((Switch) roomB.findViewById(R.id.mike_m)).isEnabled());
		assertTrue(ConferenceModel.getInstance(roomB).beginPermission.isInvitePerticipants());
	}

	/** Enter opens the conference with the chosen name and device states. */
	@Test
	public void enter() throws Exception {
		RoomDetailActivity detail = Flow.prepared(Flow.login("suzuki", "suzuki-pass"));
		((EditText) detail.findViewById(R.id.name)).setText("Hanako");
		((Switch) detail.findViewById(R.id.mike_m)).setChecked(false);

		detail.findViewById(R.id.enter_room).performClick();

		Intent conference = shadowOf(detail).getNextStartedActivity();
		assertEquals(ConferenceActivity.class.getName(), conference.getComponent().getClassName());
		assertEquals("Hanako", conference.getStringExtra("USERNAME"));
		assertEquals("2001", conference.getStringExtra("ROOMID"));
		// Each getBooleanExtra default is the opposite of the expected value, so a missing extra
		// fails instead of passing.
		assertTrue(conference.getBooleanExtra("CAMERASTATSU", false));
		assertFalse(conference.getBooleanExtra("MIKESTATSU", true));
		assertTrue(conference.getBooleanExtra("SPEAKERSTATSU", false));
		// Room detail closes itself once it has started the conference.
		assertTrue(detail.isFinishing());
	}

	/**
	 * Assumes the view with this id in the row is a TextView; any other type throws
	 * ClassCastException.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
