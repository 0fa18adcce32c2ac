/*
 * Exposes the conference library to the rest of the app as plain methods on the Application
 * object. Each method forwards its arguments unchanged to the single V5ConferenceEngine held in
 * mEngine and hands back whatever the engine returns. Screens register their event sinks and data
 * holders through the set methods, and most requests here return void, leaving their outcome to
 * those callbacks. Settings such as mute flags, bitrates and video preferences live in the engine;
 * this class keeps no state of its own beyond the engine reference.
 */
package com.quanovio.mobile.vrms5.conference.app;

import android.app.Activity;
import android.app.Application;

import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5AppCPUWarning;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5AppParticipantLimit;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5ConferenceInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5StreamAlarmInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TransOperateRequest;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5ChatEventSinkCli;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5ConferenceEngine;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5ConferenceEventSinkCli;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5DeviceEventSinkCli;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5RenderEventSink;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5SubscriberEventSink;

/**
 * The application: the app's entry to the conference library. Every library call goes through
 * here to the library engine, which answers through the registered event sinks.
 */
public class ApplicationJni extends Application {

	/**
	 * Fetched once when the Application is constructed, and final, so every wrapper call reaches
	 * the same engine object for the life of this Application.
	 */
	private final V5ConferenceEngine mEngine = V5ConferenceEngine.getInstance();

	/* Library life cycle */
	public boolean SetDefaultApp(Activity activity) { return mEngine.setDefaultApp(activity); }
	/**
	 * SetDefaultApp and V5Initialize are the only life-cycle calls that report a result directly;
	 * start, stop, finalize, login and logout return nothing.
	 */
	public boolean V5Initialize(Activity activity) { return mEngine.initialize(activity); }
	public void V5StartLogic() { mEngine.startLogic(); }
	public void StopLogic() { mEngine.stopLogic(); }
	public void Finalize() { mEngine.finalizeLibrary(); }
	/**
	 * url, token and version are forwarded exactly as given; nothing is checked or changed here.
	 */
	public void Login(String url, String token, String version) { mEngine.login(url, token, version); }
	public void logout() { mEngine.logout(); }

	/* Event sinks */
	public void setIV5ConferenceEventSinkCallbacks(V5ConferenceEventSinkCli sink) { mEngine.setConferenceSink(sink); }
	public void setIV5ChatEventSinkCallbacks(V5ChatEventSinkCli sink) { mEngine.setChatSink(sink); }
	public void setIV5DeviceEventSinkCallbacks(V5DeviceEventSinkCli sink) { mEngine.setDeviceSink(sink); }
	public void setV5VideoSubscriberEventSinkcallBacks(V5SubscriberEventSink sink) { mEngine.setSubscriberSink(sink); }
	/**
	 * renderNum picks the render that the sink serves; isRenderFix and frameFixedRequest take the
	 * same number.
	 */
	public void setRenderEventSink(int renderNum, V5RenderEventSink sink) { mEngine.setRenderSink(renderNum, sink); }
	/**
	 * These hand the engine the objects it fills or reads; the wrapper itself keeps no reference
	 * to them.
	 */
	public void setV5ConferenceInfoInstance(V5ConferenceInfo info) { mEngine.setConferenceInfo(info); }
	public void setV5AppParticipantLimitInstance(V5AppParticipantLimit limit) { mEngine.setParticipantLimit(limit); }
	public void setV5AppCPUWarningInstance(V5AppCPUWarning warning) { mEngine.setCpuWarning(warning); }
	public void setV5StreamAlarmInfoInstance(V5StreamAlarmInfo alarm) { mEngine.setStreamAlarmInfo(alarm); }

	/* Session and permissions */
	public String[] getFeaturePermissions() { return mEngine.getFeaturePermissions(); }
	public void changeSharingFunctionSwitch(boolean enable) { mEngine.changeSharingFunctionSwitch(enable); }

	/* Proxy */
	public void setProxyForce(boolean force) { mEngine.setProxyForce(force); }
	/**
	 * The port is a long and the credentials are plain strings, passed through exactly as the
	 * engine method declares them.
	 */
	public void setProxySetting(String host, long port, String user, String password) { mEngine.setProxySetting(host, port, user, password); }
	public void setProxyIEOption(long option) { mEngine.setProxyIEOption(option); }

	/* Audio and video settings */
	public void SetEchoCancellation(boolean enable) { mEngine.setEchoCancellation(enable); }
	public void setSpeakerVolume(int volume) { mEngine.setSpeakerVolume(volume); }
	/**
	 * The volume is set as an int but read back as a long, as the engine methods are typed.
	 */
	public long getSpeakerVolume() { return mEngine.getSpeakerVolume(); }
	public void setSendMaxKbps(int kbps) { mEngine.setSendMaxKbps(kbps); }
	/**
	 * The names differ in casing: setRecvMaxkbps forwards to setRecvMaxKbps, and the matching
	 * getter is getRcvMaxKbps.
	 */
	public void setRecvMaxkbps(int kbps) { mEngine.setRecvMaxKbps(kbps); }
	public int getSendMaxKbps() { return mEngine.getSendMaxKbps(); }
	public int getRcvMaxKbps() { return mEngine.getRecvMaxKbps(); }
	public void setVideoPreferences(int preference) { mEngine.setVideoPreferences(preference); }
	public int getVideoPreferences() { return mEngine.getVideoPreferences(); }
	/**
	 * Width, height, frame rate and minimum frame interval are passed in that order for shared
	 * content; setVideoFramePreferSizeWithWitdh takes the same four for video.
	 */
	public void setShareFramePreferSizeWithWidth(int width, int height, int frameRate, int minFrameInterval) { mEngine.setShareFrameSize(width, height, frameRate, minFrameInterval); }
	public void setVideoFramePreferSizeWithWitdh(int width, int height, int frameRate, int minFrameInterval) { mEngine.setVideoFrameSize(width, height, frameRate, minFrameInterval); }
	public void setVideoFrameRateByNumParticipants(int rate) { mEngine.setVideoFrameRate(rate); }
	public void setSelfViewRenderingRawFrame(int mode) { mEngine.setSelfViewRenderingRawFrame(mode); }
	public void setMaxParticipants(int max) { mEngine.setMaxParticipants(max); }
	public void HideToolBar(boolean hide) { mEngine.hideToolBar(hide); }
	public void Resize(int width, int height) { mEngine.resize(width, height); }
	public void SetOrientation(int orientation) { mEngine.setOrientation(orientation); }
	public void setAngle(int angle) { mEngine.setAngle(angle); }
	/**
	 * Both stream methods use one engine call and differ only in the true or false they pass.
	 */
	public void EnableAllVideoStreams() { mEngine.enableAllVideoStreams(true); }
	public void DisableAllVideoStreams() { mEngine.enableAllVideoStreams(false); }

	/* Devices */
	public void muteCamera(boolean mute) { mEngine.muteCamera(mute); }
	public void muteMicrophone(boolean mute) { mEngine.muteMicrophone(mute); }
	public void muteSpeaker(boolean mute) { mEngine.muteSpeaker(mute); }
	public boolean isCameraMuted() { return mEngine.isCameraMuted(); }
	public boolean isMicrophoneMuted() { return mEngine.isMicrophoneMuted(); }
	public boolean isSpeakerMuted() { return mEngine.isSpeakerMuted(); }
	public void selectDevice(int deviceType, int index) { mEngine.selectDevice(deviceType, index); }

	/* Conference */
	public void joinConference(String displayName, String passwordHash, long hashType, long random, String uuid) { mEngine.joinConference(displayName, passwordHash, hashType, random, uuid); }
	/**
	 * The message text travels as a byte array, as does the conference name below, so callers
	 * encode the text before calling.
	 */
	public void sendMessage(byte[] message) { mEngine.sendMessage(message); }
	public void lockConference(boolean lock) { mEngine.lockConference(lock); }
	public void updateConferenceName(byte[] name) { mEngine.updateConferenceName(name); }
	public void RejectParticipant(String participantId) { mEngine.rejectParticipant(participantId); }
	public boolean isRenderFix(int renderNum) { return mEngine.isRenderFix(renderNum); }
	public void frameFixedRequest(int renderNum, boolean fix) { mEngine.frameFixedRequest(renderNum, fix); }
	public void startWatchShared(String uri) { mEngine.startWatchShared(uri); }
	/**
	 * The point is sent together with the size of the texture it was taken on; no scaling happens
	 * here.
	 */
	public void remotePointing(int textureWidth, int textureHeight, int x, int y) { mEngine.remotePointing(textureWidth, textureHeight, x, y); }
	public void startStatisticsInfo(int periodMs) { mEngine.startStatisticsInfo(periodMs); }
	public void stopStatisticsInfo() { mEngine.stopStatisticsInfo(); }

	/* Invitation */
	public void SendInviteMail(String addresses) { mEngine.sendInviteMail(addresses); }
	public void getCountryCodesListRequest(String language) { mEngine.getCountryCodesListRequest(language); }
	/**
	 * This is the only invitation call that returns a value, and the int comes straight from the
	 * engine; the number travels as bytes.
	 */
	public int dialoutRequest(String countryCode, byte[] number) { return mEngine.dialoutRequest(countryCode, number); }
	public void getVideoAddressListRequest(String sortKey, String order) { mEngine.getVideoAddressListRequest(sortKey, order); }
	public void calloutLegacyDevice(byte[] address, String protocol, byte[] sipUser) { mEngine.calloutLegacyDevice(address, protocol, sipUser); }
	public String getTeleUrl() { return mEngine.getTeleUrl(); }

	/* Recording */
	public void requestStartRecord() { mEngine.requestStartRecord(); }
	/**
	 * Starting a recording is sent as a request while stopping is a direct call; neither returns a
	 * value here.
	 */
	public void stopRecord() { mEngine.stopRecord(); }

	/* Quick survey */
	public void answerEnquete(String participantId, String enqueteId, String answer, String text) { mEngine.answerEnquete(participantId, enqueteId, answer, text); }

	/* Translation */
	public void speachLangGetRequest(int type) { mEngine.speachLangGetRequest(type); }
	/**
	 * Returns the engine's boolean as is; from and to are passed through without being read here.
	 */
	public boolean transcribeOperateRequest(int type, VM5TransOperateRequest from, VM5TransOperateRequest to) { return mEngine.transcribeOperateRequest(type, from, to); }
}
