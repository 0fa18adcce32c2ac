/*
 * Lets the user type an address, and for SIP also a user name, and starts a call with them. The
 * caller sets the protocol with setCallType before the dialog is shown. onCreateView chooses the
 * H.323 or SIP title and layout from that protocol. onStart finds the matching button and fields,
 * and onClick checks the input and passes it to the application's calloutLegacyDevice.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.invitation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;

import java.io.UnsupportedEncodingException;

/**
 * LegacyCallOutDialog.
 *
 */
public class ConferenceInvitationLegacyCallOutDialog extends ConferenceBaseDialog implements View.OnClickListener {
    public View mView;
    private static final String TAG = ConferenceInvitationLegacyCallOutDialog.class.getName();
    /**
     * Static, so it is shared by every instance and set by whichever dialog ran onCreateDialog
     * last.
     */
    private static Context mContext;
    private ApplicationJni mApp;
    /**
     * Only the exact lowercase "h323" selects H.323; any other value, including null or "H323",
     * selects the SIP layout.
     */
    private String mCallOutType;
    private Button mCallOutButton;
    private EditText mAddressEditText;
    private EditText mUserName;

    /**
     * Instantiates a new legacy call out dialog.
     */
    public ConferenceInvitationLegacyCallOutDialog() {
    }

    /**
     * New instance.
     *
     * @return the legacy call out dialog
     */
    public static ConferenceInvitationLegacyCallOutDialog newInstance() {
        ConferenceInvitationLegacyCallOutDialog dlg = new ConferenceInvitationLegacyCallOutDialog();
        Bundle args = new Bundle();
        dlg.setArguments(args);

        return dlg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        mApp = (ApplicationJni) mContext.getApplicationContext();

        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Must be called before the view is created, because onCreateView and onStart read the type to
     * pick the layout and ids.
     */
    public void setCallType(String calltype) {
        mCallOutType = calltype;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = super.onCreateView(inflater, container, savedInstanceState);
        // Example: setCallType("h323") loads the H.323 layout, while setCallType("sip") or no call
        // at all loads the SIP layout.
        if ("h323".equals(mCallOutType)) {
            setTitle(mContext.getString(R.string.vrms5_LEGACY_CONTROL_ITEM_CALL_OUT_WITH_H323));
            setContentView(R.layout.vrms5_dialog_conference_call_out_h_323);
        } else {
            setTitle(mContext.getString(R.string.vrms5_LEGACY_CONTROL_ITEM_CALL_OUT_WITH_SIP));
            setContentView(R.layout.vrms5_dialog_conference_call_out_sip);
        }

        return mView;
    }

    @Override
    public void onStart() {
        Dlog.d(TAG, "onStart");
        super.onStart();

        // Views are looked up on each start using the same type test as onCreateView, so the ids
        // always belong to the loaded layout.
        if ("h323".equals(mCallOutType)) {
            mCallOutButton = (Button) mView.findViewById(R.id.confrence_call_out_h323_btn);
            mCallOutButton.setOnClickListener(this);
            mAddressEditText = (EditText) mView.findViewById(R.id.coll_out_edit_text_h323);
        } else {
            mCallOutButton = (Button) mView.findViewById(R.id.confrence_call_out_sip_btn);
            mCallOutButton.setOnClickListener(this);
            mAddressEditText = (EditText) mView.findViewById(R.id.coll_out_edit_text_ip_adress);
            mUserName = (EditText) mView.findViewById(R.id.coll_out_edit_text_user_name);
        }

    }

    @Override
    public void onClick(View v) {
        // This dialog is the click listener itself, so the button is identified by its id.
        if (v.getId() == R.id.confrence_call_out_h323_btn) {
            // An empty address makes the click do nothing. For H.323, null is passed in place of a
            // SIP user name.
            if ((mAddressEditText != null) && !mAddressEditText.getText().toString().equals("")) {

                try {
                    String address = new String(mAddressEditText.getText().toString().getBytes("UTF-8"),
                            "UTF-8");
                    mApp.calloutLegacyDevice(Utils.getStringtoByte(address), mCallOutType, null);
                } catch (UnsupportedEncodingException e) {
                    Dlog.e(TAG, e);
                }
            }
        } else if (v.getId() == R.id.confrence_call_out_sip_btn) {

            if ((mAddressEditText != null) && !mAddressEditText.getText().toString().equals("")) {
                // SIP needs both the address and the user name to be non-empty. Otherwise the
                // click does nothing and shows no message.
                if ((mUserName != null) && !mUserName.getText().toString().equals("")) {
                    try {
                        String address = new String(mAddressEditText.getText().toString().getBytes("UTF-8"),
                                "UTF-8");
                        String sipID = new String(mUserName.getText().toString().getBytes("UTF-8"), "UTF-8");
                        // The stored type is passed through unchanged, so calloutLegacyDevice
                        // receives the same string that setCallType set.
                        mApp.calloutLegacyDevice(Utils.getStringtoByte(address), mCallOutType,
                                Utils.getStringtoByte(sipID));
                    } catch (UnsupportedEncodingException e) {
                        Dlog.e(TAG, e);
                    }
                }
            }
        }
    }

}
