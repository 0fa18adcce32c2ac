/*
 * Shows a confirmation dialog about leaving the conference room, with two buttons. onCreate sizes
 * the window, gets the web API singleton, a connection checker and an error dialog, then wires the
 * buttons. The conference_leaving_dialog_no_btn button, when the connection check passes,
 * registers a logout listener that only logs the result, sends a web API logout for the session
 * stored through setSession, and calls logout on the application object. Without a connection it
 * shows the error dialog instead. Both buttons dismiss the dialog.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.HttpConnectConfirm;
import com.quanovio.mobile.vrms5.conference.ui.dialog.event.ConferenceErrorDialog;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.Vrms5WebAPI;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.VrmsWebAPIData;

public class ConferenceRoomExitDialog extends Dialog {

    private static final String TAG = ConferenceRoomExitDialog.class.getSimpleName();
    /** アプリケーションコンテキスト */
    private Context mContext;
    /**
     * Static, so a session set through setSession is shared by every instance; it stays null until
     * setSession is called.
     */
    private static String mSession;
    private Activity mActivity;
    private Vrms5WebAPI mVrms5WebAPI;
    private Dialog mErrorDialog;
    private HttpConnectConfirm mHttpConnectConfrim;
    private Button conferenceLeavingDialogYesBtn;
    private Button conferenceLeavingDialogNoBtn;

    /**
     * The context supplies resources and helpers, and the activity is used only to reach its
     * Application object.
     */
    public ConferenceRoomExitDialog(Context context, Activity activity) {
        super(context);
        mContext = context;
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this must
        // precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vrms5_dialog_conference_room_exit);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes keeps all other window settings; only width and height
        // are overridden below.
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        if(Utils.isTablet(mContext)) {
            // タブレット端末の場合
            final float scale = mContext.getResources().getDisplayMetrics().density;
            // 480 dp converted to pixels by the screen density; for example, density 2.0 gives 960
            // px.
            lp.width = (int) (480 * scale);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            // Phones get 80% of the screen width; for example, 1080 px gives 864 px.
            int fixDispalyWidth = (int) (dm.widthPixels * 0.8);
            lp.width = fixDispalyWidth;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        getWindow().setAttributes(lp);
        mVrms5WebAPI = Vrms5WebAPI.getInstance(mContext);
        mHttpConnectConfrim = new HttpConnectConfirm(mContext);
        mErrorDialog = new ConferenceErrorDialog(mContext);
        // Both buttons are looked up after setContentView, and setClickListener needs both to be
        // non-null.
        conferenceLeavingDialogYesBtn = (Button)findViewById(R.id.conference_leaving_dialog_yes_btn);
        conferenceLeavingDialogNoBtn = (Button)findViewById(R.id.conference_leaving_dialog_no_btn);
        setClickListener();
    }

    private void setClickListener() {
        conferenceLeavingDialogYesBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        conferenceLeavingDialogNoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mHttpConnectConfrim.isConnected()) {
                    // The listener is registered before logout is sent, so the result callbacks
                    // reach it.
                    setLogoutListener();
                    // The cast throws ClassCastException unless the application class is
                    // ApplicationJni.
                    ApplicationJni app = (ApplicationJni) mActivity.getApplication();
                    app.logout();
                } else {
                    // The selection string is set before show so the error dialog displays that
                    // message.
                    ConferenceErrorDialog.setErrorDialogSelect("Communicationimpossible");
                    mErrorDialog.show();
                }
                // Runs in both branches, so the dialog closes whether or not logout started.
                dismiss();
            }
        });
    }

    //ログアウト処理
    private void setLogoutListener() {

        mVrms5WebAPI.setLogoutListener(new Vrms5WebAPI.VrmsWebLogoutListener() {

            @Override
            public void onVrmsWebAPIResult(VrmsWebAPIData.VrmsLogoutData data) {
                if (!data.isError){
                    Dlog.d(TAG, "onVrmsWebAPIResult:Successful logout");
                } else {
                    Dlog.d(TAG, "onVrmsWebAPIResult:Logout failure");
                }
            }
            @Override
            public void onVrmsWebAPIResponseCode(int code) {
                Dlog.d(TAG, "onVrmsWebAPIResponseCode("+String.valueOf(code)+")");
            }
            @Override
            public void onVrmsWebAPIFailed(int failedCode) {
                Dlog.d(TAG, "onVrmsWebAPIFailed("+String.valueOf(failedCode)+")");
            }
        });
        mVrms5WebAPI.logout(mSession);
    }

    public static void setSession(String session) {
        mSession = session;
    }
}
