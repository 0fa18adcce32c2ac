/*
 * Shows a password field and opens ConferenceDevelopActivity when the entry equals
 * Constants.V5DevelopMode.DEV_MODE_PASSWORD. Any other entry shows an invalid password toast
 * instead. The field is cleared after every OK, so the next showing starts empty.
 */
package com.talbevel.meeting.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.talbevel.meeting.ConferenceDevelopActivity;
import com.talbevel.meeting.R;
import com.quanovio.mobile.vrms5.conference.util.Constants;

/**
 * Asks for the developer password; the right one opens the developer screen.
 */
public class DevelopModeDialog extends AlertDialog {

    private Context mContext;
    private EditText mPasswordEdit;

    public DevelopModeDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The title, view and button are set before super.onCreate, because AlertDialog builds its
     * content in onCreate from what has been set up to then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("Develop Mode");
        mPasswordEdit = new EditText(mContext);
        mPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setView(mPasswordEdit);
        setButton(BUTTON_POSITIVE, mContext.getString(R.string.vrms5_LABEL_OK), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The constant is the receiver of equals, so the comparison works even on an empty
                // entry.
                if (Constants.V5DevelopMode.DEV_MODE_PASSWORD.equals(mPasswordEdit.getText().toString())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ConferenceDevelopActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.vrms5_JOIN_FAILED_ALERT_TITLE_INVALID_PASSWORD), Toast.LENGTH_SHORT).show();
                }
                // Runs on both paths, so a wrong password does not stay in the field for the next
                // try.
                mPasswordEdit.setText("");
            }
        });
        super.onCreate(savedInstanceState);
    }
}
