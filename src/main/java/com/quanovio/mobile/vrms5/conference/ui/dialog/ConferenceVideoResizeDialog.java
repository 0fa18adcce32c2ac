/*
 * Shows a dialog where the user picks one of two video display modes with a radio group. The
 * constructor used decides which of two listener types gets notified. onStart reads the saved
 * "SP_EXPANSION" preference and checks the matching radio button, which sets the pending
 * isExpansion flag through onCheckedChanged. The change button writes that flag to VidyoFragment's
 * static field, the shared preference and the static labels of both setting dialogs, then calls
 * the listener and dismisses. The cancel button only dismisses.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.fragment.VidyoFragment;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;

public class ConferenceVideoResizeDialog extends Dialog implements android.widget.RadioGroup.OnCheckedChangeListener{
	Context mContext;
	Button changeBtn, cancelBtn;
	RadioGroup mRadioGroup;
	/**
	 * Only one of the two listeners is set, depending on the constructor; the other stays null,
	 * and the change handler checks each for null.
	 */
	ConferenceSettingDialog.ConferenceSettingDialogListener mListener;
	ConferenceVideoSettingDialog.ConferenceVideoSettingDialogListener mVListener;
	
	ApplicationJni mApp;
	/**
	 * Pending choice that the radio group updates; it takes effect only when the change button is
	 * pressed.
	 */
	boolean isExpansion = false;
	
	public ConferenceVideoResizeDialog(Context context, Activity activity, ConferenceSettingDialog.ConferenceSettingDialogListener listener) {
		super(context);
		mContext = context;
		mApp = ((ApplicationJni)activity.getApplication());
		mListener = listener;
	}
	
	public ConferenceVideoResizeDialog(Context context, Activity activity, ConferenceVideoSettingDialog.ConferenceVideoSettingDialogListener listener) {
		super(context);
		mContext = context;
		mApp = ((ApplicationJni)activity.getApplication());
		mVListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vrms5_dialog_video_resize);
		WindowManager.LayoutParams lParam = new WindowManager.LayoutParams();
		Window window = getWindow();
		lParam.copyFrom(window.getAttributes());
		if(!Utils.isTablet(mContext)){
			lParam.width = WindowManager.LayoutParams.MATCH_PARENT;
			lParam.height = WindowManager.LayoutParams.WRAP_CONTENT;			
		}else{
			// tablets get a fixed width of 480dp
			float dpi = mContext.getResources().getDisplayMetrics().density;
		 	// For example, a density of 2.0 gives a window 960 pixels wide.
		 	lParam.width = (int) (480 * dpi);
		 	lParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		window.setAttributes(lParam);
		cancelBtn = (Button) findViewById(R.id.conference_leaving_dialog_yes_btn);
		changeBtn = (Button) findViewById(R.id.conference_leaving_dialog_no_btn);			
		setClickListener();
		
	}
	
	@Override
	protected void onStart() {
		// The listener is attached before check() is called, so the initial check below runs
		// onCheckedChanged and syncs isExpansion with the saved preference.
		mRadioGroup = (RadioGroup)findViewById(R.id.conference_display_setting_radiogroup);
		mRadioGroup.setOnCheckedChangeListener(this);
		// The preference is read as a string, and Boolean.valueOf returns true only for "true" in
		// any case, so a missing value falls back to the fill-screen button.
		if(Boolean.valueOf(PreferenceModel.readSharedPrefrrences(mContext, "SP_EXPANSION"))){
			mRadioGroup.check(R.id.displayed_without_clearance_btn);
		}else{
			mRadioGroup.check(R.id.display_fill_screen);			
		}
	}	
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// This reads the group's current checked id rather than checkedId; an id other than these
		// two leaves isExpansion unchanged.
		if (group.getCheckedRadioButtonId() == R.id.displayed_without_clearance_btn){
			Dlog.d("lisenr", "displayed_without_clearance_btn");
			isExpansion = true;
		}else if (group.getCheckedRadioButtonId() == R.id.display_fill_screen){
			Dlog.d("lisenr", "display_fill_screen");
			isExpansion = false;
		}
	}
	
	private void setCheckdListener(){
		
	}
	
	private void setClickListener(){
		changeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The expansion choice sets the FILL label and the other choice sets FIT, on
                // whichever of the two settings dialogs currently has a label view.
                if( isExpansion ) {
					VidyoFragment.isExpansion = true;
                    PreferenceModel.saveSharedPrefrences(mContext,true,"SP_EXPANSION");
                    if(ConferenceSettingDialog.mVideoResizeText != null){
                        ConferenceSettingDialog.mVideoResizeText.setText(mContext.getString(R.string.vrms5_CONFERENCE_PERSONAL_SETTINGS_ITEM_DEFAULT_VIDEO_VIEW_MODE_FILL));
                    }
                    if(ConferenceVideoSettingDialog.mVideoResizeText != null){
                    	ConferenceVideoSettingDialog.mVideoResizeText.setText(mContext.getString(R.string.vrms5_CONFERENCE_PERSONAL_SETTINGS_ITEM_DEFAULT_VIDEO_VIEW_MODE_FILL));
                    }
				}else{
					VidyoFragment.isExpansion = false;
                    PreferenceModel.saveSharedPrefrences(mContext,false,"SP_EXPANSION");
                    if(ConferenceSettingDialog.mVideoResizeText != null){
                        ConferenceSettingDialog.mVideoResizeText.setText(mContext.getString(R.string.vrms5_CONFERENCE_PERSONAL_SETTINGS_ITEM_DEFAULT_VIDEO_VIEW_MODE_FIT));
                    }
                    if(ConferenceVideoSettingDialog.mVideoResizeText != null){
                    	ConferenceVideoSettingDialog.mVideoResizeText.setText(mContext.getString(R.string.vrms5_CONFERENCE_PERSONAL_SETTINGS_ITEM_DEFAULT_VIDEO_VIEW_MODE_FIT));
                    }
				}
				
				// Listeners receive the static VidyoFragment value just written, which equals
				// isExpansion at this point.
				if(mListener != null){
					mListener.onExpansionClick(VidyoFragment.isExpansion);
				}
				if(mVListener != null){
					mVListener.onExpansionClick(VidyoFragment.isExpansion);
				}
				
			    dismiss(); 
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    // Dismissing without saving discards the pending choice, so the preference, the
			    // static flag and the labels keep their previous values.
			    dismiss();
			}
		});
	}
}
