/*
 * Receives conference, sharing, survey, recording, transcription and lobby events as plain method
 * calls and hands each one to the UI side. Each event goes either as an android.os.Message sent to
 * a Handler or as a Runnable posted to a Handler, which then calls a registered listener. Handlers
 * and listeners are static fields, so every instance shares one set, and the handler setters must
 * run before events arrive for them to reach anyone. Session events go to the session handler,
 * statistics to their own handler, and every other delivered event to the conference handler. Raw
 * arrays and scalars are assembled into bean objects on the calling thread before delivery.
 */
package com.quanovio.mobile.vrms5.conference.v5libCallBack;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.AggragateData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.EnqueteData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.ParticipantData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.RemotePointerData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.ResultRecordingStatus;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.ShareDisplay;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5AppCPUWarning;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5AppParticipantLimit;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5ConferenceInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5CountryCode;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5ErrorInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5SessionLinkedData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5SharingState;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5StreamAlarmInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5VideoAddress;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5PublishSharingState;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5SpeechLang;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TarnsLogVrnt;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TransSpeech;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TransSpeechInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TransState;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TransStateList;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TransStateLogInfo;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferencePermission;
import com.quanovio.mobile.vrms5.conference.util.Constants;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Per-instance state is limited to the Context, the latest transcription language lists and the
 * survey-aggregate fields; routing state is static, so a second instance does not get separate
 * listeners or handlers.
 */
public class V5ConferenceEventSinkCli {

    /**
     * Passed to every Dlog call in this class; getTransrationPermission and the non-speech branch
     * of onTranscribeLogUpdate append a suffix to it.
     */
    private static final String TAG = "V5ConferenceEventSinkCli";

    /**
     * The private no-argument constructor leaves the Context-taking constructor as the only public
     * way to create an instance.
     */
    private V5ConferenceEventSinkCli() {}

    private ApplicationJni app;

    /**
     * Only stores the Context; it registers no handlers or listeners, which are set through the
     * static setters and public static fields.
     */
    public V5ConferenceEventSinkCli(Context con) {
        mCon = con;
    }

    /**
     * Instance initializers run before the constructor body, so this null assignment happens first
     * and the Context from the constructor is what remains.
     */
    private Context mCon = null;

    /**
     * Target of the Message-based session events (session linked, begin-session failure, version
     * mismatch); these are sent without a null check, so it must be set before those events fire.
     */
    static Handler mHdlrSession = null;
    /**
     * Shared by most callbacks: Runnable posts deliver listener calls on this handler's thread,
     * and the share and remote-source events send Messages straight to it. Post-based callbacks
     * skip delivery when it is null, while the Message-based ones need it set.
     */
    static Handler mHdlrConference = null;
    /**
     * Used only by onConferenceStatisticsNotice, so statistics may go to a different handler from
     * other conference events; while it is null, statistics are dropped.
     */
    static Handler mHdlrStatisticsInfo = null;

    /**
     * Each listener is static and public; a post-based callback delivers only when its listener
     * and handler are both non-null at call time, and otherwise the event is dropped, not queued
     * for later.
     */
    public static V5EventListener.OnJoinParticipantListener mOnJoinParticipantListener;
    public static V5EventListener.OnParticipantListUpdatedListener mOnParticipantListUpdatedListener;
    public static V5EventListener.OnConferenceStatusUpdatedListener mOnConferenceStatusUpdatedListener;
    /**
     * Shared by the join request, join failure and joined events.
     */
    public static V5EventListener.OnJoinConferenceListener mOnJoinConferenceListener;
    public static V5EventListener.OnLeavedConferenceListener mOnLeavedConferenceListener;
    public static V5EventListener.OnReconnectConferenceListener mOnReconnectConferenceListener;
    public static V5EventListener.OnAsyncErrorListener mOnAsyncErrorListener;
    public static V5EventListener.OnInviteMailIsSentListener mOnInviteMailIsSentListener;
    public static V5EventListener.OnFloatingWindowListener mOnFloatingWindowListener;
    public static V5EventListener.OnSharingListener mOnSharingListener;
    public static V5EventListener.OnVersionUnmatchedListener mOnVersionUnmatchedListener;
    public static V5EventListener.OnSelectedParticipantsUpdatedListener mOnSelectedParticipantsUpdatedListener;
    public static V5EventListener.OnRemoteSourceListener mOnRemoteSourceListener;
    public static V5EventListener.OnRcvRejectParticipantListener mOnRcvRejectParticipantListener;
    public static V5EventListener.OnPastTimeListener mOnPastTimeListener;
    public static V5EventListener.OnConferenceNameChangeFailedListener mOnConferenceNameChangeFailedListener;
    public static V5EventListener.OnConferenceStatisticsNoticeListener mOnConferenceStatisticsNoticeListener;
    public static V5EventListener.OnConferenceEndTimeOverNoticeListener mOnConferenceEndTimeOverNoticeListener;
    public static V5EventListener.OnBeginSessionFailedListener mOnBeginSessionFailedListener;
    public static V5EventListener.OnNowMaintenanceListener mOnNowMaintenanceListener;
    public static V5EventListener.OnEnqueteListener mOnEnqueteListener;
    /**
     * One listener receives the record status and both the start and stop rejection codes.
     */
    public static V5EventListener.OnRecordListener mOnRecordListener;
    public static V5EventListener.OnSharingWindowPointingListener mOnSharingWindowPointingListener;
    public static V5EventListener.OnParticipantLimitInfoListener mOnParticipantLimitInfoListener;
    public static V5EventListener.OnCPUUsageWarningInfoListener mOnCPUUsageWarningInfoListener;
    public static V5EventListener.OnStreamAlarmInfoListener mOnStreamAlarmInfoListener;
    public static V5EventListener.OnCalloutLegacyDeviceResultListener mOnCalloutLegacyDeviceResultListener;
    /**
     * Receives dialout, dialout rejection and dialout failure.
     */
    public static V5EventListener.OnDialoutListener mOnDialoutListener;
    public static V5EventListener.OnSessionLinkedListener mOnSessionLinkedListener;
    public static V5EventListener.OnReceiveVideoFraemListener mOnReceiveVideoFraemListener;
    public static V5EventListener.OnVideoAddressListUpdateListener mOnVideoAddressListUpdateListener;
    public static V5EventListener.OnCountryCodesListUpdateListener mOnCountryCodesListUpdateListener;
    public static V5EventListener.OnTranscribeSpeachLangUpdateListener mOnTranscribeLangUpdateListener;
    public static V5EventListener.OnTranscribeStateInfoListener mOnTranscribeStateInfoListener;
    public static V5EventListener.OnTranscribeOperateReceivedListener mOnTranscribeOperateReceivedListener;
    public static V5EventListener.OnTranscribeOperateInfoListener mOnTranscribeOperateInfoListener;
    public static V5EventListener.OnTranscribeOperateNoticeListener mOnTranscribeOperateNoticeListener;
    public static V5EventListener.OnTranscribeLogUpdateListener mOnTranscribeLogUpdateListener;
    public static V5EventListener.OnTranscribeOperateRequestListener mOnTranscribeOperateRequestListener;
    /**
     * Receives lobby join success, join confirmation and join cancellation.
     */
    public static V5EventListener.OnLobbyEventListener mOnLobbyEventListener;
    /**
     * Notified for each participant whose conference operation bits grant transcription, from
     * onParticipantJoined and both join-time notify methods.
     */
    public static V5EventListener.OnTranscribeParticipantsListner mOnTranscribeParticipantsListner;
    public static V5EventListener.OnTranscribeParticipantsLeavedListner mOnTranscribeParticipantsLeavedListner;

    /**
     * Replaced on each onTranscribeSpeachLangUpdate with the same list objects handed to the
     * listener; null until the first update.
     */
    public ArrayList<VM5SpeechLang> mSpeechSourceLangList;
    public ArrayList<VM5SpeechLang> mSpeechTransLangList;

    /**
     * These static setters overwrite the handler for every instance; a session Message sent while
     * the field is still null has no target.
     */
    public static void setSessionHandler(Handler h) {
        mHdlrSession = h;
    }

    public static void setHandler(Handler h) {
        mHdlrConference = h;
    }

    public static void setStatisticsInfoHandler(Handler h) {
        mHdlrStatisticsInfo = h;
    }

    /**
     * Logs every argument, then packs them in the same order into a V5SessionLinkedData sent as a
     * Message; the session handler receives it as msg.obj with what equal to
     * Constants.SESSION_LINKED, and no listener is involved.
     */
    public void onSessionLinked(String displayName, String logoUrl, String anonymousLabel, int role, int defaultControlTypeCamera, int defaultControlTypeMic,int defaultControlTypeSpeaker,int selfviewconfig,boolean requireNameInput){
        Dlog.d(TAG,"onSessionLinked");
        Dlog.d(TAG,"onSessionLinked displayName = "+displayName);
        Dlog.d(TAG,"onSessionLinked logUrl = "+logoUrl);
        Dlog.d(TAG,"onSessionLinked anonymousLabel = "+anonymousLabel);
        Dlog.d(TAG,"onSessionLinked role = "+String.valueOf(role));
        Dlog.d(TAG,"onSessionLinked defaultControlTypeCamera = "+String.valueOf(defaultControlTypeCamera));
        Dlog.d(TAG,"onSessionLinked defaultControlTypeMic = "+String.valueOf(defaultControlTypeMic));
        Dlog.d(TAG,"onSessionLinked defaultControlTypeSpeaker = "+String.valueOf(defaultControlTypeSpeaker));
        Dlog.d(TAG,"onSessionLinked selfviewconfig = "+String.valueOf(selfviewconfig));
        Dlog.d(TAG,"onSessionLinked requireNameInput = "+ requireNameInput);
        // Message.obtain takes a Message from the pool; sendToTarget dispatches to whatever
        // handler setTarget assigned, so the target has to be set before sending.
        Message msg = Message.obtain();
        msg.obj = new V5SessionLinkedData(displayName, logoUrl, anonymousLabel, role, defaultControlTypeCamera,defaultControlTypeMic,defaultControlTypeSpeaker,selfviewconfig, requireNameInput);
        msg.setTarget(mHdlrSession);
        msg.what = Constants.SESSION_LINKED;
        msg.sendToTarget();
    }


    /**
     * Only code, category, status and reason reach V5ErrorInfo; Description is not passed on. The
     * long reason is narrowed to int, which keeps the low 32 bits, so for example 4294967297
     * becomes 1.
     */
    void onBeginSessionFailed(long code, long category, long reason, String status, String Description) {
        Dlog.d(TAG, "onBeginSessionFailed");
        Dlog.d(TAG, "reason: " + String.valueOf(reason));
        Message msg = Message.obtain();
        // The error object is built here on the calling thread, whereas the conference-failure
        // callbacks build theirs inside run on the handler thread.
        msg.obj = new V5ErrorInfo(code, category, (int)reason, status);
        msg.setTarget(mHdlrSession);
        msg.what = Constants.BEGINSESSIONFIELD;
        msg.sendToTarget();
    }

    /**
     * The required version string itself is the Message object, with no wrapper bean.
     */
    void onVersionUnmatched(String requireVersion){
        Dlog.d(TAG, "onVersionUnmatched reqVersion " + requireVersion);
        Message msg = Message.obtain();
        msg.obj = requireVersion;
        msg.setTarget(mHdlrSession);
        msg.what = Constants.VERSION_UNMATCHED;
        msg.sendToTarget();
    }

    /**
     * When conferenceOperationBits is non-empty and grants transcription, a
     * transcription-participant post is queued before the join post, so on the shared handler
     * queue the transcription listener runs first. The join listener gets a ParticipantData with
     * mute flags, role and a ConferencePermission built from all eight bit strings.
     */
    void onParticipantJoined(final String participant_id, final String displaname,final String phoneNumber, final int role,final int cameramuted,final int micmuted,final String conferenceOperationBits, final String quickEnqueteBits, final String sharingBits, final String cameraDeviceBits, final String microphoneDeviceBits, final String speakerDeviceBits,final String roomSettingBits,final String whiteBoardBits) {
        Dlog.d(TAG, "onParticipantJoined");
        Dlog.d(TAG,"onParticipantJoined: id = "+participant_id+" displayname = "+displaname+" phoneNumber = "+phoneNumber);
        // The null and empty check guards getTransrationPermission, which calls substring(16, 17)
        // and throws StringIndexOutOfBoundsException for strings shorter than 17 characters.
        if(conferenceOperationBits != null && !conferenceOperationBits.equals("")){
            Dlog.d(TAG , "onParticipantJoined::"+conferenceOperationBits);
            Dlog.d(TAG , "onParticipantJoined::"+displaname);
            // Uses the two-argument ParticipantData, so the transcription listener gets only the
            // id and display name.
            if(getTransrationPermission(conferenceOperationBits)){
                onTranscribeParticipants(new ParticipantData(participant_id,displaname));
            }
        }
        // Checked on the calling thread; the Runnable reads mOnJoinParticipantListener again when
        // it runs, so the listener registered at that moment is the one called.
        if (mOnJoinParticipantListener != null && mHdlrConference != null) {
            // post moves the listener call onto the thread of the conference handler's Looper,
            // whatever thread invoked this method.
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    // The ParticipantData and ConferencePermission are built inside run, on the
                    // handler thread, from the captured final parameters.
                    mOnJoinParticipantListener.onParticipantJoined(new ParticipantData(participant_id, displaname, phoneNumber,cameramuted,micmuted, role, new ConferencePermission(conferenceOperationBits, quickEnqueteBits, sharingBits, cameraDeviceBits, microphoneDeviceBits, speakerDeviceBits, roomSettingBits, whiteBoardBits)));
                }
            });
        }
    }

    /**
     * The leave data has zero for both mute flags and a null permission. The same object goes to
     * the join listener's leave callback and then to onTranscribeLeaveParticipants, which is
     * called whether or not the first listener is set and does its own null checks.
     */
    void onParticipantLeaved(final String participant_id, final String displaname, final String phoneNumber,final int role) {
        Dlog.d(TAG, "onParticipantLeaved");
        Dlog.d(TAG,"onParticipantLeaved: id = "+participant_id+" displayname = "+displaname+" phoneNumber = "+phoneNumber);
        final ParticipantData data = new ParticipantData(participant_id, displaname,phoneNumber,0,0,role,null);
        if (mOnJoinParticipantListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnJoinParticipantListener.onParticipantLeaved(data);
                }
            });
        }
        // Called after the leave post is queued, so on the shared handler the leave listener runs
        // before the transcription-leave listener.
        onTranscribeLeaveParticipants(data);
    }

    /**
     * Forwards the token and URL unchanged to the join listener, after logging both in full.
     */
    void onReceiveJoinConferenceRequest(final String token,final String V5LiteURL) {
        Dlog.d(TAG, "onReceiveJoinConferenceRequest");
        Dlog.d(TAG,token);
        Dlog.d(TAG,V5LiteURL);
        if (mOnJoinConferenceListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnJoinConferenceListener.onReceiveJoinConferenceRequest(token,V5LiteURL);
                }
            });
        }
    }


    /**
     * Unlike onBeginSessionFailed, the description is kept in V5ErrorInfo here; reason is narrowed
     * to int the same way.
     */
    void onJoinConferenceFailed(final long code, final long category, final long reason, final String status, final String description) {
        Dlog.d(TAG, "onJoinConferenceFailed");
        Dlog.d(TAG, "reason: " + String.valueOf(reason));
        if (mOnJoinConferenceListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnJoinConferenceListener.onJoinConferenceFailed(new V5ErrorInfo(code, category, (int)reason, status,description));
                }
            });
        }}

    int onReceiveVideoFrameCount;

    void onReceiveVideoFrame(int width, int height, byte[] buffer, int viewPriority, int sourceid, String participantURI, int mediaType, String displayname) {
    }


    void onParticipantStatusUpdated(String participant_id,String displayname,int role,String conference_permission,String quickEnquateBits,String sharingBits,String cameraDeviceBits,String microphoneDeviceBits,String speakerDeviceBits,String roomSetthingBits,
                                    String whiteBoardBits,int camermuted, int microphonemuted){
        Dlog.d(TAG,"onParticipantStatusUpdated");
    }

    /**
     * Passes the same V5ConferenceInfo reference it received to the join listener.
     */
    void onJoinedConference(final V5ConferenceInfo v5ConferenceInfo) {
        if (mOnJoinConferenceListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnJoinConferenceListener.onJoinedConference(v5ConferenceInfo);
                }
            });
        }}

    /**
     * Handles a single participant at join time with the same transcription check as
     * onParticipantJoined; length is not read.
     */
    void onJoinConferenceTheFirstarticipantMemberNotify(final String participant_id, final String displayname, final long length, final int role, final String conference_permission, final String quickEnquateBits, final String sharingBits, final String cameraDeviceBits, final String microphoneDeviceBits, final String speakerDeviceBits, final String roomSetthingBits, final String whiteBoardBits, final int camermuted, final int microphonemuted) {
        if(conference_permission != null && !conference_permission.equals("")){
            if(getTransrationPermission(conference_permission)){
                onTranscribeParticipants(new ParticipantData(participant_id,displayname));
            }
        }
        if (mOnJoinParticipantListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {

                    // The phone number is an empty string here, and roomSetthingBits fills the
                    // seventh ConferencePermission slot.
                    mOnJoinParticipantListener.onJoinConferenceTheFirstarticipantMemberNotify(new ParticipantData(participant_id, displayname, "", camermuted, microphonemuted, role, new ConferencePermission(
                            conference_permission, quickEnquateBits, sharingBits, cameraDeviceBits, microphoneDeviceBits, speakerDeviceBits, roomSetthingBits, whiteBoardBits)));

                }
            });
        }
    }

    /**
     * Builds one ParticipantData per index up to length, so every array must hold at least length
     * elements or indexing throws. Qualifying participants get individual transcription posts
     * during the loop, all queued before the single post that delivers the whole list. The phone
     * number is null here, and annotationBits fills the ConferencePermission slot that the other
     * builders fill with room-setting bits.
     */
    void onJoinConferenceParticipantsNotify(String[] participant_id, String[] displayname, long length, int[] role, String[] conference_permission, String[] quickEnquateBits, String[] sharingBits, String[] cameraDeviceBits, String[] microphoneDeviceBits, String[] speakerDeviceBits, String[] annotationBits,String[] whiteBoardBits ,int[] camermuted, int[] microphonemuted) {

        Dlog.d(TAG, "onJoinConferenceParticipantsNotify");
        final ArrayList<ParticipantData> participantsList = new ArrayList<>();
        // length is a long, so i is widened for the comparison; with length 3, indices 0, 1 and 2
        // are read.
        for (int i = 0; i < length; i++) {
            participantsList.add(new ParticipantData(participant_id[i], displayname[i], null , camermuted[i], microphonemuted[i], role[i], new ConferencePermission(
                    conference_permission[i], quickEnquateBits[i], sharingBits[i], cameraDeviceBits[i], microphoneDeviceBits[i], speakerDeviceBits[i], annotationBits[i], whiteBoardBits[i])));
            if(conference_permission[i] != null && !conference_permission[i].equals("")){
                if(getTransrationPermission(conference_permission[i])){
                    onTranscribeParticipants(new ParticipantData(participant_id[i],displayname[i]));
                }
            }
        }
        if (mOnJoinParticipantListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {

                    mOnJoinParticipantListener.onJoinConferenceParticipantsNotify(participantsList);
                }
            });
        }

    }

    // The character at index 16 of the operation bits flags the transcription permission
    boolean getTransrationPermission(String permission){
        Dlog.d(TAG+"getTransrationPermission:",permission);
        // Example: for a 20-character string with '1' at index 16, substring(16, 17) is "1" and
        // the result is true; any other character there gives false.
        return permission.substring(16 , 17).equals("1");
    }

    /**
     * Posts to the transcription-participant listener on the conference handler; if either is
     * null, the event is dropped.
     */
    void onTranscribeParticipants(final ParticipantData data){
        Dlog.d(TAG , "onTranscribeParticipants");
        if (mOnTranscribeParticipantsListner != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnTranscribeParticipantsListner.onTranscribeParticipants(data);
                }
            });
        }
    }


    /**
     * Counterpart of onTranscribeParticipants for departures; in this class it is called only from
     * onParticipantLeaved, for every leave, with no permission check.
     */
    void onTranscribeLeaveParticipants(final ParticipantData data){
        Dlog.d(TAG , "onTranscribeLeaveParticipants");
        if (mOnTranscribeParticipantsLeavedListner != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnTranscribeParticipantsLeavedListner.onTranscribeParticipantsLeaved(data);
                }
            });
        }
    }

    /**
     * Builds V5ErrorInfo inside run on the handler thread, with reason narrowed to int; this
     * callback has no description to pass.
     */
    void onLeavedConference(final long code, final long category, final long reason, final String status) {
        Dlog.d(TAG , "onLeavedConference");
        if (mOnLeavedConferenceListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnLeavedConferenceListener.onLeavedConference(new V5ErrorInfo(code, category, (int)reason, status));
                }
            });
        }}

    /**
     * The list length comes from id.length, and every other array must be at least that long. This
     * path uses the ParticipantData constructor taking separate bit strings, with no role or
     * whiteboard bits and no transcription check, and the whole list is posted once.
     */
    void onParticipantListUpdated( final String[] id,  final String[] displaname, final String[] phonenumber, final int[] cameramuted, final int[] micmuted, final String[]conferenceOperationBitsArray, final String[] quickEnqueteBitsArray, final String[] sharingBitsArray,final String[] cameraDeviceBitsArray, final String[] microphoneDeviceBitsArray, final String[] speakerDeviceBitsArray, final String[] roomSettingBits){
        final ArrayList<ParticipantData> array = new ArrayList<>();
        for(int i=0;i<id.length;i++){
            array.add(new ParticipantData(id[i],displaname[i],phonenumber[i], cameramuted[i], micmuted[i], conferenceOperationBitsArray[i], quickEnqueteBitsArray[i], sharingBitsArray[i], cameraDeviceBitsArray[i], microphoneDeviceBitsArray[i], speakerDeviceBitsArray[i], roomSettingBits[i]));
        }
        if (mOnParticipantListUpdatedListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnParticipantListUpdatedListener.onParticipantListUpdated(array);
                }
            });
        }
    }

    /**
     * Passes the status object through to the status listener without rebuilding it.
     */
    void onConferenceStatusUpdated(final V5ConferenceInfo v5ConferenceStatus) {
        if (mOnConferenceStatusUpdatedListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnConferenceStatusUpdatedListener.onConferenceStatusUpdated(v5ConferenceStatus);
                }
            });
        }
    }

    /**
     * Sent as an ADDSHARE Message to the conference handler, not posted to mOnSharingListener, so
     * only that handler's message handling sees it.
     */
    void onAddShare(String id,boolean isSelfShare ) {
        Dlog.d(TAG, "onAddShare");
        Dlog.d(TAG , id);
        Dlog.d(TAG , String.valueOf(isSelfShare));
        Message msg = Message.obtain();
        msg.obj = new ShareDisplay(id , isSelfShare);
        msg.setTarget(mHdlrConference);
        msg.what = Constants.ADDSHARE;
        msg.sendToTarget();
    }

    /**
     * The removal Message carries a ShareDisplay with an empty id and true for the self-share
     * flag, because this callback has no arguments to fill them from.
     */
    void onRemoveShare() {
        Dlog.d(TAG, "onRemoveShare");
        Message msg = Message.obtain();
        msg.obj = new ShareDisplay("" , true);
        msg.setTarget(mHdlrConference);
        msg.what = Constants.REMOVESHARE;
        msg.sendToTarget();
    }

    /**
     * The participant URL is passed through Utils.uriExtract and the result becomes the
     * ParticipantData id, sent as a REMOTESOURCERADD Message.
     */
    void onRemoteSourceAdded(String displayName,String ParticiPantUrl) {
        Dlog.d(TAG , "onRemoteSourceAdded");
        String uri = Utils.uriExtract(ParticiPantUrl);
        Message msg = Message.obtain();
        msg.obj = new ParticipantData(uri,displayName);
        msg.setTarget(mHdlrConference);
        msg.what = Constants.REMOTESOURCERADD;
        msg.sendToTarget();
    }

    /**
     * Same shape as onRemoteSourceAdded, but with what set to REMOTESOURCEREMOVE.
     */
    void onRemoteSourceRemoved(String DisplayName ,String ParticiPantUrl) {
        Dlog.d(TAG , "onRemoteSourceRemoved");
        String uri = Utils.uriExtract(ParticiPantUrl);
        Message msg = Message.obtain();
        msg.obj = new ParticipantData(uri,DisplayName);
        msg.setTarget(mHdlrConference);
        msg.what = Constants.REMOTESOURCEREMOVE;
        msg.sendToTarget();
    }

    /**
     * The count and URI array are forwarded as given; the count is not checked against the array
     * length.
     */
    void onSelectedParticipantsUpdated(final int number,final String[] uri){
        Dlog.d(TAG , "onSelectedParticipantsUpdated");
        if (mOnSelectedParticipantsUpdatedListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnSelectedParticipantsUpdatedListener.onSelectedParticipantsUpdated(number,uri);
                }
            });
        }
    }

    /**
     * Delivers the conference info from a reconnect to its own listener, separate from the join
     * listener.
     */
    void onReconnectConference(final V5ConferenceInfo conferenceInfo) {
        Dlog.d(TAG , "onReconnectConference");
        if (mOnReconnectConferenceListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnReconnectConferenceListener.onReconnectConference(conferenceInfo);
                }
            });
        }
    }

    void onAsyncError(Object errInfo) {
        Dlog.d(TAG, "onAsyncError");
    }

    /**
     * The mail address is attached with setAdress after construction, so the listener gets the
     * status and the address in one V5ErrorInfo.
     */
    void onInviteMailIsSent(final long code, final long category, final long reason, final String status ,final String mailAddress ) {
        Dlog.d(TAG, "onInviteMailIsSent");
        if (mOnInviteMailIsSentListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    V5ErrorInfo error_info =  new V5ErrorInfo(code, category, (int)reason, status);
                    error_info.setAdress(mailAddress);
                    mOnInviteMailIsSentListener.onInviteMailIsSent(error_info);
                }
            });
        }}

    void onFloatingWindow(Object window) {
        Dlog.d(TAG, "onFloatingWindow");
    }

    void onRcvRejectParticipant(final String participantid , final String diplayname) {
        Dlog.d(TAG, "onRcvRejectParticipant");
        if (mOnRcvRejectParticipantListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnRcvRejectParticipantListener.onRcvRejectParticipant(new ParticipantData(participantid,diplayname));
                }
            });
        }
    }

    /**
     * Start and stop share mOnPastTimeListener; each posts a call with no arguments.
     */
    void onPastTimeStart() {
        Dlog.d(TAG, "onPastTimeStart");
        if (mOnPastTimeListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnPastTimeListener.onPastTimeStart();
                }
            });
        }
    }

    void onPastTimeStop() {
        Dlog.d(TAG, "onPastTimeStop");
        if (mOnPastTimeListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnPastTimeListener.onPastTimeStop();
                }
            });
        }
    }

    void onConferenceNameChangeFailed(String nowConferenceName) {
        Dlog.d(TAG, "onConferenceNameChangeFailed");
    }

    void onNowMaintenance(long maintenanceStartTime, long maintenanceEndTime) {
        Dlog.d(TAG, "onNowMaintenance");
    }

    /**
     * The only callback that uses mHdlrStatisticsInfo; the info string is forwarded unparsed.
     */
    void onConferenceStatisticsNotice(final String info) {
        Dlog.d(TAG, "onConferenceStatisticsNotice");
        if (mOnConferenceStatisticsNoticeListener != null && mHdlrStatisticsInfo != null) {
            mHdlrStatisticsInfo.post(new Runnable() {
                @Override
                public void run() {
                    mOnConferenceStatisticsNoticeListener.onConferenceStatisticsNotice(info);
                }
            });
        }
    }

    /**
     * minutes is forwarded unchanged as a long after being logged.
     */
    void onConferenceEndTimeOverNotice(final long minutes) {
        Dlog.d(TAG, "onConferenceEndTimeOverNotice");
        Dlog.d(TAG ,"minutes:"+ String.valueOf(minutes));
        if (mOnConferenceEndTimeOverNoticeListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnConferenceEndTimeOverNoticeListener.onConferenceEndTimeOverNotice(minutes);
                }
            });
        }
    }

    void onLibFatalError(Object errInfo) {
        Dlog.d(TAG, "onLibFatalError");
    }

    void enQuateNuck(){

    }

    void enQuateAck(){

    }

    /**
     * The EnqueteData is built inside run; choiceTexts and choiceScores are the arrays the caller
     * passed, captured by reference.
     */
    void onEnqueteQuestionStart(final String enqueteID, final String questionTitle, final String question, final int questionType, final int numberOfChoices, final String[] choiceTexts, final int[] choiceScores, final boolean anonymousAnswerLock) {
        if (mOnEnqueteListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnEnqueteListener.onEnqueteQuestionStart(new EnqueteData(enqueteID, questionTitle, question, questionType, numberOfChoices, choiceTexts, choiceScores, anonymousAnswerLock));
                }
            });
        }
    }

/**
 * Holds the most recent aggregate; the delayed Runnable reads this field when it runs, not a value
 * captured at call time.
 */
AggragateData aggragateData;
    /**
     * Every call overwrites aggragateData, sets weit and starts a new thread that sleeps 100 ms,
     * clears weit and posts to the conference handler. Because the posted Runnable reads the field
     * when it runs, a call arriving during the wait can make an earlier delivery carry the newer
     * aggregate.
     */
    void onEnqueteAnswerAggregate(String enqueteID, String questionTitle, String question, int enquateType, int numOfChoices, int[] answerCount, int answeredParticipantNum, String[] AnswerAggregatparticipantId, String[] AnswerAggregatdisplayname, String[] AnswerAggregatanswerName, String[] AnswerAggregatinputData, String[] UnansweredparticipantId, String[] Unanswereddisplayname, boolean anonymousAnswerLock) {
        Dlog.d(TAG,enqueteID);
        Dlog.d(TAG,String.valueOf(numOfChoices));
        // The constructor takes answeredParticipantNum before answerCount and numOfChoices, an
        // order that differs from this method's parameters; the last argument is always true here.
        aggragateData = new AggragateData(enqueteID, questionTitle, question, enquateType, answeredParticipantNum, answerCount, numOfChoices, AnswerAggregatparticipantId, AnswerAggregatdisplayname, AnswerAggregatanswerName, AnswerAggregatinputData, UnansweredparticipantId, Unanswereddisplayname, anonymousAnswerLock,true);
        weit = true;
        // Delays delivery briefly so the listener receives the latest aggregate
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // weit is cleared inside the loop after the sleep, so in the usual case the body
                // runs once; it repeats only if another call sets weit again before the next
                // check.
                while(weit){
                    try {
                        Thread.sleep(100);
                    }catch (InterruptedException e){
                        Dlog.e(TAG,e);
                    }
                    weit = false;
                    // The listener and handler are checked after the sleep, so a listener
                    // registered during the wait still receives the aggregate.
                    if (mOnEnqueteListener != null && mHdlrConference != null) {
                        mHdlrConference.post(new Runnable() {
                            @Override
                            public void run() {
                                mOnEnqueteListener.onEnqueteAnswerAggregate(aggragateData);
                            }
                        });
                    }
                }

            }
        });
        thread.start();

    }

    Thread th = new Thread();
    /**
     * Shared between onEnqueteAnswerAggregate and the threads it starts; set to true on each call
     * and cleared by a waiting thread.
     */
    boolean weit = true;

    /**
     * Posted immediately with no data, so it can reach the listener before an aggregate still in
     * its 100 ms wait.
     */
    void onEnqueteAnswerAggregateEnd() {
        Dlog.d(TAG, "onEnqueteAnswerAggregateEnd");
        if (mOnEnqueteListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnEnqueteListener.onEnqueteAnswerAggregateEnd();
                }
            });
        }
    }

    /**
     * Pause and finish carry only the survey id.
     */
    void onEnqueteAnswerPause(final String eid) {
        Dlog.d(TAG, "onEnqueteAnswerPause");
        if (mOnEnqueteListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnEnqueteListener.onEnqueteAnswerPause(eid);
                }
            });
        }
    }

    void onEnqueteAnswerFinish(final String eid) {
        Dlog.d(TAG, "onEnqueteAnswerFinish");
        if (mOnEnqueteListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnEnqueteListener.onEnqueteAnswerFinish(eid);
                }
            });
        }
    }

    /**
     * Resumed questions are rebuilt as EnqueteData with the anonymous-answer lock always false,
     * since this callback does not receive that value.
     */
    void onEnqueteAnswerResume(final String enqueteID, final String questionTitle, final String question, final int questionType, final int numberOfChoices, final String[] choiceTexts, final int[] choiceScores) {
        Dlog.d(TAG, "onEnqueteAnswerResume");
        if (mOnEnqueteListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnEnqueteListener.onEnqueteAnswerResume(new EnqueteData(enqueteID, questionTitle, question, questionType, numberOfChoices, choiceTexts, choiceScores, false));
                }
            });
        }
    }

    /**
     * Status, reason and the auto-recording flag are wrapped in a ResultRecordingStatus on the
     * handler thread.
     */
    void onResultRecordStatus(final int status, final int reason, final boolean autoRecording) {
        Dlog.d(TAG, "onResultRecordStatus");
        Dlog.d(TAG ,"status:"+String.valueOf(status));
        Dlog.d(TAG ,"reason:"+String.valueOf(reason));
        Dlog.d(TAG ,"autoRecording:"+String.valueOf(autoRecording));
        if (mOnRecordListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnRecordListener.onResultRecordStatus(new ResultRecordingStatus(status, reason, autoRecording));
                }
            });
        }
    }

    /**
     * error_code arrives as a String and is parsed with Integer.valueOf inside run, so a
     * non-numeric value throws NumberFormatException on the handler thread, not here; "12" is
     * delivered as 12.
     */
    void onRequestStartRecordNac(final String error_code) {
        Dlog.d(TAG, "onRequestStartRecordNac");
        Dlog.d(TAG , String.valueOf(error_code));
        if (mOnRecordListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnRecordListener.onRequestStartRecordNac(Integer.valueOf(error_code));
                }
            });
        }
    }

    /**
     * Parsed the same way as the start rejection code.
     */
    void onRequestStopRecordNac(final String error_code) {
        Dlog.d(TAG, "onRequestStopRecordNac");
        Dlog.d(TAG , String.valueOf(error_code));
        if (mOnRecordListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {

                @Override
                public void run() {
                    mOnRecordListener.onRequestStopRecordNac(Integer.valueOf(error_code));
                }
            });
        }
    }

    /**
     * The URI is passed through Utils.uriExtract before going into RemotePointerData with the
     * width and height.
     */
    void onSharingWindowPointingApproval(final String uri, final int width, final int height) {
        Dlog.d(TAG, "onSharingWindowPointingApproval");
        Dlog.d(TAG , String.valueOf("width:"+width+"htight : "+ height));
        if (mOnSharingWindowPointingListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnSharingWindowPointingListener.onSharingWindowPointingApproval(new RemotePointerData(Utils.uriExtract(uri), width, height));
                }
            });
        }
    }

    /**
     * Unlike approval, the URI is forwarded as received, without Utils.uriExtract.
     */
    void onSharingWindowPointingDisapproval(final String uri) {
        Dlog.d(TAG, "onSharingWindowPointingDisapproval");
        if (mOnSharingWindowPointingListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnSharingWindowPointingListener.onSharingWindowPointingDisapproval(uri);
                }
            });
        }
    }

    /**
     * Logging the three limits dereferences participantlimit, so a null argument throws here
     * before any post.
     */
    void onParticipantLimitInfo(final V5AppParticipantLimit participantlimit) {
        Dlog.d(TAG, "onParticipantLimitInfo");
        Dlog.d(TAG ,"onParticipantLimitInfo bandwidthLimit = "+participantlimit.bandwidthLimit);
        Dlog.d(TAG ,"onParticipantLimitInfo cpuLimit = "+participantlimit.cpuLimit);
        Dlog.d(TAG ,"onParticipantLimitInfo userLimit = "+participantlimit.userLimit);
        if (mOnParticipantLimitInfoListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnParticipantLimitInfoListener.onParticipantLimitInfo(participantlimit);
                }
            });
        }
    }

    /**
     * Logs every warning field, then forwards the same V5AppCPUWarning object.
     */
    void onCPUUsageWarningInfo(final V5AppCPUWarning cpuWarning) {
        Dlog.d(TAG, "onCPUUsageWarningInfo");
        Dlog.d(TAG ,"onCPUUsageWarningInfo cpuUsageStatus = "+cpuWarning.cpuUsageStatus);
        Dlog.d(TAG ,"onCPUUsageWarningInfo reducedToThirtyFps = "+cpuWarning.reducedToThirtyFps);
        Dlog.d(TAG ,"onCPUUsageWarningInfo reducedToFifteenFps = "+cpuWarning.reducedToFifteenFps);
        Dlog.d(TAG ,"onCPUUsageWarningInfo reducedToSevenFps = "+cpuWarning.reducedToSevenFps);
        Dlog.d(TAG ,"onCPUUsageWarningInfo reducedToThreeFourthResolution = "+cpuWarning.reducedToThreeFourthResolution);
        Dlog.d(TAG ,"onCPUUsageWarningInfo reducedToHalfResolution = "+cpuWarning.reducedToHalfResolution);
        Dlog.d(TAG ,"onCPUUsageWarningInfo reducedNumberOfDecodeStreams = "+cpuWarning.reducedNumberOfDecodeStreams);
        Dlog.d(TAG ,"onCPUUsageWarningInfo reducedToHalfEncodeFps = "+cpuWarning.reducedToHalfEncodeFps);
        Dlog.d(TAG ,"onCPUUsageWarningInfo reducedToThreeFourthEncodeResolution = "+cpuWarning.reducedToThreeFourthEncodeResolution);
        Dlog.d(TAG ,"onCPUUsageWarningInfo reducedToHalfEncodeResolution = "+cpuWarning.reducedToHalfEncodeResolution);
        if (mOnCPUUsageWarningInfoListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnCPUUsageWarningInfoListener.onCPUUsageWarningInfo(cpuWarning);
                }
            });
        }
    }

    /**
     * Logs every alarm field, then forwards the same object; a null argument fails at the first
     * field log.
     */
    void onStreamAlarmInfo(final V5StreamAlarmInfo streamAlarmInfo) {
        Dlog.d(TAG, "onStreamAlarmInfo");
        Dlog.d(TAG ,"onStreamAlarmInfo CPUUsage = "+streamAlarmInfo.CPUUsage);
        Dlog.d(TAG ,"onStreamAlarmInfo TxBandWidth = "+streamAlarmInfo.TxBandWidth);
        Dlog.d(TAG ,"onStreamAlarmInfo TxDownSamplingResolutionBandWidth = "+streamAlarmInfo.TxDownSamplingResolutionBandWidth);
        Dlog.d(TAG ,"onStreamAlarmInfo TxDownSamplingFPSBandWidth = "+streamAlarmInfo.TxDownSamplingFPSBandWidth);
        Dlog.d(TAG ,"onStreamAlarmInfo TxDownSamplingResolutionCPU = "+streamAlarmInfo.TxDownSamplingResolutionCPU);
        Dlog.d(TAG ,"onStreamAlarmInfo TxReducedFPSCPU = "+streamAlarmInfo.TxReducedFPSCPU);
        Dlog.d(TAG ,"onStreamAlarmInfo RxSourcesReducedBandWidth = "+streamAlarmInfo.RxSourcesReducedBandWidth);
        Dlog.d(TAG ,"onStreamAlarmInfo LowPowerCPURxSourcesReduced = "+streamAlarmInfo.LowPowerCPURxSourcesReduced);
        Dlog.d(TAG ,"onStreamAlarmInfo RxFPSReducedCPU = "+streamAlarmInfo.RxFPSReducedCPU);
        Dlog.d(TAG ,"onStreamAlarmInfo RxResolutionReducedCPU = "+streamAlarmInfo.RxResolutionReducedCPU);
        Dlog.d(TAG ,"onStreamAlarmInfo RxSourcesReducedCPU = "+streamAlarmInfo.RxSourcesReducedCPU);
        Dlog.d(TAG ,"onStreamAlarmInfo GUISafeModeEnabled = "+streamAlarmInfo.GUISafeModeEnabled);
        Dlog.d(TAG ,"onStreamAlarmInfo ACDC = "+streamAlarmInfo.ACDC);
        Dlog.d(TAG ,"onStreamAlarmInfo PowerSaver = "+streamAlarmInfo.PowerSaver);
        Dlog.d(TAG ,"onStreamAlarmInfo UsingProxy = "+streamAlarmInfo.UsingProxy);
        if (mOnStreamAlarmInfoListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnStreamAlarmInfoListener.onStreamAlarmInfo(streamAlarmInfo);
                }
            });
        }
    }

    void onSelfSharingState(V5SharingState sharingState) {
        Dlog.d(TAG, "onSelfSharingState");
    }

    /**
     * The address bytes are forwarded as the same array reference, undecoded.
     */
    void onCalloutLegacyDeviceResult(final boolean result, final byte[] address) {
        Dlog.d(TAG, "onCalloutLegacyDeviceResult");
        if (mOnCalloutLegacyDeviceResultListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnCalloutLegacyDeviceResultListener.onCalloutLegacyDeviceResult(result, address);
                }
            });
        }
    }

    /**
     * Success, rejection and failure all go to mOnDialoutListener; the rejection carries no
     * number.
     */
    void onDialout(final String number) {
        Dlog.d(TAG, "onDialout number = "+number);
        if (mOnDialoutListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnDialoutListener.onDialout(number);
                }
            });
        }
    }

    void onDialoutNack() {
        Dlog.d(TAG, "onDialoutNack");
        if (mOnDialoutListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnDialoutListener.onDialoutNack();
                }
            });
        }
    }

    void onDialoutFailed(final String number) {
        Dlog.d(TAG, "onDialoutFailed number = "+number);
        if (mOnDialoutListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnDialoutListener.onDialoutFailed(number);
                }
            });
        }

    }

    /**
     * The entry count comes from addressId.length, and the other four arrays must be at least as
     * long. Each V5VideoAddress is filled field by field and logged, then the list is posted once.
     */
    void onVideoAddressListUpdate(String[] addressId,
                                  String[] protocol,
                                  String[] name,
                                  String[] sipUserName,
                                  String[] ipAddress) {
        Dlog.d(TAG, "onVideoAddressListUpdate");
        ArrayList<V5VideoAddress> arrayList = new ArrayList<>();
        int listSize = addressId.length;
        for (int i = 0; i < listSize; i++) {
            V5VideoAddress va = new V5VideoAddress();
            va.addressId = addressId[i];
            va.protocol = protocol[i];
            va.name = name[i];
            va.sipUserName = sipUserName[i];
            va.ipAddress = ipAddress[i];
            arrayList.add(va);
            Dlog.d(TAG, "onVideoAddressListUpdate:"+va.addressId+":"+va.protocol+":"+va.name+":"+va.sipUserName+":"+va.ipAddress);
        }
        if (mOnVideoAddressListUpdateListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnVideoAddressListUpdateListener.onVideoAddressListUpdate(arrayList);
                }
            });
        }
    }


    /**
     * Each CountryCode is an inner-class instance created through v5cc, so entries belong to the
     * V5CountryCode that holds the list. index is stored as selfCountryIndex without checking it
     * against the list size.
     */
    void onCountryCodesListUpdate(String[] countryId,
                                  String[] region,
                                  String[] name,
                                  String[] code,
                                  int index) {
        Dlog.d(TAG, "onCountryCodesListUpdate");
        V5CountryCode v5cc = new V5CountryCode();
        List<V5CountryCode.CountryCode> arrayList = new ArrayList<>();
        int listSize = countryId.length;
        for (int i = 0; i < listSize; i++) {
            V5CountryCode.CountryCode cc = v5cc.new CountryCode();
            cc.countryId = countryId[i];
            cc.region = region[i];
            cc.name = name[i];
            cc.code = code[i];
            Dlog.d(TAG, "onCountryCodesListUpdate"+String.valueOf(cc.countryId+":"+cc.region+":"+cc.name+":"+cc.code));
            arrayList.add(cc);
        }
        v5cc.countryCode = arrayList;
        v5cc.selfCountryIndex = index;
        Dlog.d(TAG, "onCountryCodesListUpdate_index"+String.valueOf(":"+v5cc.selfCountryIndex));
        if (mOnCountryCodesListUpdateListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnCountryCodesListUpdateListener.onCountryCodesListUpdate(v5cc);
                }
            });
        }
    }

    /**
     * Builds a source list from the speechSourceLang arrays and a translation list from the
     * speechTransLang arrays, each sized by its label array. They are stored in the instance
     * fields before posting, so readers of those fields see the new lists even when no listener is
     * set.
     */
    void onTranscribeSpeachLangUpdate(final int type,
                                      String[] speechSourceLang_label,
                                      String[] speechSourceLang_quanovioCode,
                                      String[] speechSourceLang_msApiCode,
                                      boolean[] speechSourceLang_isWritingDirectionRightToLeft,
                                      String[] speechTransLang_label,
                                      String[] speechTransLang_quanovioCode,
                                      String[] speechTransLang_msApiCode,
                                      boolean[] speechTransLang_isWritingDirectionRightToLeft){
        Dlog.d(TAG, "onTranscribeSpeachLangUpdate");
        final ArrayList<VM5SpeechLang> speechSourceLangList = new ArrayList<>();
        final ArrayList<VM5SpeechLang> speechTransLangList = new ArrayList<>();
        for(int i = 0;i < speechSourceLang_label.length;i++){
            speechSourceLangList.add(new VM5SpeechLang(speechSourceLang_label[i],speechSourceLang_quanovioCode[i],speechSourceLang_msApiCode[i],speechSourceLang_isWritingDirectionRightToLeft[i]));
        }

        for(int i = 0;i < speechTransLang_label.length;i++){
            speechTransLangList.add(new VM5SpeechLang(speechTransLang_label[i],speechTransLang_quanovioCode[i],speechTransLang_msApiCode[i],speechTransLang_isWritingDirectionRightToLeft[i]));
        }
        // The fields are assigned only after both loops finish, so they never point at a list
        // still being filled.
        mSpeechSourceLangList = speechSourceLangList;
        mSpeechTransLangList = speechTransLangList;

        if (mOnTranscribeLangUpdateListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnTranscribeLangUpdateListener.onTranscribeSpeachLangUpdate(type,speechSourceLangList,speechTransLangList);
                }
            });
        }
    }

    /**
     * Builds a map from key[i] to a from/to state pair, passing an empty string as the fifth
     * VM5TransState argument. A repeated key keeps the later entry: keys {"a", "a"} yield one
     * entry built from index 1. All arrays are indexed up to key.length.
     */
    void onTranscribeStateInfo(final String[] key,
                               String[] fdname,
                               String[] fpid,
                               String[] fvcode,
                               String[] fmsCode,
                               boolean[] fwdrtl,
                               String[] tdname,
                               String[] tpid,
                               String[] tvcode,
                               String[] tmsCode,
                               boolean[] twdrtl){
        Dlog.d(TAG, "onTranscribeStateInfo");
        final HashMap<String, VM5TransStateList> stateList = new HashMap<>();
        for(int i = 0;i < key.length;i++) {
            VM5TransStateList state = new VM5TransStateList(new VM5TransState(fdname[i],fpid[i],fvcode[i],fmsCode[i],"",fwdrtl[i]),new VM5TransState(tdname[i],tpid[i],tvcode[i],tmsCode[i],"",twdrtl[i]));
            stateList.put(key[i],state);
        }

        if (mOnTranscribeStateInfoListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnTranscribeStateInfoListener.onTranscribeStateInfo(stateList);
                }
            });
        }

    }

    /**
     * Wraps the from and to languages together with type in one VM5TransStateList, using the
     * constructor without a timestamp.
     */
    void onTranscribeOperateReceived(final int type,
                                     String fdname,
                                     String fpid,
                                     String fvcode,
                                     String fmscode,
                                     boolean fwdrtl,
                                     final String tdname,
                                     String tpid,
                                     String tvcode,
                                     String tmscode,
                                     boolean twdrtl){
        Dlog.d(TAG, "onTranscribeOperateReceived");
        final VM5TransStateList state = new VM5TransStateList(type,new VM5TransState(fdname,fpid,fvcode,fmscode,"",fwdrtl),new VM5TransState(tdname,tpid,tvcode,tmscode,"",twdrtl));
        if (mOnTranscribeOperateReceivedListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnTranscribeOperateReceivedListener.onTranscribeOperateReceived(state);
                }
            });
        }
    }

    /**
     * Builds a timestamped VM5TransStateList and posts up to two Runnables: the full info to
     * mOnTranscribeOperateInfoListener, then only type and the target display name to
     * mOnTranscribeOperateNoticeListener. When both are set, the info call runs first on the
     * shared handler.
     */
    void onTranscribeOperateInfo(final long timestamp,
                                 final int type,
                                 String fdname,
                                 String fpid,
                                 String fvcode,
                                 String fmscode,
                                 boolean fwdrtl,
                                 final String tdname,
                                 String tpid,
                                 String tvcode,
                                 String tmscode,
                                 boolean twdrtl){
        Dlog.d(TAG, "onTranscribeOperateReceived");
        final VM5TransStateList operateinfo = new VM5TransStateList(type,timestamp,new VM5TransState(fdname,fpid,fvcode,fmscode,"",fwdrtl),new VM5TransState(tdname,tpid,tvcode,tmscode,"",twdrtl));

        if (mOnTranscribeOperateInfoListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnTranscribeOperateInfoListener.onTranscribeOperateInfo(operateinfo);
                }
            });
        }

        // Checked separately from the info listener, so a notice is posted even when no info
        // listener is set.
        if (mOnTranscribeOperateNoticeListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnTranscribeOperateNoticeListener.onTranscribeOperateNotice(type,tdname);
                }
            });
        }
    }

    /**
     * isSpeech selects which payload is built, and the other stays null in the VM5TarnsLogVrnt.
     * Speech entries use the message texts, flags, message_timestamp and display name; state
     * entries use the language fields, state_stamp and type. Arguments that belong to the
     * unselected branch are ignored.
     */
    void onTranscribeLogUpdate(boolean isSpeech,
                               String fdname,
                               String fvcode,
                               String fmscode,
                               boolean fwdrtl,
                               String tdname,
                               String tvcode,
                               String tmscode,
                               boolean twdrtl,
                               long state_stamp,
                               int type,
                               String f_message,
                               boolean f_flag,
                               String to_message,
                               boolean to_flag,
                               long message_timestamp,
                               String message_displayname){
        Dlog.d(TAG, "onTranscribeLogUpdate");
        VM5TransStateLogInfo loginfo = null;
        VM5TransSpeechInfo speechInfo = null;
        VM5TarnsLogVrnt vm5TarnsLogVrnt;
        if(isSpeech){
            VM5TransSpeech fromSpeech = new VM5TransSpeech(f_message,f_flag);
            VM5TransSpeech toSpeech = new VM5TransSpeech(to_message,to_flag);
            // Utils.unixTimeTo converts message_timestamp before it is stored; the state branch
            // converts state_stamp instead.
            speechInfo = new VM5TransSpeechInfo(Utils.unixTimeTo(message_timestamp),message_displayname,fromSpeech,toSpeech);
        }else {
            Dlog.d(TAG+"onTranscribeLogUpdate",String.valueOf(fdname+":"+fvcode+":"+fmscode+":"+fwdrtl));
            // Uses the four-argument VM5TransState, without the participant id that the other
            // transcription builders pass.
            VM5TransState fromstate = new VM5TransState(fdname,fvcode,fmscode,fwdrtl);
            VM5TransState tostate = new VM5TransState(tdname,tvcode,tmscode,twdrtl);
            loginfo = new VM5TransStateLogInfo(Utils.unixTimeTo(state_stamp),type,fromstate,tostate);
        }

        // Pairs whichever payload was built with the isSpeech flag, so the listener can tell which
        // one is populated.
        vm5TarnsLogVrnt = new VM5TarnsLogVrnt(isSpeech,speechInfo,loginfo);

        if (mOnTranscribeLogUpdateListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnTranscribeLogUpdateListener.onTranscribeLogUpdate(vm5TarnsLogVrnt);
                }
            });
        }
    }

    /**
     * Ack and nack share mOnTranscribeOperateRequestListener and carry no data.
     */
    void onTranscribeOperateRequestAck(){
        Dlog.d(TAG, "onTranscribeOperateRequestAck");
        if (mOnTranscribeOperateRequestListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnTranscribeOperateRequestListener.onTranscribeOperateRequestAck();
                }
            });
        }
    }

    void onTranscribeOperateRequestNack(){
        Dlog.d(TAG, "onTranscribeOperateRequestNack");
        if (mOnTranscribeOperateRequestListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnTranscribeOperateRequestListener.onTranscribeOperateRequestNack();
                }
            });
        }
    }

    /**
     * The three lobby callbacks all deliver through mOnLobbyEventListener on the conference
     * handler.
     */
    void onJoinToLobbySuccess(){
        Dlog.d(TAG, "onJoinToLobbySuccess");
        if (mOnLobbyEventListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnLobbyEventListener.onJoinToLobbySuccess();
                }
            });
        }
    }

    void onConfirmJoinParticipant(final String displayName, final String token){
        Dlog.d(TAG, "onConfirmJoinParticipant");
        if (mOnLobbyEventListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnLobbyEventListener.onConfirmJoinParticipant(displayName,token);
                }
            });
        }
    }

    /**
     * The confirm-join result code is forwarded as an int together with the display name and
     * token.
     */
    void onCancelJoinParticipant(final String displayname, final String token, final int VM5ConfirmJoinResult){
        Dlog.d(TAG, "onCancelJoinParticipant");
        if (mOnLobbyEventListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnLobbyEventListener.onCancelJoinParticipant(displayname,token,VM5ConfirmJoinResult);
                }
            });
        }
    }

    /**
     * Start and stop both wrap their arguments in VM5PublishSharingState for mOnSharingListener;
     * this is separate from the Message-based ADDSHARE and REMOVESHARE path.
     */
    void onStartSharing(final  String displayname, final String pid, final int type, final boolean isSelfSharing){
        Dlog.d(TAG,"onStartSharing");
        if (mOnSharingListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnSharingListener.onStartSharing(new VM5PublishSharingState(displayname,pid,type,isSelfSharing));
                }
            });
        }
    }

    void onStopSharing(final  String displayname, final String pid, final int type, final boolean isSelfSharing){
        Dlog.d(TAG,"onStopSharing");
        if (mOnSharingListener != null && mHdlrConference != null) {
            mHdlrConference.post(new Runnable() {
                @Override
                public void run() {
                    mOnSharingListener.onStopSharing(new VM5PublishSharingState(displayname,pid,type,isSelfSharing));
                }
            });
        }
    }
}
