package com.quanovio.mobile.vrms5.conference.v5libCallBack;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5AppCPUWarning;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5AppParticipantLimit;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5ConferenceInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5StreamAlarmInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TransOperateRequest;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.util.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import portal.PortalServer;

/**
 * STAND-IN for the native conference library that app.ApplicationJni fronts (a real conference
 * library cannot be had here). It keeps the library's state, answers each request from its
 * arguments and that state on its own thread, and calls back the registered event sinks the way
 * the native library does. Public methods not called by ApplicationJni play the far side of a
 * conference for runs and tests.
 */
public class V5ConferenceEngine {

	private static final String NO_BITS = "00000000000000000000000000000000";
	/** The portal's role names in the order of the library's role numbers. */
	private static final List<String> ROLES = Arrays.asList("SuperVisor", "Staff", "User", "Customer");
	private static final V5ConferenceEngine sInstance = new V5ConferenceEngine();

	public static V5ConferenceEngine getInstance() {
		return sInstance;
	}

	/** The library's own thread: every callback is made from here. */
	private ExecutorService mThread = newThread();

	// Registered sinks and callback data objects
	V5ConferenceEventSinkCli mConferenceSink;
	V5ChatEventSinkCli mChatSink;
	V5DeviceEventSinkCli mDeviceSink;
	V5SubscriberEventSink mSubscriberSink;
	final Map<Integer, V5RenderEventSink> mRenderSinks = new HashMap<Integer, V5RenderEventSink>();
	V5ConferenceInfo mConferenceInfo;
	V5AppParticipantLimit mParticipantLimit;
	V5AppCPUWarning mCpuWarning;
	V5StreamAlarmInfo mStreamAlarmInfo;

	// Library state
	Context mContext;
	boolean mInitialized;
	boolean mLogicStarted;
	boolean mSharingEnabled;
	private Set<String> mLogLevels = new HashSet<String>();
	private File mLogFile;

	// Session: the room of the token given at Login, and this user's role there
	JsonObject mRoom;
	int mRole;

	// Settings
	boolean mProxyForce;
	String mProxyHost = "";
	long mProxyPort;
	String mProxyUser = "";
	String mProxyPassword = "";
	long mProxyIEOption;
	boolean mEchoCancellation;
	int mSpeakerVolume = 0xFFFF;
	int mSendMaxKbps = 10000;
	int mRecvMaxKbps = 10000;
	int mVideoPreferences;
	int mSelfViewMode;
	int mMaxParticipants;
	int mVideoFrameRate;
	int mOrientation;
	int mAngle;
	boolean mVideoStreamsEnabled = true;

	// Devices
	boolean mCameraMuted;
	boolean mMicrophoneMuted;
	boolean mSpeakerMuted;
	int mCameraIndex = 1;

	private V5ConferenceEngine() {
	}

	private static ExecutorService newThread() {
		return Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r, "V5Library");
			t.setDaemon(true);
			return t;
		});
	}

	/** Runs a library task on the library thread, as the native library answers. */
	void post(Runnable task) {
		mThread.execute(() -> {
			try {
				task.run();
			} catch (RuntimeException e) {
				log("error", "task failed: " + e);
				throw e;
			}
		});
	}

	/** For runs and tests: waits until the library thread has done all it was given. */
	public void awaitIdle() {
		try {
			mThread.submit(() -> { }).get(10, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/* ---------------------------------------------------------------- life cycle */

	public boolean setDefaultApp(Activity activity) {
		mContext = activity.getApplicationContext();
		return true;
	}

	/** Applies the log level saved in SP_DEVELOP_MODE_LOG_LEVEL and opens a new V5Lite_ log file. */
	public boolean initialize(Activity activity) {
		mContext = activity.getApplicationContext();
		String level = PreferenceModel.readSharedPrefrrences(mContext, "SP_DEVELOP_MODE_LOG_LEVEL");
		mLogLevels = new HashSet<String>(Arrays.asList(level.trim().split("\\s+")));
		mLogLevels.remove("");
		try {
			String dir = Utils.getAndroidCacheDir(mContext);
			mLogFile = dir == null ? null : new File(dir, "V5Lite_"
					+ new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".log");
		} catch (IOException e) {
			mLogFile = null;
		}
		mInitialized = true;
		log("info", "initialized, log level \"" + level + "\"");
		return true;
	}

	public void startLogic() {
		mLogicStarted = true;
		log("info", "logic started");
	}

	/** Ends the session (and a running conference) without any callback; safe with nothing running. */
	public void stopLogic() {
		if (mLogicStarted) {
			log("info", "logic stopped");
		}
		mLogicStarted = false;
		mRoom = null;
		mRole = 0;
	}

	public void finalizeLibrary() {
		if (mInitialized) {
			log("info", "finalized");
		}
		mInitialized = false;
	}

	/**
	 * Checks the volatile token against those the portal issued: a good one links the session
	 * (onSessionLinked, from that room's data), a bad one fails it (onBeginSessionFailed).
	 */
	public void login(String url, String token, String version) {
		log("info", "Login " + url + " version " + version);
		post(() -> {
			JsonObject room = PortalServer.roomOfToken(token);
			if (room == null) {
				log("warning", "Login refused: unknown token");
				mConferenceSink.onBeginSessionFailed(0, 0, 401, "unauthorized", "invalid token");
				return;
			}
			mRoom = room;
			mRole = ROLES.indexOf(string(room, "role", ""));
			JsonObject device = object(room, "device_setting");
			JsonObject anonymous = object(room, "anonymous_setting");
			String anonymousLabel = integer(anonymous, "anonymous_flg", 0) == 1 ? string(anonymous, "anonymous_label", "") : "";
			mConferenceSink.onSessionLinked(string(room, "display_name", ""), string(room, "logo_url", "{}"), anonymousLabel, mRole,
					controlType(device, "camera"), controlType(device, "mic"), controlType(device, "speaker"),
					integer(room, "selfview_config", 0), integer(room, "require_name_input", 0) == 1);
		});
	}

	/**
	 * The default control type of a device: 0 user's choice, 1 forced on, 2 forced off. The
	 * portal's "on"/"off" name the device state, as the app reads them (getDefaultDeviceMute).
	 */
	private static int controlType(JsonObject device, String name) {
		String mute = string(device, "default_" + name + "_mute", "user");
		return mute.equals("on") ? 1 : mute.equals("off") ? 2 : 0;
	}

	public void logout() {
		log("info", "logout");
	}

	/* ---------------------------------------------------------------- sinks */

	public void setConferenceSink(V5ConferenceEventSinkCli sink) { mConferenceSink = sink; }
	public void setChatSink(V5ChatEventSinkCli sink) { mChatSink = sink; }
	public void setDeviceSink(V5DeviceEventSinkCli sink) { mDeviceSink = sink; }
	public void setSubscriberSink(V5SubscriberEventSink sink) { mSubscriberSink = sink; }
	public void setRenderSink(int renderNum, V5RenderEventSink sink) {
		synchronized (mRenderSinks) {
			mRenderSinks.put(renderNum, sink);
		}
	}
	public void setConferenceInfo(V5ConferenceInfo info) { mConferenceInfo = info; }
	public void setParticipantLimit(V5AppParticipantLimit limit) { mParticipantLimit = limit; }
	public void setCpuWarning(V5AppCPUWarning warning) { mCpuWarning = warning; }
	public void setStreamAlarmInfo(V5StreamAlarmInfo alarm) { mStreamAlarmInfo = alarm; }

	/* ---------------------------------------------------------------- session data */

	/**
	 * The eight permission bit strings (conference, survey, sharing, camera, microphone, speaker,
	 * room setting, white board) of this user's role in the linked room; all off before Login.
	 */
	public String[] getFeaturePermissions() {
		String[] bits = new String[8];
		Arrays.fill(bits, NO_BITS);
		JsonObject roles = mRoom == null ? null : object(mRoom, "permissions");
		String role = string(mRoom, "role", "");
		if (roles != null && roles.has(role)) {
			int i = 0;
			for (JsonElement e : roles.getAsJsonArray(role)) {
				bits[i++] = e.getAsString();
			}
		}
		return bits;
	}

	public void changeSharingFunctionSwitch(boolean enable) { mSharingEnabled = enable; }

	/* ---------------------------------------------------------------- settings */

	public void setProxyForce(boolean force) { mProxyForce = force; }
	public void setProxySetting(String host, long port, String user, String password) {
		mProxyHost = host;
		mProxyPort = port;
		mProxyUser = user;
		mProxyPassword = password;
		log("info", "proxy " + (host.equals("") ? "off" : host + ":" + port));
	}
	public void setProxyIEOption(long option) { mProxyIEOption = option; }
	public void setEchoCancellation(boolean enable) { mEchoCancellation = enable; }
	public void setSpeakerVolume(int volume) { mSpeakerVolume = volume; }
	public long getSpeakerVolume() { return mSpeakerVolume; }
	public void setSendMaxKbps(int kbps) { mSendMaxKbps = kbps; }
	public void setRecvMaxKbps(int kbps) { mRecvMaxKbps = kbps; }
	public int getSendMaxKbps() { return mSendMaxKbps; }
	public int getRecvMaxKbps() { return mRecvMaxKbps; }
	public void setVideoPreferences(int preference) { mVideoPreferences = preference; }
	public int getVideoPreferences() { return mVideoPreferences; }
	public void setShareFrameSize(int width, int height, int frameRate, int minFrameInterval) { }
	public void setVideoFrameSize(int width, int height, int frameRate, int minFrameInterval) { }
	public void setVideoFrameRate(int rate) { mVideoFrameRate = rate; }
	public void setSelfViewRenderingRawFrame(int mode) { mSelfViewMode = mode; }
	public void setMaxParticipants(int max) { mMaxParticipants = max; }
	public void hideToolBar(boolean hide) { }
	public void resize(int width, int height) { }
	public void setOrientation(int orientation) { mOrientation = orientation; }
	public void setAngle(int angle) { mAngle = angle; }
	public void enableAllVideoStreams(boolean enable) { mVideoStreamsEnabled = enable; }

	/* ---------------------------------------------------------------- devices */

	public void muteCamera(boolean mute) { mCameraMuted = mute; }
	public void muteMicrophone(boolean mute) { mMicrophoneMuted = mute; }
	public void muteSpeaker(boolean mute) { mSpeakerMuted = mute; }
	public boolean isCameraMuted() { return mCameraMuted; }
	public boolean isMicrophoneMuted() { return mMicrophoneMuted; }
	public boolean isSpeakerMuted() { return mSpeakerMuted; }

	/** Device type 3 is the camera: index 0 the back one, 1 the front one. */
	public void selectDevice(int deviceType, int index) {
		if (deviceType == 3) {
			mCameraIndex = index;
		}
	}

	/* ---------------------------------------------------------------- conference */

	public void joinConference(String displayName, String passwordHash, long hashType, long random, String uuid) { }
	public void sendMessage(byte[] message) { }
	public void lockConference(boolean lock) { }
	public void updateConferenceName(byte[] name) { }
	public void rejectParticipant(String participantId) { }
	public boolean isRenderFix(int renderNum) { return false; }
	public void frameFixedRequest(int renderNum, boolean fix) { }
	public void startWatchShared(String uri) { }
	public void remotePointing(int textureWidth, int textureHeight, int x, int y) { }
	public void startStatisticsInfo(int periodMs) { }
	public void stopStatisticsInfo() { }

	/* ---------------------------------------------------------------- invitation */

	public void sendInviteMail(String addresses) { }
	public void getCountryCodesListRequest(String language) { }
	public int dialoutRequest(String countryCode, byte[] number) { return 1; }
	public void getVideoAddressListRequest(String sortKey, String order) { }
	public void calloutLegacyDevice(byte[] address, String protocol, byte[] sipUser) { }
	public String getTeleUrl() { return null; }

	/* ---------------------------------------------------------------- recording */

	public void requestStartRecord() { }
	public void stopRecord() { }

	/* ---------------------------------------------------------------- quick survey */

	public void answerEnquete(String participantId, String enqueteId, String answer, String text) { }

	/* ---------------------------------------------------------------- translation */

	public void speachLangGetRequest(int type) { }
	public boolean transcribeOperateRequest(int type, VM5TransOperateRequest from, VM5TransOperateRequest to) { return false; }

	/* ---------------------------------------------------------------- log */

	/**
	 * Writes a line to this run's V5Lite_ log file when the saved level enables it: a level name
	 * ("info", "warning", "error", "debug") alone or with "@LmiApp", or "all"/"all@LmiApp".
	 */
	synchronized void log(String level, String message) {
		if (mLogFile == null || !(mLogLevels.contains(level) || mLogLevels.contains(level + "@LmiApp")
				|| mLogLevels.contains("all") || mLogLevels.contains("all@LmiApp"))) {
			return;
		}
		try (Writer w = new FileWriter(mLogFile, true)) {
			w.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + level + " " + message + "\n");
		} catch (IOException e) {
			// The log is best effort, as the library's own.
		}
	}

	/* ---------------------------------------------------------------- data helpers */

	static JsonObject object(JsonObject o, String key) {
		return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
	}

	static String string(JsonObject o, String key, String fallback) {
		return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
	}

	static int integer(JsonObject o, String key, int fallback) {
		return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
	}
}
