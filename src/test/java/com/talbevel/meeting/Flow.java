package com.talbevel.meeting;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5ConferenceEngine;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Supplier;

import portal.PortalServer;

/** Test helper for every test class: the portal stand-in, waiting for answers, screens, taps, login and PIN, dialogs. */
public final class Flow {

	/** Starts the portal stand-in, points the app at it and grants what the room screens ask. */
	public static void portal() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// It must be running before any login, because requests go to the server saved below.
		PortalServer.start();
		PreferenceModel.saveSharedPrefrences(app, "http://localhost", "SERVERNAME");
		// Granted up front so the room screens do not stop on a permission request.
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS);
	}

	/** Runs the main looper and the library thread until both are idle. */
	public static void settle() {
		// Three rounds because each side can post work to the other: a main-looper task may hand
		// work to the library, whose callbacks post back to the looper.
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			V5ConferenceEngine.getInstance().awaitIdle();
		}
		// Runs what the last library round posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper and the library until the value is there (not null, not false); the web API answers on its own threads. */
	public static <T> T until(Supplier<T> value) throws InterruptedException {
		// Ten seconds in all, checked only between rounds, so a round in progress is never cut
		// short.
		long end = System.currentTimeMillis() + 10000;
		T v;
		// Both null and Boolean.FALSE mean "not yet", so a flag can be waited on as well as an
		// object.
		while ((v = value.get()) == null || Boolean.FALSE.equals(v)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Leaves the web API threads time to answer before the next round.
			Thread.sleep(20);
			settle();
		}
		return v;
	}

	/** The next activity the given one starts, waited for. */
	public static Intent next(Activity activity) throws InterruptedException {
		// The first intent still queued is returned, whatever its type.
		return until(() -> shadowOf(activity).getNextStartedActivity());
	}

	/** The intent of the given type started since the last look (others are passed over), or null. */
	public static Intent started(Activity from, Class<?> type) {
		// Each call consumes intents up to and including the match, so skipped ones are gone for
		// later calls.
		for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
			// Intents without a component are skipped.
			if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
				return i;
			}
		}
		return null;
	}

	/** Starts the activity an intent names, as the system would. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the screen of the given type that the activity started since the last look. */
	public static <T extends Activity> T openStarted(Activity from, Class<T> type) {
		return open(type, started(from, type));
	}

	/** A tap through Utils.isClickEvent, which ignores taps within a second of the last one. */
	public static void tap(Activity activity, int id) throws InterruptedException {
		// Both clocks are moved past the one-second guard: the real one by sleeping, the looper's
		// by two seconds, so the guard passes whichever clock it reads.
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		activity.findViewById(id).performClick();
	}

	/** A new start screen; screens started before are passed over, they are not the ones it opens. */
	private static StartActivity start() {
		// Empties the started-intent queue so later looks see only what this new screen starts.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// passed over
		}
		// A null intent starts it with no extras, as from the launcher.
		return open(StartActivity.class, null);
	}

	/** Logs in from a new start screen (as typed by the user) and returns what it opens. */
	public static Intent login(String account, String password) throws InterruptedException {
		return next(typeLogin(account, password));
	}

	/** Logs in on a new start screen as the user types it; the answer comes later. */
	public static StartActivity typeLogin(String account, String password) throws InterruptedException {
		StartActivity start = start();
		((EditText) start.findViewById(R.id.ac_id)).setText(account);
		((EditText) start.findViewById(R.id.password)).setText(password);
		tap(start, R.id.login_button);
		return start;
	}

	/** Enters a PIN on the PIN screen reached by the start screen's PIN button; returns what it opens. */
	public static Intent pin(String pin) throws InterruptedException {
		return next(typePin(pin));
	}

	public static PinCodeActivity typePin(String pin) throws InterruptedException {
		StartActivity start = start();
		start.onClickPinCode(null);
		// The PIN screen is started at once, so its intent is read without waiting.
		PinCodeActivity pinScreen = open(PinCodeActivity.class, shadowOf(start).getNextStartedActivity());
		((EditText) pinScreen.findViewById(R.id.pin_code)).setText(pin);
		tap(pinScreen, R.id.login_button);
		return pinScreen;
	}

	/** Opens Room detail with the intent the app made and waits until the room's meeting setting is applied. */
	public static RoomDetailActivity prepared(Intent intent) throws InterruptedException {
		RoomDetailActivity detail = open(RoomDetailActivity.class, intent);
		// beginMeetingSetthingData is waited for until it is neither null nor false.
		until(() -> ConferenceModel.getInstance(detail).beginMeetingSetthingData);
		return detail;
	}

	/** The message of the error dialog on screen, waited for; then closes it as the user does. */
	public static String errorMessage() throws InterruptedException {
		String message = until(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			// A closed dialog stays the latest, so a dialog counts only while it is showing and
			// has an error message view.
			View text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.error_message);
			return text == null ? null : ((TextView) text).getText().toString();
		});
		// Closing it means the next call waits for a new dialog instead of reading this one again.
		ShadowDialog.getLatestDialog().findViewById(R.id.error_dialog_close_btn).performClick();
		return message;
	}

	/** Starts the app's start screen and taps its info menu item. */
	public static InfomationActivity openInformation() {
		StartActivity start = start();
		// Robolectric passes the menu item to the activity's item handler, as a user tap would.
		shadowOf(start).clickMenuItem(R.id.info_btn);
		return openStarted(start, InfomationActivity.class);
	}

	/** A field of the conference library stand-in. */
	public static Object engine(String name) throws ReflectiveOperationException {
		// getDeclaredField finds only fields declared on V5ConferenceEngine itself; setAccessible
		// lets private ones be read.
		Field field = V5ConferenceEngine.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(V5ConferenceEngine.getInstance());
	}

	/** The first view of the given type under root. */
	public static <T extends View> T find(View root, Class<T> type) {
		// Depth-first with root itself first; null when no view of the type is found.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
