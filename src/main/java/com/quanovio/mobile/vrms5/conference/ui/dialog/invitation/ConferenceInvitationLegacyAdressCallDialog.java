/*
 * Shows one saved address with its name, address and a protocol icon, and places a call to it when
 * the button is pressed. A caller hands over the data through show(...), which stores it in fields
 * after requesting display. Because the fragment transaction runs later, onCreateView reads the
 * type to pick the icon, and onStart reads the name and address to fill the title and texts. The
 * button listener sends the address, the type and, for SIP, the user name to the application's
 * calloutLegacyDevice.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.invitation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;

import java.io.UnsupportedEncodingException;

/**
 * LegacyAdressCallDialog.
 *
 */
public class ConferenceInvitationLegacyAdressCallDialog extends ConferenceBaseDialog {
    public View mView;
    private static final String TAG = ConferenceInvitationLegacyAdressCallDialog.class.getName();
    /**
     * Static, so every instance shares it; whichever dialog ran onCreateDialog last sets it.
     */
    private static Context mContext;
    private ApplicationJni mApp;
    /**
     * Compared with the lowercase "h323"; any other non-null value is handled as SIP.
     */
    private String mCallOutType;
    private String mAdress;
    private String mAdressName;
    private String mSipUserName;
    private Button mCallOutButton;
    private TextView mAddresNameText;
    private TextView mAddressText;
    private ImageView mTypeImageView;

    /**
     * Instantiates a new legacy address call dialog.
     */
    public ConferenceInvitationLegacyAdressCallDialog() {
    }

    /**
     * New instance.
     *
     * @return the legacy address call dialog
     */
    public static ConferenceInvitationLegacyAdressCallDialog newInstance() {
        ConferenceInvitationLegacyAdressCallDialog dlg = new ConferenceInvitationLegacyAdressCallDialog();
        Bundle args = new Bundle();
        dlg.setArguments(args);

        return dlg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Context and application are cached here because the click listener later needs mApp to
        // place the call.
        mContext = getActivity();
        // The cast requires the application object to be an ApplicationJni; otherwise it throws
        // ClassCastException.
        mApp = (ApplicationJni) mContext.getApplicationContext();

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.vrms5_dialog_conference_legacy_adress_call);
        mCallOutButton = (Button) mView.findViewById(R.id.conference_call_out_btn);
        mAddresNameText = (TextView) mView.findViewById(R.id.call_adress_name);
        mAddressText = (TextView) mView.findViewById(R.id.call_adress);
        mTypeImageView = (ImageView) mView.findViewById(R.id.call_image_type);
        setOnclick();
        // With a null type no icon is set and the layout's own image stays. "h323" shows the H.323
        // icon, and every other value, such as "sip", shows the SIP icon.
        if (mCallOutType != null) {
            if (mCallOutType.equals("H323".toLowerCase())) {
                mTypeImageView.setImageResource(R.drawable.vrms5_icon_h323);
            } else {
                mTypeImageView.setImageResource(R.drawable.vrms5_icon_sip);
            }

        }
        return mView;
    }

    @Override
    public void onStart() {
        Dlog.d(TAG, "onStart");
        super.onStart();

        if (mAdressName != null) {
            if (mAdressName.equals("")) {
                setTitle(mAdress);
                mAddresNameText.setText(mAdress);
            } else {
                setTitle(mAdressName);
                mAddresNameText.setText(mAdressName);
                mAddressText.setText(mAdress);
            }
        }
    }

    /**
     * Show.
     *
     * @param manager the manager
     * @param tag     the tag
     * @param type    the type
     */
    public void show(FragmentManager manager, String tag, @NonNull String AdressName, @NonNull String address,
                     @NonNull String type, String SipUserName) {
        // The fields are set after super.show. This works because DialogFragment.show commits its
        // transaction asynchronously, so onCreateView and onStart run later and see these values.
        super.show(manager, tag);
        mAdress = address;
        mAdressName = AdressName;
        mSipUserName = SipUserName;
        mCallOutType = type;

    }

    /**
     * setOnclick.
     */
    private void setOnclick() {
        mCallOutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCallOutType != null) {
                    if (mCallOutType.equals("H323".toLowerCase())) {

                        // H.323 calls need a non-empty address and pass null in place of a SIP
                        // user name.
                        if ((mAdress != null) && !mAdress.equals("")) {
                            try {

                                // Re-encoding through UTF-8 gives back the same text for ordinary
                                // strings. The checked exception is only logged, so a failure
                                // places no call.
                                String adress = new String(mAdress.getBytes("UTF-8"), "UTF-8");
                                mApp.calloutLegacyDevice(Utils.getStringtoByte(adress), mCallOutType, null);

                            } catch (UnsupportedEncodingException e) {
                                Dlog.e(TAG, e);
                            }
                        }

                    } else {
                        // Other types send the address together with mSipUserName, both converted
                        // by Utils.getStringtoByte.
                        try {
                            mApp.calloutLegacyDevice(Utils.getStringtoByte(new String(mAdress.getBytes("UTF-8"),
                                    "UTF-8")), mCallOutType, Utils.getStringtoByte(mSipUserName));
                        } catch (UnsupportedEncodingException e) {
                            Dlog.e(TAG, e);
                        }

                    }
                }

            }
        });

    }
}
