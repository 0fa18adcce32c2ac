package com.quanovio.mobile.vrms5.conference.ui.toast;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.util.Constants;

/**
 * Notice shown over the conference screen at a given place and size, one message at a time. The
 * kind (Constants.NOTICE_KIND_*) tells which notice is showing: CPU and network warnings stay until
 * dismissed with their kind, the others hide by themselves after a few seconds.
 */
public class ConferenceInTheNoticeMessageToast {
	/**
	 * Milliseconds a self-hiding notice stays, counted from the last showToast.
	 */
	private static final long SHOW_TIME = 3500;

	private View mParentView;
	private PopupWindow mPopupWindow;
	private TextView mMessageText;
	private int mKind;
	private Handler mHandler = new Handler();
	private Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
			dismiss();
		}
	};

	/**
	 * @param parentView a view of the conference screen; the notice is placed over its window
	 */
	public ConferenceInTheNoticeMessageToast(Context context, View parentView) {
		mParentView = parentView;
		mMessageText = new TextView(context);
		mMessageText.setTextColor(Color.WHITE);
		// Translucent black: alpha 0xB0 is 176 of 255, about 69 percent opaque.
		mMessageText.setBackgroundColor(0xB0000000);
		mMessageText.setPadding(24, 12, 24, 12);
		mPopupWindow = new PopupWindow(mMessageText, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void showToast(int kind, String message, int x, int y, int width, int height) {
		mKind = kind;
		mMessageText.setText(message);
		// Cancels the previous notice's timer so that it cannot hide the new message early.
		mHandler.removeCallbacks(mHideRunnable);
		// A showing popup is moved and resized in place rather than shown a second time.
		if (mPopupWindow.isShowing()) {
			mPopupWindow.update(x, y, width, height);
		} else {
			mPopupWindow.setWidth(width);
			mPopupWindow.setHeight(height);
			mPopupWindow.showAtLocation(mParentView, Gravity.TOP | Gravity.LEFT, x, y);
		}
		// CPU and network warnings get no timer; they stay until dismiss(kind) with their kind, or
		// dismiss().
		if (kind != Constants.NOTICE_KIND_CPU_WARNING && kind != Constants.NOTICE_KIND_NW_WARNING) {
			mHandler.postDelayed(mHideRunnable, SHOW_TIME);
		}
	}

	public void updateToast(int x, int y, int width, int height) {
		mPopupWindow.update(x, y, width, height);
	}

	public boolean isShowing() {
		return mPopupWindow.isShowing();
	}

	public void dismiss() {
		mHandler.removeCallbacks(mHideRunnable);
		mPopupWindow.dismiss();
	}

	/**
	 * Hides the notice only while the given kind is the one showing.
	 */
	public void dismiss(int kind) {
		// A later notice of another kind replaced mKind, so an old warning's dismiss leaves the
		// new notice up.
		if (mKind == kind) {
			dismiss();
		}
	}
}
