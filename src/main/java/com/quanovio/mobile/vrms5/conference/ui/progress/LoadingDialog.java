/*
 * Keeps at most one untitled, non-cancelable spinner dialog in a static field; showing always
 * dismisses the previous one first.
 */
package com.quanovio.mobile.vrms5.conference.ui.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Spinner over the screen while a call-out request waits for its result.
 */
public class LoadingDialog {
	private static Dialog mDialog;

	public static void showDialog(Context context) {
		dismiss();
		mDialog = new Dialog(context);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mDialog.setContentView(new ProgressBar(context));
		mDialog.setCancelable(false);
		mDialog.show();
	}

	public static void dismiss() {
		if (mDialog != null) {
			mDialog.dismiss();
			// Clearing the field makes a second dismiss call do nothing.
			mDialog = null;
		}
	}
}
