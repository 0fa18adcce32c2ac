/*
 * Presents the invitation methods: mail, TV (legacy) addresses, phone and URL/PIN. Each method
 * opens its own child dialog, and all four children are created once in onCreateDialog. onStart
 * looks up the option areas and greys out or disables each one according to the model's
 * beginPermission flags. It also passes the legacy H.323 and SIP addresses to the legacy dialog
 * and hides the phone option when calls are unavailable. onDismiss closes the legacy and phone
 * child dialogs if they are still showing.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.invitation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;

public class ConferenceInvitationSelectionDialog extends ConferenceBaseDialog {
	private static final String TAG = "ConferenceInvitationSelectionDialog";
	
	private Context mContext;

	View mView;
	private ConferenceInvitationMailDialog conferenceInvitationMailDialog;
	private ConferenceInvitationLegacyControlDialog conferenceInvitationLegacyControlDialog;
	private ConferenceInvitationUrlDialog conferenceInvitationUrlDialog;
	private ConferenceModel mConferenceModel;
	private LinearLayout mMailArea;
	private LinearLayout mTvArea;
	private ConferenceInvitationPhoneDialog conferencePhoneInvitation;
	private LinearLayout mPhoneArea;
	private LinearLayout mURLArea;
	private TextView mTvtext;
	private TextView mUrlText;
	private TextView mTeleConfText;
	private TextView mMailText;

	public static ConferenceInvitationSelectionDialog newInstance() {
		ConferenceInvitationSelectionDialog dlg = new ConferenceInvitationSelectionDialog();
		Bundle args = new Bundle();
		dlg.setArguments(args);
		return dlg;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		mContext = getActivity();
		mConferenceModel = ConferenceModel.getInstance(mContext);
		// The children are built here, once per dialog creation, and the same instances are shown
		// on every click in setClickListener.
		conferenceInvitationMailDialog = ConferenceInvitationMailDialog.newInstance();
		conferenceInvitationLegacyControlDialog = ConferenceInvitationLegacyControlDialog.newInstance();
		conferencePhoneInvitation = ConferenceInvitationPhoneDialog.newInstance();
		conferenceInvitationUrlDialog = ConferenceInvitationUrlDialog.newInstance();
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = super.onCreateView(inflater, container, savedInstanceState);
		setContentView(R.layout.vrms5_dialog_select_invitation);
		return mView;
	}

	@Override
	public void onStart() {
		Dlog.d(TAG, "onStart");
		super.onStart();
		setTitle(mContext.getString(R.string.vrms5_INVITE_HOWTO));
		mMailArea = (LinearLayout)mView.findViewById(R.id.conference_select_invitation_mail);
		mTvArea = (LinearLayout)mView.findViewById(R.id.conference_select_invitation_tv);
		mPhoneArea = (LinearLayout)mView.findViewById(R.id.conference_select_invitation_phone);
		mURLArea = (LinearLayout)mView.findViewById(R.id.conference_select_invitation_url_or_pin);
		mTvtext = (TextView)mView.findViewById(R.id.conference_select_invitation_tv_message);
		mUrlText = (TextView)mView.findViewById(R.id.conference_select_invitation_url_message);
		mTeleConfText = (TextView)mView.findViewById(R.id.conference_select_invitation_tele_message);
		mMailText = (TextView)mView.findViewById(R.id.conference_select_invitation_mail_message);
		
		// Without invite permission, the mail and URL areas are disabled and their labels
		// recoloured with the item-value colour.
		if(!mConferenceModel.beginPermission.isInvitePerticipants()){
			mMailArea.setEnabled(false);
			mMailArea.setClickable(false);
			mMailArea.setFocusable(false);
			mMailText.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorItemValue));
			
			mURLArea.setEnabled(false);
			mURLArea.setClickable(false);
			mURLArea.setFocusable(false);
			mUrlText.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorItemValue));
		}

		
		if (mConferenceModel.beginPermission.isLegacy()) {
			if (conferenceInvitationLegacyControlDialog!=null){
				// Null addresses are replaced with empty strings directly in the model's
				// conference info, so setAddress always receives non-null values and later readers
				// of the model see the empty strings too.
				if (mConferenceModel.getConferenceInfo().legacyH323Address == null) {
					mConferenceModel.getConferenceInfo().legacyH323Address = "";
				}
				if (mConferenceModel.getConferenceInfo().legacySipAddress == null)  {
					mConferenceModel.getConferenceInfo().legacySipAddress = "";
				}		
				conferenceInvitationLegacyControlDialog.setAddress(
						mConferenceModel.getConferenceInfo().legacyH323Address, 
						mConferenceModel.getConferenceInfo().legacySipAddress);
			}
		} else {
			mTvArea.setEnabled(false);
			mTvArea.setClickable(false);
			mTvArea.setFocusable(false);
			mTvtext.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorItemValue));
		}
		
		// The empty branch leaves the phone area enabled when any one of the three dial-in
		// permissions or dial-out is granted; the area is disabled only when all four are false.
		if(mConferenceModel.beginPermission.isDialInWithFreeDial() || mConferenceModel.beginPermission.isDialInWithLoCallDial() ||
				mConferenceModel.beginPermission.isDialInWithLocalDial() || mConferenceModel.beginPermission.isDialOut()){
		}else{
			mPhoneArea.setEnabled(false);
			mPhoneArea.setClickable(false);
			mPhoneArea.setFocusable(false);
			mTeleConfText.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorItemValue));
		}
		
		// This check is independent of the one above: without call availability, the phone area
		// and its divider are removed from the layout whatever the dial permissions say.
		if(!mConferenceModel.beginPermission.isCallAvailability()){
			mPhoneArea.setVisibility(View.GONE);
			mView.findViewById(R.id.conference_select_invitation_phone_divider).setVisibility(View.GONE);
		}
		// Listeners are attached only after the area views have been looked up above in the same
		// onStart.
		setClickListener();
	}

	private void setClickListener() {
		mMailArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.isClickEvent()) {
					// The mail dialog is made non-cancelable before each show, so it cannot be
					// dismissed with back or an outside touch.
					conferenceInvitationMailDialog.setCancelable(false);
					conferenceInvitationMailDialog.show(getActivity().getSupportFragmentManager(),
							"conferenceInvitationMailDialog");
				}
			}
		});
		mTvArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.isClickEvent()) {
					conferenceInvitationLegacyControlDialog.show(getActivity().getSupportFragmentManager(),
							"conferencelegacycontroll");
				}
			}
		});
		mPhoneArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.isClickEvent()) {
					conferencePhoneInvitation.show(getActivity().getSupportFragmentManager(),
							"conferencephoneinvitation");
				}
			}
		});
		mURLArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.isClickEvent()) {
					conferenceInvitationUrlDialog.show(getActivity().getSupportFragmentManager(),
							"conferenceinvitationurlDialog");
				}
			}
		});
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		Dlog.d(TAG, "onDismiss");
		
		if(conferenceInvitationLegacyControlDialog.getDialog()!=null && conferenceInvitationLegacyControlDialog.getDialog().isShowing()){
			Dlog.d(TAG, "onDismiss_close");
			conferenceInvitationLegacyControlDialog.dismiss();
		}else{
			Dlog.d(TAG, "onDismiss_null or close");
		}
		
		if(conferencePhoneInvitation.getDialog()!=null && conferencePhoneInvitation.getDialog().isShowing()){
			Dlog.d(TAG, "onDismiss_close");
			conferencePhoneInvitation.dismiss();
		}else{
			Dlog.d(TAG, "onDismiss_null or close");
		}
		
	}

}
