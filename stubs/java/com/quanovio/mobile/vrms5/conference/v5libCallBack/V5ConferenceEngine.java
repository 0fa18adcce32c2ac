package com.quanovio.mobile.vrms5.conference.v5libCallBack;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5AppCPUWarning;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5AppParticipantLimit;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5ConferenceInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5StreamAlarmInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TransOperateRequest;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.util.Utils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import portal.PortalServer;

/**
 * STAND-IN for the native conference library that app.ApplicationJni fronts (a real conference
 * library cannot be had here). It keeps the library's state, answers each request from its
 * arguments and that state on its own thread, and calls back the registered event sinks the way
 * the native library does. Public methods not called by ApplicationJni play the far side of a
 * conference for runs and tests. Reference data: stubs/data/library.json.
 */
public class V5ConferenceEngine {

	private static final String NO_BITS = "00000000000000000000000000000000";
	/** The portal's role names in the order of the library's role numbers. */
	private static final List<String> ROLES = Arrays.asList("SuperVisor", "Staff", "User", "Customer");
	private static final String LIBRARY_DATA = "stubs/data/library.json";
	/** Role of the far-side participants (a listed, non-zero role). */
	private static final int FAR_ROLE = 2;
	/** Leave reason of a user's own logout. */
	public static final int LEAVE_LOGOUT = 60000;
	private static final V5ConferenceEngine sInstance = new V5ConferenceEngine();

	public static V5ConferenceEngine getInstance() {
		return sInstance;
	}

	/** The library's own thread: every callback is made from here. */
	private ExecutorService mThread = newThread();

	// Registered sinks and callback data objects
	V5ConferenceEventSinkCli mConferenceSink;
	V5ChatEventSinkCli mChatSink;
	V5SubscriberEventSink mSubscriberSink;
	final Map<Integer, V5RenderEventSink> mRenderSinks = new HashMap<Integer, V5RenderEventSink>();
	V5ConferenceInfo mConferenceInfo;

	// Library state
	Context mContext;
	boolean mInitialized;
	boolean mLogicStarted;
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
	int mSpeakerVolume = 0xFFFF;
	int mSendMaxKbps = 10000;
	int mRecvMaxKbps = 10000;
	int mVideoPreferences;
	int mSelfViewMode;

	// Reference data and the conferences: per room id who is in it, lock, name and chat log
	private JsonObject mLibrary;
	final Map<String, Conference> mConferences = new HashMap<String, Conference>();
	private int mNextParticipant = 1;

	// This user's conference: the room's conference and this user in it, null when not joined
	Conference mConf;
	Member mSelf;

	// Video: the area given by Resize, which participant each tile (render number) shows, pinned tiles
	int mWidth;
	int mHeight;
	final Map<Integer, String> mTiles = new TreeMap<Integer, String>();
	final Set<Integer> mPinned = new HashSet<Integer>();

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
		leave();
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

	/** This user leaves the conference: onLeavedConference with LEAVE_LOGOUT once; again, nothing. */
	public void logout() {
		log("info", "logout");
		post(() -> {
			if (mSelf != null) {
				leave();
				mConferenceSink.onLeavedConference(0, 0, LEAVE_LOGOUT, "logout");
			}
		});
	}

	/* ---------------------------------------------------------------- sinks */

	public void setConferenceSink(V5ConferenceEventSinkCli sink) { mConferenceSink = sink; }
	public void setChatSink(V5ChatEventSinkCli sink) { mChatSink = sink; }
	public void setDeviceSink(V5DeviceEventSinkCli sink) { }
	public void setSubscriberSink(V5SubscriberEventSink sink) { mSubscriberSink = sink; }
	public void setRenderSink(int renderNum, V5RenderEventSink sink) {
		synchronized (mRenderSinks) {
			mRenderSinks.put(renderNum, sink);
		}
	}
	public void setConferenceInfo(V5ConferenceInfo info) { mConferenceInfo = info; }
	public void setParticipantLimit(V5AppParticipantLimit limit) { }
	public void setCpuWarning(V5AppCPUWarning warning) { }
	public void setStreamAlarmInfo(V5StreamAlarmInfo alarm) { }

	/* ---------------------------------------------------------------- session data */

	/**
	 * The eight permission bit strings (conference, survey, sharing, camera, microphone, speaker,
	 * room setting, white board) of this user's role in the linked room; all off before Login.
	 */
	public String[] getFeaturePermissions() {
		return permissionBits(mRole);
	}

	/** The eight permission bit strings of a role in the linked room. */
	String[] permissionBits(int role) {
		String[] bits = new String[8];
		Arrays.fill(bits, NO_BITS);
		JsonObject roles = mRoom == null ? null : object(mRoom, "permissions");
		String name = role >= 0 && role < ROLES.size() ? ROLES.get(role) : "";
		if (roles != null && roles.has(name)) {
			int i = 0;
			for (JsonElement e : roles.getAsJsonArray(name)) {
				bits[i++] = e.getAsString();
			}
		}
		return bits;
	}

	public void changeSharingFunctionSwitch(boolean enable) { }

	/* ---------------------------------------------------------------- settings */

	public void setProxyForce(boolean force) { mProxyForce = force; }
	public void setProxySetting(String host, long port, String user, String password) {
		mProxyHost = host;
		mProxyPort = port;
		mProxyUser = user;
		mProxyPassword = password;
		log("info", "proxy " + (host.equals("") ? "off" : host + ":" + port));
	}
	public void setProxyIEOption(long option) { }
	public void setEchoCancellation(boolean enable) { }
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
	public void setVideoFrameRate(int rate) { }
	/** Self view 0 always, 2 automatic: this user's tile is shown; 1: it is hidden. */
	public void setSelfViewRenderingRawFrame(int mode) {
		post(() -> {
			mSelfViewMode = mode;
			if (mSelf != null) {
				layoutTiles();
			}
		});
	}
	public void setMaxParticipants(int max) { }
	public void hideToolBar(boolean hide) { }
	public void resize(int width, int height) {
		post(() -> {
			mWidth = width;
			mHeight = height;
			if (mSelf != null) {
				layoutTiles();
			}
		});
	}
	public void setOrientation(int orientation) { }
	public void setAngle(int angle) { }
	public void enableAllVideoStreams(boolean enable) { }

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

	/** The camera selectDevice picked: 0 the back one, 1 the front one. */
	public int getSelectedCamera() { return mCameraIndex; }

	/* ---------------------------------------------------------------- conference */

	/** A participant of a conference. */
	static class Member {
		final String id;
		final String name;
		final int role;

		Member(String id, String name, int role) {
			this.id = id;
			this.name = name;
			this.role = role;
		}

		String uri() {
			return "scip:" + id + ";transport=TLS";
		}
	}

	/** One chat message of a conference's log. */
	static class Chat {
		final Member from;
		final String text;
		final long time;

		Chat(Member from, String text, long time) {
			this.from = from;
			this.text = text;
			this.time = time;
		}
	}

	/** The conference of a room: its data (library.json "rooms"), who is in it, lock, name and chat log. */
	static class Conference {
		final String roomId;
		final JsonObject data;
		final Map<String, Member> members = new LinkedHashMap<String, Member>();
		final List<Chat> chat = new ArrayList<Chat>();
		final long startTime;
		boolean locked;
		byte[] name;

		Conference(String roomId, JsonObject data) {
			this.roomId = roomId;
			this.data = data;
			startTime = now() - 60L * integer(data, "started_minutes_ago", 0);
			name = string(data, "conference_name", "").getBytes(StandardCharsets.UTF_8);
		}
	}

	/** The conference of a room, made from the data file the first time it is needed. */
	Conference conference(String roomId) {
		Conference conf = mConferences.get(roomId);
		if (conf == null) {
			conf = new Conference(roomId, object(object(library(), "rooms"), roomId));
			if (conf.data != null && conf.data.has("participants")) {
				for (JsonElement e : conf.data.getAsJsonArray("participants")) {
					JsonObject p = e.getAsJsonObject();
					Member m = newMember(string(p, "name", ""), FAR_ROLE);
					conf.members.put(m.id, m);
				}
			}
			mConferences.put(roomId, conf);
		}
		return conf;
	}

	synchronized Member newMember(String name, int role) {
		return new Member("PID-" + (mNextParticipant++), name, role);
	}

	/**
	 * Answers after the calling main-thread task (an activity's onCreate, a click) has returned, as
	 * the library's answers come back from the network: the request goes through the main looper
	 * to the library thread.
	 */
	void postAfterCaller(Runnable task) {
		new Handler(Looper.getMainLooper()).post(() -> post(task));
	}

	/**
	 * Joins the linked room's conference. A room with a password needs its SHA-1 (hashType 1):
	 * none given fails with 13040, a wrong one with 13070; a locked room refuses with 403.
	 * Without a linked session the request goes nowhere and gets no answer.
	 */
	public void joinConference(String displayName, String passwordHash, long hashType, long random, String uuid) {
		log("info", "joinConference " + displayName);
		postAfterCaller(() -> {
			if (mRoom == null) {
				log("warning", "joinConference: no session to send it on");
				return;
			}
			Conference conf = conference(string(mRoom, "room_id", ""));
			String password = string(conf.data, "password", "");
			int reason = 0;
			if (!password.isEmpty() && passwordHash.isEmpty()) {
				reason = 13040;
			} else if (!password.isEmpty() && !sha1(password).equals(passwordHash)) {
				reason = 13070;
			} else if (conf.locked) {
				reason = 403;
			}
			if (reason != 0) {
				mConferenceSink.onJoinConferenceFailed(0, 0, reason, "join failed", "");
				return;
			}
			mConf = conf;
			mSelf = newMember(displayName, mRole);
			conf.members.put(mSelf.id, mSelf);
			mConferenceSink.onJoinedConference(fillInfo());
			String[] bits = permissionBits(mRole);
			mConferenceSink.onJoinConferenceTheFirstarticipantMemberNotify(mSelf.id, mSelf.name, 1, mSelf.role,
					bits[0], bits[1], bits[2], bits[3], bits[4], bits[5], bits[6], bits[7], mCameraMuted ? 1 : 0, mMicrophoneMuted ? 1 : 0);
			notifyOthers();
			mConferenceSink.onPastTimeStart();
			long idx = 0;
			for (Chat c : conf.chat) {
				mChatSink.onChatLogUpdated(c.text.getBytes(StandardCharsets.UTF_8), c.from.uri(), c.from.name, c.time, false, idx++);
			}
			layoutTiles();
		});
	}

	/**
	 * Fills the registered conference info with this conference's state, as at the join: room
	 * name, PIN and call-in addresses from the portal's room, the rest from the library data.
	 */
	V5ConferenceInfo fillInfo() {
		V5ConferenceInfo info = mConferenceInfo;
		JsonObject data = mConf.data;
		long reservation = 60L * integer(data, "reservation_minutes", 0);
		info.RoomName = string(mRoom, "room_name", "");
		info.ConferenceName = mConf.name;
		info.ConferenceURL = string(data, "url", "");
		info.ConferencePinCode = string(mRoom, "pin_cd", "");
		info.legacyH323Address = string(object(mRoom, "onetime_did"), "h323", "");
		info.legacySipAddress = string(object(mRoom, "onetime_did"), "sip", "");
		info.isLocked = mConf.locked;
		info.isRecoading = false;
		info.allowRecord = data != null && data.has("recording_allowed") && data.get("recording_allowed").getAsBoolean();
		info.isReserved = reservation > 0;
		info.ConferenceStartTime = mConf.startTime;
		info.ConferenceEndTime = reservation > 0 ? mConf.startTime + reservation : 0;
		info.PastTime = now() - mConf.startTime;
		info.RemainTime = reservation > 0 ? info.ConferenceEndTime - now() : 0;
		info.s_id = mSelf.id;
		info.s_displayname = mSelf.name;
		info.OldisLocked = info.isLocked;
		info.OldConferenceName = info.ConferenceName;
		info.OldisRecoading = false;
		info.OldRemainTime = info.RemainTime;
		info.OldConferenceEndTime = info.ConferenceEndTime;
		clearChanged(info);
		return info;
	}

	static void clearChanged(V5ConferenceInfo info) {
		info.isLockedChanged = false;
		info.ConferenceNameChanged = false;
		info.isRecoadingChanged = false;
		info.RemainTimeChanged = false;
		info.ConferenceEndTimeChanged = false;
		info.MaintenanceStartTimeChanged = false;
		info.MaintenanceEndTimeChanged = false;
		info.MaintenanceRemainTimeChanged = false;
		info.DocumentSenderChanged = false;
	}

	/**
	 * Sends onConferenceStatusUpdated: the Old* fields keep the values before change, and each
	 * Changed flag tells whether change altered its value. Runs on the library thread.
	 */
	void updateStatus(Consumer<V5ConferenceInfo> change) {
		V5ConferenceInfo info = mConferenceInfo;
		info.OldisLocked = info.isLocked;
		info.OldConferenceName = info.ConferenceName;
		info.OldisRecoading = info.isRecoading;
		info.OldRemainTime = info.RemainTime;
		info.OldConferenceEndTime = info.ConferenceEndTime;
		change.accept(info);
		clearChanged(info);
		info.isLockedChanged = info.isLocked != info.OldisLocked;
		info.ConferenceNameChanged = !Arrays.equals(info.ConferenceName, info.OldConferenceName);
		info.isRecoadingChanged = info.isRecoading != info.OldisRecoading;
		info.RemainTimeChanged = info.RemainTime != info.OldRemainTime;
		info.ConferenceEndTimeChanged = info.ConferenceEndTime != info.OldConferenceEndTime;
		mConferenceSink.onConferenceStatusUpdated(info);
	}

	/** Tells this user who else is in the conference and whose videos it gets. */
	private void notifyOthers() {
		List<Member> others = others();
		int n = others.size();
		String[] ids = new String[n], names = new String[n], uris = new String[n];
		int[] roles = new int[n], zeros = new int[n];
		String[][] bits = new String[8][n];
		for (int i = 0; i < n; i++) {
			Member m = others.get(i);
			ids[i] = m.id;
			names[i] = m.name;
			uris[i] = m.uri();
			roles[i] = m.role;
			String[] b = permissionBits(m.role);
			for (int k = 0; k < 8; k++) {
				bits[k][i] = b[k];
			}
		}
		mConferenceSink.onJoinConferenceParticipantsNotify(ids, names, n, roles,
				bits[0], bits[1], bits[2], bits[3], bits[4], bits[5], bits[6], bits[7], zeros, zeros);
		mConferenceSink.onSelectedParticipantsUpdated(n, uris);
	}

	List<Member> others() {
		List<Member> others = new ArrayList<Member>(mConf.members.values());
		others.remove(mSelf);
		return others;
	}

	/** This user leaves the conference (no callback); the others stay, an empty one ends. */
	void leave() {
		if (mConf != null && mSelf != null) {
			mConf.members.remove(mSelf.id);
			if (mConf.members.isEmpty()) {
				mConferences.remove(mConf.roomId);
			}
		}
		mConf = null;
		mSelf = null;
		mTiles.clear();
		mPinned.clear();
	}

	/** Delivered to everyone; the sender gets it back with isSelfMessage true. */
	public void sendMessage(byte[] message) {
		String text = text(message);
		post(() -> {
			if (mSelf != null) {
				chat(mConf, mSelf, text);
			}
		});
	}

	/** A message to a conference: logged, and given to this user when it is in that conference. */
	private void chat(Conference conf, Member from, String text) {
		Chat c = new Chat(from, text, now());
		conf.chat.add(c);
		if (conf == mConf) {
			mChatSink.onChatMessageAdded(text.getBytes(StandardCharsets.UTF_8), from.uri(), from.name, c.time, from == mSelf);
		}
	}

	public void lockConference(boolean lock) {
		post(() -> {
			if (mSelf != null && mConf.locked != lock) {
				mConf.locked = lock;
				updateStatus(info -> info.isLocked = lock);
			}
		});
	}

	public void updateConferenceName(byte[] name) {
		String text = text(name);
		post(() -> {
			if (mSelf != null) {
				mConf.name = text.getBytes(StandardCharsets.UTF_8);
				updateStatus(info -> info.ConferenceName = mConf.name);
			}
		});
	}

	/** The participant leaves; when it is this user, it is told it was rejected (by itself). */
	public void rejectParticipant(String participantId) {
		post(() -> {
			if (mSelf == null) {
				return;
			}
			if (participantId.equals(mSelf.id)) {
				Member self = mSelf;
				leave();
				mConferenceSink.onRcvRejectParticipant(self.id, self.name);
			} else {
				memberLeaves(mConf, participantId);
			}
		});
	}

	/** The participant leaves the conference; this user, when in it, is told and its tile freed. */
	private void memberLeaves(Conference conf, String participantId) {
		Member m = conf.members.remove(participantId);
		if (conf == mConf) {
			mConferenceSink.onParticipantLeaved(m.id, m.name, "", m.role);
			layoutTiles();
		} else if (conf.members.isEmpty()) {
			mConferences.remove(conf.roomId);
		}
	}

	/** The conference the participant is in. */
	Conference conferenceOf(String participantId) {
		for (Conference conf : mConferences.values()) {
			if (conf.members.containsKey(participantId)) {
				return conf;
			}
		}
		throw new IllegalArgumentException("no participant " + participantId);
	}

	public boolean isRenderFix(int renderNum) {
		synchronized (mPinned) {
			return mPinned.contains(renderNum);
		}
	}

	/** Pins the tile's participant to it (one pinned tile at a time) or frees it. */
	public void frameFixedRequest(int renderNum, boolean fix) {
		synchronized (mPinned) {
			if (fix) {
				mPinned.clear();
				mPinned.add(renderNum);
			} else {
				mPinned.remove(renderNum);
			}
		}
	}

	/**
	 * Lays the tiles out in a grid over the Resize area: a participant keeps its tile; a leaver's
	 * tile is freed (onDispose, unpinned); a newcomer takes the lowest free tile, this user first
	 * (unless its self view is off, mode 1), a watched share last. Each shown tile gets its place
	 * and name (matching, media type 1 for the share) and a frame.
	 */
	void layoutTiles() {
		List<Integer> nums;
		synchronized (mRenderSinks) {
			nums = new ArrayList<Integer>(new TreeMap<Integer, V5RenderEventSink>(mRenderSinks).keySet());
		}
		List<Member> members = others();
		if (mSelfViewMode != 1) {
			members.add(0, mSelf);
		}
		if (mShare != null && mConf.members.containsKey(mSharer.id)) {
			members.add(mShare);
		}
		for (Integer num : new ArrayList<Integer>(mTiles.keySet())) {
			if (!members.contains(member(mTiles.get(num)))) {
				mTiles.remove(num);
				synchronized (mPinned) {
					mPinned.remove(num);
				}
				mRenderSinks.get(num).onDispose();
			}
		}
		for (Member m : members) {
			if (!mTiles.containsValue(m.id)) {
				for (Integer num : nums) {
					if (!mTiles.containsKey(num)) {
						mTiles.put(num, m.id);
						break;
					}
				}
			}
		}
		int n = mTiles.size();
		int cols = (int) Math.ceil(Math.sqrt(n));
		int rows = n == 0 ? 0 : (n + cols - 1) / cols;
		int i = 0;
		for (Map.Entry<Integer, String> tile : mTiles.entrySet()) {
			Member m = member(tile.getValue());
			int w = mWidth / cols, h = mHeight / rows, media = m == mShare ? 1 : 0;
			V5RenderEventSink sink = mRenderSinks.get(tile.getKey());
			sink.matching(tile.getKey(), (i % cols) * w, (i / cols) * h, w, h, true, media, m.name);
			sink.onReceiveVideoFrame(1, 1, new byte[] {0, 0, 0, (byte) 255}, 0, i, m.uri(), media, m.name);
			i++;
		}
	}

	/** A tile's participant, or the watched share. */
	Member member(String id) {
		return mShare != null && mShare.id.equals(id) ? mShare : mConf.members.get(id);
	}

	/* ---------------------------------------------------------------- far side */

	/** A participant joins the room's conference; returns its id. */
	public String farJoin(String roomId, String displayName) {
		return farJoin(roomId, displayName, FAR_ROLE);
	}

	/** A participant of the role (its permission bits are the room's for that role) joins; returns its id. */
	public String farJoin(String roomId, String displayName, int role) {
		Member m = newMember(displayName, role);
		post(() -> {
			Conference conf = conference(roomId);
			conf.members.put(m.id, m);
			if (conf == mConf) {
				mConferenceSink.onParticipantJoined(m.id, m.name, "", m.role, 0, 0, bits(m, 0), bits(m, 1), bits(m, 2),
						bits(m, 3), bits(m, 4), bits(m, 5), bits(m, 6), bits(m, 7));
				layoutTiles();
			}
		});
		return m.id;
	}

	private String bits(Member m, int kind) {
		return permissionBits(m.role)[kind];
	}

	/** The participant leaves its conference. */
	public void farLeave(String participantId) {
		post(() -> memberLeaves(conferenceOf(participantId), participantId));
	}

	/** The participant sends a chat message to its conference. */
	public void farChat(String participantId, String text) {
		post(() -> {
			Conference conf = conferenceOf(participantId);
			chat(conf, conf.members.get(participantId), text);
		});
	}

	/** The participant removes this user from the conference. */
	public void farReject(String participantId) {
		post(() -> {
			Member by = mConf.members.get(participantId);
			leave();
			mConferenceSink.onRcvRejectParticipant(by.id, by.name);
		});
	}

	/** The room's conference ends for everyone with the reason (600 reservation end, 603 forced end...). */
	public void farEnd(String roomId, int reason) {
		post(() -> {
			Conference conf = mConferences.remove(roomId);
			if (conf != null && conf == mConf) {
				leave();
				mConferenceSink.onLeavedConference(0, 0, reason, "conference end");
			}
		});
	}

	/** The server tells this user's conference its remaining time in seconds. */
	public void farRemainingTime(long seconds) {
		post(() -> updateStatus(info -> info.RemainTime = seconds));
	}

	/* ---------------------------------------------------------------- invitation */

	/** Reason of onInviteMailIsSent: the mail went to every address; another when one is not an address. */
	public static final int INVITE_MAIL_SENT = 12060;
	public static final int INVITE_MAIL_BAD_ADDRESS = 12061;
	private static final String HOST = "([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*";
	private static final String USER = "[A-Za-z0-9._%+-]+";

	/** Mails the invitation to the comma-separated addresses when each is a well-formed mail address. */
	public void sendInviteMail(String addresses) {
		post(() -> {
			if (mSelf == null) {
				return;
			}
			boolean ok = true;
			for (String a : addresses.split(",", -1)) {
				ok &= a.trim().matches(USER + "@" + HOST);
			}
			log("info", "invite mail to " + addresses + (ok ? "" : ": bad address"));
			mConferenceSink.onInviteMailIsSent(0, 0, ok ? INVITE_MAIL_SENT : INVITE_MAIL_BAD_ADDRESS,
					ok ? "sent" : "invalid address", addresses);
		});
	}

	/**
	 * The country list of library.json "country_codes", names in the language asked where the file
	 * has it (English otherwise); the self index is the device locale's country (0 when not listed).
	 */
	public void getCountryCodesListRequest(String language) {
		String self = Locale.getDefault().getCountry();
		post(() -> {
			JsonArray list = library().getAsJsonArray("country_codes");
			int n = list.size(), selfIndex = 0;
			String[] ids = new String[n], regions = new String[n], names = new String[n], codes = new String[n];
			for (int i = 0; i < n; i++) {
				JsonObject c = list.get(i).getAsJsonObject();
				ids[i] = string(c, "id", "");
				regions[i] = string(c, "region", "");
				names[i] = string(object(c, "names"), language, string(object(c, "names"), "en", ""));
				codes[i] = string(c, "code", "");
				if (ids[i].equals(self)) {
					selfIndex = i;
				}
			}
			mConferenceSink.onCountryCodesListUpdate(ids, regions, names, codes, selfIndex);
		});
	}

	/** Dial-out refusals: no number, a number with other characters than digits. */
	public static final int DIALOUT_NO_NUMBER = 1;
	public static final int DIALOUT_NOT_DIGITS = 2;

	/**
	 * Calls the phone number: 1 or 2 for a number that is not digits, else 0, then onDialout; a
	 * number the room's "unreachable_numbers" marks "nack" is refused (onDialoutNack), one marked
	 * "failed" is called and then fails (onDialout, onDialoutFailed).
	 */
	public int dialoutRequest(String countryCode, byte[] number) {
		String digits = text(number);
		if (digits.isEmpty()) {
			return DIALOUT_NO_NUMBER;
		}
		if (!digits.matches("[0-9]+")) {
			return DIALOUT_NOT_DIGITS;
		}
		String dialed = "+" + countryCode + digits;
		post(() -> {
			if (mSelf == null) {
				return;
			}
			String fate = string(object(mConf.data, "unreachable_numbers"), digits, "");
			log("info", "dial out " + dialed + " " + fate);
			if (fate.equals("nack")) {
				mConferenceSink.onDialoutNack();
				return;
			}
			mConferenceSink.onDialout(dialed);
			if (fate.equals("failed")) {
				mConferenceSink.onDialoutFailed(dialed);
			}
		});
		return 0;
	}

	/** The video-device addresses of library.json "video_addresses", sorted by the key asked ("asc" or "desc"). */
	public void getVideoAddressListRequest(String sortKey, String order) {
		post(() -> {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonElement e : library().getAsJsonArray("video_addresses")) {
				list.add(e.getAsJsonObject());
			}
			list.sort((a, b) -> string(a, sortKey, "").compareTo(string(b, sortKey, "")) * (order.equals("desc") ? -1 : 1));
			int n = list.size();
			String[] ids = new String[n], protocols = new String[n], names = new String[n], users = new String[n], addresses = new String[n];
			for (int i = 0; i < n; i++) {
				JsonObject a = list.get(i);
				ids[i] = string(a, "address_id", "");
				protocols[i] = string(a, "protocol", "");
				names[i] = string(a, "name", "");
				users[i] = string(a, "sip_user", "");
				addresses[i] = string(a, "address", "");
			}
			mConferenceSink.onVideoAddressListUpdate(ids, protocols, names, users, addresses);
		});
	}

	/**
	 * Calls a TV-conference device: ok when the address is well formed for the protocol, an H.323
	 * address an IPv4 address or host name with an optional alias ("alias@host"), a SIP address a
	 * host with a user name (given or as "user@host").
	 */
	public void calloutLegacyDevice(byte[] address, String protocol, byte[] sipUser) {
		String to = text(address);
		String user = sipUser == null ? "" : text(sipUser);
		post(() -> {
			if (mSelf == null) {
				return;
			}
			boolean ok = protocol.equals("h323") ? to.matches("(" + USER + "@)?" + HOST)
					: protocol.equals("sip") && (user.isEmpty() ? to.matches(USER + "@" + HOST) : user.matches(USER) && to.matches(HOST));
			log("info", "call out " + protocol + " " + user + " " + to + (ok ? "" : ": bad address"));
			mConferenceSink.onCalloutLegacyDeviceResult(ok, to.getBytes(StandardCharsets.UTF_8));
		});
	}

	/** The room's dial-in number page (library.json room "tele_url"), null when it has none. */
	public String getTeleUrl() {
		return mConf == null ? null : string(mConf.data, "tele_url", null);
	}

	/* ---------------------------------------------------------------- recording */

	/** Recording refusals: the role may not record, the room does not allow recording. */
	public static final int RECORD_NOT_PERMITTED = 403;
	public static final int RECORD_NOT_ALLOWED = 405;

	/**
	 * Starts recording: a status update with this user as its starter; refused with the code of
	 * recordRefusal or, when the room's data gives one ("record_refusal"), with that code.
	 */
	public void requestStartRecord() {
		post(() -> {
			if (mSelf == null) {
				return;
			}
			int code = recordRefusal();
			code = code != 0 ? code : integer(mConf.data, "record_refusal", 0);
			if (code != 0) {
				mConferenceSink.onRequestStartRecordNac(String.valueOf(code));
			} else if (!mConferenceInfo.isRecoading) {
				updateStatus(info -> {
					info.isRecoading = true;
					info.recordStartParticipantID = mSelf.id;
					info.recordStartDisplayName = mSelf.name;
					info.recordStartOperate = 1;
				});
			}
		});
	}

	/** Stops recording: a status update with this user as its stopper; refused as recordRefusal says. */
	public void stopRecord() {
		post(() -> {
			if (mSelf == null) {
				return;
			}
			int code = recordRefusal();
			if (code != 0) {
				mConferenceSink.onRequestStopRecordNac(String.valueOf(code));
			} else if (mConferenceInfo.isRecoading) {
				updateStatus(info -> {
					info.isRecoading = false;
					info.recordStoptParticipantID = mSelf.id;
					info.recordStopDisplayName = mSelf.name;
					info.recordStopOperate = 1;
				});
			}
		});
	}

	/** 403 when this user's role lacks the record bit (conference bit 4), 405 when the room does not allow recording, else 0. */
	private int recordRefusal() {
		if (permissionBits(mSelf.role)[0].charAt(27) != '1') {
			return RECORD_NOT_PERMITTED;
		}
		return mConferenceInfo.allowRecord ? 0 : RECORD_NOT_ALLOWED;
	}

	/* ---------------------------------------------------------------- quick survey */

	/** A survey question of this user's conference, with the answers given so far. */
	static class Enquete {
		final Conference conf;
		final String id;
		final String title;
		final String question;
		final int type;
		final int choices;
		final String[] texts;
		final int[] scores;
		final boolean lock;
		/** Answer value and text by participant id. */
		final Map<String, String[]> answers = new HashMap<String, String[]>();
		boolean paused;
		boolean aggregated;
		boolean closed;

		Enquete(Conference conf, String id, String title, String question, int type, int choices, String[] texts, int[] scores, boolean lock) {
			this.conf = conf;
			this.id = id;
			this.title = title;
			this.question = question;
			this.type = type;
			this.choices = choices;
			this.texts = texts;
			this.scores = scores;
			this.lock = lock;
		}

		/** The choice an answer names, -1 for none: a labelled question (3) is answered with a choice's score, the others with its number 1..n. */
		int choice(String answer) {
			for (int i = 0; i < choices; i++) {
				if (String.valueOf(type == 3 ? scores[i] : i + 1).equals(answer)) {
					return i;
				}
			}
			return -1;
		}
	}

	Enquete mEnquete;
	private int mNextEnquete = 1;

	/** This user's answer (participantId null) to the running survey. */
	public void answerEnquete(String participantId, String enqueteId, String answer, String text) {
		post(() -> {
			if (mSelf != null) {
				answer(participantId == null ? mSelf.id : participantId, enqueteId, answer, text);
			}
		});
	}

	/**
	 * Records the answer (a later one replaces it) when the survey runs in this user's conference,
	 * is not paused and the answer names a choice; then this user, when its role reads results
	 * (survey bit 0) and they are not closed, gets the new count.
	 */
	private void answer(String participantId, String enqueteId, String answer, String text) {
		Enquete e = mEnquete;
		if (e == null || e.conf != mConf || e.paused || !e.id.equals(enqueteId) || e.choice(answer) < 0) {
			log("warning", "answerEnquete refused: " + enqueteId + " " + answer);
			return;
		}
		e.answers.put(participantId, new String[] {answer, text == null ? "" : text});
		if (!e.closed && permissionBits(mRole)[1].endsWith("1")) {
			e.aggregated = true;
			aggregate(e);
		}
	}

	/** onEnqueteAnswerAggregate: the count per choice and who answered what, of those in the conference. */
	private void aggregate(Enquete e) {
		int[] counts = new int[e.choices];
		List<String> ids = new ArrayList<String>(), names = new ArrayList<String>(), answers = new ArrayList<String>(),
				inputs = new ArrayList<String>(), missingIds = new ArrayList<String>(), missingNames = new ArrayList<String>();
		for (Member m : e.conf.members.values()) {
			String[] a = e.answers.get(m.id);
			if (a == null) {
				missingIds.add(m.id);
				missingNames.add(m.name);
				continue;
			}
			int c = e.choice(a[0]);
			counts[c]++;
			ids.add(m.id);
			names.add(m.name);
			answers.add(c < e.texts.length ? e.texts[c] : a[0]);
			inputs.add(a[1]);
		}
		mConferenceSink.onEnqueteAnswerAggregate(e.id, e.title, e.question, e.type, e.choices, counts, ids.size(),
				ids.toArray(new String[0]), names.toArray(new String[0]), answers.toArray(new String[0]), inputs.toArray(new String[0]),
				missingIds.toArray(new String[0]), missingNames.toArray(new String[0]), e.lock);
	}

	/**
	 * The far side starts a question in this user's conference (type 1 yes/no, 2 numbered, 3
	 * labelled with the scores as answer values); returns its id.
	 */
	public String farEnqueteStart(String title, String question, int type, int choices, String[] texts, int[] scores, boolean lock) {
		String id = "ENQ-" + (mNextEnquete++);
		post(() -> {
			mEnquete = new Enquete(mConf, id, title, question, type, choices, texts, scores, lock);
			mConferenceSink.onEnqueteQuestionStart(id, title, question, type, choices, texts, scores, lock);
		});
		return id;
	}

	/** The participant answers the running survey. */
	public void farEnqueteAnswer(String participantId, String answer) {
		post(() -> answer(participantId, mEnquete.id, answer, ""));
	}

	/** Answering stops for a while; answers are refused until resumed. */
	public void farEnquetePause() {
		post(() -> {
			mEnquete.paused = true;
			mConferenceSink.onEnqueteAnswerPause(mEnquete.id);
		});
	}

	public void farEnqueteResume() {
		post(() -> {
			Enquete e = mEnquete;
			e.paused = false;
			mConferenceSink.onEnqueteAnswerResume(e.id, e.title, e.question, e.type, e.choices, e.texts, e.scores);
		});
	}

	/** The far side closes the results: readers that got them are told, and no more come. */
	public void farEnqueteAggregateEnd() {
		post(() -> {
			mEnquete.closed = true;
			if (mEnquete.aggregated) {
				mConferenceSink.onEnqueteAnswerAggregateEnd();
			}
		});
	}

	/** The survey ends. */
	public void farEnqueteFinish() {
		post(() -> {
			mConferenceSink.onEnqueteAnswerFinish(mEnquete.id);
			mEnquete = null;
		});
	}

	/* ---------------------------------------------------------------- translation */

	/** Running translations by the participant translated: {source language, translation language} of library.json "speech_languages". */
	final Map<String, JsonObject[]> mTranslations = new HashMap<String, JsonObject[]>();

	/** onTranscribeSpeachLangUpdate with the speech (source) and translation languages. */
	public void speachLangGetRequest(int type) {
		post(() -> {
			JsonArray source = languages("source"), trans = languages("translation");
			mConferenceSink.onTranscribeSpeachLangUpdate(type, column(source, "label"), column(source, "code"), column(source, "ms_code"), rtl(source),
					column(trans, "label"), column(trans, "code"), column(trans, "ms_code"), rtl(trans));
		});
	}

	private JsonArray languages(String kind) {
		return object(library(), "speech_languages").getAsJsonArray(kind);
	}

	private static String[] column(JsonArray list, String key) {
		String[] values = new String[list.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = string(list.get(i).getAsJsonObject(), key, "");
		}
		return values;
	}

	private static boolean[] rtl(JsonArray list) {
		boolean[] values = new boolean[list.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = list.get(i).getAsJsonObject().get("rtl").getAsBoolean();
		}
		return values;
	}

	/** The language of the kind with the code, null when there is none. */
	private JsonObject language(String kind, String code) {
		for (JsonElement e : languages(kind)) {
			if (string(e.getAsJsonObject(), "code", "").equals(code)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/**
	 * Type 0 starts translating the participant of "to" (from this user's source language to its
	 * translation language), 2 changes the languages, 1 stops. Accepted (ack) when the participant
	 * is in the conference with the translation bit (conference bits index 16), the languages are
	 * known, and a start finds it not running, a change or stop running; then both sides get
	 * onTranscribeOperateInfo and the log a state line. Otherwise nack. False when not in a conference.
	 */
	public boolean transcribeOperateRequest(int type, VM5TransOperateRequest from, VM5TransOperateRequest to) {
		log("info", "transcribeOperateRequest " + type + " " + from.quanovioCode + " " + to.quanovioCode);
		post(() -> {
			Member target = mConf == null ? null : mConf.members.get(to.participantID);
			JsonObject[] running = mTranslations.get(to.participantID);
			JsonObject[] langs = type == 1 ? running : new JsonObject[] {language("source", from.quanovioCode), language("translation", to.quanovioCode)};
			if (target == null || bits(target, 0).charAt(16) != '1' || type < 0 || type > 2 || (type == 0) != (running == null)
					|| langs == null || langs[0] == null || langs[1] == null) {
				mConferenceSink.onTranscribeOperateRequestNack();
				return;
			}
			mConferenceSink.onTranscribeOperateRequestAck();
			if (type == 1) {
				mTranslations.remove(target.id);
			} else {
				mTranslations.put(target.id, langs);
			}
			long stamp = now();
			mConferenceSink.onTranscribeOperateInfo(stamp, type, mSelf.name, mSelf.id, string(langs[0], "code", ""), string(langs[0], "ms_code", ""),
					langs[0].get("rtl").getAsBoolean(), target.name, target.id, string(langs[1], "code", ""), string(langs[1], "ms_code", ""),
					langs[1].get("rtl").getAsBoolean());
			transcribeLog(false, target, langs, stamp, type, "", "");
		});
		return mSelf != null;
	}

	private void transcribeLog(boolean speech, Member target, JsonObject[] langs, long stamp, int type, String text, String translated) {
		mConferenceSink.onTranscribeLogUpdate(speech, mSelf.name, string(langs[0], "code", ""), string(langs[0], "ms_code", ""),
				langs[0].get("rtl").getAsBoolean(), target.name, string(langs[1], "code", ""), string(langs[1], "ms_code", ""),
				langs[1].get("rtl").getAsBoolean(), stamp, type, text, langs[0].get("rtl").getAsBoolean(), translated,
				langs[1].get("rtl").getAsBoolean(), speech ? stamp : 0, speech ? target.name : "");
	}

	/** The participant says something: while it is translated, this user's log gets the line and its translation. */
	public void farSpeech(String participantId, String text, String translated) {
		post(() -> {
			JsonObject[] langs = mTranslations.get(participantId);
			if (langs != null && mConf.members.containsKey(participantId)) {
				transcribeLog(true, mConf.members.get(participantId), langs, now(), 0, text, translated);
			}
		});
	}

	/* ---------------------------------------------------------------- remote pointer */

	// The participant whose share is offered, the share this user watches (a tile of its own),
	// whether its sharer lets this user point, and the last position sent to it
	Member mSharer;
	Member mShare;
	boolean mPointingApproved;
	volatile int[] mPointer;

	/** The participant shares its screen: this user is offered it (onConnectWatchShareSignal). */
	public void farShare(String participantId) {
		post(() -> {
			mSharer = mConf.members.get(participantId);
			mSubscriberSink.onConnectWatchShareSignal(mSharer.uri(), false);
		});
	}

	/** Watches the offered share: it takes a tile. */
	public void startWatchShared(String uri) {
		post(() -> {
			if (mSelf != null && mSharer != null && mSharer.uri().equals(uri)) {
				mShare = new Member("SHARE-" + mSharer.id, mSharer.name, mSharer.role);
				layoutTiles();
			}
		});
	}

	/** The sharer lets this user point on its screen of width x height. */
	public void farPointingApproval(int width, int height) {
		post(() -> {
			mPointingApproved = true;
			mConferenceSink.onSharingWindowPointingApproval(mSharer.uri(), width, height);
		});
	}

	/** The sharer withdraws the pointing. */
	public void farPointingWithdrawal() {
		post(() -> {
			mPointingApproved = false;
			mConferenceSink.onSharingWindowPointingDisapproval(mSharer.uri());
		});
	}

	/** Sends the pointer position to the sharer, when it lets this user point. */
	public void remotePointing(int textureWidth, int textureHeight, int x, int y) {
		post(() -> {
			if (mPointingApproved) {
				mPointer = new int[] {textureWidth, textureHeight, x, y};
			}
		});
	}

	/** The last pointer position the sharer got (texture width, height, x, y), null before any. */
	public int[] farPointerPosition() {
		return mPointer;
	}

	/* ---------------------------------------------------------------- statistics */

	private final ScheduledExecutorService mTimer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "V5LibraryTimer");
		t.setDaemon(true);
		return t;
	});
	private ScheduledFuture<?> mStatistics;
	private volatile int mStatisticsRun;

	/** onConferenceStatisticsNotice with the current figures at once and then every period, until stopped. */
	public synchronized void startStatisticsInfo(int periodMs) {
		stopStatisticsInfo();
		int run = mStatisticsRun;
		mStatistics = mTimer.scheduleAtFixedRate(() -> post(() -> {
			if (run == mStatisticsRun) {
				mConferenceSink.onConferenceStatisticsNotice(statistics());
			}
		}), 0, periodMs, TimeUnit.MILLISECONDS);
	}

	public synchronized void stopStatisticsInfo() {
		mStatisticsRun++;
		if (mStatistics != null) {
			mStatistics.cancel(false);
			mStatistics = null;
		}
	}

	/** The engine's current figures: bandwidth caps, participants, mutes. */
	String statistics() {
		return "Send max: " + mSendMaxKbps + " kbps\nReceive max: " + mRecvMaxKbps + " kbps\nVideo preference: " + mVideoPreferences
				+ "\nParticipants: " + (mConf == null ? 0 : mConf.members.size()) + "\nCamera: " + (mCameraMuted ? "off" : "on")
				+ "\nMicrophone: " + (mMicrophoneMuted ? "muted" : "on") + "\nSpeaker: " + (mSpeakerMuted ? "muted" : "on");
	}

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

	/** stubs/data/library.json, read once. */
	JsonObject library() {
		if (mLibrary == null) {
			try (Reader r = new FileReader(LIBRARY_DATA)) {
				mLibrary = JsonParser.parseReader(r).getAsJsonObject();
			} catch (IOException e) {
				throw new IllegalStateException(LIBRARY_DATA, e);
			}
		}
		return mLibrary;
	}

	/** Text of a NUL-terminated UTF-8 string from the app. */
	static String text(byte[] bytes) {
		int n = 0;
		while (n < bytes.length && bytes[n] != 0) {
			n++;
		}
		return new String(bytes, 0, n, StandardCharsets.UTF_8);
	}

	static String sha1(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Unix time in seconds. */
	static long now() {
		return System.currentTimeMillis() / 1000;
	}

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
