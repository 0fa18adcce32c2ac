/*
 * Collects invitation mail addresses in a text field and sends them when the button is tapped. The
 * views are looked up and the listener attached in onStart, and the context for the title is
 * captured in onCreateDialog. A non-empty entry is split on commas, checked for empty items,
 * rejoined and passed to the application's SendInviteMail. Then the field is cleared and the
 * dialog dismissed.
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

public class ConferenceInvitationMailDialog extends ConferenceBaseDialog implements View.OnClickListener {
    private static final String TAG = ConferenceInvitationMailDialog.class.getName();
    private EditText conferenceInvitationEdit;
    private Button conferenceInvitationSendBtn;
    private View mView;
    private Context mContext;

    private ApplicationJni app;

    public static ConferenceInvitationMailDialog newInstance() {
        ConferenceInvitationMailDialog dlg = new ConferenceInvitationMailDialog();
        Bundle args = new Bundle();
        dlg.setArguments(args);
        return dlg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Set here so that onCreateView can read the title string.
        mContext = getActivity();
        app = (ApplicationJni) mContext.getApplicationContext();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);

        setTitle(mContext.getString(R.string.vrms5_INVITING_METHOD_MAIL));
        setContentView(R.layout.vrms5_dialog_conference_invite);

        return mView;
    }

    @Override
    public void onStart() {
        Dlog.d(TAG, "onStart");
        super.onStart();
        conferenceInvitationEdit = (EditText) mView.findViewById(R.id.conference_invitation_edit_text);
        conferenceInvitationSendBtn = (Button) mView.findViewById(R.id.conference_invitation_btn);
        conferenceInvitationSendBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String mailText = conferenceInvitationEdit.getText().toString();

        // Empty input does nothing and leaves the dialog open. Any other input clears the field
        // and dismisses the dialog, even when sendInviteAddress decides not to send.
        if (!mailText.equals("")) {
            sendInviteAddress(mailText);
            conferenceInvitationEdit.setText("");

            dismiss();
        }
    }

    private void sendInviteAddress(String address) {
        // メールアドレスを連結して招待メールを送信する。

        StringBuilder addresBuilder = new StringBuilder();
        // split drops trailing empty strings. "a@x,b@y," gives two items and is sent as "a@x,b@y".
        // "a@x,,b@y" or ",a@x" yield an empty item and abort the send.
        String mailArray[] = address.split(",");

        if(mailArray == null)
            return;
        /**
         * ,の次空文字だったらcallを送らない。
         */
        for (int i = 0; i < mailArray.length; i++) {
            // One empty item cancels the whole send, not just that item.
            if(mailArray[i] == null || mailArray[i].isEmpty()) {
                return;
            }
            addresBuilder.append(mailArray[i]);
            // Commas go only between items, so the result matches the input apart from trailing
            // commas. Spaces are kept, so "a@x, b@y" sends " b@y" as the second address.
            if (i != mailArray.length - 1)
                addresBuilder.append(",");
        }

        String s = addresBuilder.toString();
        app.SendInviteMail(s);
    }
}
