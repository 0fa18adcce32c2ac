package com.talbevel.meeting;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5ConferenceEngine;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

import portal.PortalServer;

/** Test helper: the portal stand-in, the server setting, waiting for answers, taps and dialogs. */
final class Flow {

	/** Starts the portal stand-in, points the app at it and grants what the room screens ask. */
	static void portal() throws Exception {
		PortalServer.start();
		PreferenceModel.saveSharedPrefrences(RuntimeEnvironment.getApplication(), "http://localhost", "SERVERNAME");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS);
	}

	/** Runs the main looper (and the library thread) until the value is there; the web API answers on its own threads. */
	static <T> T until(Supplier<T> value) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		T v;
		while ((v = value.get()) == null || Boolean.FALSE.equals(v)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			V5ConferenceEngine.getInstance().awaitIdle();
			shadowOf(Looper.getMainLooper()).idle();
		}
		return v;
	}

	/** The next activity the given one starts, waited for. */
	static Intent next(Activity activity) throws InterruptedException {
		return until(() -> shadowOf(activity).getNextStartedActivity());
	}

	/** Starts the activity an intent names, as the system would. */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** A tap through Utils.isClickEvent, which ignores taps within a second of the last one. */
	static void tap(Activity activity, int id) throws InterruptedException {
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		activity.findViewById(id).performClick();
	}

	/** Logs in from a new start screen (as typed by the user) and returns what it opens. */
	static Intent login(String account, String password) throws InterruptedException {
		return next(typeLogin(account, password));
	}

	static StartActivity typeLogin(String account, String password) throws InterruptedException {
		StartActivity start = open(StartActivity.class, null);
		((EditText) start.findViewById(R.id.ac_id)).setText(account);
		((EditText) start.findViewById(R.id.password)).setText(password);
		tap(start, R.id.login_button);
		return start;
	}

	/** Enters a PIN on the PIN screen reached by the start screen's PIN button; returns what it opens. */
	static Intent pin(String pin) throws InterruptedException {
		return next(typePin(pin));
	}

	static PinCodeActivity typePin(String pin) throws InterruptedException {
		StartActivity start = open(StartActivity.class, null);
		start.onClickPinCode(null);
		PinCodeActivity pinScreen = open(PinCodeActivity.class, shadowOf(start).getNextStartedActivity());
		((EditText) pinScreen.findViewById(R.id.pin_code)).setText(pin);
		tap(pinScreen, R.id.login_button);
		return pinScreen;
	}

	/** The message of the error dialog on screen, waited for; then closes it as the user does. */
	static String errorMessage() throws InterruptedException {
		String message = until(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			View text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.error_message);
			return text == null ? null : ((TextView) text).getText().toString();
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.error_dialog_close_btn).performClick();
		return message;
	}
}
