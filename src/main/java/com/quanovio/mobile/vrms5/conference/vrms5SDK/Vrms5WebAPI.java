/*
 * Talks to the conferencing server's web API over HTTP GET and hands parsed replies back to
 * listener objects. One shared instance serves all callers. Each public request method builds its
 * URL on the calling thread with the inner URLHelper, whose base address comes from checkDomaim.
 * It then starts a new thread that calls httpGet and posts exactly one outcome through a Handler
 * made on the calling thread: a transport failure or empty body goes to onVrmsWebAPIFailed, a
 * non-200 status goes to onVrmsWebAPIResponseCode, and otherwise the body is parsed by
 * HttpJsonData into a typed result. Proxy settings are read from Vrms5MainModel on every request,
 * while isScheme and mSchemeHost, set from a launch Uri, send every URL to another host until a
 * PIN login fails.
 */
package com.quanovio.mobile.vrms5.conference.vrms5SDK;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.beans.httpData.HttpGetData;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.Vrms5MainModel;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.HttpJsonData;
import com.quanovio.mobile.vrms5.conference.util.Utils;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.VrmsWebAPIData.ActionPinLoginData;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.VrmsWebAPIData.VrmsGetMeetingSettingData;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.VrmsWebAPIData.VrmsLoginResultData;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.VrmsWebAPIData.VrmsLogoutData;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.VrmsWebAPIData.VrmsRoomData;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.VrmsWebAPIData.VrmsRoomStatusData;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.VrmsWebAPIData.VrmsTokenData;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.Locale;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class Vrms5WebAPI {
	private static final String TAG = "Vrms5WebAPI";
	/**
	 * Created eagerly when the class loads; the constructor is private, so every caller shares
	 * this one instance and its listener fields.
	 */
	private static Vrms5WebAPI mIVrms5WebAPInstance = new Vrms5WebAPI();
	/**
	 * Overwritten on every getInstance call, so it always holds the last context passed in. logout
	 * dereferences it, so getInstance must have been called with a non-null context before logout.
	 */
	private static Context mContext;
	/**
	 * Non-static inner instance, so its URL builders reach checkDomaim and through it the scheme
	 * fields of this object.
	 */
	private URLHelper mURLHelper = new URLHelper();
	/**
	 * Shared by all the parse helpers below; those are called only from Handler callbacks on the
	 * calling thread, never from the worker threads.
	 */
	private HttpJsonData mHttpJsonParser = new HttpJsonData();
	private Handler mHandler = new Handler();
	private String mHttpErrorReason = null;

	/**
	 * Base address taken from a launch Uri, stored without its trailing slash. checkDomaim uses it
	 * only while isScheme is true, and a failed PIN login resets it to "".
	 */
	private String mSchemeHost = "";
	private String mHost = "";
	private String mPort = "0";
	private String mID = "";
	private String mPass = "";
	/**
	 * When true, checkDomaim ignores the default root and builds every URL from mSchemeHost. It is
	 * set by setSchemeInfomation and cleared only on the failure paths of the PIN login methods.
	 */
	private boolean isScheme;
	private boolean mUseProxy;
	private boolean mAuthProxy;
	@SuppressWarnings("unused")
	private boolean mSecureProxy;

	/**
	 * Holds the proxy settings. connectProxy reads them on each request, so a change made through
	 * setProxyInfo applies to the next request and not to requests already in flight.
	 */
	private Vrms5MainModel mVrmsMainModel = Vrms5MainModel.getInstance();

	private Vrms5WebAPI() {
	}

	/**
	 * Returns the shared instance and, as a side effect, replaces the stored static context with
	 * the one given.
	 */
	public static Vrms5WebAPI getInstance(Context context) {
		mContext = context;
		return mIVrms5WebAPInstance;
	}


	private String checkDomaim() {
		// An empty configured root falls back to the built-in host, so the default path never
		// yields an empty base.
		String entryPoint = Vrms5Define.defaultApiRootURL;
		if(entryPoint.equals("")){
			entryPoint = "https://mtg5l.quanovio.com";
		}

		if(isScheme) {
			entryPoint = mSchemeHost;
		}
		if (!entryPoint.equals("")) {
			if ((entryPoint != null) && (entryPoint.endsWith("/")))
				entryPoint = entryPoint.substring(0, entryPoint.length() - 1);
		}
		if (entryPoint != null) {
			String protocol = "https://";
			if (entryPoint.startsWith(protocol)) {
				entryPoint = entryPoint.replace(protocol, "");
			} else {
				protocol = "http://";
				entryPoint = entryPoint.replace(protocol, "");
			}
			try {
				// Percent-encodes the host part, then turns ":" and "/" back so that a port and
				// path segments survive. Other reserved characters stay encoded.
				entryPoint = URLEncoder.encode(entryPoint, "UTF-8").replace("%3A", ":").replace("%2F", "/");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			entryPoint = protocol + entryPoint;
		}
		return entryPoint;
	}

	/**
	 * Runs one blocking GET on a fresh client and always returns an HttpGetData, never throwing
	 * for the errors it catches. On status 200 it carries the UTF-8 body with errorCode -1. On any
	 * other status the body is empty and errorCode equals the status. When an exception is thrown,
	 * the body is empty, errorCode is 1 and responseCode is 0.
	 */
	private HttpGetData httpGet(String url) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpParams params = httpClient.getParams();
		// Sends the VM's "http.agent" system property as the User-Agent header.
		params.setParameter("http.useragent", System.getProperty("http.agent"));
		String result = "";
		// The proxy route and credentials have to be on the client before execute, or the request
		// goes out directly.
		connectProxy(httpClient);
		HttpGet request = new HttpGet(url);
		HttpGetData getResult;

		try {
			HttpResponse response = httpClient.execute(request);
			int responseCode = response.getStatusLine().getStatusCode();
			// On a non-200 status, errorCode is the status itself (for example 404), so callers'
			// errorCode == 1 test does not fire and they report the status through getResponseCode
			// instead.
			switch (responseCode) {
			case 200:
				// The entity is read fully here inside the try, so the body is already a String
				// when the finally shuts the connection manager down.
				String res = EntityUtils.toString(response.getEntity(), "UTF-8");
				getResult = new HttpGetData(res, -1, responseCode);
				return getResult;
			default:
				getResult = new HttpGetData(result, responseCode, responseCode);
				return getResult;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			Dlog.e("IllegalArgumentException", e.toString());
			getResult = new HttpGetData(result, HttpFailedCode.NOADDRESSASSOCIATEDERROR, 0);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Dlog.e("ClientProtocolException", e.toString());
			getResult = new HttpGetData(result, HttpFailedCode.NOADDRESSASSOCIATEDERROR, 0);
		} catch (IOException e) {
			e.printStackTrace();
			Dlog.e("IOException", e.toString());
			getResult = new HttpGetData(result, HttpFailedCode.NOADDRESSASSOCIATEDERROR, 0);
		} catch(Exception e) {
			e.printStackTrace();
			Dlog.e("Exception", e.toString());
			getResult = new HttpGetData(result, HttpFailedCode.NOADDRESSASSOCIATEDERROR, 0);
		} finally {
			// Each call builds and then discards its own client, so no connections are pooled
			// between requests.
			httpClient.getConnectionManager().shutdown();
		}
		return getResult;
	}

	/**
	 * Routes the client through the model's proxy when useProxyServer is set. An empty port
	 * becomes "0" before parsing. When authentication is required, the credentials are scoped to
	 * that same proxy host and port.
	 */
	private void connectProxy(DefaultHttpClient httpClient) {
		if(mVrmsMainModel.useProxyServer) {
			String proxyAddress = mVrmsMainModel.proxyServerAddress;
			String proxyPort = mVrmsMainModel.proxyServerPort;
			if(proxyPort.equals("")) {
				proxyPort = "0";
			}
			HttpHost proxy = new HttpHost(proxyAddress,Integer.valueOf(proxyPort));
			httpClient.getParams().setParameter("http.route.default-proxy", proxy);
			if(mVrmsMainModel.needAuthProxyServer) {
				String proxyUser = mVrmsMainModel.proxyAuthUserName;
				String proxyPass = mVrmsMainModel.proxyAuthPassword;
				Credentials credentials = new UsernamePasswordCredentials(proxyUser, proxyPass);
				AuthScope authScope = new AuthScope(proxyAddress, Integer.valueOf(proxyPort));
				httpClient.getCredentialsProvider().setCredentials(authScope, credentials);
			}
		}
	}
	/**
	 * Forwards to the model, but the model takes the arguments in another order: authProxy moves
	 * after proxyPort. Keep that in mind when editing either signature.
	 */
	public void setProxyInfo(boolean useProxy,boolean secureProxy,boolean authProxy,String proxyHost,String proxyPort, String proxyUser,String proxyPass,boolean shareSetting) {
		mVrmsMainModel.setProxyInfo(useProxy,secureProxy,proxyHost,proxyPort,authProxy,proxyUser,proxyPass,shareSetting);
	}
	
	/**
	 * Builds the request URLs. Each method starts from checkDomaim, appends a path whose query
	 * begins with a bare action flag, URL-encodes the caller-supplied identifiers, and returns ""
	 * if building throws a caught exception.
	 */
	private class URLHelper {
		public String actionLoginUrl(final String password, final String usrid, final String enc,
				final String lang, final String country, final String timeZone) {
			// Null or empty enc, lang and country fall back to sha1, en and auto.
			String url = "";
			StringBuilder sb = new StringBuilder(checkDomaim());
			String encryption = enc;
			String language = lang;
			String setCountry = country;
			String setTimeZone = timeZone;

			if ((encryption == null) || (encryption.equals("")))
				encryption = VrmsWebAPIHashType.SHA1;
			if ((language == null) || (language.equals("")))
				language = VrmsWebAPILanguageType.EN;
			if ((setCountry == null) || (setCountry.equals("")))
				setCountry = VrmsWebAPICountryType.AUTO;
			if ((setCountry == null) || (setCountry.equals("")))
				setTimeZone = "0";
			try {
				// enc, lang, country and timezone are appended without encoding, so they must
				// already be URL-safe. The constants in this class are.
				sb.append("/api/v5lite/user/?action_login");
				sb.append("&id=");
				sb.append(URLEncoder.encode(usrid, "UTF-8"));
				sb.append("&pw=");
				sb.append(URLEncoder.encode(password, "UTF-8"));
				sb.append("&output_type=json");
				sb.append("&enc=");
				sb.append(encryption);
				sb.append("&lang=");
				sb.append(language);
				sb.append("&country=");
				sb.append(setCountry);
				sb.append("&timezone=");
				sb.append(setTimeZone);
				url = sb.toString();
			} catch (UnsupportedEncodingException e) {
				Dlog.e(TAG, e);
			} catch (Exception e) {
				Dlog.e(TAG, e);
			}
			return url;
		}

		/**
		 * Same as actionLoginUrl, but it also sends the API key as "api_key" ahead of the
		 * credentials.
		 */
		public String actionLoginWithAccountUrl(final String password, final String usrid, final String api_id,
												final String enc,
												final String lang, final String country, final String timeZone) {
			String url = "";
			StringBuilder sb = new StringBuilder(checkDomaim());
			String encryption = enc;
			String language = lang;
			String setCountry = country;
			String setTimeZone = timeZone;

			if ((encryption == null) || (encryption.equals("")))
				encryption = VrmsWebAPIHashType.SHA1;
			if ((language == null) || (language.equals("")))
				language = VrmsWebAPILanguageType.EN;
			if ((setCountry == null) || (setCountry.equals("")))
				setCountry = VrmsWebAPICountryType.AUTO;
			if ((setCountry == null) || (setCountry.equals("")))
				setTimeZone = "0";
			try {
				sb.append("/api/v5lite/user/?action_login_with_account");
				sb.append("&api_key=");
				sb.append(URLEncoder.encode(api_id, "UTF-8"));
				sb.append("&id=");
				sb.append(URLEncoder.encode(usrid, "UTF-8"));
				sb.append("&pw=");
				sb.append(URLEncoder.encode(password, "UTF-8"));
				sb.append("&output_type=json");
				sb.append("&enc=");
				sb.append(encryption);
				sb.append("&lang=");
				sb.append(language);
				sb.append("&country=");
				sb.append(setCountry);
				sb.append("&timezone=");
				sb.append(setTimeZone);
				url = sb.toString();
			} catch (UnsupportedEncodingException e) {
				Dlog.e(TAG, e);
			} catch (Exception e) {
				Dlog.e(TAG, e);
			}
			return url;
		}

		/**
		 * The two branches differ only in whether n2my_session is sent. A null session leaves the
		 * parameter out entirely, rather than sending it empty.
		 */
		public String actionPinLoginUrl(final String pin_cd,final String n2my_session,final String lang, final String country, final String timeZone) {
			String url = "";
			StringBuilder sb = new StringBuilder(checkDomaim());
			String language = lang;
			String setCountry = country;
			String setTimeZone = timeZone;

			if ((language == null) || (language.equals("")))
				language = VrmsWebAPILanguageType.EN;
			if ((setCountry == null) || (setCountry.equals("")))
				setCountry = VrmsWebAPICountryType.AUTO;
			if ((setCountry == null) || (setCountry.equals("")))
				setTimeZone = "0";
			if(n2my_session != null) {
				try {		
					sb.append("/api/v5lite/user/?action_pin_login");
					sb.append("&pin_cd=");
					sb.append(URLEncoder.encode(pin_cd, "UTF-8"));
					sb.append("&n2my_session=");
					sb.append(URLEncoder.encode(n2my_session, "UTF-8"));
					sb.append("&output_type=json");
					sb.append("&lang=");
					sb.append(language);
					sb.append("&timezone=");
					sb.append(setTimeZone);
					url = sb.toString();
				} catch (UnsupportedEncodingException e) {
					Dlog.e(TAG, e);
				} catch (Exception e) {
					Dlog.e(TAG, e);
				}
			} else {
				try {
					sb.append("/api/v5lite/user/?action_pin_login");
					sb.append("&pin_cd=");
					sb.append(URLEncoder.encode(pin_cd, "UTF-8"));
					sb.append("&output_type=json");
					sb.append("&lang=");
					sb.append(language);
					sb.append("&timezone=");
					sb.append(setTimeZone);
					url = sb.toString();
				} catch (UnsupportedEncodingException e) {
					Dlog.e(TAG, e);
				} catch (Exception e) {
					Dlog.e(TAG, e);
				}
			}
			return url;
		}

		/**
		 * PIN login with a key. Unlike actionLoginWithAccountUrl, the key goes out under the query
		 * name "api_id". A null session is left out, as in actionPinLoginUrl.
		 */
		public String actionWithPincode(final String pin_cd,final String api_id,final String n2my_session,final String lang, final String country, final String timeZone) {
			String url = "";
			StringBuilder sb = new StringBuilder(checkDomaim());
			String language = lang;
			String setCountry = country;
			String setTimeZone = timeZone;

			if ((language == null) || (language.equals("")))
				language = VrmsWebAPILanguageType.EN;
			if ((setCountry == null) || (setCountry.equals("")))
				setCountry = VrmsWebAPICountryType.AUTO;
			if ((setCountry == null) || (setCountry.equals("")))
				setTimeZone = "0";
			if(n2my_session != null) {
				try {
					sb.append("/api/v5lite/user/?action_pin_login");
					sb.append("&api_id=");
					sb.append(URLEncoder.encode(api_id, "UTF-8"));
					sb.append("&pin_cd=");
					sb.append(URLEncoder.encode(pin_cd, "UTF-8"));
					sb.append("&n2my_session=");
					sb.append(URLEncoder.encode(n2my_session, "UTF-8"));
					sb.append("&output_type=json");
					sb.append("&lang=");
					sb.append(language);
					sb.append("&timezone=");
					sb.append(setTimeZone);
					url = sb.toString();
				} catch (UnsupportedEncodingException e) {
					Dlog.e(TAG, e);
				} catch (Exception e) {
					Dlog.e(TAG, e);
				}
			} else {
				try {
					sb.append("/api/v5lite/user/?action_pin_login");
					sb.append("&api_id=");
					sb.append(URLEncoder.encode(api_id, "UTF-8"));
					sb.append("&pin_cd=");
					sb.append(URLEncoder.encode(pin_cd, "UTF-8"));
					sb.append("&output_type=json");
					sb.append("&lang=");
					sb.append(language);
					sb.append("&timezone=");
					sb.append(setTimeZone);
					url = sb.toString();
				} catch (UnsupportedEncodingException e) {
					Dlog.e(TAG, e);
				} catch (Exception e) {
					Dlog.e(TAG, e);
				}
			}
			return url;
		}

		/**
		 * Room list request for a session. A null session makes URLEncoder throw, which is caught,
		 * so "" is returned.
		 */
		public String actiongetRoomUrl(final String n2my_session) {
			String url = "";
			StringBuilder sb = new StringBuilder(checkDomaim());
			try {
				sb.append("/api/v5lite/user/?action_get_room_list");
				sb.append("&n2my_session=");	
				sb.append(URLEncoder.encode(n2my_session, "UTF-8"));
				sb.append("&output_type=json");
				url = sb.toString();
			} catch (UnsupportedEncodingException e) {
				Dlog.e(TAG, e);
			} catch (Exception e) {
				Dlog.e(TAG, e);
			}
			return url;
		}


		/**
		 * Start-meeting request. Both the session and the room id are encoded, so neither may be
		 * null without yielding "".
		 */
		public String actionStartUrl(final String n2my_session, final String roomID) {
			String url = "";
			StringBuilder sb = new StringBuilder(checkDomaim());
			try {		
				sb.append("/api/v5lite/user/meeting/?action_start");
				sb.append("&n2my_session=");	
				sb.append(URLEncoder.encode(n2my_session, "UTF-8"));
				sb.append("&room_id=");	
				sb.append(URLEncoder.encode(roomID, "UTF-8"));
				sb.append("&output_type=json");
				url = sb.toString();
			} catch (UnsupportedEncodingException e) {
				Dlog.e(TAG, e);
			} catch (Exception e) {
				Dlog.e(TAG, e);
			}
			return url;
		}

		/**
		 * Meeting-setting request. The role is optional: when it is null, the parameter is left
		 * out.
		 */
		public String actionGetMeetingSetting(final String n2my_session, final String room_id , final String role) {
			String url = "";
			StringBuilder sb = new StringBuilder(checkDomaim());
			try {		
				sb.append("/api/v5lite/user/meeting/?action_get_meeting_setting");
				sb.append("&n2my_session=");
				sb.append(URLEncoder.encode(n2my_session, "UTF-8"));
				sb.append("&room_id=");
				sb.append(URLEncoder.encode(room_id, "UTF-8"));
				if (role != null) {
					sb.append("&role=");
					sb.append(URLEncoder.encode(role, "UTF-8"));
				}
				sb.append("&output_type=json");
				url = sb.toString();
			} catch (UnsupportedEncodingException e) {
				Dlog.e(TAG, e);
			} catch (Exception e) {
				Dlog.e(TAG, e);
			}
			return url;
		}

		/**
		 * Joins the room ids with commas, drops the final comma, and sends them as one encoded
		 * value. For example, ids 12 and 34 give "12,34", sent as "12%2C34". An empty list sends
		 * an empty room_id.
		 */
		public String actionGetRoomStatsuUrl(final String n2my_session, boolean needfulldata, ArrayList<VrmsWebAPIData.RoomInfo> roomList) {
			String replace = null;
			StringBuilder roomIdSb = new StringBuilder();
			StringBuilder sb = new StringBuilder(checkDomaim());
			for(int i = 0; i < roomList.size(); i++) {
				roomIdSb.append(roomList.get(i).roomId).append(",");
			}
			if(roomIdSb.length() > 0) {
				replace = roomIdSb.substring(0, roomIdSb.length() - 1);
			} else {
				replace = "";
			}
			String url = "";
			try {
				sb.append("/api/v5lite/user/?action_get_room_status&output_type=json");
				sb.append("&room_id=");
				sb.append(URLEncoder.encode(replace, "UTF-8"));
				sb.append("&status_type=");
				// Full data is requested by sending status_type with no value. Otherwise "meeting"
				// is sent.
				if(needfulldata) {
					sb.append("");
				} else {
					sb.append("meeting");
				}
				// Only UnsupportedEncodingException is caught here, so a null session throws
				// NullPointerException out to getRoomsStatus's caller.
				sb.append("&n2my_session=");	
				sb.append(URLEncoder.encode(n2my_session, "UTF-8"));
				url = sb.toString();
			} catch (UnsupportedEncodingException e) {
				Dlog.e(TAG, e);
			}
			return url;
		}

		/**
		 * Logout request. As in the room-status builder, a null session throws out of this method
		 * instead of yielding "".
		 */
		public String actionLogoutUrl(final String n2my_session) {
			String url = "";
			StringBuilder sb = new StringBuilder(checkDomaim());
			try {
				sb.append("/api/v5lite/user/?action_logout");
				sb.append("&n2my_session=");	
				sb.append(URLEncoder.encode(n2my_session, "UTF-8"));
				sb.append("&output_type=json");
				url = sb.toString();
			} catch (UnsupportedEncodingException e) {
				Dlog.e(TAG, e);
			}
			return url;
		}
		
	}
	
	/**
	 * Switches into scheme mode from a launch Uri, then starts a PIN login with its "pin_code" and
	 * "session" values, Japanese language, automatic country and timezone "9". isScheme is set
	 * even when the Uri is null, in which case no request is made.
	 */
	private void setSchemeInfomation(Uri uri) {
		isScheme = true;
		if(uri != null) {
			String entryPoint = uri.getQueryParameter("entrypoint");
			// Only an entry point that ends in "/" is stored, with that slash removed. Any other
			// value leaves mSchemeHost as it was.
			if((entryPoint != null) && (entryPoint.endsWith("/"))) {
				entryPoint = entryPoint.substring(0, entryPoint.length() - 1);
				mSchemeHost = entryPoint;
			}
			String idName = "";
			String pass = null;
			// getQueryParameter throws UnsupportedOperationException for non-hierarchical URIs. In
			// that case the PIN stays "" and the session null, so the login goes out without a
			// session.
			try {
				idName = uri.getQueryParameter("pin_code");
				pass = uri.getQueryParameter("session");
				
			} catch (UnsupportedOperationException e) {
				e.printStackTrace();
			}
			login(idName, pass,VrmsWebAPILanguageType.JA, VrmsWebAPICountryType.AUTO,"9");
		}
	}
	
	/**
	 * Logs the status and reports success only for 200. Every other value returns false, including
	 * 0, which httpGet uses for exceptions.
	 */
	private boolean getResponseCode(int responseCode) {
		String responseString;
		responseString = String.valueOf(responseCode);
		Dlog.d(TAG, responseString);
		if(responseCode == ResponseCode.RESPONSECODE_200) {
			return true;
		} else if (responseCode == ResponseCode.RESPONSECODE_404) {
			return  false;
		} else if (responseCode == ResponseCode.RESPONSECODE_408) {
			return false;
		} else if (responseCode == ResponseCode.RESPONSECODE_503) {
			return false;
		} else if (responseCode == ResponseCode.RESPONSECODE_500) {
			return false;
		} else {
			return false;
		}
	} 

	/**
	 * Login without an API key. The result reaches mLoginListener on the thread that called this
	 * method, and this method returns as soon as the worker thread starts.
	 */
	private void login(String usrName, String usrPass, final String enc, final String lang, final String country, String timeZone) {
		final String id = usrName;
		final String encryption = enc;
		final String language = lang;
		final String encryptionPassword = usrPass;
		final String setCountry = country;
		final String setTimeZone = timeZone;

		final String url = mURLHelper.actionLoginUrl(encryptionPassword, id,
				encryption, language, setCountry, setTimeZone);
		// Binds to the calling thread's Looper. On Android, creating it on a thread without a
		// Looper throws, so the public request methods must be called from a Looper thread such as
		// the main thread.
		final Handler handler = new Handler();
		Thread login = new Thread(new Runnable() {
			@Override
			public void run() {
				final HttpGetData res = httpGet(url);
				// Outcomes are tested in this order: transport failure, non-200 status, empty
				// body, parsed result. Exactly one callback is posted per request.
				if (res.errorCode == 1) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							// The listener field is read when the posted Runnable runs, not when
							// the request starts. A listener removed in between gets nothing, and
							// no error is raised.
							if (mLoginListener != null)
								mLoginListener.onVrmsWebAPIFailed(HttpFailedCode.NOADDRESSASSOCIATEDERROR);
						}
					});
				} else if (!getResponseCode(res.responseCode)) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (mLoginListener != null)
								mLoginListener.onVrmsWebAPIResponseCode(res.responseCode);
						}
					});
				} else if (res.resultJson.equals("")) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (mLoginListener != null)
								mLoginListener.onVrmsWebAPIFailed(HttpFailedCode.NOADDRESSASSOCIATEDERROR);
						}
					});
				} else if (!res.resultJson.equals("")) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							// The JSON is parsed on the Handler thread inside the callback, and
							// only when a listener is set.
							if (mLoginListener != null)
								mLoginListener.onVrmsWebAPIResult(loginJsonParse(res.resultJson));
						}
					});
				}
			}
		});
		login.start();
	}

	/**
	 * ログイン
	 * @param usrName ログインID
	 * @param usrPass ハッシュ化したログインパスワード
	 * @param enc ハッシュの種類
	 */
	public void login(String apiKey, String usrName, String usrPass, final String enc, final String lang, final String country, String timeZone) {
		// Picks the endpoint by key. When Utils.isCroudV5Check accepts the key, the key-less
		// private overload is used. Otherwise the account-login URL carries the key.
		final String id = usrName;
		final String encryption = enc;
		final String language = lang;
		final String encryptionPassword = usrPass;
		final String setCountry = country;
		final String setTimeZone = timeZone;

		if(Utils.isCroudV5Check(mContext, apiKey)) {
			login(id, encryptionPassword, encryption, language, setCountry, setTimeZone);
		} else {
			final String url = mURLHelper.actionLoginWithAccountUrl(encryptionPassword, id, apiKey,
					encryption, language, setCountry, setTimeZone);
			final Handler handler = new Handler();
			Thread login = new Thread(new Runnable() {
				@Override
				public void run() {
					final HttpGetData res = httpGet(url);
					if (res.errorCode == 1) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (mLoginListener != null)
									mLoginListener.onVrmsWebAPIFailed(HttpFailedCode.NOADDRESSASSOCIATEDERROR);
							}
						});
					} else if (!getResponseCode(res.responseCode)) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (mLoginListener != null)
									mLoginListener.onVrmsWebAPIResponseCode(res.responseCode);
							}
						});
					} else if (res.resultJson.equals("")) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (mLoginListener != null)
									mLoginListener.onVrmsWebAPIFailed(HttpFailedCode.NOADDRESSASSOCIATEDERROR);
							}
						});
					} else if (!res.resultJson.equals("")) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (mLoginListener != null)
									mLoginListener.onVrmsWebAPIResult(loginJsonParse(res.resultJson));
							}
						});
					}
				}
			});
			login.start();
		}
	}
	
	
	/**
	 * PINコードでログイン
	 * @param pinCode PINコード
	 * @param n2my_session セッション(無い場合はnull)
	 */
	private void login(final String pinCode,final String n2my_session, final String language, final String country, String timeZone) {
		// PIN login without an API key. Its replies go to mPinLoginListener, and each failure path
		// also leaves scheme mode.
		final String encryptionPinCode = pinCode;
		final String setCountry = country;
		final String lang = language;
		final String setTimeZone = timeZone;
		final String session = n2my_session;

		final String url = mURLHelper.actionPinLoginUrl(encryptionPinCode, session, lang, setCountry, setTimeZone);
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final HttpGetData res = httpGet(url);
				if (res.errorCode == 1) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Clearing isScheme and mSchemeHost means the next URL is built from
							// the default root. This reset runs only when a PIN listener is
							// registered, and success leaves scheme mode on.
							if (mPinLoginListener != null) {
								mPinLoginListener.onVrmsWebAPIFailed(HttpFailedCode.NOADDRESSASSOCIATEDERROR);
								isScheme = false;
								mSchemeHost = "";
							}
						}
					});
				} else if (!getResponseCode(res.responseCode)) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (mPinLoginListener != null) {
								mPinLoginListener.onVrmsWebAPIResponseCode(res.responseCode);
								isScheme = false;
								mSchemeHost = "";
							}
						}
					});
				} else if (res.resultJson.equals("")) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (mPinLoginListener != null) {
								mPinLoginListener.onVrmsWebAPIFailed(HttpFailedCode.NOADDRESSASSOCIATEDERROR);
								isScheme = false;
								mSchemeHost = "";
							}
						}
					});
				} else if (!res.resultJson.equals("")) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (mPinLoginListener != null)
								mPinLoginListener.onVrmsWebAPIResult(pinLoginJsonParce(res.resultJson));
						}
					});
				}
			}
		}).start();
	}

	/**
	 * PINコードでログイン
	 * @param apiKey APIキー
	 * @param pinCode PINコード
	 * @param n2my_session セッション(無い場合はnull)
	 */
	public void pinLogin(String apiKey, final String pinCode,final String n2my_session, final String language,final String country, String timeZone) {
		// PIN login that routes by key, like the public login. Without a key the private overload
		// is used; otherwise the key goes out as api_id.
		final String encryptionPinCode = pinCode;
		final String setCountry = country;
		final String lang = language;
		final String setTimeZone = timeZone;
		final String session = n2my_session;
		if(Utils.isCroudV5Check(mContext, apiKey)) {
			login(encryptionPinCode, session, lang, setCountry, setTimeZone);
		} else {
			final String url = mURLHelper.actionWithPincode(encryptionPinCode, apiKey, session, lang, setCountry, setTimeZone);
			final Handler handler = new Handler();
			new Thread(new Runnable() {
				@Override
				public void run() {
					final HttpGetData res = httpGet(url);
					if (res.errorCode == 1) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (mPinLoginListener != null) {
									mPinLoginListener.onVrmsWebAPIFailed(HttpFailedCode.NOADDRESSASSOCIATEDERROR);
									isScheme = false;
									mSchemeHost = "";
								}
							}
						});
					} else if (!getResponseCode(res.responseCode)) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (mPinLoginListener != null) {
									mPinLoginListener.onVrmsWebAPIResponseCode(res.responseCode);
									isScheme = false;
									mSchemeHost = "";
								}
							}
						});
					} else if (res.resultJson.equals("")) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (mPinLoginListener != null) {
									mPinLoginListener.onVrmsWebAPIFailed(HttpFailedCode.NOADDRESSASSOCIATEDERROR);
									isScheme = false;
									mSchemeHost = "";
								}
							}
						});
					} else if (!res.resultJson.equals("")) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (mPinLoginListener != null)
									mPinLoginListener.onVrmsWebAPIResult(pinLoginJsonParce(res.resultJson));
							}
						});
					}
				}
			}).start();
		}
	}

	/**
	 * Fetches the session's room list and delivers it to mGetRoomListener.
	 */
	public void getRoomList(final String n2my_session) {
		final String url = mURLHelper.actiongetRoomUrl(n2my_session);
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final HttpGetData res = httpGet(url);
				if (res.errorCode == 1) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (mGetRoomListener != null)
								mGetRoomListener.onVrmsWebAPIFailed(HttpFailedCode.NOADDRESSASSOCIATEDERROR);
						}
					});
				} else if (!getResponseCode(res.responseCode)) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (mGetRoomListener != null)
								mGetRoomListener.onVrmsWebAPIResponseCode(res.responseCode);
						}
					});
				} else if (res.resultJson.equals("")) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (mGetRoomListener != null)
								mGetRoomListener.onVrmsWebAPIFailed(HttpFailedCode.NOADDRESSASSOCIATEDERROR);
						}
					});
				} else if (!res.resultJson.equals("")) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (mGetRoomListener != null)
								mGetRoomListener.onVrmsWebAPIResult(getRoomListJsonParce(res.resultJson));
						}
					});
				}
			}
		}).start();
	}

	/**
	 * The room list is read while building the URL, on the calling thread, so changing the list
	 * after this call does not affect the request.
	 */
	public void getRoomsStatus(String n2my_session, boolean needfulldata, ArrayList<VrmsWebAPIData.RoomInfo> roomList) {
		final String session = n2my_session;
		final ArrayList<VrmsWebAPIData.RoomInfo> list = roomList;
		final boolean needFullData = needfulldata;
		final String url = mURLHelper.actionGetRoomStatsuUrl(session, needFullData, list);
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final HttpGetData res = httpGet(url);
				if (res.errorCode == 1) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (mGetRoomStatusListener != null)
								mGetRoomStatusListener.onVrmsWebAPIFailed(HttpFailedCode.NOADDRESSASSOCIATEDERROR);
						}
					});
				} else if (!getResponseCode(res.responseCode)) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (mGetRoomStatusListener != null)
								mGetRoomStatusListener.onVrmsWebAPIResponseCode(res.responseCode);
						}
					});
				} else if (res.resultJson.equals("")) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (mGetRoomStatusListener != null)
								mGetRoomStatusListener.onVrmsWebAPIFailed(HttpFailedCode.NOADDRESSASSOCIATEDERROR);
						}
					});
				} else if (!res.resultJson.equals("")) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (mGetRoomStatusListener != null)
								mGetRoomStatusListener.onVrmsWebAPIResult(getRoomStatusJsonParce(res.resultJson));
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Asks the server to start a meeting in a room and delivers the parsed token data to
	 * mGetStartMeetingListener.
	 */
	public void startMeeting(String n2my_session, String roomId) {
		final String session = n2my_session;
		final String room = roomId;
		final String url = mURLHelper.actionStartUrl(session, room);
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final HttpGetData res = httpGet(url);
				if (res.errorCode == 1) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (mGetStartMeetingListener != null)
								mGetStartMeetingListener.onVrmsWebAPIFailed(HttpFailedCode.NOADDRESSASSOCIATEDERROR);
						}
					});
				} else if (!getResponseCode(res.responseCode)) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (mGetStartMeetingListener != null)
								mGetStartMeetingListener.onVrmsWebAPIResponseCode(res.responseCode);
						}
					});
				} else if (res.resultJson.equals("")) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (mGetStartMeetingListener != null)
								mGetStartMeetingListener.onVrmsWebAPIFailed(HttpFailedCode.NOADDRESSASSOCIATEDERROR);
						}
					});
				} else if (!res.resultJson.equals("")) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							// The token is parsed only when a listener is registered.
							if (mGetStartMeetingListener != null) {
								VrmsTokenData tdata = startJsonParce(res.resultJson);
								mGetStartMeetingListener.onVrmsWebAPIResult(tdata);
							}
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Fetches the settings for a room, optionally for a role, and delivers them to
	 * mVrmsGetMeetingSettingListener.
	 */
	public void getMeetingSetting(String n2my_session, String roomId, String role) {
		final String session = n2my_session;
		final String room = roomId;
		final String roll = role;
		final String url = mURLHelper.actionGetMeetingSetting(session, room, roll);
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final HttpGetData res = httpGet(url);
				if (res.errorCode == 1) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (mVrmsGetMeetingSettingListener != null)
								mVrmsGetMeetingSettingListener.onVrmsWebAPIFailed(HttpFailedCode.NOADDRESSASSOCIATEDERROR);
						}
					});
				} else if (!getResponseCode(res.responseCode)) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (mVrmsGetMeetingSettingListener != null)
								mVrmsGetMeetingSettingListener.onVrmsWebAPIResponseCode(res.responseCode);
						}
					});
				} else if (res.resultJson.equals("")) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (mVrmsGetMeetingSettingListener != null)
								mVrmsGetMeetingSettingListener.onVrmsWebAPIFailed(HttpFailedCode.NOADDRESSASSOCIATEDERROR);
						}
					});
				} else if (!res.resultJson.equals("")) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (mVrmsGetMeetingSettingListener != null) {
								VrmsGetMeetingSettingData tdata = getMeetingSettingData(res.resultJson);
								mVrmsGetMeetingSettingListener.onVrmsWebAPIResult(tdata);
							}
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Sends the logout request in the background and also tells the Application object to log out.
	 */
	public void logout(String n2my_session) {
		final String session = n2my_session;
		final String url = mURLHelper.actionLogoutUrl(session);
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final HttpGetData res = httpGet(url);
				if (res.errorCode == 1) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (mLogoutListener != null)
								mLogoutListener.onVrmsWebAPIFailed(HttpFailedCode.NOADDRESSASSOCIATEDERROR);
						}
					});
				} else if (!getResponseCode(res.responseCode)) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (mLogoutListener != null)
								mLogoutListener.onVrmsWebAPIResponseCode(res.responseCode);
						}
					});
				} else if (res.resultJson.equals("")) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (mLogoutListener != null)
								mLogoutListener.onVrmsWebAPIFailed(HttpFailedCode.NOADDRESSASSOCIATEDERROR);
						}
					});
				} else if (!res.resultJson.equals("")) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (mLogoutListener != null)
								mLogoutListener.onVrmsWebAPIResult(logoutJsonParce(res.resultJson));
						}
					});
				}
			}
		}).start();
		// Runs at once on the calling thread, without waiting for the server reply. The
		// application context must be an ApplicationJni, or the cast throws ClassCastException.
		ApplicationJni app = (ApplicationJni)mContext.getApplicationContext();
		app.logout();
	}

	/**
	 * Each parse helper forwards the body to the matching HttpJsonData method and returns its
	 * typed result unchanged.
	 */
	private VrmsLoginResultData loginJsonParse(String json) {
		return mHttpJsonParser.actionLoginJsonParce(json);
	}

	private ActionPinLoginData pinLoginJsonParce(String json) {
		return mHttpJsonParser.actionPinLoginJsonParce(json);
	}

	private VrmsRoomData getRoomListJsonParce(String json) {
		return mHttpJsonParser.getRoomListJsonParce(json);
	}

	private VrmsRoomStatusData getRoomStatusJsonParce(String json) {
		return mHttpJsonParser.getRoomStatsuJsonParce(json);
	}

	private VrmsTokenData startJsonParce(String json) {
		return mHttpJsonParser.actionStartJsonParce(json);
	}

	private VrmsLogoutData logoutJsonParce(String json) {
		return mHttpJsonParser.actionLogoutJsonParce(json);
	}

	private VrmsGetMeetingSettingData getMeetingSettingData(String json) {
		return mHttpJsonParser.actionGetMeetingSettingJsonParce(json);
	}

	
	/**
	 * Callbacks shared by every request kind: onVrmsWebAPIResponseCode receives a non-200 HTTP
	 * status, and onVrmsWebAPIFailed receives code 1 for a transport failure or an empty body.
	 */
	public static interface VrmsWebAPIListener extends EventListener {
		public void onVrmsWebAPIResponseCode(int code);

		public void onVrmsWebAPIFailed(int code);
	}

	/**
	 * Each sub-interface adds one onVrmsWebAPIResult overload that takes the data type its request
	 * method parses.
	 */
	public static interface VrmsWebLoginListener extends VrmsWebAPIListener {
		public void onVrmsWebAPIResult(VrmsLoginResultData data);
	}

	public static interface VrmsWebPinLoginListener extends VrmsWebAPIListener {
		public void onVrmsWebAPIResult(ActionPinLoginData data);
	}

	public static interface VrmsWebGetRoomListener extends VrmsWebAPIListener {
		public void onVrmsWebAPIResult(VrmsRoomData data);
	}

	public static interface VrmsWebGetRoomStatusListener extends VrmsWebAPIListener {
		public void onVrmsWebAPIResult(VrmsRoomStatusData data);
	}

	public static interface VrmsStartMeetingListener extends VrmsWebAPIListener {
		public void onVrmsWebAPIResult(VrmsTokenData data);
	}
	
	public static interface VrmsWebLogoutListener extends VrmsWebAPIListener {
		public void onVrmsWebAPIResult(VrmsLogoutData data);
	}

	public static interface VrmsGetMeetingSettingListener extends VrmsWebAPIListener {
		public void onVrmsWebAPIResult(VrmsGetMeetingSettingData data);
	}

	/**
	 * One listener slot per request kind. A setter replaces the previous listener, so only the
	 * most recent one is called.
	 */
	private VrmsWebLoginListener mLoginListener;
	private VrmsWebPinLoginListener mPinLoginListener;
	private VrmsWebGetRoomListener mGetRoomListener;
	private VrmsWebGetRoomStatusListener mGetRoomStatusListener;
	private VrmsStartMeetingListener mGetStartMeetingListener;
	private VrmsWebLogoutListener mLogoutListener;
	private VrmsGetMeetingSettingListener mVrmsGetMeetingSettingListener;

	/**
	 * Listener Setter
	 * @param l
	 */
	public void setLoginListener(VrmsWebLoginListener l) {
		// Set the listener before the reply can arrive. The field is read only when the result is
		// posted back.
		mLoginListener = l;
	}

	public void removeLoginListener() {
		// Later replies for login are then dropped silently.
		mLoginListener = null;
	}

	public void setPinLoginListener(VrmsWebPinLoginListener l) {
		mPinLoginListener = l;
	}

	public void removePinLoginListener() {
		mPinLoginListener = null;
	}

	public void setRoomListener(VrmsWebGetRoomListener l) {
		mGetRoomListener = l;
	}

	public void removeRoomListener() {
		mGetRoomListener = null;
	}

	public void setRoomStatusListener(VrmsWebGetRoomStatusListener l) {
		mGetRoomStatusListener = l;
	}

	public void removeRoomStatusListener() {
		mGetRoomStatusListener = null;
	}

	public void setStartMeetingListener(VrmsStartMeetingListener l) {
		mGetStartMeetingListener = l;
	}

	public void removeStartMeethingListener() {
		mGetStartMeetingListener = null;
	}

	public void setLogoutListener(VrmsWebLogoutListener l) {
		mLogoutListener = l;
	}

	public void removeLogoutListener() {
		mLogoutListener = null;
	}

	public void setVrmsGetRoomSettingListener(VrmsGetMeetingSettingListener l) {
		mVrmsGetMeetingSettingListener = l;
	}

	public void removetVrmsGetRoomSettingListener() {
		mVrmsGetMeetingSettingListener = null;
	}

	public class VrmsWebAPIStatus {
		public static final int VrmsStatus_OK = 1;
		public static final int VrmsStatus_NO = 0;
	}

	/**
	 * Language codes sent as the lang parameter. en is the fallback both in the URL builders and
	 * in the OS mapping.
	 */
	public static class VrmsWebAPILanguageType {
		public static final String EN = "en";
		public static final String JA = "ja";
		public static final String ZH_CN = "zh-cn";
		public static final String ZH_TW = "zh-tw";
		/**
		 * Computed once, when this class is initialised, so a later change of the device language
		 * is not picked up until the process restarts.
		 */
		public static final String AUTO = getLanguageTypeFromOSSetting();

		/**
		 * Locale.equals compares language, country and variant, so "ja_JP" and "ja" both map to
		 * ja, while "ja" with any other country falls through to en. Thai and Hindi are matched by
		 * the exact strings "th_TH" and "hi_IN", and hi_IN maps to "in".
		 */
		private static String getLanguageTypeFromOSSetting() {
			Locale locale = Locale.getDefault();
			String setLang = "en";
			if (locale.equals(Locale.CHINESE) || locale.equals(Locale.SIMPLIFIED_CHINESE)) {
				setLang = ZH_CN;
			} else if (locale.equals(Locale.TAIWAN) || locale.equals(Locale.TRADITIONAL_CHINESE)) {
				setLang = ZH_TW;
			} else if (locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE)) {
				setLang = JA;
			} else if (locale.equals(Locale.FRENCH) || locale.equals(Locale.FRANCE)) {
				setLang = FR;
			} else if (locale.toString().equals("th_TH")) {
				setLang = TH;
			} else if (locale.toString().equals("hi_IN")) {
				setLang = IN;
			} else if (locale.equals(Locale.KOREA) || locale.equals(Locale.KOREAN)) {
				setLang = KO;
			}
			Dlog.d(TAG, "locale = " + locale.toString());
			Dlog.d(TAG, "setLang = " + setLang);
			return setLang;
		}
		/**
		 * These are compile-time constants, so the compiler inlines them into
		 * getLanguageTypeFromOSSetting and AUTO sees their values even though they are declared
		 * later.
		 */
		public static final String FR = "fr";
		public static final String TH = "th";
		public static final String IN = "in";
		public static final String KO = "ko";
	}

	/**
	 * Values for the enc parameter. sha1 is used when none is given.
	 */
	public class VrmsWebAPIHashType {
		public static final String MD5 = "md5";
		public static final String SHA1 = "sha1";
	}

	/**
	 * Values for the country parameter. auto is used when none is given.
	 */
	public class VrmsWebAPICountryType {
		public static final String AUTO = "auto";
		public static final String TW = "tw";
		public static final String HK = "hk";
		public static final String JP = "jp";
		public static final String KR = "kr";
		public static final String MM = "mm";
		public static final String SG = "sg";
		public static final String CN = "cn";
		public static final String VN = "vn";
		public static final String TH = "th";
		public static final String MY = "my";
		public static final String ID = "id";
		public static final String PH = "ph";
		public static final String IN = "in";
		public static final String AU = "au";
		public static final String US_WEST = "us";
		public static final String US_EAST = "us2";
		public static final String EU = "euro";
		public static final String CA = "ca";
		public static final String SOUTH_ASIA = "asia-s";
		public static final String SOUTHEAST_ASIA = "asia-se";
		public static final String NORTH_PACIFIC = "pacific-n";
		public static final String SOUTH_PACIFIC = "pacific-s";
		public static final String CENTRAL_AMERICA = "america-m";
		public static final String SOUTH_AMERICA = "america-s";
		public static final String MIDEAST = "mideast";
		public static final String ETC = "etc";
		public static final String FR = "fr";
	}

	/**
	 * Callers compare errorCode against the literal 1 rather than this constant, so changing this
	 * value would leave them out of step.
	 */
	public class HttpFailedCode{
		public static final int NOADDRESSASSOCIATEDERROR= 1;
	}

	/**
	 * Status values that getResponseCode compares. 0 is the value httpGet stores when the request
	 * threw.
	 */
	public class ResponseCode{
		public static final int RESPONSECODE_200 = 200;
		public static final int RESPONSECODE_404 = 404;
		public static final int RESPONSECODE_408 = 408;
		public static final int RESPONSECODE_503 = 503;
		public static final int RESPONSECODE_500 = 500;
		public static final int RESPONSECODE_0 = 0;
	}
}
