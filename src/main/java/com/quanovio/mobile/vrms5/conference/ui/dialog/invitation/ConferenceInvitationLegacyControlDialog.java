/*
 * Shows a dialog with the H.323 and SIP call-in addresses for legacy devices. Tapping an address
 * hands it to Utils.copyAndPaste and plays an animated toast. Tapping a call-out row opens child
 * dialogs for calling out or for searching the address list. The callbacks must run in order:
 * onCreateDialog captures the context, model and call-out dialog; onCreateView finds the views;
 * onStart wires the listeners, shows the cached addresses and dims the call-out rows when
 * permission forbids them. onDismiss closes any child dialog still showing.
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
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.animation.PiyoAnimation;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;

public class ConferenceInvitationLegacyControlDialog extends ConferenceBaseDialog {
	private static final String TAG = "ConferenceInvitationLegacyControlDialog";
	/**
	 * Static, so every instance shares it, and the most recent onCreateDialog overwrites it.
	 */
	private static Context mContext;
	private LinearLayout mCallInH323Layout;
	private LinearLayout mCallInSIPLayout;
	private LinearLayout mCallAdressListArea;
	/**
	 * Holds the addresses last passed to setAddress; onStart pushes them into the text views.
	 */
	private String h323adress = ""; 
	private String sipadress = "";
	private LinearLayout mCallOutH323Layout, mCallOutSIPLayout;
	private ConferenceInvitationLegacyAdrssListSearchDialog mConferenceInvitationLegacyAdrssListSearchDialog;
	private ConferenceInvitationLegacyCallOutDialog mCallOutDialog;
	/**
	 * Holds the root returned by onCreateView; onStart also looks up the toast view through it.
	 */
	public View mView;
	private TextView mToastText;
	private PiyoAnimation mPiyoAnimaion;
	private TextView mCallInAddressH323Text;
	private TextView mCallInAddressSIPText;
	private TextView mCallOutH323Text;
	private TextView mCallOutH323DisableText;
	private TextView mCallOutSipText;
	private TextView mCallOutSipDisableText;
	private TextView mAdresslistText;
	private TextView mAdresslistDisableText;
	private ApplicationJni mApp;
	private ConferenceModel mConferenceModel;
	/**
	 * The argument bundle stays empty; addresses come in later through setAddress, not through
	 * arguments.
	 */
	public static ConferenceInvitationLegacyControlDialog newInstance() {
		ConferenceInvitationLegacyControlDialog dlg = new ConferenceInvitationLegacyControlDialog();
		Bundle args = new Bundle();
		dlg.setArguments(args);
		return dlg;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// This must be set here, because onCreateView needs it for the title and a dialog fragment
		// creates its dialog before its view.
		mContext = getActivity();
		mApp = (ApplicationJni) mContext.getApplicationContext();
		// One call-out dialog instance serves both the H.323 and the SIP row; setCallType picks
		// the protocol just before each show.
		mCallOutDialog = ConferenceInvitationLegacyCallOutDialog.newInstance();
		mConferenceModel = ConferenceModel.getInstance(mContext);
		mPiyoAnimaion = new PiyoAnimation(mContext);
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Every lookup below searches this root, so it relies on setContentView having placed the
		// legacy control layout inside it.
		mView = super.onCreateView(inflater, container, savedInstanceState);
		setTitle(mContext.getString(R.string.vrms5_INVITING_METHOD_LEGACY));

		setContentView(R.layout.vrms5_dialog_conference_legacy_control);
		mCallInH323Layout = (LinearLayout) mView.findViewById(R.id.call_in_h323);
		mCallInSIPLayout = (LinearLayout) mView.findViewById(R.id.call_in_sip);
		mCallAdressListArea = (LinearLayout) mView.findViewById(R.id.call_out_sip_adress_list_area);
		mCallInAddressH323Text = (TextView) mView.findViewById(R.id.call_in_address_h_323_text);
		mCallInAddressSIPText = (TextView) mView.findViewById(R.id.call_in_address_sip_text);
		mCallOutH323Text = (TextView) mView.findViewById(R.id.call_out_h323_message);
		mCallOutH323DisableText = (TextView) mView.findViewById(R.id.call_out_h323_disable_message);
		mCallOutSipText = (TextView) mView.findViewById(R.id.call_out_sip_message);
		mCallOutSipDisableText = (TextView) mView.findViewById(R.id.call_out_sip_disable_message);
		mAdresslistText = (TextView) mView.findViewById(R.id.call_out_sip_adress_list);
		mAdresslistDisableText = (TextView) mView.findViewById(R.id.call_out_sip_adress_list_disable_message);
		mCallOutH323Layout = (LinearLayout)mView.findViewById(R.id.call_out_h323);
		mCallOutSIPLayout = (LinearLayout)mView.findViewById(R.id.call_out_sip);
		return mView;
	}

	@Override
	public void onStart() {
		Dlog.d(TAG, "onStart");
		super.onStart();
		// A fresh search dialog is built on every start, and onDismiss later reads this field to
		// close it.
		mConferenceInvitationLegacyAdrssListSearchDialog = ConferenceInvitationLegacyAdrssListSearchDialog
				.newInstance();
		// Listeners are attached before the permission check below, so the disabled call-out areas
		// still have listeners set.
		setClickListener();
		// Applies the addresses last given to setAddress; by now the text views are set, so the
		// values go straight to the screen.
		setAddress(h323adress, sipadress);

		// When begin permission denies legacy device call out, all six call-out texts get the sub
		// text colour, the three disable messages get the disabled wording, and the three call-out
		// areas are disabled.
		if (!mConferenceModel.beginPermission.isLegacyDeviceCallOut()) {
			mCallOutH323Text.setTextColor(
					mContext.getResources().getColor(R.color.vrms5_textColorChatSub));
			mCallOutH323DisableText
					.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorChatSub));
			mCallOutSipText.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorChatSub));
			mCallOutSipDisableText.setTextColor(
					mContext.getResources().getColor(R.color.vrms5_textColorChatSub));
			mAdresslistDisableText.setTextColor(
					mContext.getResources().getColor(R.color.vrms5_textColorChatSub));
			mAdresslistText.setTextColor(
					mContext.getResources().getColor(R.color.vrms5_textColorChatSub));
			
			mCallOutH323DisableText.setText(mContext.getString(R.string.vrms5_LEGACY_CONTROL_DETAIL_TEXT_OF_CALL_OUT_HAS_BEEN_DISABLED));
			mCallOutSipDisableText.setText(mContext.getString(R.string.vrms5_LEGACY_CONTROL_DETAIL_TEXT_OF_CALL_OUT_HAS_BEEN_DISABLED));
			mAdresslistDisableText.setText(mContext.getString(R.string.vrms5_LEGACY_CONTROL_DETAIL_TEXT_OF_CALL_OUT_HAS_BEEN_DISABLED));
			
			mCallOutH323Layout.setEnabled(false);
			mCallOutSIPLayout.setEnabled(false);
			mCallAdressListArea.setEnabled(false);
		}
		// The toast view is bound to the animation here, and both call-in handlers start that
		// animation after copying.
		mToastText = (TextView) mView.findViewById(R.id.copy_past_toast);
		mPiyoAnimaion.setAnimationView(mToastText);
		
	}

	/**
	 * Safe to call before onCreateView: the addresses are cached and shown later in onStart. After
	 * the views exist, the text is set directly as well, and the cache keeps the newest addresses
	 * for the next onStart.
	 */
	public void setAddress(String h323, String sip) {
		sipadress = sip;
		h323adress = h323;
		// A null view means onCreateView has not run yet; the addresses stay cached until onStart.
		// Only the H.323 view is checked, since both views are found together.
		if (mCallInAddressH323Text != null) {
			mCallInAddressH323Text.setText(h323);
			mCallInAddressSIPText.setText(sip);
		}
	}

	private void setClickListener() {
		mCallInH323Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!Utils.isClickEvent()) {
					// ２回以上クリック時は処理しない。
					return;
				}
				// The address is read from the text view rather than the cached field, so whatever
				// is on screen is what gets copied.
				String address = mCallInAddressH323Text.getText().toString();
				// The result of copyAndPaste is only logged here; the SIP handler ignores it.
				Dlog.d(TAG, String.valueOf("copy: " + Utils.copyAndPaste(mContext, address)));
				mPiyoAnimaion.startAnimation();
				

			}
		});

		mCallInSIPLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!Utils.isClickEvent()) {
					// ２回以上クリック時は処理しない。
					return;
				}
				String address = mCallInAddressSIPText.getText().toString();
				Utils.copyAndPaste(mContext, address);
				mPiyoAnimaion.startAnimation();
			}
		});

		mCallOutH323Layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utils.isClickEvent()) {
					// ２回以上クリック時は処理しない。
					return;
				}
				// The same fragment and tag are used for both protocols, and only this string
				// tells them apart.
				mCallOutDialog.setCallType("h323");
				mCallOutDialog.show(getActivity().getSupportFragmentManager(), "call_out_dialog");
			}
		});
		mCallOutSIPLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utils.isClickEvent()) {
					// ２回以上クリック時は処理しない。
					return;
				}
				mCallOutDialog.setCallType("sip");
				mCallOutDialog.show(getActivity().getSupportFragmentManager(), "call_out_dialog");
			}
		});
		mCallAdressListArea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utils.isClickEvent()) {
					// ２回以上クリック時は処理しない。
					return;
				}
				// The search dialog is shown under its class name as the tag.
				mConferenceInvitationLegacyAdrssListSearchDialog.show(getActivity().getSupportFragmentManager(),"ConferenceInvitationLegacyAdrssListSearchDialog");
				}
		});
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The address-list search dialog and the call-out dialog are checked the same way, so
		// neither is left open after this dialog goes away.
		super.onDismiss(dialog);
		Dlog.d(TAG, "onDismiss");
		if ((mConferenceInvitationLegacyAdrssListSearchDialog.getDialog() != null
				&& mConferenceInvitationLegacyAdrssListSearchDialog.getDialog().isShowing())) {
			// ダイアログが生成されていて、表示中の場合のみ、非表示にできる。
            Dlog.d(TAG, "onDismiss_close");
            mConferenceInvitationLegacyAdrssListSearchDialog.dismiss();
        } else {
            // ダイアログが生成されていないか、非表示の場合
            Dlog.d(TAG, "onDismiss_null or close");
        }
		if ((mCallOutDialog.getDialog() != null
				&& mCallOutDialog.getDialog().isShowing())) {
			// ダイアログが生成されていて、表示中の場合のみ、非表示にできる。
            Dlog.d(TAG, "onDismiss_mCallOutDialog_close");
            mCallOutDialog.dismiss();
        } else {
            // ダイアログが生成されていないか、非表示の場合
            Dlog.d(TAG, "onDismiss__mCallOutDialog_null or close");
        }
	}
}
