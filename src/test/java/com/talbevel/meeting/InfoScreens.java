package com.talbevel.meeting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5ConferenceEngine;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Test helpers: the way from the start screen's info menu item to the screens behind it. */
public class InfoScreens {

	/** Starts the app's start screen and taps its info menu item. */
	public static InfomationActivity openInformation() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		shadowOf(start).clickMenuItem(R.id.info_btn);
		return next(start, InfomationActivity.class);
	}

	/** Builds the activity of the given type started since the last look, with its intent. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		return Robolectric.buildActivity(type, started(from, type)).setup().get();
	}

	/** The intent of the given type started since the last look (others are passed over), or null. */
	public static Intent started(Activity from, Class<?> type) {
		for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
				return i;
			}
		}
		return null;
	}

	/** Starts the portal stand-in, sets the server to it and grants what the room screens ask. */
	public static void portal() throws Exception {
		Flow.portal();
	}

	/** Logs in on a new start screen as the user types it; the answer comes later. */
	public static StartActivity login(String account, String password) throws InterruptedException {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		((EditText) start.findViewById(R.id.ac_id)).setText(account);
		((EditText) start.findViewById(R.id.password)).setText(password);
		Thread.sleep(1100); // Utils.isClickEvent ignores taps within a second of the last one
		start.findViewById(R.id.login_button).performClick();
		return start;
	}

	/** Opens the room detail screen the app started and waits until it has joined (or failed). */
	public static RoomDetailActivity join(Intent detail) throws InterruptedException {
		RoomDetailActivity room = Robolectric.buildActivity(RoomDetailActivity.class, detail).setup().get();
		Dialog progress = ShadowDialog.getLatestDialog();
		waitUntil(() -> !progress.isShowing());
		return room;
	}

	/** The intent of the given type the activity starts, waited for. */
	public static Intent awaitStarted(Activity from, Class<?> type) throws InterruptedException {
		Intent[] found = new Intent[1];
		waitUntil(() -> (found[0] = started(from, type)) != null);
		return found[0];
	}

	/** A field of the conference library stand-in. */
	public static Object engine(String name) throws ReflectiveOperationException {
		Field field = V5ConferenceEngine.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(V5ConferenceEngine.getInstance());
	}

	/** Runs the main looper until the condition holds (threads of the app answer through it). */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			V5ConferenceEngine.getInstance().awaitIdle();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The first view of the given type under root. */
	public static <T extends View> T find(View root, Class<T> type) {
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
