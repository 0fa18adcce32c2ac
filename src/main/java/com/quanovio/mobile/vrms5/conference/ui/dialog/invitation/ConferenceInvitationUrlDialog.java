/*
 * Shows the current conference URL and PIN code and lets the user tap either row to pass its text
 * to Utils.copyAndPaste, then plays an animation on a toast text view. onCreateDialog fetches the
 * context, the conference model and the animation helper. onCreateView sets the title and layout,
 * and onStart then binds the views, fills the texts from the model and attaches the click
 * handlers.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.invitation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.animation.PiyoAnimation;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;

public class ConferenceInvitationUrlDialog extends ConferenceBaseDialog {
    private static final String TAG = "ConferenceInvitationUrlDialog";
    private Context mContext;
    private ApplicationJni app;
    private EditText conferenceInvitationEdit;
    private Button conferenceInvitationSendBtn;
    private Animation inAnimation;
    private Animation outAnimation;
    private ConferenceModel mConferenceModel;
    private View mView;
    private LinearLayout mURlLinear;
    private LinearLayout mPinLinear;
    private TextView mToastText;
    private PiyoAnimation mPiyoAnimaion;
    private TextView mUrlText;
    private TextView mPinText;

    /**
     * The arguments bundle is empty because the dialog reads its data from ConferenceModel in
     * onStart, not from arguments.
     */
    public static ConferenceInvitationUrlDialog newInstance() {
        ConferenceInvitationUrlDialog dlg = new ConferenceInvitationUrlDialog();
        Bundle args = new Bundle();
        dlg.setArguments(args);
        return dlg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A DialogFragment calls onCreateDialog before onCreateView, so mContext is set here
        // before onCreateView uses it for getString.
        mContext = getActivity();
        // The cast requires the application object to be an ApplicationJni; any other application
        // class throws ClassCastException.
        app = (ApplicationJni) mContext.getApplicationContext();
        mConferenceModel = ConferenceModel.getInstance(mContext);
        mPiyoAnimaion = new PiyoAnimation(mContext);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onStart looks up the layout's views under mView, so the content set on the next lines
        // must end up inside this view.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        setTitle(mContext.getString(R.string.vrms5_INVITING_METHOD_URL_PIN));
        setContentView(R.layout.vrms5_dialog_conference_invitation_url);
        return mView;
    }

    @Override
    public void onStart() {
        Dlog.d(TAG, "onStart");
        super.onStart();

        // Views are looked up and listeners attached again on every onStart, after the content
        // view exists.
        mURlLinear = (LinearLayout) mView.findViewById(R.id.copy_invitation_url);
        mPinLinear = (LinearLayout) mView.findViewById(R.id.copy_pincode);
        mToastText = (TextView) mView.findViewById(R.id.copy_past_toast);
        mUrlText = (TextView) mView.findViewById(R.id.url_text);
        mPinText = (TextView) mView.findViewById(R.id.pin_code_text);
        setClickListener();

        // The URL and PIN are reread from the model on each start, so a reopened dialog shows
        // current values; getConferenceInfo must not return null.
        mUrlText.setText(mConferenceModel.getConferenceInfo().ConferenceURL);
        mPinText.setText(mConferenceModel.getConferenceInfo().ConferencePinCode);

        // The toast view must be given to the animation before any click calls startAnimation.
        mPiyoAnimaion.setAnimationView(mToastText);
    }
    public void setClickListener() {
        mURlLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Utils.isClickEvent returns false, the click does nothing: no copy, no log
                // and no animation.
                if (Utils.isClickEvent()) {
                    String address = mUrlText.getText().toString();
                    Dlog.d(TAG, String.valueOf("copy: " + Utils.copyAndPaste(mContext, address)));
                    mPiyoAnimaion.startAnimation();
                }
            }
        });
        mPinLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isClickEvent()) {
                    // Despite its name, address holds the displayed PIN text here.
                    String address = mPinText.getText().toString();
                    Dlog.d(TAG, String.valueOf("copy: " + Utils.copyAndPaste(mContext, address)));
                    mPiyoAnimaion.startAnimation();
                }
            }
        });
    }
}
