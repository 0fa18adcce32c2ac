package com.quanovio.mobile.vrms5.conference.ui.progress;

import android.app.ProgressDialog;
import android.content.Context;

import com.quanovio.mobile.vrms5.conference.R;

/**
 * The one progress dialog shown while a request runs. The state stays true from show to close, so
 * a screen that was paused in between shows the dialog again when it resumes.
 */
public class ProgressDialogCreate {
	private static ProgressDialog mProgressDialog;
	private static boolean mState;

	public static void progressDialogCreateShow(Context context) {
		// An earlier dialog is dismissed before the field is replaced, so at most one is showing.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setMessage(context.getString(R.string.vrms5_PROGRESS_LOADING));
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		mState = true;
	}

	/**
	 * Does nothing while no dialog exists, e.g. after onActivityPause removed it.
	 */
	public static void progressDialogChangeText(Context context, String text) {
		if (mProgressDialog != null) {
			mProgressDialog.setMessage(text);
		}
	}

	public static void progressDialogClose() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		// The state is cleared even when no dialog exists, so a paused request can still be ended.
		mState = false;
	}

	/**
	 * True from show until close, also while paused with no dialog on screen.
	 */
	public static boolean getState() {
		return mState;
	}

	/**
	 * Removes the dialog from the pausing screen but keeps the state, so the request still counts
	 * as running.
	 */
	public static void onActivityPause() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
}
