/*
 * Shows a web page inside a dialog, with a progress bar that tracks loading and disappears once
 * the page finishes. The URL is given through setUrl after newInstance and kept both in a field
 * and in the arguments bundle, so onCreateView can still find it when the field is empty, as after
 * the fragment is recreated. onCreateDialog captures the activity, application and animation
 * helper. onCreateView looks up the views, and onStart configures the web view and starts the
 * load.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.invitation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.ui.animation.PiyoAnimation;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

public class ConferenceInvitationPhoneListDialog extends ConferenceBaseDialog {
	private static final String TAG = "ConferenceInvitationPhoneListDialog";
	
	private static Context mContext;
	private String mUrl;
	private WebView mWebView;
	private ProgressBar mProgressbar;
	private ApplicationJni mApp;
	public View mView;
	private PiyoAnimation mPiyoAnimaion;
	private TextView mToastText;
	private TextView mTextView;

	public static ConferenceInvitationPhoneListDialog newInstance() {
		ConferenceInvitationPhoneListDialog dlg = new ConferenceInvitationPhoneListDialog();
		Bundle args = new Bundle();
		dlg.setArguments(args);
		return dlg;
	}
	
	
	/**
	 * Writes into the bundle attached by newInstance; an instance built any other way would have
	 * no arguments, and getArguments would return null here.
	 */
	public void setUrl(String url){
		this.mUrl = url;
		this.getArguments().putString("TELEURL", url);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		mContext = getActivity();
		// The cast only succeeds when the application class is ApplicationJni or a subclass of it.
		mApp = (ApplicationJni)mContext.getApplicationContext();
		// DialogFragment calls onCreateDialog before onCreateView, so this helper already exists
		// when onCreateView gives it the toast view.
		mPiyoAnimaion = new PiyoAnimation(mContext);
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = super.onCreateView(inflater, container, savedInstanceState);
		setContentView(R.layout.vrms5_dialog_conference_phone_list);
		// A null field means setUrl did not run on this instance, so the URL saved in the bundle
		// under "TELEURL" is used instead.
		if(mUrl==null)
		{
			mUrl = getArguments().getString("TELEURL");			
		}
		mWebView = (WebView)mView.findViewById(R.id.phone_list_webview);

		mToastText = (TextView)mView.findViewById(R.id.copy_past_toast);
		mPiyoAnimaion.setAnimationView(mToastText);
		mProgressbar = (ProgressBar)mView.findViewById(R.id.webview_loading);
		return mView;
	}
	
	@Override
	public void onStart() {
		Dlog.d(TAG, "onStart");
		super.onStart();
		
		// onStart runs each time the dialog becomes visible, so the web view is reconfigured and
		// the page reloaded every time.
		setTitle(mContext.getString(R.string.vrms5_INVITE_PHONE_DIRECTORY));
    	WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		mWebView.setScrollContainer(true);
		mWebView.setVerticalScrollBarEnabled(true);	
    	// The bar is shown before loading starts and hidden only in onPageFinished below.
    	mProgressbar.setVisibility(View.VISIBLE);
    	mWebView.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mProgressbar.setVisibility(View.GONE);
			}
    	});

    	mWebView.setWebChromeClient(new WebChromeClient(){

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// WebView reports progress from 0 to 100, which matches the default maximum of the
				// ProgressBar.
				mProgressbar.setProgress(newProgress);
			}
    		
    		
    	});
		
	     mWebView.loadUrl(mUrl);
		
	}
}
