/*
 * Shows an error dialog fragment whose title, message and title visibility are read from its
 * arguments Bundle. The setters write both a field and the arguments, and onCreateDialog reads
 * only the arguments. Instances must come from newInstance, because the setters need a non-null
 * arguments Bundle. The close button forwards to a listener, which is the host activity when it
 * implements the interface or otherwise the one given to setCallbackListener.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.event;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;

public class ConferenceErrorDialog2 extends DialogFragment{

	/**
	 * Static, so it holds the dialog built most recently by any instance, and dismiss closes that
	 * one.
	 */
	private static Dialog mDialog = null;

	private String mTitleText = "", mErrorMessageText = "";
	private OnButtonClickListener mListener = null;
	private boolean mTitleVisible = true;

	public static ConferenceErrorDialog2 newInstance(){
		ConferenceErrorDialog2 dlg = new ConferenceErrorDialog2();
		Bundle args = new Bundle();
		dlg.setArguments(args);
		return dlg;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		mDialog = new Dialog(getActivity());
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.vrms5_dialog_error);
		// Values come from the arguments, not the fields. getBoolean returns false for a missing
		// key, so the title is hidden unless setTitleVisible(true) was called, even though the
		// field starts at true.
		mTitleText = getArguments().getString("TITLE");
		mErrorMessageText = getArguments().getString("MESSAGE");
        mTitleVisible = getArguments().getBoolean("TITLE_VISIBLE");
		if(mTitleVisible){
			mDialog.findViewById(R.id.title_message).setVisibility(View.VISIBLE);
			((TextView)mDialog.findViewById(R.id.title_message)).setText(mTitleText);
		}
		else{
			mDialog.findViewById(R.id.title_message).setVisibility(View.GONE);
		}
		((TextView)mDialog.findViewById(R.id.error_message)).setText(mErrorMessageText);
		// The button only notifies the listener and does not close the dialog, so closing is left
		// to the listener.
		mDialog.findViewById(R.id.error_dialog_close_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onButtonClick();
				}
			}
		});
		return mDialog;
	}

	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		// A host activity that implements the listener replaces any listener set earlier. Other
		// hosts keep the earlier one.
		if(activity instanceof OnButtonClickListener){
			mListener = (OnButtonClickListener)activity;
		}
	}

	@Override
	public void dismiss(){
		if(mDialog != null){
			mDialog.dismiss();
		}
	}

	public void setTitleText(String title){
		mTitleText = title;
        getArguments().putString("TITLE", title);
	}

	public void setMessage(String message){
		mErrorMessageText = message;
        getArguments().putString("MESSAGE", message);
	}

	@Deprecated
	public void setCallbackListener(OnButtonClickListener listener){
		mListener = listener;
	}

    public void setTitleVisible(boolean visible){
        mTitleVisible = visible;
        getArguments().putBoolean("TITLE_VISIBLE", visible);
    }

	public interface OnButtonClickListener{

		public void onButtonClick();

	}

}
