/*
 * Keeps conference state in one shared instance: connection and audio-route flags, self-view
 * settings, conference info, country codes, video dial-in addresses, participant data, permission
 * bits and alarm data. getInstance stores the given Context statically. That Context is later used
 * to read display metrics and shared preferences, so getInstance must run before setSessionData or
 * the logo getters. setSessionData parses the session's logo URL JSON and picks the URL set that
 * matches the screen density. It downloads each non-empty URL on a serial AsyncTask, saved
 * Base64-encoded under a fixed preference key, and the getCustomLogo methods decode those entries
 * back into Bitmaps. Setting country codes or video addresses notifies the matching listener
 * synchronously.
 */
package com.quanovio.mobile.vrms5.conference.model.vrms5lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.ParticipantData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5AppCPUWarning;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5AppParticipantLimit;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5ConferenceInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5CountryCode;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5SessionLinkedData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5StreamAlarmInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5VideoAddress;
import com.quanovio.mobile.vrms5.conference.beans.httpData.LogoUrl;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.VrmsWebAPIData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.EventListener;

public class ConferenceModel {

	private static final String TAG = "ConferenceModel";

	/**
	 * Created eagerly; the constructor is private, so this is the only instance.
	 */
	private static ConferenceModel mInstance = new ConferenceModel();

	private boolean mFlagMeeting = false; // 会議に接続中か

	private boolean mFlagBluetooth = false; // Bluetoothの接続状態

	private boolean mFlagHeadsetPlug = false; // ケーブルを使ったイヤホンの接続状態

	public boolean isShowSelfView = false; // 自己映像（を表示するかどうか）

    public boolean isShowAlwaysSelfView = false; // 自己映像を常駐表示する（詳細設定メニューから）

    private static Context mContext = null;

    private V5ConferenceInfo mConferenceInfo = new V5ConferenceInfo();

    private V5CountryCode mV5CountryCode = new V5CountryCode();

    private ArrayList<V5VideoAddress> mV5VideoAddressList = new ArrayList<V5VideoAddress>();

    public V5SessionLinkedData sessionLinkedData;

    public boolean isAutoBeginSelfviewControllFlag = false;

    private V5AppParticipantLimit mParticipantLimit = new V5AppParticipantLimit();

    private V5AppCPUWarning mCpuWarning = new V5AppCPUWarning();

    private V5StreamAlarmInfo mStreamAlarmInfo = new V5StreamAlarmInfo();

    // 会議中に自分が変更した自身のDisplayName。
    private String mDisplayName = "";

    // 会議中の自身のparticipantId。
    private String paericipantId = "";

    private boolean mIsCustomLogoFlag = false;

    private String mTeleConferenceNumber = "";

    public boolean isRetry;

    public boolean retry;

    /**
     * Starts with eight empty strings until setBeginFeatureFlags supplies real bits.
     */
    public ConferencePermission beginPermission = new ConferencePermission(
            "", "", "", "", "", "", "", "");

    public VrmsWebAPIData.VrmsGetMeetingSettingData beginMeetingSetthingData = null;

    // 自分自身のパーティシパントの情報を持っておく入れ物。
    private ParticipantData selfData = null;

    // 参加者のリスト
    public ArrayList<ParticipantData> participantListData = null;

    // 国番号リスナー
    private ConferenceTeleCountryCodeListener mCountryCodeListener;

    // ビデオ着信番号リスナー
    private ConferenceVideoAdressListener mConferenceVideoAdressListener;

	/**
	 * コンストラクタでModelインスタンスを作成
	 */
	private ConferenceModel() {
		super();
	}

	/**
	 * インスタンスを取得
	 * 
	 * @param context
	 *            コンテキスト
	 */
	public static ConferenceModel getInstance(Context context) {
		// Every call replaces the static Context, so the latest caller's Context is the one used
		// by later preference reads and by background logo downloads.
		mContext = context;
		return mInstance;
	}

	public void setSelfData(ParticipantData data) {
		selfData = data;
	}

	public ParticipantData getSelfData() {
		return selfData;
	}

	// 進行役抜き
	private static final int PARTI_GET_MASK_A = 0;
	// 進行役あり
	private static final int PARTI_GET_MASK_B = 1;

	/**
	 * Mask 0 counts entries whose role is not 0, mask 1 returns the full size, and any other mask,
	 * or a null list, returns 0. For example, roles [0, 2, 2] give 2 for mask 0 and 3 for mask 1.
	 */
	public int getParticipantListSize(int mask) {
		int ret = 0;
		if (null != participantListData) {
			switch (mask) {
			case PARTI_GET_MASK_A:
				for (int i = 0; i < participantListData.size(); i++) {
					if (0 != participantListData.get(i).role) {
						ret++;
					}
				}
				break;
			case PARTI_GET_MASK_B:
				ret = participantListData.size();
				break;
			default:
				break;
			}
		}
		return ret;
	}

	/**
	 * Positions 0 to 7 map in order onto the eight ConferencePermission arguments. With fewer than
	 * eight entries, the previous beginPermission is kept unchanged; entries past the eighth are
	 * ignored.
	 */
	public void setBeginFeatureFlags(String[] bits) {
		if (bits.length >= 8) {
			Dlog.d(TAG, "mPermissionConferenceBits = " + bits[0]);
			Dlog.d(TAG, "mPermissionEnqueteBits = " + bits[1]);
			Dlog.d(TAG, "mPermissionSharingBits = " + bits[2]);
			Dlog.d(TAG, "mPermissionCameraDeviceBits = " + bits[3]);
			Dlog.d(TAG, "mPermissionMicrophoneDeviceBits = " + bits[4]);
			Dlog.d(TAG, "mPermissionSpeakerDeviceBits = " + bits[5]);
			Dlog.d(TAG, "roomSetting = " + bits[6]);
			Dlog.d(TAG, "whiteBoardBits = " + bits[7]);
			beginPermission = new ConferencePermission(bits[0], bits[1],
					bits[2], bits[3], bits[4], bits[5], bits[6], bits[7]);
		}
	}

	public boolean isHeadsetPlug() {
		return mFlagHeadsetPlug;
	}

	public void setHeadsetPlug(boolean flag) {
		mFlagHeadsetPlug = flag;
	}

	public boolean isMeeting() {
		return mFlagMeeting;
	}

	public void setMeeting(boolean flag) {
		mFlagMeeting = flag;
	}

	public void setBluetoothHDS(boolean flag) {
		mFlagBluetooth = flag;
	}

	public boolean getBluetoothHDS() {
		return mFlagBluetooth;
	}

	/*
	 * 会議固有情報モデルをセットする
	 */
	public void setConferenceInfo(V5ConferenceInfo info) {
		mConferenceInfo = info;
	}

	/*
	 * 会議固有情報モデルを取得
	 */
	public V5ConferenceInfo getConferenceInfo() {
		return mConferenceInfo;
	}

	/*
	 * 国番号のモデルを保存(報告イベントを受けて)
	 */
	public void setV5CountryCode(V5CountryCode countryCode) {

		// The value is stored before the listener fires, so the listener can read the new codes
		// through getV5CountryCode.
		mV5CountryCode = countryCode;

		if (mCountryCodeListener != null) {
			mCountryCodeListener.onCountryCodeListener();
		}
	}

	/*
	 * 国番号のモデルを返す
	 */
	public V5CountryCode getV5CountryCode() {
		return mV5CountryCode;
	}

	/*
	 * ビデオ着信番号
	 */
	public void setV5VideoAdress(ArrayList<V5VideoAddress> videoAddressList) {
		// The list is stored by reference, and the listener is told after the store.
		mV5VideoAddressList = videoAddressList;

		if (mConferenceVideoAdressListener != null) {
			mConferenceVideoAdressListener.onVideoAdress();
		}

	}

	public ArrayList<V5VideoAddress> getV5VideoAdress() {
		return mV5VideoAddressList;
	}

	public void setParticipantLimit(V5AppParticipantLimit _limit) {
		mParticipantLimit = _limit;
	}

	public V5AppParticipantLimit getParticipantLimit() {
		return mParticipantLimit;
	}

	public void setCpuWarning(V5AppCPUWarning cpuWarning) {
		mCpuWarning = cpuWarning;
	}

	public V5AppCPUWarning getCpuWarning() {
		return mCpuWarning;
	}

	public void setStreamAlarmInfo(V5StreamAlarmInfo streamAlarmInfo) {
		mStreamAlarmInfo = streamAlarmInfo;
	}

	public V5StreamAlarmInfo getStreamAlarmInfo() {
		return mStreamAlarmInfo;
	}

	public interface ConferenceTeleCountryCodeListener extends EventListener {
		void onCountryCodeListener();
	}

	public interface ConferenceVideoAdressListener extends EventListener {
		void onVideoAdress();
	}

	public void setCountryCodeLisner(ConferenceTeleCountryCodeListener listener) {
		mCountryCodeListener = listener;
	}

	public void removeCountryCodeLisner() {
		mCountryCodeListener = null;
	}

	public void setVideoAdressLisner(
			ConferenceVideoAdressListener videoAddressListener) {
		mConferenceVideoAdressListener = videoAddressListener;
	}

	public void removeVideoAdressLisner() {
		mConferenceVideoAdressListener = null;
	}

	public void setTeleConferenceNumber(String Number) {
		mTeleConferenceNumber = Number;
	}

	public String getTeleConferenceNumber() {
		return mTeleConferenceNumber;
	}

	/**
	 * カスタムロゴ機能が有効になっているかの判定。 有効:true、無効:false.
	 * 
	 * @return ロゴ機能が有効になっているかの判定。
	 */
	public boolean isCustomLogo() {
		return mIsCustomLogoFlag;
	}

	/**
	 * カスタムロゴ(サイドメニューアイコン用)を返す
	 * 
	 * @return カスタムロゴ(サイドメニュー用)
	 */
	public Bitmap getCustomLogoDrawerIcon() {
		final String key = "SP_CUSTOM_LOGO_DRAWER_ICON";
		return getCustomLogo(key);

	}

	/**
	 * カスタムロゴ(ログイン画面アイコン用)を返す
	 * 
	 * @return カスタムロゴ(ログイン画面アイコン用)
	 */
	public Bitmap getCustomLogoLoginLogo() {
		final String key = "SP_CUSTOM_LOGO_LOGIN_LOGO";
		return getCustomLogo(key);

	}

	/**
	 * カスタムロゴ(透かしアイコン用)を返す
	 * 
	 * @return カスタムロゴ(透かしアイコン用)
	 */
	public Bitmap getCustomLogoWatermark() {
		final String key = "SP_CUSTOM_LOGO_WATERMARK";
		return getCustomLogo(key);
	}

	/**
	 * Returns null when custom logos are off or the preference entry is null or empty. Otherwise
	 * it decodes the Base64 text and returns a mutable ARGB_8888 copy. Because the downloads are
	 * asynchronous, a call made just after setSessionData can see no entry yet, or an entry saved
	 * earlier under the same key.
	 */
	private Bitmap getCustomLogo(String tag) {
		Bitmap bmp = null;
		String b64Img = "";

		if (mIsCustomLogoFlag == true) {
            b64Img = PreferenceModel.readSharedPrefrrences(mContext, tag);
			if (b64Img != null && b64Img.equals("") != true) {
				byte[] b64Decoded = Base64.decode(b64Img, Base64.DEFAULT);
				Bitmap bmpBase = BitmapFactory.decodeByteArray(b64Decoded, 0,
						b64Decoded.length);
				bmp = bmpBase.copy(Bitmap.Config.ARGB_8888, true);
			}
		}

		return bmp;
	}

	/**
	 * セッションにてLINKを貼ったときに取得した情報をModel配下に保存しておく。
	 * 
	 * @param sd
	 */
	public void setSessionData(V5SessionLinkedData sd) {
		sessionLinkedData = sd;
		// The flag is reset first, so a session with no logo URLs, or one whose JSON fails to
		// parse, leaves custom logos off.
		mIsCustomLogoFlag = false;
        // JSONデコード
        try {
            Gson gson = new Gson();
            LogoUrl list = gson.fromJson(sd.logoUrl, LogoUrl.class);
            String urlDpiDrawer;
            String urlDpiLoginLogo;
            String urlDpiWatermark;
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            // A 480 dpi device uses the set ending in 4. Any density other than the five listed,
            // such as 420, falls back to set 1, the same as medium.
            if (metrics.densityDpi == DisplayMetrics.DENSITY_XXXHIGH) { // 640
                Dlog.d(TAG, "*** Metrics XXXHigh");
                urlDpiDrawer = list.logourl_drawer_icon5;
                urlDpiLoginLogo = list.logourl_login_logo5;
                urlDpiWatermark = list.logourl_watermark5;
            } else if (metrics.densityDpi == DisplayMetrics.DENSITY_XXHIGH) { // 480
                Dlog.d(TAG, "*** Metrics XXHigh");
                urlDpiDrawer = list.logourl_drawer_icon4;
                urlDpiLoginLogo = list.logourl_login_logo4;
                urlDpiWatermark = list.logourl_watermark4;
            } else if (metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) { // 320
                Dlog.d(TAG, "*** Metrics xHigh");
                urlDpiDrawer = list.logourl_drawer_icon3;
                urlDpiLoginLogo = list.logourl_login_logo3;
                urlDpiWatermark = list.logourl_watermark3;
            } else if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) { // 240
                Dlog.d(TAG, "*** Metrics high");
                urlDpiDrawer = list.logourl_drawer_icon2;
                urlDpiLoginLogo = list.logourl_login_logo2;
                urlDpiWatermark = list.logourl_watermark2;
            } else if (metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) { // 160
                Dlog.d(TAG, "*** Metrics medium");
                urlDpiDrawer = list.logourl_drawer_icon1;
                urlDpiLoginLogo = list.logourl_login_logo1;
                urlDpiWatermark = list.logourl_watermark1;
            } else {
                Dlog.d(TAG, "*** Metrics else");
                urlDpiDrawer = list.logourl_drawer_icon1;
                urlDpiLoginLogo = list.logourl_login_logo1;
                urlDpiWatermark = list.logourl_watermark1;
            }

            // 全てのロゴURLが空の場合はカスタムロゴなし
            if (urlDpiDrawer.isEmpty() == false) {
                mIsCustomLogoFlag = true;
                // カスタムロゴ(ドロワー用アイコン)をSpに保存
                Pair pair = new Pair(new URL(urlDpiDrawer), "SP_CUSTOM_LOGO_DRAWER_ICON");
                LogoDownloadTask task = new LogoDownloadTask();
                task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, pair);
            }
            if (urlDpiLoginLogo.isEmpty() == false) {
                mIsCustomLogoFlag = true;
                // カスタムロゴ(ログイン用アイコン)をSpに保存
                Pair pair = new Pair(new URL(urlDpiLoginLogo), "SP_CUSTOM_LOGO_LOGIN_LOGO");
                LogoDownloadTask task = new LogoDownloadTask();
                task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, pair);
            }
            if (urlDpiWatermark.isEmpty() == false) {
                mIsCustomLogoFlag = true;
                // カスタムロゴ(透かし用)をSpに保存
                Pair pair = new Pair(new URL(urlDpiWatermark), "SP_CUSTOM_LOGO_WATERMARK");
                LogoDownloadTask task = new LogoDownloadTask();
                task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, pair);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

	}

	/**
	 * Downloads the image at the Pair's URL. It decodes the image and re-encodes it as PNG, where
	 * the quality value is ignored because PNG is lossless. The Base64 text is then saved under
	 * the Pair's preference key. If the response is not a decodable image, nothing is saved and
	 * any older entry under that key stays.
	 */
	private class LogoDownloadTask extends AsyncTask<Pair, Void, Void> {

		@Override
		protected Void doInBackground(Pair... params) {

			URL url = (URL) params[0].first;
			String spTag = (String) params[0].second;

			HttpURLConnection urlConnection = null;
			InputStream in = null;
			try {

				urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.connect();
				in = urlConnection.getInputStream();

				Bitmap bmp = BitmapFactory.decodeStream(in);
				if (bmp == null) {
					return null;
				}
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

				byte[] byteImg = baos.toByteArray();
				String b64Img = Base64.encodeToString(byteImg, Base64.DEFAULT);

				PreferenceModel.saveSharedPrefrences(mContext, b64Img,
						spTag);

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Runs on every path, including the early return for an undecodable image, so the
				// connection and stream are released.
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}

			return null;
		}

	}

	/**
	 * Holds the participant id of this device's own participant in the current conference; it
	 * starts as an empty string.
	 */
	public String getPaericipantId() {
		return paericipantId;
	}

	public void setPaericipantId(String paericipantId) {
		this.paericipantId = paericipantId;
	}

}
