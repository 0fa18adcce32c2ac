/*
 * Defines the callback contracts through which conference events reach the app, one nested
 * interface per event group. Each extends java.util.EventListener and passes data either as
 * primitives and strings or as beans from the callbackData package. The outer class has no fields
 * or methods and only groups the interfaces. V5ChatEventSinkCli, for example, keeps an
 * OnConferenceChatListener in a static field and calls its message methods from Runnables posted
 * to a Handler.
 */
package com.quanovio.mobile.vrms5.conference.v5libCallBack;

import com.quanovio.mobile.vrms5.conference.beans.callbackData.AggragateData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.EnqueteData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.ParticipantData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.RemotePointerData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.ResultRecordingStatus;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.SendMessage;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5AppCPUWarning;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5AppParticipantLimit;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5ConferenceInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5CountryCode;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5ErrorInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5StreamAlarmInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5VideoAddress;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5PublishSharingState;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5SpeechLang;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TarnsLogVrnt;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TransStateList;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;

public class V5EventListener {

    /**
     * The error arrives as a plain Object, so an implementation must check its runtime type before
     * using it.
     */
    public interface OnAsyncErrorListener extends EventListener {
        void onAsyncError(Object o);
    }

    /**
     * A join attempt ends in onJoinedConference with V5ConferenceInfo or in onJoinConferenceFailed
     * with V5ErrorInfo; the join request carries a token and a URL string.
     */
    public interface OnJoinConferenceListener extends EventListener {
        void onJoinedConference(V5ConferenceInfo info);
        void onJoinConferenceFailed(V5ErrorInfo error);
        void onReceiveJoinConferenceRequest(String token, String v5LiteUrl);
    };

    /**
     * Leaving also reports through V5ErrorInfo, the same type used for a failed join.
     */
    public interface OnLeavedConferenceListener extends EventListener{
        void onLeavedConference(V5ErrorInfo error);
    }

    public interface OnConferenceNameChangeFailedListener extends EventListener{
        void onConferenceNameChangeFailed(String conferenceName);
    }

    public interface OnConferenceStatisticsNoticeListener extends EventListener{
        void onConferenceStatisticsNotice(String statisticsInfo);
    }

    public interface OnConferenceEndTimeOverNoticeListener extends EventListener{
        void onConferenceEndTimeOverNotice(long endTime);
    }

    /**
     * Like OnAsyncErrorListener, the fatal error arrives as an untyped Object.
     */
    public interface OnLibFatalErrorListener extends EventListener{
        void onLibFatalError(Object o);
    }

    /**
     * The maintenance window arrives as a pair of long values, start then end.
     */
    public interface OnNowMaintenanceListener extends EventListener{
        void onNowMaintenance(long startTime, long endTime);
    }

    public interface OnStreamAlarmInfoListener extends EventListener{
        void onStreamAlarmInfo(V5StreamAlarmInfo info);
    }

    public interface OnSelectedParticipantsUpdatedListener extends EventListener{
        /**
         * number goes together with the uris array in the same notification.
         */
        void onSelectedParticipantsUpdated(int number, String[] uris);
    }

    public interface OnInviteMailIsSentListener extends EventListener{
        void onInviteMailIsSent(V5ErrorInfo info);
    }

    public interface OnParticipantLimitInfoListener extends EventListener{
        void onParticipantLimitInfo(V5AppParticipantLimit info);
    }

    public interface OnCPUUsageWarningInfoListener extends EventListener{
        void onCPUUsageWarningInfo(V5AppCPUWarning info);
    }

    /**
     * Single joins and leaves arrive as one ParticipantData, while the bulk notification after
     * lobby admission passes an ArrayList.
     */
    public interface OnJoinParticipantListener extends EventListener{
        void onParticipantJoined(ParticipantData info);
        //入室リクエストの許可による自分以外の参加者情報
        void onJoinConferenceParticipantsNotify(ArrayList<ParticipantData> info);
        //入室リクエストの許可による自分以外の参加者1名による情報
        void onJoinConferenceTheFirstarticipantMemberNotify(ParticipantData info);
        void onParticipantLeaved(ParticipantData info);
    }

    public interface OnConferenceStatusUpdatedListener extends EventListener{
        void onConferenceStatusUpdated(V5ConferenceInfo info);
    }

    public interface OnVersionUnmatchedListener extends EventListener{
        void onVersionUnmatched(String message);
    }

    public interface OnCountryCodesListUpdateListener extends EventListener{
        void onCountryCodesListUpdate(V5CountryCode countryCode);
    }

    /**
     * These parameters match V5RenderEventSink.onReceiveVideoFrame one for one, and onAddShare
     * takes the same uri and self-share flag as V5SubscriberEventSink.onConnectWatchShareSignal.
     */
    public interface OnReceiveVideoFraemListener extends EventListener{
        void onReceiveVideoFrame(int width,int height, byte[] data, int viewPriority, int sourceid, String participantURI, int mediaType, String displayname);
        void onAddShare(String watchuri, boolean isSelfShare);
        void onRemoveShare();
    }

    public interface OnVideoAddressListUpdateListener extends EventListener{
        void onVideoAddressListUpdate(ArrayList<V5VideoAddress> videoAddress);
    }

    public interface OnRemoteSourceListener extends EventListener{
        void onRemoteSourceAdded(String uri, String displayName);
        void onRemoteSourceRemoved(String uri, String displayName);
    }

    public interface OnParticipantListUpdatedListener extends EventListener{
        void onParticipantListUpdated(ArrayList<ParticipantData> participants);
    }

    /**
     * V5ChatEventSinkCli calls onChatMessageAdded and onChatLogUpdated on its Handler thread, with
     * text already decoded from UTF-8; only the log update carries an index.
     */
    public interface OnConferenceChatListener extends EventListener {
        void onChatMessageAdded(SendMessage message);
        void onChatLogUpdated(SendMessage message);
        void onErrorNotification();
    }

    /**
     * The failure is described by three raw long values plus a status string and a description
     * string.
     */
    public interface OnBeginSessionFailedListener extends EventListener{
        void onBeginSessionFailed(long code, long category, long reason, String status, String description);
    }

    public interface OnFloatingWindowListener extends EventListener{
        /**
         * The payload is an untyped Object, as in the error listeners above.
         */
        void onFloatingWindow(Object o);
    }

    /**
     * Recording status arrives as a bean, while the two request callbacks receive only an int
     * reason.
     */
    public interface OnRecordListener extends EventListener{
        void onResultRecordStatus(ResultRecordingStatus recordstatus);
        void onRequestStartRecordNac(int reason);
        void onRequestStopRecordNac(int reason);
    }

    /**
     * Question start and resume carry a full EnqueteData, while finish and pause pass only the id.
     * Aggregation passes AggragateData, and the end, ack and nuck callbacks take no arguments.
     */
    public interface OnEnqueteListener extends EventListener{
        void onEnqueteQuestionStart(EnqueteData enqueteData);
        void onEnqueteAnswerFinish(String enqueteId);
        void onEnqueteAnswerResume(EnqueteData enqueteData);
        void onEnqueteAnswerPause(String enqueteId);
        void onEnqueteAnswerAggregate(AggragateData aggragateData);
        void onEnqueteAnswerAggregateEnd();
        void onEnquateAck();
        void onEnquateNuck();
    }

    public interface OnSessionLinkedListener extends EventListener{
        void onSessionLinked(String linkedSessionId, String callSessionId);
    }

    /**
     * Approval carries a full RemotePointerData, while disapproval passes only the participant
     * URI.
     */
    public interface OnSharingWindowPointingListener extends EventListener{
        void onSharingWindowPointingApproval(RemotePointerData data);
        void onSharingWindowPointingDisapproval(String participantUri);
    }

    public interface OnRcvRejectParticipantListener extends EventListener {
        void onRcvRejectParticipant(ParticipantData participantData);
    }

    public interface OnReconnectConferenceListener extends EventListener{
        void onReconnectConference(V5ConferenceInfo info);
    }

    /**
     * Confirm and cancel identify a participant by URI and display name, and cancel adds an int
     * reason code; the join result pairs a URI with an int result code.
     */
    public interface OnLobbyEventListener extends EventListener{
        void onConfirmJoinParticipant(String uri, String displayName);
        void onCancelJoinParticipant(String uri, String displayName, int reasonCode);
        void onJoinToLobbySuccess();
        void onResultJoinParticipant(String uri, int resultCode);
    }

    /**
     * A dial-out reports one of three outcomes: success or failure with the URI, or a nack with no
     * arguments.
     */
    public interface OnDialoutListener extends EventListener{
        void onDialout(String uri);
        void onDialoutNack();
        void onDialoutFailed(String uri);
    }

    /**
     * The outcome is a boolean flag plus a raw byte array whose format is left to the implementer.
     */
    public interface OnCalloutLegacyDeviceResultListener extends EventListener {
        void onCalloutLegacyDeviceResult(boolean isSucceeded, byte[] data);
    }

    public interface OnTranscribeOperateInfoListener extends EventListener {
        void onTranscribeOperateInfo(VM5TransStateList vm5TransStateList);
    }

    public interface OnTranscribeOperateReceivedListener extends EventListener {
        void onTranscribeOperateReceived(VM5TransStateList vm5TransStateList);
    }

    /**
     * The two listeners above pass a single VM5TransStateList, while this one passes a map of
     * lists keyed by String.
     */
    public interface OnTranscribeStateInfoListener extends EventListener {
        void onTranscribeStateInfo(HashMap<String, VM5TransStateList> vm5TransStateListHashMap);
    }

    public interface OnTranscribeLogUpdateListener extends EventListener {
        void onTranscribeLogUpdate(VM5TarnsLogVrnt vm5TarnsLogVrnt);
    }
    
    /**
     * type is passed through unchanged together with the source and target speech language lists.
     */
    public interface OnTranscribeSpeachLangUpdateListener extends EventListener {
        void onTranscribeSpeachLangUpdate(int type, ArrayList<VM5SpeechLang> vm5SpeechLangSource,
        								 ArrayList<VM5SpeechLang> vm5SpeechLangTarget);
    }

    public interface OnTranscribeParticipantsListner extends EventListener {
        void onTranscribeParticipants(ParticipantData participantData);
    }
    
    /**
     * This declares onTranscribeParticipants with the same signature as
     * OnTranscribeParticipantsListner, so one method body serves both interfaces in a class that
     * implements both.
     */
    public interface OnTranscribeParticipantsConferenceNoticeListner extends EventListener {
        void onTranscribeParticipants(ParticipantData participantData);
        void onTranscribeParticipantsLeaved();
    }

    /**
     * The leave here carries the participant, unlike the argument-free leave in
     * OnTranscribeParticipantsConferenceNoticeListner.
     */
    public interface OnTranscribeParticipantsLeavedListner extends EventListener {
        void onTranscribeParticipantsLeaved(ParticipantData participantData);
    }

    public interface OnTranscribeOperateNoticeListener extends EventListener {
        void onTranscribeOperateNotice(int type,String displayName);
    }
    
    /**
     * The request outcome is only ack or nack, with no data attached.
     */
    public interface OnTranscribeOperateRequestListener extends EventListener {
        void onTranscribeOperateRequestAck();
        void onTranscribeOperateRequestNack();
    }
    
    /**
     * Start and stop both carry a VM5PublishSharingState, so one handler can read the same fields
     * for either event.
     */
    public interface OnSharingListener extends EventListener {
        void onStartSharing(VM5PublishSharingState vm5PublishSharingState);
        void onStopSharing(VM5PublishSharingState vm5PublishSharingState);
    }
    
    /**
     * Start and stop take no arguments and signal only the transition.
     */
    public interface OnPastTimeListener extends EventListener {
        void onPastTimeStart();
        void onPastTimeStop();
    }
}
