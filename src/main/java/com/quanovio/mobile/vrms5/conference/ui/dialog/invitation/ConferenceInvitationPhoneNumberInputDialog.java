/*
 * Collects a country code and a phone number, then asks the application to dial out to that
 * number. onCreateView registers the dialog as the model's country-code listener. onStart shows a
 * progress dialog and requests the country list, and the model answers through
 * onCountryCodeListener, which preselects the device's own country. The user can pick another
 * country through the select dialog, whose onCodeSelected callback replaces the code. The call
 * button records a display form of the number in the model and sends the dial-out request.
 * onDestroyView removes the listener registered in onCreateView.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.invitation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5CountryCode;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel.ConferenceTeleCountryCodeListener;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.ui.dialog.invitation.ConferenceInvitationPhoneCountryCodeSelectDialog.CountryCodeSelectListener;
import com.quanovio.mobile.vrms5.conference.ui.progress.LoadingDialog;
import com.quanovio.mobile.vrms5.conference.ui.progress.ProgressDialogCreate;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;

import java.io.UnsupportedEncodingException;

public class ConferenceInvitationPhoneNumberInputDialog extends ConferenceBaseDialog 
		implements CountryCodeSelectListener, ConferenceTeleCountryCodeListener{
	private static final String TAG = "ConferenceInvitationPhoneNumberInputDialog";
	
	private static Context mContext;
	
	private ApplicationJni mApp;
	public View mView;
	private LinearLayout mCountryLinear;
	private TextView mCountryText;
	private Button mCallBtn;
	private String mCcode;
	private ConferenceInvitationPhoneCountryCodeSelectDialog mConferenceInvitationPhoneCountryCodeSelectDialog;
	private String mTitle;
	private ConferenceModel mConferenceModel;
	private String mCountry;
	private EditText numberEdit;
	private String mPhoneNumber;
	private ConferenceInvitationLegacyCallOutDialog ConferencePhoneNumberInputDialog;

	
	public static ConferenceInvitationPhoneNumberInputDialog newInstance() {
		ConferenceInvitationPhoneNumberInputDialog dlg = new ConferenceInvitationPhoneNumberInputDialog();
		Bundle args = new Bundle();
		dlg.setArguments(args);
		return dlg;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		mContext = getActivity();
		mConferenceModel = ConferenceModel.getInstance(mContext);
		mApp = (ApplicationJni) mContext.getApplicationContext();
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = super.onCreateView(inflater, container, savedInstanceState);
		setContentView(R.layout.vrms5_dialog_conference_phone_number_input);
		
		// Keeps the soft keyboard hidden when the dialog opens, so it appears only when the user
		// taps the number field.
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Paired with removeCountryCodeLisner in onDestroyView, so the model stops calling back
		// once this view is gone.
		mConferenceModel.setCountryCodeLisner(this);
		mCountryLinear = (LinearLayout) mView.findViewById(R.id.phone_num_country);
		mCountryText = (TextView) mView.findViewById(R.id.country_text);
		numberEdit = (EditText)mView.findViewById(R.id.conference_invitation_edit_text);
		return mView;
	}

	@Override
	public void onStart() {
		Dlog.d(TAG, "onStart");
		super.onStart();
		
		ProgressDialogCreate.progressDialogCreateShow(mContext);
		// The response arrives later through onCountryCodeListener, which also closes the progress
		// dialog shown just above.
		mApp.getCountryCodesListRequest(Utils.getCountryCodeLanguage());
	    
		// mTitle stays null unless setPhoneNumberInfo ran before onStart. Only in that case is the
		// stored phone number copied into the field.
		if(mTitle==null)
		{
			setTitle(mContext.getString(R.string.vrms5_TELECONFERENCE_ENTER_PHONE_NUMBER));
		}else
		{
			setTitle(mTitle);
			numberEdit.setText(mPhoneNumber);
		}
	
		mCallBtn = (Button)mView.findViewById(R.id.conference_phone_num_call_btn);
		setClickListener();
		// A fresh select dialog is created on every onStart, and this dialog registers itself as
		// its listener.
		mConferenceInvitationPhoneCountryCodeSelectDialog = ConferenceInvitationPhoneCountryCodeSelectDialog.newInstance();
		mConferenceInvitationPhoneCountryCodeSelectDialog.setListener(this);
	}

	private void setClickListener() {
		mCountryLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.isClickEvent()) {
					mConferenceInvitationPhoneCountryCodeSelectDialog.show(getActivity().getSupportFragmentManager(),
							"ConferenceInvitationPhoneCountryCodeSelectDialog");
				}
			}
		});
		mCallBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing happens for an empty field, or when Utils.isClickEvent returns false.
				if (Utils.isClickEvent() && numberEdit != null && !numberEdit.getText().toString().equals("")){
					try {
						String edit = numberEdit.getText().toString();
						
						// Builds the display number from the resource prefix, the selected code, a
						// hyphen and the typed text. For example, code 81 and input 312345678 give
						// a string ending in 81-312345678.
						String telNumber = mContext.getString(R.string.vrms5_CONFERENCE_PHONE_COUNTRY_CODE) + mCcode + "-" + edit;
						mConferenceModel.setTeleConferenceNumber(telNumber);
						// Encoding to UTF-8 and decoding back gives equivalent text. The
						// named-charset String methods declare UnsupportedEncodingException, which
						// the catch below logs.
						String num_str = new String(edit.getBytes("UTF-8"), "UTF-8");
						
						int ret = mApp.dialoutRequest(mCcode,Utils.getStringtoByte(num_str));
						Dlog.d(TAG, String.valueOf(ret));
						
						// The loading dialog is shown after the request returns. Within this
						// method it is dismissed only on the invalid-number results checked below.
						LoadingDialog.showDialog(mContext);
						// 1 and 2 are the dial-out results for an invalid number
						if(ret==1 || ret==2){
							LoadingDialog.dismiss();
						    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
						    dialog.setMessage(mContext.getString(R.string.vrms5_TELECONFERENCE_FAILED_TO_CALL_OUT_INVALID_NUMBER))
									.setCancelable(false)
									.setPositiveButton(getString(R.string.vrms5_LABEL_OK), new DialogInterface.OnClickListener() {
								           @Override
								           public void onClick(DialogInterface dialog, int id) {
								        	   dialog.dismiss();
								           }
								       }).show();
						}
					} catch (UnsupportedEncodingException e) {
						Dlog.e(TAG, e);
					}
				}
			}
		});
	}
	
	
	/**
	 * Must be called before onStart to take effect, because onStart reads these fields to choose
	 * the title and prefill the number.
	 */
	public void setPhoneNumberInfo(String dialogName, String PhoneNumber) {
		this.mTitle = dialogName;
		this.mPhoneNumber = PhoneNumber;
	}


	@Override
	public void onCodeSelected(V5CountryCode.CountryCode data) {
		mCcode = data.code;
		mCountryText.setText(data.name+" +"+mCcode);
	}

	@Override
	public void onCountryCodeListener() {
		ProgressDialogCreate.progressDialogClose();
		// selfCountryIndex points into the model's countryCode list at the device's own country,
		// which becomes the default code and label.
		mCcode = mConferenceModel.getV5CountryCode().countryCode.get(mConferenceModel.getV5CountryCode().selfCountryIndex).code;
	    mCountryText.setText(mConferenceModel.getV5CountryCode().countryCode.get(mConferenceModel.getV5CountryCode().selfCountryIndex).name+" +"+mCcode);
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mConferenceModel.removeCountryCodeLisner();
	}

}
