/*
 * Handles a link that opens the app: it stores the link's server entry point, applies the saved
 * proxy settings, logs in with the PIN code and session taken from the link, then opens the screen
 * that fits the rooms the login can see. If a meeting is already running it only brings
 * ConferenceActivity to the front and closes. Login and the room list request run in a chain of
 * web API callbacks; a progress dialog stays up until a result or an error comes back. Every error
 * ends in a dialog whose button finishes this activity, or in finishing at once if the activity is
 * paused.
 */
package com.talbevel.meeting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.quanovio.mobile.vrms5.conference.ConferenceActivity;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.HttpModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.event.ConferenceErrorDialog2;
import com.quanovio.mobile.vrms5.conference.ui.progress.ProgressDialogCreate;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.Vrms5Define;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.Vrms5WebAPI;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.VrmsWebAPIData;

public class SchemeActivity extends FragmentActivity implements ConferenceErrorDialog2.OnButtonClickListener {
    private static final String TAG = SchemeActivity.class.getName();

    private Activity mActivity = null;
    private Vrms5WebAPI mVrms5WebAPI = null;

    private static ConferenceErrorDialog2 mErrorDialog = null;
    /**
     * Static, so all instances of this activity share it; it is set in onPause and cleared in
     * onResume so showErrorDialog knows whether a dialog can be shown.
     */
    private static boolean isPause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vrms5_activity_blank);

        // SINGLE_TOP reuses the conference screen if it is already at the top of its task, so a
        // second link does not stack a new one.
        if (ConferenceModel.getInstance(this).isMeeting()) {
            //起動中
            Intent i = new Intent();
            i.setClass(this, ConferenceActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            finish();
        } else {
            mActivity = this;
            mVrms5WebAPI = Vrms5WebAPI.getInstance(this);
            // Clears any meeting setup data still held by the shared ConferenceModel before a new
            // login starts.
            ConferenceModel.getInstance(this).beginMeetingSetthingData = null;

            Intent intent = getIntent();
            String action = intent.getAction();

            // Only VIEW intents with data are processed; with any other intent nothing is
            // requested and the blank layout stays on screen.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri data = intent.getData();

                // The flag is stored before the URI is read, so it is set even when the intent
                // carries no data.
                PreferenceModel.saveSharedPrefrences(this, true, "SP_SCHEME_FLAG");
                if (data != null) {
                    String entrypoint = data.getQueryParameter("entrypoint");

                    // One trailing slash is removed before the host is saved, for example "abc/"
                    // is stored as "abc"; a missing parameter is saved as null.
                    if (entrypoint != null && entrypoint.endsWith("/")) {
                        PreferenceModel.saveSharedPrefrences(this, entrypoint.substring(0, entrypoint.length() - 1), "SP_SCHEME_HOST");
                    } else {
                        PreferenceModel.saveSharedPrefrences(this, entrypoint, "SP_SCHEME_HOST");
                    }

                    String pinCode = "";
                    String session = null;

                    // Uri.getQueryParameter throws UnsupportedOperationException for
                    // non-hierarchical URIs; if that happens here the PIN code stays empty and the
                    // session stays null, and login goes ahead with those values.
                    try {
                        pinCode = data.getQueryParameter("pin_code");
                        session = data.getQueryParameter("session");
                    } catch (UnsupportedOperationException e) {
                    }

                    //ConnectionSetting設定
                    setTcpAndProxy();

                    HttpModel httpModel = HttpModel.getInstance(this);
                    Vrms5Define.defaultApiRootURL = httpModel.checkDomaim();

                    ProgressDialogCreate.progressDialogCreateShow(this);
                    login(session, pinCode);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the shared progress dialog helper react to the pause before the flag below is set.
        ProgressDialogCreate.onActivityPause();

        isPause = true;
    }

    private void login(String session, String pinCode) {
        mVrms5WebAPI.setPinLoginListener(new Vrms5WebAPI.VrmsWebPinLoginListener() {
            @Override
            public void onVrmsWebAPIResult(VrmsWebAPIData.ActionPinLoginData data) {
                if (!data.isError) {
                    Dlog.d(TAG, "Login Success");

                    // Goes on to the room list with the session the login returned; the member
                    // name passed on is always empty here.
                    getRoomList(data.session, data.roomid, "");
                } else {
                    Dlog.d(TAG, "Login Error");

                    String errMsg = getString(R.string.vrms5_LOGIN_ERROR_ALERT_MESSAGE_PIN_CODE);

                    if (data.errorData != null) {
                        Dlog.i(TAG, "VrmsWebPinLoginListener onVrmsWebAPIResult errorCode:%s errorMessage:%s", data.errorData.errorCode, data.errorData.errorMessage);

                        // Error code "310" chooses a different message; every other login error,
                        // or a missing error object, shows the PIN code message.
                        if (data.errorData.errorCode.equals(String.valueOf(310))) {
                            errMsg = getString(R.string.vrms5_CONFIRM_TO_CONTRACT_DETAILS);
                        }
                    }
                    ProgressDialogCreate.progressDialogClose();
                    showErrorDialog(null, errMsg);
                }
            }

            @Override
            public void onVrmsWebAPIResponseCode(int responseCode) {
                Dlog.i(TAG, "VrmsWebPinLoginListener onVrmsWebAPIResponseCode responseCode:%d", responseCode);

                ProgressDialogCreate.progressDialogClose();
                showErrorDialog(null, getString(R.string.vrms5_HOST_NAME_NOT_FOUND));
            }

            @Override
            public void onVrmsWebAPIFailed(int errorcode) {
                Dlog.i(TAG, "VrmsWebPinLoginListener onVrmsWebAPIFailed errorcode:%d", errorcode);

                ProgressDialogCreate.progressDialogClose();
                showErrorDialog(null, getString(R.string.vrms5_HOST_NAME_NOT_FOUND));
            }
        });

        // The language type and the two trailing strings are fixed values sent with every PIN
        // login.
        mVrms5WebAPI.pinLogin(getPackageName(), pinCode, session, Vrms5WebAPI.VrmsWebAPILanguageType.AUTO, "auto", "-8");
    }

    /**
     * ルームリスト取得
     *
     * @param session
     * @param roomId
     */
    private void getRoomList(final String session, final String roomId, final String memberName) {
        mVrms5WebAPI.setRoomListener(new Vrms5WebAPI.VrmsWebGetRoomListener() {
            @Override
            public void onVrmsWebAPIResult(VrmsWebAPIData.VrmsRoomData data) {
                if (!data.isError) {
                    Dlog.d(TAG, "Get RoomList Success");
                    ProgressDialogCreate.progressDialogClose();

                    // With exactly one room the detail screen opens directly; with more than one
                    // the room chooser opens in a new task; with zero neither branch runs, so
                    // after the progress dialog closes no screen is opened.
                    if (data.roomlist.size() == 1) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, RoomDetailActivity.class);
                        intent.putExtra("SESSION", session);
                        intent.putExtra("ROOMID", data.roomlist.get(0).roomId);
                        intent.putExtra("ROOMNAME", data.roomlist.get(0).roomName);
                        startActivity(intent);
                    } else if (data.roomlist.size() > 1) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, RoomSelectActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("SESSION", session);
                        intent.putExtra("MEMBERNAME", memberName);
                        mActivity.startActivity(intent);
                    }
                } else {
                    Dlog.d(TAG, "Get RoomList Error");

                    if (data.errorData != null) {
                        Dlog.i(TAG, "VrmsWebGetRoomListener onVrmsWebAPIResult errorCode:%s errorMessage:%s", data.errorData.errorCode, data.errorData.errorMessage);

                        try {
                            // The error code arrives as a string; 14000 chooses a request-failed
                            // message and returns early, while a non-numeric code is caught and
                            // falls through to the token error message below.
                            if ( Integer.valueOf(data.errorData.errorCode) == 14000) {
                                showErrorDialog(null, getString(R.string.vrms5_PORTAL_HTTP_REQUEST_SEND_NG));
                                ProgressDialogCreate.progressDialogClose();
                                return;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    ProgressDialogCreate.progressDialogClose();
                    showErrorDialog(null, getString(R.string.vrms5_SERVER_CLOSE_REASON_TOKEN_ERROR));
                }
            }

            @Override
            public void onVrmsWebAPIResponseCode(int responseCode) {
                Dlog.i(TAG, "VrmsWebGetRoomListener onVrmsWebAPIResponseCode responseCode:%d", responseCode);

                ProgressDialogCreate.progressDialogClose();
                showErrorDialog(null, getString(R.string.vrms5_HOST_NAME_NOT_FOUND));
            }

            @Override
            public void onVrmsWebAPIFailed(int errorcode) {
                Dlog.i(TAG, "VrmsWebGetRoomListener onVrmsWebAPIFailed errorcode:%d", errorcode);

                ProgressDialogCreate.progressDialogClose();
                showErrorDialog(null, getString(R.string.vrms5_HOST_NAME_NOT_FOUND));
            }
        });

        mVrms5WebAPI.getRoomList(session);
    }

    /**
     * エラーダイアログ表示
     *
     * @param meassage
     */
    private void showErrorDialog(String title, String meassage) {
        // While paused the activity finishes instead of showing the dialog.
        if (isPause) {
            finish();
        } else {
            mErrorDialog = ConferenceErrorDialog2.newInstance();
            // Not cancelable, so the only way out is the button, whose click finishes the
            // activity.
            mErrorDialog.setCancelable(false);

            if (title == null) {
                mErrorDialog.setTitleVisible(false);
            } else {
                mErrorDialog.setTitleVisible(true);
                mErrorDialog.setTitleText(title);
            }

            mErrorDialog.setMessage(meassage);

            FragmentManager manager = getSupportFragmentManager();
            mErrorDialog.show(manager, TAG);
        }
    }

    @Override
    public void onButtonClick() {
        finish();
    }

    /**
     * TCPとProxyの設定
     */
    private void setTcpAndProxy() {
        // Boolean.valueOf(String) is true only for "true" in any case, so a flag that was never
        // saved or holds any other text reads as false.
        boolean cpConnect = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "CPCONNECT"));
        boolean useProxy = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "USEPROXY"));
        boolean secureProxy = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "SECUREPROXY"));
        boolean proxyAuthFlg = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "PROXYAUTH"));
        String proxyServer = PreferenceModel.readSharedPrefrrences(this, "PROXYSERVER");
        String proxyPort = PreferenceModel.readSharedPrefrrences(this, "PROXYPORT");
        // An empty port is replaced by "0" before it is passed to the web API.
        if (proxyPort.equals("")) {
            proxyPort = "0";
        }
        String proxyUserName = PreferenceModel.readSharedPrefrrences(this, "PROXYUSERNAME");
        String proxyPassword = PreferenceModel.readSharedPrefrrences(this, "PROXYPASSWORD");

        //ProxyとTCPの設定
        mVrms5WebAPI.setProxyInfo(useProxy, secureProxy, proxyAuthFlg, proxyServer, proxyPort, proxyUserName, proxyPassword, cpConnect);
    }
}
