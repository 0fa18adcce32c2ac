/*
 * Drives the conference screen under Robolectric through its invitation dialogs and recording
 * commands, and checks what each dialog shows, what reaches the clipboard and which alert answers
 * each action. Most tests enter a room through the shared support helpers, open a drawer row and
 * then a row of the invitation selection dialog, and find views inside dialog fragments by their
 * fragment tag. Taps go through a helper that pauses, clicks and then settles pending work, so
 * assertions read state only after the app has reacted. The phone test registers a contacts
 * provider before entering the room, and the after hook runs the shared cleanup for every test.
 */
package com.quanovio.mobile.vrms5.conference;

import static com.quanovio.mobile.vrms5.conference.ConferenceTestSupport.*;
import static com.talbevel.meeting.Flow.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.invitation.ConferenceInvitationLegacyCallOutDialog;
import com.talbevel.meeting.Flow;
import com.talbevel.meeting.RoomDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Invitations (mail, URL/PIN, TV devices, phone) and recording from the conference drawer; then their rules. */
@RunWith(RobolectricTestRunner.class)
public class InvitationJobsTest {
	/**
	 * Fragment tags of the dialogs the tests reach into; NUMBER is the phone number input dialog,
	 * which dial and the phone tests share.
	 */
	private static final String SELECT = "conferenceselectInvitationDialog", TV = "conferencelegacycontroll",
			CALL_OUT = "call_out_dialog", PHONE = "conferencephoneinvitation", NUMBER = "ConferenceInvitationPhoneNumberInputDialog";

	/**
	 * Kept so the copy test can drive the pause, stop, start and resume lifecycle of the same
	 * activity that a points to.
	 */
	private ActivityController<ConferenceActivity> conference;
	private ConferenceActivity a;

	@After
	public void end() {
		// The shared cleanup runs after each test, including failed ones.
		cleanUp();
	}

	/** Enters the room (the hint dialog closed). */
	private void enter1001() throws Exception {
		conference = enter("1001", "Taro");
		a = conference.get();
		// The hint dialog is closed first, otherwise later dialog() calls would find it instead of
		// the dialog under test.
		dialog().dismiss();
	}

	/** The drawer's Invite row, then the invitation method's row. */
	private void invite(int method) throws Exception {
		// Row index 4 is the Invite row; the refusal test below checks this same index for being
		// enabled.
		drawer(a, 4);
		tap(SELECT, method);
	}

	private View view(String tag, int id) {
		// findFragmentByTag returns null when the dialog is not open, so a lookup on a closed
		// dialog fails with a NullPointerException.
		return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView().findViewById(id);
	}

	private String shown(String tag, int id) {
		return ((TextView) view(tag, id)).getText().toString();
	}

	/** A tap through Utils.isClickEvent. */
	private void tap(String tag, int id) throws InterruptedException {
		// The 1.1 second pause keeps each tap apart from the one before, since taps in quick
		// succession are ignored, as the double taps below show.
		Thread.sleep(1100);
		view(tag, id).performClick();
		// Lets posted work and new dialogs appear before the caller asserts.
		settle();
	}

	private void type(String tag, int id, String text) {
		((EditText) view(tag, id)).setText(text);
	}

	/** The message of the alert on screen, closed with its button as the user does. */
	private static String alert() {
		AlertDialog d = (AlertDialog) dialog();
		// The message is read only while the alert is showing; otherwise the result is null, but
		// the button is still clicked.
		String message = d.isShowing() ? shadowOf(d).getMessage().toString() : null;
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Settling after the button lets the next alert, if any, come up, which dialOutResults
		// relies on.
		settle();
		return message;
	}

	private String clip() {
		// Reads the primary clip as text, where the copy buttons put their values.
		return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
	}

	/** Comma-separated addresses; the success dialog lists them; an empty entry sends nothing. */
	@Test
	public void mail() throws Exception {
		enter1001();
		invite(R.id.conference_select_invitation_mail);
		type("conferenceInvitationMailDialog", R.id.conference_invitation_edit_text, "hanako@example.jp,jiro@example.com");
		view("conferenceInvitationMailDialog", R.id.conference_invitation_btn).performClick();
		settle();
		// The success message is the resource string followed by each address on its own line;
		// trim drops trailing whitespace.
		assertEquals(a.getString(R.string.vrms5_INVAITEMAILADDRESSSUCSESS) + "\nhanako@example.jp\njiro@example.com",
				text(dialog().getWindow().getDecorView(), R.id.event_message).trim());
		dialog().dismiss();

		// The selection dialog is still open after the mail is sent, so its mail row is tapped
		// directly without the drawer.
		tap(SELECT, R.id.conference_select_invitation_mail);
		type("conferenceInvitationMailDialog", R.id.conference_invitation_edit_text, "hanako@example.jp,,jiro@example.com");
		view("conferenceInvitationMailDialog", R.id.conference_invitation_btn).performClick();
		settle();
		// A list with an empty entry between two commas sends nothing, so no dialog is showing.
		assertFalse(dialog().isShowing());
	}

	/** URL and PIN copied with the "copied" animation; the H.323 and SIP call-in addresses copied. */
	@Test
	public void copy() throws Exception {
		enter1001();
		String url = "conferenceinvitationurlDialog";
		invite(R.id.conference_select_invitation_url_or_pin);
		assertEquals("http://localhost/r/1001", shown(url, R.id.url_text));
		// The pause is done by hand and the click is not settled, so the check below sees the
		// copied feedback view while it is still visible.
		Thread.sleep(1100);
		view(url, R.id.copy_invitation_url).performClick();
		assertEquals(View.VISIBLE, view(url, R.id.copy_past_toast).getVisibility());
		assertEquals("http://localhost/r/1001", clip());
		tap(url, R.id.copy_pincode);
		assertEquals("111111", clip());
		((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(url)).dismiss();

		tap(SELECT, R.id.conference_select_invitation_tv);
		tap(TV, R.id.call_in_h323);
		assertEquals("1001@h323.localhost", clip());
		tap(TV, R.id.call_in_sip);
		assertEquals("1001@sip.localhost", clip());

		// a changed address stays on screen when the app comes back from the background
		ConferenceModel.getInstance(a).getConferenceInfo().legacyH323Address = "1001b@h323.localhost";
		// After the lifecycle round trip the H.323 copy button yields the changed model value, not
		// the one shown before.
		conference.pause().stop().start().resume();
		settle();
		tap(TV, R.id.call_in_h323);
		assertEquals("1001b@h323.localhost", clip());
	}

	/** Typed H.323, typed SIP with user, and a device from the searched address list; each result told, a failed call too. */
	@Test
	public void tvDevices() throws Exception {
		enter1001();
		assertEquals(a.getString(R.string.vrms5_LEGACY_DID_CALL_OUT_WITH_H323), callOut("h323", "192.168.10.30", null));
		assertEquals(a.getString(R.string.vrms5_LEGACY_DID_CALL_OUT_WITH_H323), callOut("sip", "sip.example.com", "kyoto"));

		invite(R.id.conference_select_invitation_tv);
		tap(TV, R.id.call_out_sip_adress_list_area);
		String list = "ConferenceInvitationLegacyAdrssListSearchDialog";
		ListView addresses = (ListView) view(list, R.id.number_list);
		// All four entries are listed before filtering; the typed search text leaves two.
		assertEquals(4, addresses.getCount());
		tap(list, R.id.search_image_view);
		type(list, R.id.adresslistsearchedit, "office");
		assertEquals(2, addresses.getCount());
		// The same row is clicked twice without a pause; only one call dialog may open, and it
		// shows that entry's name.
		addresses.performItemClick(null, 1, 1);
		addresses.performItemClick(null, 1, 1); // a quick second tap opens nothing more
		settle();
		String call = "ConferenceInvitationLegacyAdressCallDialog";
		assertEquals("Nagoya office", shown(call, R.id.call_adress_name));
		view(call, R.id.conference_call_out_btn).performClick();
		settle();
		assertEquals(a.getString(R.string.vrms5_LEGACY_DID_CALL_OUT_WITH_H323), alert());

		// An address containing a space leads to the failure alert.
		assertEquals(a.getString(R.string.vrms5_LEGACY_FAILED_TO_CALL_OUT_WITH_H323), callOut("h323", "10.0.0.9 room", null));
	}

	/** Types an address (and SIP user) into the TV dialog's call-out row and calls; the result alert's message. */
	private String callOut(String protocol, String address, String user) throws Exception {
		// Only "h323" selects the H.323 row; any other protocol value takes the SIP path, which
		// also types the user name.
		boolean h323 = protocol.equals("h323");
		invite(R.id.conference_select_invitation_tv);
		tap(TV, h323 ? R.id.call_out_h323 : R.id.call_out_sip);
		type(CALL_OUT, h323 ? R.id.coll_out_edit_text_h323 : R.id.coll_out_edit_text_ip_adress, address);
		if (!h323) {
			type(CALL_OUT, R.id.coll_out_edit_text_user_name, user);
		}
		view(CALL_OUT, h323 ? R.id.confrence_call_out_h323_btn : R.id.confrence_call_out_sip_btn).performClick();
		settle();
		((ConferenceInvitationLegacyCallOutDialog) a.getSupportFragmentManager().findFragmentByTag(CALL_OUT)).dismiss();
		return alert();
	}

	/** Country list, a typed number called with the overlay, an invalid one; a contact's number; the dial-in page. */
	@Test
	public void phone() throws Exception {
		// Registered under the contacts authority before entering, so queries on the Contacts and
		// Phone URIs reach this provider and find the two added contacts.
		DeviceContacts contacts = Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
		contacts.add(1, "Ichiro Sato", "0612345678");
		contacts.add(2, "Hanako Suzuki", "0898765432");
		enter1001();
		invite(R.id.conference_select_invitation_phone);
		tap(PHONE, R.id.phone_number_imput);
		// The number dialog starts on the United States code before a country is chosen.
		assertEquals("United States +1", shown(NUMBER, R.id.country_text));
		type(NUMBER, R.id.conference_invitation_edit_text, "0312345678");
		tap(NUMBER, R.id.phone_num_country);
		((ListView) view("ConferenceInvitationPhoneCountryCodeSelectDialog", R.id.country_code_list)).performItemClick(null, 0, 0);
		assertEquals("Japan +81", shown(NUMBER, R.id.country_text));
		// The result joins code, a hyphen and the typed number: Japan's +81 and 0312345678 give
		// "+81-0312345678".
		assertEquals("+81-0312345678 has been called.", dial(null));

		invite(R.id.conference_select_invitation_phone);
		tap(PHONE, R.id.phone_number_imput);
		// A short hyphenated number is rejected with the invalid-number alert.
		assertEquals(a.getString(R.string.vrms5_TELECONFERENCE_FAILED_TO_CALL_OUT_INVALID_NUMBER), dial("03-1234"));
		((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(NUMBER)).dismiss();

		tap(PHONE, R.id.phone_book_find);
		String book = "ConferenceInvitationPhoneBookSearchDialog";
		ListView people = (ListView) view(book, R.id.number_list);
		// Waits until the list has an adapter, which exists only once the contacts have been
		// loaded.
		Flow.until(() -> people.getAdapter());
		assertEquals(2, people.getCount());
		tap(book, R.id.search_image_view);
		type(book, R.id.adresslistsearchedit, "Sato");
		// The typed filter leaves one of the two contacts.
		assertEquals(1, people.getCount());
		people.performItemClick(null, 0, 0);
		people.performItemClick(null, 0, 0); // a quick second tap opens nothing more
		settle();
		ListView numbers = (ListView) view("ConferenceInvitationPhoneBookDetailDialog", R.id.number_list);
		// A double click on the contact's number list still fills the number dialog just once.
		numbers.performItemClick(null, 0, 0);
		numbers.performItemClick(null, 0, 0);
		settle();
		// The chosen mobile number is copied into the number dialog's input field.
		assertEquals("0612345678", shown(NUMBER, R.id.conference_invitation_edit_text));
		((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(book)).dismiss();

		tap(PHONE, R.id.open_phone_num_list);
		WebView page = (WebView) view("ConferenceInvitationPhoneListDialog", R.id.phone_list_webview);
		// The dial-in page is loaded from a URL that ends with the room number.
		assertEquals("http://localhost/dialin/1001", shadowOf(page).getLastLoadedUrl());
	}

	/** Calls the number in the number dialog (as typed, or the given one); the overlay shows until the answer alert. */
	private String dial(String number) throws InterruptedException {
		// With null the number already in the field is called; otherwise the given number replaces
		// it.
		if (number != null) {
			type(NUMBER, R.id.conference_invitation_edit_text, number);
		}
		Thread.sleep(1100);
		view(NUMBER, R.id.conference_phone_num_call_btn).performClick();
		if (number == null) {
			// Right after the click, before settling, the overlay is a non-alert dialog; it is
			// checked only for the typed-number call.
			assertTrue(dialog().isShowing() && !(dialog() instanceof AlertDialog));
		}
		settle();
		// Settling lets the call answer arrive, and alert reads and closes the resulting message.
		return alert();
	}

	/** Recording starts (REC bar, drawer row to stop, notice) and stops; a refused start shows its error. */
	@Test
	public void recording() throws Exception {
		// No controller is kept here, since the lifecycle is not driven in this test.
		a = enter("1001", "Taro").get();
		dialog().dismiss();
		record();
		assertEquals(View.VISIBLE, a.findViewById(R.id.rec_view).getVisibility());
		// While recording, drawer row 5 offers to stop.
		assertEquals(a.getString(R.string.vrms5_STOP_RCORDING), drawerTitle());
		assertTrue(screen().contains(a.getString(R.string.vrms5_NOTICE_RECORDING_HAS_BEEN_STARTED_BY, "Taro")));
		record();
		assertEquals(View.GONE, a.findViewById(R.id.rec_view).getVisibility());
		assertEquals(a.getString(R.string.vrms5_START_RECORDING), drawerTitle());
		assertTrue(screen().contains(a.getString(R.string.vrms5_NOTICE_RECORDING_HAS_BEEN_STOPPED_BY, "Taro")));

		// The second room refuses to start recording, shown with the 507 error.
		a = enter("2001", "Hanako").get();
		dialog().dismiss();
		record();
		assertEquals(a.getString(R.string.vrms5_RECORDING_FAILED_507), alert());
	}

	/** The drawer's Recording row, confirmed. */
	private void record() throws InterruptedException {
		// Drawer row 5 opens a confirmation alert whose positive button starts or stops recording.
		drawer(a, 5);
		((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
	}

	private String drawerTitle() {
		ListView rows = (ListView) a.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
		// populateItems creates the row views, so getChildAt(5) exists without a real layout pass.
		shadowOf(rows).populateItems();
		// The title is the first child of the sixth row's view group.
		return ((TextView) ((ViewGroup) rows.getChildAt(5)).getChildAt(0)).getText().toString();
	}

	/* ---------------------------------------------------------------- rules */

	/** A refused call and a call that fails afterwards are told. */
	@Test
	public void dialOutResults() throws Exception {
		enter1001();
		invite(R.id.conference_select_invitation_phone);
		tap(PHONE, R.id.phone_number_imput);
		// A refused call is told at once, with the default +1 code prefixed.
		assertEquals("+1-0399999999 could not be called.", dial("0399999999"));
		// This call is accepted first, and then a second alert reports that it failed afterwards.
		assertEquals("+1-0388888888 has been called.", dial("0388888888"));
		assertEquals("+1-0388888888 could not be called.", alert());
	}

	/** A role without the bits (3001's, reached by PIN) has the rows disabled and is refused with 403; a room without recording, 405. */
	@Test
	public void recordingRefusals() throws Exception {
		Flow.portal();
		RoomDetailActivity room = Flow.open(RoomDetailActivity.class, Flow.pin("444444"));
		a = open(Flow.next(room)).get();
		ListView rows = (ListView) a.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
		// Both the Invite row (4) and the Recording row (5) are disabled for this role.
		assertFalse(rows.getAdapter().isEnabled(4) || rows.getAdapter().isEnabled(5));
		ApplicationJni app = (ApplicationJni) a.getApplication();
		// Calling the application directly gets past the disabled rows, so the server's 403
		// refusal is shown; stopping is refused the same way.
		app.requestStartRecord();
		settle();
		assertEquals(a.getString(R.string.vrms5_RECORDING_FAILED_403), alert());
		app.stopRecord();
		settle();
		assertEquals(a.getString(R.string.vrms5_RECORDING_FAILED_403), alert());

		// The room asks for a password; typing it and pressing go enters the conference.
		a = enter("1002", "Taro").get();
		((EditText) dialog().findViewById(R.id.conference_password)).setText("roomb-pass");
		dialog().findViewById(R.id.event_pass_go_btn).performClick();
		settle();
		rows = (ListView) a.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
		// Here inviting is allowed but the Recording row is disabled, and a direct start gets the
		// 405 answer.
		assertTrue(rows.getAdapter().isEnabled(4) && !rows.getAdapter().isEnabled(5));
		// The application object obtained from the first activity is reused for this one.
		app.requestStartRecord();
		settle();
		assertEquals(a.getString(R.string.vrms5_RECORDING_FAILED_405), alert());
	}

	/** The device's contacts: a ContactsContract provider over an in-memory database. */
	public static class DeviceContacts extends ContentProvider {
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// A null path makes an in-memory database that lives only as long as the provider.
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT)");
			// Phone rows keep the number in data1 and its type in data2.
			db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 INTEGER, data4 TEXT)");
			return true;
		}

		/** A contact with a mobile number. */
		void add(long id, String name, String mobile) {
			// Each call adds one contact row and one mobile phone row linked by contact_id; the id
			// is supplied by the caller.
			db.execSQL("INSERT INTO contacts VALUES (?, ?)", new Object[] {id, name});
			db.execSQL("INSERT INTO data (contact_id, mimetype, data1, data2) VALUES (?, ?, ?, ?)",
					new Object[] {id, Phone.CONTENT_ITEM_TYPE, mobile, Phone.TYPE_MOBILE});
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The Contacts URI maps to the contacts table, the Phone URI to a subquery over phone
			// rows only, and any other URI to the whole data table.
			String table = uri.equals(ContactsContract.Contacts.CONTENT_URI) ? "contacts"
					: uri.equals(Phone.CONTENT_URI) ? "(SELECT * FROM data WHERE mimetype = '" + Phone.CONTENT_ITEM_TYPE + "')" : "data";
			// Projection, selection, arguments and sort order are passed through unchanged, with
			// no grouping.
			return db.query(table, projection, selection, args, null, null, sort);
		}

		@Override
		public String getType(Uri uri) { return null; }
		@Override
		public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}
}
