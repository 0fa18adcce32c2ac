package com.talbevel.meeting.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.webkit.WebView;
import android.widget.EditText;

import com.talbevel.meeting.InfomationActivity;
import com.talbevel.meeting.R;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.util.Constants;
import com.quanovio.mobile.vrms5.conference.util.Utils;

/**
 * Information dialog. mInfo chooses the content and must be set before the first show:
 * "setting" edits the server URL, "appversion" shows the version and "license" the license page.
 */
public class InfoDialog extends AlertDialog {

    /**
     * Read only in onCreate, which runs once per instance, so a later change does not alter the
     * content.
     */
    public String mInfo;

    private Context mContext;
    private EditText mServerEdit;

    public InfoDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With a null or unknown mInfo, no branch matches and the dialog has no title, view or
        // buttons.
        if (Constants.SETTINGDIALOG.equals(mInfo)) {
            setTitle(mContext.getString(R.string.vrms5_label_server));
            mServerEdit = new EditText(mContext);
            mServerEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
            setView(mServerEdit);
            setButton(BUTTON_POSITIVE, mContext.getString(R.string.vrms5_LABEL_OK), new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // An empty entry is saved as is: HttpModel.checkDomaim then uses the default
                    // server, and the information screen shows its default text.
                    String server = mServerEdit.getText().toString().trim();
                    PreferenceModel.saveSharedPrefrences(mContext, server, "SERVERNAME");
                    if (server.equals("")) {
                        InfomationActivity.mServerName.setText("https://conference.example/");
                    } else {
                        InfomationActivity.mServerName.setText(server);
                    }
                }
            });
        } else if (Constants.APPVERSIONDIALOG.equals(mInfo)) {
            setTitle(mContext.getString(R.string.vrms5_label_version));
            // Shown as name and code, for example "1.2 (12)".
            setMessage(Utils.getVersionName(mContext) + " (" + Utils.getVersionCode(mContext) + ")");
        } else if (Constants.LICENSEDIALOG.equals(mInfo)) {
            setTitle(mContext.getString(R.string.vrms5_LicenceDialogtitle));
            WebView webView = new WebView(mContext);
            webView.loadUrl("file:///android_asset/license.html");
            setView(webView);
        }
        // Called after the title, view and buttons are set, so the layout built here includes
        // them.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The dialog is kept by its activity, so each showing starts from the saved server.
        if (mServerEdit != null) {
            mServerEdit.setText(PreferenceModel.readSharedPrefrrences(mContext, "SERVERNAME"));
        }
    }
}
