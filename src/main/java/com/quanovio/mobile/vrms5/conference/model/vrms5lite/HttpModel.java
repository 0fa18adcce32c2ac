/*
 * Wraps the conference server's user API. It builds GET URLs for login, PIN login, room list, room
 * status, meeting start and logout, sends them through one HTTP helper, and parses the JSON
 * replies with a helper object. Depending on the reply it opens the next screen or posts an error
 * dialog. One eager shared instance keeps the context, the last error reason, the last room list
 * and the last token in fields, so work on different threads reads and writes the same state. A
 * context must be set first through getInstance or setContext, because URL building and proxy
 * setup read preferences through it.
 */
package com.quanovio.mobile.vrms5.conference.model.vrms5lite;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.quanovio.mobile.vrms5.conference.beans.httpData.PinLoginResult;
import com.quanovio.mobile.vrms5.conference.beans.httpData.RoomList;
import com.quanovio.mobile.vrms5.conference.beans.httpData.RoomStatus;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.event.ConferenceErrorDialog;
import com.quanovio.mobile.vrms5.conference.ui.progress.ProgressDialogCreate;
import com.quanovio.mobile.vrms5.conference.util.Constants;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.HttpJsonData;
import com.talbevel.meeting.RoomDetailActivity;
import com.talbevel.meeting.RoomSelectActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Process-wide singleton. Any caller reaches the same fields, including the worker threads started
 * by the login, PIN login, token and logout methods.
 */
public class HttpModel {
    /**
     * Static and overwritten by every getInstance or setContext call, so the most recent caller's
     * context is used for preferences, activity launches and dialogs.
     */
    private static Context mContext;

	/**
	 * Created when the class loads, so the constructor, and the Handler field with it, run on the
	 * thread that first touches the class.
	 */
	private static HttpModel mInstance = new HttpModel();
	private static final String TAG = "HttpModel";
	/**
	 * Written by the worker thread in getToken and read by the caller only after that thread has
	 * been joined.
	 */
	private String mToken;
	private HttpJsonData mHttpJsonData;

	/**
	 * A Handler built without an explicit Looper binds to the constructing thread's Looper;
	 * httpError posts its dialog work to that thread.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Null means no failure so far. Otherwise it holds one of the keys that httpError switches on.
	 * Each action resets it before its request, and httpGet sets it on transport or status
	 * failure.
	 */
	private String mHttpErrorReason = null;

    /**
     * Replaced by actionGetRoomList; the login flows read it right after that call returns on the
     * same worker thread.
     */
    private ArrayList<RoomList> mRoomList;

    private Dialog mErrorDialog;

	private HttpModel() {
		mHttpJsonData = new HttpJsonData();
	}

	public static HttpModel getInstance(Context context) {
        mContext = context;
		return mInstance;
	}

    public static void setContext(Context context) {
        mContext = context;
    }

	/**
	 * The parameter order is password first, then id, and actionLogin passes them that way. Both
	 * values are URL-encoded, and if anything throws, including checkDomaim, the empty string is
	 * returned.
	 */
	private String actionLoginUrl(String pw, String id) {

        String url = "";

        try {
            url = checkDomaim() +
                    "/api/v5lite/user/?action_login&id="
                    + URLEncoder.encode(id, "UTF-8") + "&pw=" + URLEncoder.encode(pw, "UTF-8") + "&output_type=json&enc=sha1&lang=" + getLanguageTypeFromOSSetting();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }

        return url;
	}

	/**
	 * When session is null the n2my_session parameter is left out, so the server sees only the
	 * PIN, output type and language.
	 */
	private String actionPinLoginUrl(String pin, String session) {
        String url = "";

        if (session != null) {
            try {
                url = checkDomaim() + "/api/v5lite/user/?action_pin_login&pin_cd="
                        + URLEncoder.encode(pin, "UTF-8")
                        + "&n2my_session=" + URLEncoder.encode(session,"UTF-8") + "&output_type=json&lang=" + getLanguageTypeFromOSSetting();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                url = checkDomaim() + "/api/v5lite/user/?action_pin_login&pin_cd="
                        + URLEncoder.encode(pin, "UTF-8") + "&output_type=json&lang=" + getLanguageTypeFromOSSetting();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return url;
	}

	/**
	 * Builds the room-list request for a session, giving the empty string if building fails.
	 */
	private String actiongetRoomUrl(String session) {
        String url = "";

        try {
            url = checkDomaim()
                    + "/api/v5lite/user/?action_get_room_list&n2my_session="
                    + URLEncoder.encode(session, "UTF-8") + "&output_type=json";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;

	}

	/**
	 * Builds the meeting start request for one room. getToken parses the token out of its reply.
	 */
	private String actionStartUrl(String session, String roomNo) {
        String url = "";
        try {
            url = checkDomaim()
                    + "/api/v5lite/user/meeting/?action_start&n2my_session="
                    + URLEncoder.encode(session, "UTF-8") + "&room_id=" + URLEncoder.encode(roomNo, "UTF-8")
                    + "&output_type=json";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
	}

	/**
	 * Locale.equals compares language, country and variant exactly. For example zh_CN matches
	 * SIMPLIFIED_CHINESE and gives "zh-cn", and ja_JP gives "ja". zh_HK, ja_US or any other locale
	 * falls through to "en".
	 */
	private String getLanguageTypeFromOSSetting () {

        String langType = "";
        Locale locale = Locale.getDefault();
        if (locale.equals(Locale.CHINESE) || locale.equals(Locale.SIMPLIFIED_CHINESE)) {
            langType = "zh-cn";
        } else if (locale.equals(Locale.TAIWAN) || locale.equals(Locale.TRADITIONAL_CHINESE)) {
            langType = "zh-tw";
        } else if (locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE)) {
            langType = "ja";
        } else {
            langType = "en";
        }

        Dlog.d(TAG, "locale = " + locale.toString()) ;
        Dlog.d(TAG, "setLang = " + langType) ;

        return langType;
    }

    /**
     * Joins every room id with commas and then drops the final comma. For example ids 3 and 7
     * become "3,7", sent encoded as "3%2C7". An empty list sends an empty room_id, and status_type
     * is always sent with no value.
     */
    private String actionGetRoomStatsuUrl(String session, ArrayList<RoomList> roomId) {

        String url = "";
        StringBuilder roomLists = new StringBuilder();
        for (int i = 0; i < roomId.size(); i++) {
            roomLists.append(roomId.get(i).getRoomId()).append(",");
        }

        String roomList = "";
        if (roomLists.length() > 0) {
            roomList = roomLists.substring(0,roomLists.length() -1);
        }

        try {
            url = checkDomaim() + "/api/v5lite/user/?action_get_room_status&output_type=json&room_id=" + URLEncoder.encode(roomList, "UTF-8") + "&n2my_session=" + URLEncoder.encode(session, "UTF-8") + "&status_type=";

            Dlog.d(TAG, url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return url;

	}

	private String actionLogoutUrl(String session) {
        String url = "";
        try {
            url = checkDomaim() + "/api/v5lite/user/?action_logout&n2my_session=" + URLEncoder.encode(session, "UTF-8")  + "&output_type=json";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
	}

	/**
	 * Reads the whole response body into memory in 8096-byte chunks until read returns -1. It
	 * closes both streams and decodes the bytes with the platform default charset. A
	 * NullPointerException inside the loop is swallowed, and whatever was collected up to then is
	 * returned.
	 */
	private String readContent(HttpURLConnection con) throws IOException, NullPointerException {
		BufferedInputStream input = null;
		ByteArrayOutputStream output = null;
		try {
			input = new BufferedInputStream(con.getInputStream());
			output = new ByteArrayOutputStream();
			byte[] buff = new byte[8096];
			int readLen = 0;
			do {
				readLen = input.read(buff);
				if (readLen == -1) {
					break;
				} else if (readLen > 0) {
					output.write(buff, 0, readLen);
				}
			} while (true);

		} catch (NullPointerException e) {
			e.getStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return output == null ? null : new String(output.toByteArray());
	}

    // Builds the server root URL (scheme + encoded host) from the saved settings
    public String checkDomaim(){

        // An empty saved server name falls back to the built-in default root.
        String domain = PreferenceModel.readSharedPrefrrences(mContext,
                "SERVERNAME");
        if (domain.equals("")) {
            domain = "https://conference-server.example/";
        }

        // When the scheme flag is true, the saved scheme host replaces whatever was chosen above,
        // the default included.
        boolean scheme = Boolean.valueOf(PreferenceModel
                .readSharedPrefrrences(mContext, "SP_SCHEME_FLAG"));
        if (scheme) {
            domain = PreferenceModel.readSharedPrefrrences(mContext,
                    "SP_SCHEME_HOST");
        }

        // Dropping one trailing slash keeps the API paths, which all start with "/", from
        // producing a double slash.
        if (domain != null && domain.endsWith("/")) {
            domain = domain.substring(0, domain.length() - 1);
        }

        if (domain != null) {
            String tmp = null;
            String scheme1 = "https://";
            if (domain.startsWith(scheme1)) {
                domain = domain.replace(scheme1, "");
                tmp = scheme1;
            } else {
                scheme1 = "http://";
                domain = domain.replace(scheme1, "");
                tmp = scheme1;
            }
            try {
                domain = URLEncoder.encode(domain, "UTF-8").replace("%3A", ":").replace("%2F", "/");
            } catch (UnsupportedEncodingException e){
                e.printStackTrace();
            }
            domain = tmp + domain;
        }

        return domain;
    }

	/**
	 * Uses a fresh client for each call and sends the system http.agent property as user agent. It
	 * returns the body for status 200. For any other status or exception it returns the host-error
	 * key and stores the same key in mHttpErrorReason. It never clears that field; callers reset
	 * it before calling.
	 */
	public String httpGet(final String url) {
		String res = "";
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpParams params = httpclient.getParams();
		params.setParameter("http.useragent",
				System.getProperty("http.agent"));

		
		//set proxy
		boolean useProxyServer = Boolean.valueOf(PreferenceModel
				.readSharedPrefrrences(mContext, "USEPROXY"));
		
		// Proxy settings are read from preferences on every request, so a change takes effect on
		// the next call without restarting anything.
		if (useProxyServer) {
			@SuppressWarnings("unused")
			boolean useProxyServerWithSecure = Boolean.valueOf(PreferenceModel
					.readSharedPrefrrences(mContext, "SECUREPROXY"));
			// proxyサーバー認証が必要
			boolean needAuthProxyServer = Boolean.valueOf(PreferenceModel
					.readSharedPrefrrences(mContext, "PROXYAUTH"));

			String proxyServerAddress = PreferenceModel.readSharedPrefrrences(
					mContext, "PROXYSERVER");
			String proxyServerPort = PreferenceModel.readSharedPrefrrences(
					mContext, "PROXYPORT");
			// An empty saved port becomes 0 before it is parsed. The same parsed port is used for
			// the proxy route and for the credential scope.
			if (proxyServerPort.equals("")) {
				proxyServerPort = "0";
			}
			HttpHost proxy = new HttpHost(proxyServerAddress,
					Integer.valueOf(proxyServerPort));

			httpclient.getParams().setParameter(
					ConnRoutePNames.DEFAULT_PROXY, proxy);
			// The credentials are scoped to the proxy's host and port only, so they are offered
			// only when that proxy asks for them.
			if (needAuthProxyServer) {
				// 認証のUserNameとPassword取得
				String proxyAuthUserName = PreferenceModel
						.readSharedPrefrrences(mContext, "PROXYUSERNAME");
				String proxyAuthPassword = PreferenceModel
						.readSharedPrefrrences(mContext, "PROXYPASSWORD");
				Credentials creds = new UsernamePasswordCredentials(
						proxyAuthUserName, proxyAuthPassword);
				AuthScope scope = new AuthScope(proxyServerAddress,
						Integer.valueOf(proxyServerPort));
				httpclient.getCredentialsProvider().setCredentials(scope, creds);
			}
		}
		
		
        HttpGet request = new HttpGet(url);
        try{
            HttpResponse hr = httpclient.execute(request);
			

            int statusCode = hr.getStatusLine().getStatusCode();

            Log.d(TAG, "statusCode = " + statusCode);

            // Only 200 counts as success. Any other code, other 2xx codes included, is reported as
            // the host-error key.
            switch (statusCode) {
            case 200:
	            res = EntityUtils.toString(hr.getEntity(), "UTF-8");
	            break;
            default:
                res = "Noaddressassociatedwithhostname";
                mHttpErrorReason = "Noaddressassociatedwithhostname";
            }

        }catch (IllegalArgumentException e) {
            e.printStackTrace();
            Dlog.e(TAG, e.toString());
            res = "Noaddressassociatedwithhostname";
            mHttpErrorReason = "Noaddressassociatedwithhostname";
        }catch (ClientProtocolException e) {
            e.printStackTrace();
            Dlog.e(TAG, e.toString());
            res = "Noaddressassociatedwithhostname";
            mHttpErrorReason = "Noaddressassociatedwithhostname";
        }catch (IOException e) {
            e.printStackTrace();
            Dlog.e(TAG, e.toString());
            res = "Noaddressassociatedwithhostname";
            mHttpErrorReason = "Noaddressassociatedwithhostname";
        }finally{
            // Runs on every path, so the per-call client's connections are released whether the
            // request succeeded or threw.
            httpclient.getConnectionManager().shutdown();
        }
		return res;
	}

	/**
	 * Returns at once; the request, the parsing and the navigation or error dialog all happen on a
	 * new thread. The caller shows the progress dialog, and each branch below closes it.
	 */
	public void actionLogin(String account, String password) {

		final String url = actionLoginUrl(password, account);

        // The reset happens before the thread starts, so a stale reason from an earlier action
        // cannot make this login look failed.
        mHttpErrorReason = null;

        Thread loginThred = new Thread(new Runnable() {

			@Override
			public void run() {

				String res = httpGet(url);

                // An empty string reaches here only from a 200 reply with an empty body. That case
                // is reported as the host error.
                if (res.equals("")){

                    mHttpErrorReason = "Noaddressassociatedwithhostname";
                    httpError();
                    ProgressDialogCreate.progressDialogClose();

                } else if (mHttpErrorReason != null){

                    httpError();
                    ProgressDialogCreate.progressDialogClose();

                } else {
                    // A status of 1 is treated as success. Any other value goes to the error
                    // branch.
                    int status = mHttpJsonData.judgeStatus(res);

                    if (status == 1){

                        // Element 0 is taken as the session and element 1 as the member name.
                        // Missing entries leave those values empty rather than failing.
                        ArrayList<Object> parceInfo = mHttpJsonData
                                .actionLoginParce(res);
                        int length = 0;
                        if (parceInfo != null) {
                            length = parceInfo.size();
                        }
                        String session = "";
                        String memberName = "";
                        if (length > 0) {
                            session = parceInfo.get(0).toString();
                        }
                        if (length > 1) {
                            memberName = parceInfo.get(1).toString();
                        }

                        // Runs synchronously on this worker thread, so mRoomList is filled before
                        // it is put into the intent below.
                        actionGetRoomList(session);

                        actionGetRoomStatsuUrl(session, mRoomList);

                        Intent i = new Intent();
                        i.setClass(mContext, RoomSelectActivity.class);
                        // A new-task flag is needed because mContext may be an application or
                        // service context rather than an Activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("SESSION", session);
                        i.putExtra("MEMBERNAME", memberName);
                        i.putParcelableArrayListExtra("ROOMLIST", mRoomList);
                        mContext.startActivity(i);

                    } else {

                        // Element 0 of the error info is cast to Integer. The plan error code maps
                        // to the plan message, and any other code, or no info at all, maps to the
                        // wrong-login message.
                        ArrayList<Object> parceInfo = mHttpJsonData.actionErrorParce(res);
                        if (parceInfo != null) {

                            int errorNo = (Integer) parceInfo.get(0);
                            if (errorNo == Constants.PORTAL_RESPONSE_ERROR_CODE_BOX_PLAN_ERROR) {
                                mHttpErrorReason = "Iswronglogininvalidplan";

                            } else {
                                mHttpErrorReason = "Iswronglogininformation";
                            }

                        } else {
                            mHttpErrorReason = "Iswronglogininformation";
                        }
                        httpError();
                    }

                    // Closes the progress dialog after both the success branch and the error
                    // branch, so it never stays on screen.
                    ProgressDialogCreate.progressDialogClose();
                }

            }
		});

		loginThred.start();
	}

	/**
	 * Same threading and error flow as actionLogin. The difference is that success opens one room
	 * directly, using the session and room id returned by the PIN login.
	 */
	public void actionPinLogin(String pinCode, String session) {

        final String url = actionPinLoginUrl(pinCode, session);
        mHttpErrorReason = null;
        Thread pinHttpThread = new Thread(new Runnable() {

            @Override
            public void run() {
                String res = httpGet(url);

                if (res.equals("")){

                    mHttpErrorReason = "Noaddressassociatedwithhostname";
                    httpError();
                    ProgressDialogCreate.progressDialogClose();

                } else if (mHttpErrorReason != null){

                    httpError();
                    ProgressDialogCreate.progressDialogClose();

                } else {
                    int status = mHttpJsonData.judgeStatus(res);
                    if (status == 1){
                        PinLoginResult pinResult = mHttpJsonData.actionPinLoginParce(res);

                        // The room list is fetched with the session from the PIN reply, not the
                        // session passed in, so the room name can be looked up.
                        actionGetRoomList(pinResult.getmSession());

                        // If no listed room has the returned id, the room name stays empty and the
                        // detail screen still opens.
                        String roomName = "";
                        for (RoomList rooms : mRoomList) {
                            if (pinResult.getmRoomId().equals(rooms.getRoomId())) {
                                roomName = rooms.getRoomName();
                                break;
                            }
                        }

                        Intent i = new Intent();
                        i.setClass(mContext, RoomDetailActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("SESSION", pinResult.getmSession());
                        i.putExtra("ROOMID", pinResult.getmRoomId());
                        i.putExtra("ROOMNAME", roomName);
                        i.putExtra("PINCODELOGIN", true);
                        mContext.startActivity(i);
                    }else {

                        ArrayList<Object> parceInfo = mHttpJsonData
                                .actionPinLoginErrorParce(res);
                        if (parceInfo != null) {
                            // Here the error code arrives as a String and is parsed with
                            // Integer.valueOf, unlike actionLogin, where it is cast to Integer.
                            String error = (String) parceInfo.get(0);
                            if (Integer.valueOf(error) == Constants.PORTAL_RESPONSE_ERROR_CODE_BOX_PLAN_ERROR) {
                                mHttpErrorReason = "Iswronglogininvalidplan";

                            } else {
                                mHttpErrorReason = "InvalidPIN";
                            }
                        } else {
                            mHttpErrorReason = "InvalidPIN";
                        }
                        httpError();
                    }

                    ProgressDialogCreate.progressDialogClose();
                }
            }

        });

        pinHttpThread.start();
	}

	/**
	 * Blocks until the request finishes, so it must run off the UI thread; both login flows call
	 * it from their worker threads.
	 */
	public void actionGetRoomList(String session) {

        mHttpErrorReason = null;

        // Starting from an empty list means a failed fetch leaves callers with no rooms rather
        // than the previous session's rooms.
        mRoomList = new ArrayList<>();
        String getRoomListUrl = actiongetRoomUrl(session);

                String res = httpGet(getRoomListUrl);

                // On a transport failure the body is the host-error key text, so judgeStatus
                // decides the status from that string.
                int status = mHttpJsonData.judgeStatus(res);

                if (status == 1) {
                    mRoomList = mHttpJsonData.getRoomListParce(res);

                } else {
                    if (status == 0) {
                        Dlog.d(TAG, "部屋が取得できませんでした");
                    }
                }
	}

	/**
	 * Blocking like actionGetRoomList. It returns the parsed statuses only when the status is 1,
	 * and otherwise an empty list, never null.
	 */
	public ArrayList<RoomStatus> actionGetRoomStatus(String session, ArrayList<RoomList> roomList) {

		ArrayList<RoomStatus> roomStatus = new ArrayList<>();
        String getRoomStatusUrl = actionGetRoomStatsuUrl(session, roomList);

        mHttpErrorReason = null;

                String res = httpGet(getRoomStatusUrl);


                int status = mHttpJsonData.judgeStatus(res);

                if (status == 1) {
                    roomStatus = mHttpJsonData.getRoomStatsu(res);

                } else {
                    if (status == 0) {
                        Dlog.d(TAG, "参加者人数が更新できませんでした");
                    }
                }
		return roomStatus;
	}

	/**
	 * Starts a worker thread and joins it at once, so the caller blocks for the whole request. It
	 * returns null when the status is not 1 or the join is interrupted.
	 */
	public String getToken(String session, String roomId, String roomName) {

		final String url = actionStartUrl(session, roomId);
		// Cleared before the thread starts so an earlier call's token is not returned if this
		// request fails.
		mToken = null;
		Thread httpThread;
		httpThread = new Thread(new Runnable() {

			@Override
			public void run() {
				String res = httpGet(url);

				int status = mHttpJsonData.judgeStatus(res);

				if (status == 1) {
					mToken = mHttpJsonData.actionStart(res);
					if (mToken.isEmpty() == true) {
						Dlog.d(TAG, "tokenがありません");
					}
				} else {
					if (status == 0) {
						Dlog.d(TAG, "Tokenが取得できませんでした");
					}
				}
			}
		});
		httpThread.start();

		try {
			httpThread.join();
		} catch (InterruptedException e) {
			e.getStackTrace();
		}
		return mToken;
	}

	/**
	 * Fire and forget. The result only reaches the log, and the caller is never told whether
	 * logout succeeded.
	 */
	public void actionLogout(String session) {

		final String url = actionLogoutUrl(session);
        Thread logoutThread = new Thread(new Runnable() {

            @Override
            public void run() {
                String res = httpGet(url);
                int status = mHttpJsonData.judgeStatus(res);

                if (status == 1) {
                } else {
                    if (status == 0) {
                        Dlog.d(TAG, "I could not log out successfully");
                    }
                }
            }
        });

        logoutThread.start();
	}

	/**
	 * Only 200 yields true. 404, 408, 500 and 503 are named separately, but they and every other
	 * code return false.
	 */
	public boolean getResponseCode(int responceCode) {
		boolean resCode;
        Dlog.d(TAG, String.valueOf(responceCode));
		if (responceCode == 200) {
			resCode = true;
		} else if (responceCode == 404) {
            resCode = false;
        } else if (responceCode == 408) {
            resCode = false;
        } else if (responceCode == 500) {
            resCode = false;
        } else if (responceCode == 503) {
            resCode = false;
        } else {
            resCode = false;
        }

		return resCode;
	}

	/**
	 * The dialog is built on the Handler's thread. mHttpErrorReason is read when the posted task
	 * runs, not when it is posted, so a later write to the field can change which message appears.
	 * A null or unknown key shows nothing.
	 */
	public void httpError() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
                // A new dialog is created on each call, and the static message selector is set
                // just before show, so the last selection wins.
                mErrorDialog = new ConferenceErrorDialog(mContext);
                if (mHttpErrorReason != null) {
                    switch (mHttpErrorReason) {
                        case "Noaddressassociatedwithhostname":
                            ConferenceErrorDialog
                                    .setErrorDialogSelect("Theserver'shostnamecannotbefound");
                            mErrorDialog.show();

                            break;
                        case "Iswronglogininformation":
                            ConferenceErrorDialog
                                    .setErrorDialogSelect("Accountinformationisincorrect");
                            mErrorDialog.show();
                            break;
                        case "Iswronglogininvalidplan":
                            ConferenceErrorDialog
                                    .setErrorDialogSelect("Accountinvalidplan");
                            mErrorDialog.show();
                            break;
                        case "InvalidPIN":
                            ConferenceErrorDialog
                                    .setErrorDialogSelect("InvalidPINnotification");
                            mErrorDialog.show();
                            break;
                    }
                }
			}
		});

	}

}
