package com.quanovio.mobile.vrms5.conference;

import static com.talbevel.meeting.Flow.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.ui.videoview.GlLayout;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5ConferenceEngine;
import com.talbevel.meeting.Flow;
import com.talbevel.meeting.RoomDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Test helper for the conference tests (the rest is com.talbevel.meeting.Flow): enters a conference as the app does, reads the screen. */
final class ConferenceTestSupport {
	/**
	 * One engine instance for all tests, which is why cleanUp resets it.
	 */
	static final V5ConferenceEngine ENGINE = V5ConferenceEngine.getInstance();

	/**
	 * Logs in on the start screen (suzuki for room 2001, yamada for 1001/1002), opens the room's
	 * detail screen as the app does, waits for its preparation and taps Enter under the name.
	 */
	static ActivityController<ConferenceActivity> enter(String roomId, String name) throws Exception {
		Flow.portal();
		// Room 2001 uses suzuki; any other room uses yamada.
		String account = roomId.equals("2001") ? "suzuki" : "yamada";
		Intent next = Flow.login(account, account + "-pass");
		// Session and member name come from the login result, as the start screen passes them.
		Intent detail = new Intent(RuntimeEnvironment.getApplication(), RoomDetailActivity.class).putExtra("SESSION", next.getStringExtra("SESSION"))
				.putExtra("ROOMID", roomId).putExtra("ROOMNAME", "Room").putExtra("MEMBERNAME", next.getStringExtra("MEMBERNAME"));
		RoomDetailActivity room = Flow.prepared(detail);
		((EditText) room.findViewById(R.id.name)).setText(name);
		room.findViewById(R.id.enter_room).performClick();
		// Robolectric does not launch the started intent, so the conference screen is built from
		// it here.
		return open(shadowOf(room).getNextStartedActivity());
	}

	static ActivityController<ConferenceActivity> open(Intent intent) {
		ActivityController<ConferenceActivity> c = Robolectric.buildActivity(ConferenceActivity.class, intent).setup();
		// Recorded so cleanUp can close every screen opened in a test.
		sOpened.add(c);
		settle();
		return c;
	}

	private static final List<ActivityController<ConferenceActivity>> sOpened = new ArrayList<ActivityController<ConferenceActivity>>();

	/**
	 * After a test: the conferences end and the conference screens close, as at the end of a run;
	 * the library shows the self view again as at the start of the next run, whose app settings
	 * are new (the app sets the mode only once it has joined).
	 */
	static void cleanUp() {
		for (String room : new String[] {"1001", "1002", "2001", "3001"}) {
			// Ends every room the tests use with 603, the forced end.
			ENGINE.farEnd(room, 603);
		}
		// The self view is reset here because the app sets the mode only after joining.
		ENGINE.setSelfViewRenderingRawFrame(0);
		settle();
		for (ActivityController<ConferenceActivity> c : sOpened) {
			// Closed in lifecycle order: pause, stop, destroy.
			c.pause().stop().destroy();
		}
		sOpened.clear();
	}

	static Dialog dialog() {
		// The latest dialog, which may already be dismissed; callers check isShowing where it
		// matters.
		return ShadowDialog.getLatestDialog();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** A drawer row tapped as the user does (the rows go through Utils.isClickEvent). */
	static void drawer(ConferenceActivity a, int index) throws InterruptedException {
		// Real time, over a second, so Utils.isClickEvent does not drop the tap as a repeat.
		Thread.sleep(1100);
		ListView list = (ListView) a.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
		list.performItemClick(null, index, index);
		settle();
	}

	/** The video tiles the library shows. */
	static List<GlLayout> tiles(Activity a) {
		List<GlLayout> tiles = new ArrayList<GlLayout>();
		ViewGroup video = (ViewGroup) a.findViewById(R.id.glview).getParent();
		for (int i = 0; i < video.getChildCount(); i++) {
			View v = video.getChildAt(i);
			// Hidden tiles are left out, so a maximized tile is the only one listed.
			if (v instanceof GlLayout && v.getVisibility() == View.VISIBLE) {
				tiles.add((GlLayout) v);
			}
		}
		return tiles;
	}

	/**
	 * Two taps of 50 ms each, 150 ms apart, inside Android's default 300 ms double-tap timeout.
	 */
	static void doubleTap(GlLayout tile) {
		View video = tile.getChildAt(0);
		long t = SystemClock.uptimeMillis();
		video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		video.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		video.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 10, 10, 0));
		video.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	static List<String> names(Activity a) {
		List<String> names = new ArrayList<String>();
		for (GlLayout tile : tiles(a)) {
			names.add(tile.getDisplayName());
		}
		return names;
	}

	/** The texts of all windows on screen (dialogs, notices). */
	static String screen() {
		StringBuilder sb = new StringBuilder();
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			texts(root, sb);
		}
		return sb.toString();
	}

	static String screenOf(Dialog dialog) {
		StringBuilder sb = new StringBuilder();
		texts(dialog.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		// Only shown TextViews, EditTexts included, one per line; hidden ones are skipped.
		if (v instanceof TextView && v.isShown()) {
			sb.append(((TextView) v).getText()).append('\n');
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/** The resource of a shown action bar icon, 0 when the item is not shown. */
	static int icon(Activity a, int itemId) {
		return icon(a.getWindow().getDecorView(), itemId);
	}

	private static int icon(View v, int itemId) {
		// The first matching item wins; the search stops once a nonzero id is found.
		if (v instanceof ActionMenuItemView && ((ActionMenuItemView) v).getItemData().getItemId() == itemId) {
			return shadowOf(((ActionMenuItemView) v).getItemData().getIcon()).getCreatedFromResId();
		}
		int found = 0;
		if (v instanceof ViewGroup) {
			for (int i = 0; found == 0 && i < ((ViewGroup) v).getChildCount(); i++) {
				found = icon(((ViewGroup) v).getChildAt(i), itemId);
			}
		}
		return found;
	}
}
