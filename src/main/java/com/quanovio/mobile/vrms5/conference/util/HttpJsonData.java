/*
 * Converts JSON response bodies from the conference web API into result objects. Most parsers
 * share one path: an empty body gives an error-flagged result with no error data, then judgeStatus
 * reads the top-level "status". A status of 0 gives an error result filled by errorJsonParce, and
 * any other status lets Gson map the body into a bean whose fields are copied into VrmsWebAPIData
 * inner-class objects. judgeStatus also stores the last status in mStatus, which getStatus
 * returns, so that value is shared across calls on one instance. The remaining methods skip the
 * status check and return raw lists, beans or strings.
 */
package com.quanovio.mobile.vrms5.conference.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.quanovio.mobile.vrms5.conference.beans.httpData.ActionError;
import com.quanovio.mobile.vrms5.conference.beans.httpData.ActionGetDeviceSetting;
import com.quanovio.mobile.vrms5.conference.beans.httpData.ActionGetRoom;
import com.quanovio.mobile.vrms5.conference.beans.httpData.ActionGetRoomStatus;
import com.quanovio.mobile.vrms5.conference.beans.httpData.ActionLogin;
import com.quanovio.mobile.vrms5.conference.beans.httpData.ActionPinLogin;
import com.quanovio.mobile.vrms5.conference.beans.httpData.ActionPinLoginError;
import com.quanovio.mobile.vrms5.conference.beans.httpData.ActionStart;
import com.quanovio.mobile.vrms5.conference.beans.httpData.PinLoginResult;
import com.quanovio.mobile.vrms5.conference.beans.httpData.RoomList;
import com.quanovio.mobile.vrms5.conference.beans.httpData.RoomStatus;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.VrmsWebAPIData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpJsonData {
    /**
     * Log tag passed to each Dlog.e call in this class; the Dlog.d calls use their own tags.
     */
    private static final String TAG = HttpJsonData.class.getName();
    /**
     * Last status parsed by judgeStatus. It stays 0 until the first successful parse.
     */
    private int mStatus = 0;
    /**
     * Replaced with a new list on each getRoomListParce call, and that list is the one returned.
     */
    private ArrayList<RoomList> mRoomList;
    /**
     * Replaced with a new list on each getRoomStatsu call, and that list is the one returned.
     */
    private ArrayList < RoomStatus > mRoomStatsu;
    private RoomList mRoom;
    /**
     * Enclosing instance for every VrmsWebAPIData inner-class result built here. The `outer.new
     * Inner(...)` syntax requires one.
     */
    private VrmsWebAPIData mVrmsWebApiResultData = VrmsWebAPIData.getInstance();

    /**
     * Returns the session at index 0 and the member name at index 1 only when it is non-null, so
     * callers must check the size. An empty body returns null. No status check is made, so the
     * body must carry data.member_info.
     */
    public ArrayList<Object> actionLoginParce(String actionLogin) {
        if (actionLogin.isEmpty()) {
            return null;
        } else {
            ArrayList<Object> TokenInfoList = null;
            Gson gson = new Gson();
            ActionLogin actionLoginInfo = gson.fromJson(actionLogin, ActionLogin.class);
            TokenInfoList = new ArrayList<Object>();
            TokenInfoList.add(actionLoginInfo.getData().getSession());
            if (actionLoginInfo.getData().getMember_info().getMember_name() != null) {
                TokenInfoList.add(actionLoginInfo.getData().getMember_info().getMember_name());
            }
            return TokenInfoList;
        }
    }

    /**
     * The first constructor argument is true for an empty body or status 0 and false on success.
     * For example, a body with "status":"0" gives true plus parsed error data, and "status":"1"
     * gives false plus the session and user fields.
     */
    public VrmsWebAPIData.VrmsLoginResultData actionLoginJsonParce(String actionLogin) {
        VrmsWebAPIData.VrmsLoginResultData loginInfo;
        if (actionLogin.equals("")) {
            // An empty body is an error with null error data, because there is nothing to parse.
            loginInfo = mVrmsWebApiResultData.new VrmsLoginResultData(true, null, "", "", "", "", "", "");
        } else {
            // Any nonzero status counts as success. A status of 2, for example, also takes the
            // Gson branch.
            int status = judgeStatus(actionLogin);
            if (status == 0) {
                // errorJsonParce parses the same body again and may return null if error_msg or
                // error_info is missing.
                loginInfo = mVrmsWebApiResultData.new VrmsLoginResultData(true, errorJsonParce(actionLogin), "", "", "", "", "", "");
            } else {
                Gson gson = new Gson();
                ActionLogin actionLoginInfo = gson.fromJson(actionLogin, ActionLogin.class);

                // Argument order is session, type, user id, user name, member id, member name.
                // data.user_info and data.member_info must both be present.
                loginInfo = mVrmsWebApiResultData.new VrmsLoginResultData(false, null,
                        actionLoginInfo.getData().getSession(), actionLoginInfo.getData().getType(),
                        actionLoginInfo.getData().getUser_info().getUser_id(), actionLoginInfo.getData().getUser_info().getUser_name(),
                        actionLoginInfo.getData().getMember_info().getMember_id(), actionLoginInfo.getData().getMember_info().getMember_name());
            }
        }
        return loginInfo;
    }
    /**
     * Same three-way pattern as the login parser. Success carries the session, room id, meeting id
     * and meeting version from data.
     */
    public VrmsWebAPIData.ActionPinLoginData actionPinLoginJsonParce(String actionPinLogin){
        VrmsWebAPIData.ActionPinLoginData pinLoginInfo;
        if (actionPinLogin.equals("")) {
            pinLoginInfo = mVrmsWebApiResultData.new ActionPinLoginData(true, null, "", "", "", "");
        } else {
            int status = judgeStatus(actionPinLogin);
            if (status == 0) {
                pinLoginInfo = mVrmsWebApiResultData.new ActionPinLoginData(true, errorJsonParce(actionPinLogin), "", "", "", "");
            } else {
                Gson gson = new Gson();
                ActionPinLogin actionLoginInfo = gson.fromJson(actionPinLogin, ActionPinLogin.class);
                pinLoginInfo = mVrmsWebApiResultData.new ActionPinLoginData(false, null,
                        actionLoginInfo.getData().getSession(), actionLoginInfo.getData().getRoom_id(),
                        actionLoginInfo.getData().getMeeting_id(), actionLoginInfo.getData().getMeeting_version());
            }
        }
        return pinLoginInfo;
    }

    /**
     * Each data.rooms.room entry becomes a RoomInfo. max_seat arrives as a string and goes through
     * Integer.parseInt, so "12" gives 12 and a non-numeric value throws out of this method. In
     * both error branches the room list is null, not empty.
     */
    public VrmsWebAPIData.VrmsRoomData getRoomListJsonParce(String getRoomList) {
        VrmsWebAPIData.VrmsRoomData roomdata;
        // Built before the branch but only filled and passed on in the success branch.
        ArrayList<VrmsWebAPIData.RoomInfo> roomlist=new ArrayList<>();
        if (getRoomList.equals("")) {
            roomdata = mVrmsWebApiResultData.new VrmsRoomData(true, null, null);
        } else {
            int status = judgeStatus(getRoomList);
            if (status == 0) {
                roomdata = mVrmsWebApiResultData.new VrmsRoomData(true, errorJsonParce(getRoomList), null);
            } else {
            Gson gson = new Gson();
            ActionGetRoom actionGetRoom = gson.fromJson(getRoomList, ActionGetRoom.class);
            for (int i = 0; i < actionGetRoom.getData().getRooms().getRoom().size(); i++) {
                String roomId = actionGetRoom.getData().getRooms().getRoom().get(i).getRoom_info().getRoom_id();
                String roomName = actionGetRoom.getData().getRooms().getRoom().get(i).getRoom_info().getRoom_name();
                String maxSeat = actionGetRoom.getData().getRooms().getRoom().get(i).getRoom_info().getMax_seat();
                roomlist.add(mVrmsWebApiResultData.new RoomInfo(roomId, roomName, Integer.parseInt(maxSeat)));
            }
            roomdata = mVrmsWebApiResultData.new VrmsRoomData(false, null, roomlist);
            }}
              return roomdata;
    }
    /**
     * Builds one RoomStatus per entry of data.room_status. Participants and reservations are read
     * as Gson's untyped ArrayList and LinkedTreeMap values rather than typed beans. Failures
     * inside one room are caught per room, so the loop always reaches every entry.
     */
    public VrmsWebAPIData.VrmsRoomStatusData getRoomStatsuJsonParce(String getRoomStatsuJson) {
        // Every branch below assigns this, so null is never returned from a completed call.
        VrmsWebAPIData.VrmsRoomStatusData roomStatusdata = null;
        ArrayList<VrmsWebAPIData.RoomStatus> roomStatusList=new ArrayList<>();
        // These defaults are replaced at the start of each loop pass. They only matter if
        // data.room_status is empty.
        VrmsWebAPIData.Participants participants=mVrmsWebApiResultData.new Participants(new ArrayList<VrmsWebAPIData.Participant>());
        ArrayList<VrmsWebAPIData.Participant> participantlist=new ArrayList<>();
        VrmsWebAPIData.Reservations reservations=mVrmsWebApiResultData.new Reservations(new ArrayList<VrmsWebAPIData.Reservation>());
        ArrayList<VrmsWebAPIData.Reservation> reservationArray=new ArrayList<>();
        VrmsWebAPIData.OneTime onetime=null;
        if (getRoomStatsuJson.equals("")) {
            roomStatusdata = mVrmsWebApiResultData.new VrmsRoomStatusData(true, null,null);
        } else if (judgeStatus(getRoomStatsuJson) == 0) {
                roomStatusdata = mVrmsWebApiResultData.new VrmsRoomStatusData(true, errorJsonParce(getRoomStatsuJson),null);
        } else {
                    Gson gson = new Gson();
                    ActionGetRoomStatus actionGetRoomStatsu = gson.fromJson(getRoomStatsuJson, ActionGetRoomStatus.class);
                    for (int i = 0; i < actionGetRoomStatsu.data.room_status.size(); i++) {
                        // each room gets its own participant and reservation lists
                        participantlist = new ArrayList<>();
                        reservationArray = new ArrayList<>();
                        participants=mVrmsWebApiResultData.new Participants(new ArrayList<VrmsWebAPIData.Participant>());
                        reservations=mVrmsWebApiResultData.new Reservations(new ArrayList<VrmsWebAPIData.Reservation>());
                        // Cleared so that a failure before the one-time values are read leaves
                        // null rather than the previous room's OneTime.
                        onetime=null;
                        String roomid = actionGetRoomStatsu.data.room_status.get(i).room_id;
                        String pcount = actionGetRoomStatsu.data.room_status.get(i).pcount;
                        String pinCd = actionGetRoomStatsu.data.room_status.get(i).pin_cd;
                        String r_status = actionGetRoomStatsu.data.room_status.get(i).status;
                        String meethingid=actionGetRoomStatsu.data.room_status.get(i).meeting_id;

                        try {
                            Object ob = actionGetRoomStatsu.data.room_status.get(i).participants;
                            // Participants come in two shapes. An ArrayList is taken as no
                            // participants, and anything else is cast to a map holding a
                            // "participant" list. A null value fails at lm.get and lands in the
                            // catch.
                            if (ob instanceof ArrayList) {
                                participants=mVrmsWebApiResultData.new Participants(new ArrayList<VrmsWebAPIData.Participant>());
                            }
                            else {
                                LinkedTreeMap lm = (LinkedTreeMap)ob;
                                ArrayList participantsList = (ArrayList) lm.get("participant");
                                for (int j = 0; j < participantsList.size(); j++) {
                                    LinkedTreeMap participant = (LinkedTreeMap) participantsList.get(j);
                                    // A value that is not a String throws ClassCastException here.
                                    // The room then keeps the empty Participants from the start of
                                    // the pass, because the assignment after the loop is not
                                    // reached.
                                    String participant_token = (String) participant.get("participant_token");
                                    String participantsname= (String) participant.get("participant_name");
                                    participantlist.add(mVrmsWebApiResultData.new Participant(participant_token,participantsname));
                                }
                                participants=mVrmsWebApiResultData.new Participants(participantlist);
                            }
                            // onetime_did must be non-null. If it is null, the catch runs after
                            // participants are already set, so that room keeps its participants
                            // but has empty reservations and no OneTime.
                            String h323=actionGetRoomStatsu.data.room_status.get(i).onetime_did.h323;
                            String sip=actionGetRoomStatsu.data.room_status.get(i).onetime_did.sip;
                            onetime =  mVrmsWebApiResultData.new OneTime(h323,sip);
                            Object reservationsobj = actionGetRoomStatsu.data.room_status.get(i).reservations;
                            // If this cast or anything else in the try block fails, the exception
                            // is only logged. The room is still added, with empty participants and
                            // reservations and no one-time values for whatever was not parsed
                            // before the failure.
                            LinkedTreeMap reseversion = (LinkedTreeMap)reservationsobj;
                            Object reseversionobj = reseversion.get("reservation");
                            // A missing "reservation" key or an empty string means no
                            // reservations. equals("") on a list or map is false, so those go to
                            // the parsing branch.
                            if(reseversionobj == null || reseversionobj.equals("")) {
                                reservations=mVrmsWebApiResultData.new Reservations(new ArrayList<VrmsWebAPIData.Reservation>());
                            }
                            else {
                                for (int j = 0; j < reseversion.size(); j++) {
                                    // Each element of the reservation list must be a map, or the
                                    // cast throws and the catch runs.
                                    ArrayList reseversionArray=(ArrayList) reseversionobj;
                                    for(int v=0 ; v< reseversionArray.size(); v++) {
                                        LinkedTreeMap reseversionmaps = (LinkedTreeMap)reseversionArray.get(v);
                                        String reservation_session= (String) reseversionmaps.get("reservation_session");
                                        String reservation_name= (String) reseversionmaps.get("reservation_name");
                                        String sender_name= (String) reseversionmaps.get("sender_name");
                                        // JSON numbers in an untyped Gson map arrive as Double. A
                                        // missing date makes intValue throw NullPointerException,
                                        // which the catch handles.
                                        Double reservation_start_date= (Double) reseversionmaps.get("reservation_start_date");
                                        Double reservation_end_date= (Double) reseversionmaps.get("reservation_end_date");
                                        String meeting_id= (String) reseversionmaps.get("meeting_id");
                                        String reservation_pw= (String) reseversionmaps.get("reservation_pw");
                                        String status= (String) reseversionmaps.get("status");
                                        String sender_email= (String) reseversionmaps.get("sender_email");
                                        // Argument order differs from read order: session, meeting
                                        // id, sender name, password, name, email, status, start,
                                        // end. intValue truncates, so 1.7E9 becomes 1700000000,
                                        // and values above 2147483647 become 2147483647.
                                        reservationArray.add(mVrmsWebApiResultData.new Reservation(reservation_session, meeting_id, sender_name,reservation_pw,reservation_name,
                                        sender_email,status,reservation_start_date.intValue(), reservation_end_date.intValue()));
                                    }
                                }
                                reservations=mVrmsWebApiResultData.new Reservations(reservationArray);
                            }
                    }
                    catch (Exception e) {
                    // Only logged. The room is still added below with whatever was assigned before
                    // the failure.
                    Dlog.e(TAG, e);
                        }
                        roomStatusList.add(mVrmsWebApiResultData.new RoomStatus(roomid,meethingid,pinCd,r_status,pcount,participants,reservations,onetime));
            }
                    // The result is flagged as success even when some rooms were only partly
                    // parsed.
                    roomStatusdata = mVrmsWebApiResultData.new VrmsRoomStatusData(false, null,roomStatusList);
        }
        return roomStatusdata;
    }
    //token
    public VrmsWebAPIData.VrmsTokenData actionStartJsonParce(String actionstart) {
        Gson gson = new Gson();
        VrmsWebAPIData.VrmsTokenData tokenData;
        if (actionstart.equals("")) {
            tokenData = mVrmsWebApiResultData.new VrmsTokenData(true, null, null);
        } else {
            int status_s = judgeStatus(actionstart);
            if (status_s == 0) {
                tokenData = mVrmsWebApiResultData.new VrmsTokenData(true, errorJsonParce(actionstart), null);
            } else {
                Dlog.d("token-parse-result", actionstart);
                ActionStart actionStart = gson.fromJson(actionstart, ActionStart.class);
                String token = actionStart.getData().getToken();
                tokenData = mVrmsWebApiResultData.new VrmsTokenData(false, null, token);
            }
        }
        return tokenData;
    }

    //logout
    public VrmsWebAPIData.VrmsLogoutData actionLogoutJsonParce(String logout) {
        Gson gson = new Gson();
        VrmsWebAPIData.VrmsLogoutData logoutResultData;
        if (logout.equals("")) {
            logoutResultData = mVrmsWebApiResultData.new VrmsLogoutData(true, null);
        } else {
            int status_s = judgeStatus(logout);
            if (status_s == 0) {
                logoutResultData = mVrmsWebApiResultData.new VrmsLogoutData(true, errorJsonParce(logout));
            } else {
                logoutResultData = mVrmsWebApiResultData.new VrmsLogoutData(false, null);
            }
        }
        return logoutResultData;
    }
     //getMeerting
    public VrmsWebAPIData.VrmsGetMeetingSettingData actionGetMeetingSettingJsonParce(String getdevicesetting) {
        Gson gson = new Gson();
        VrmsWebAPIData.VrmsGetMeetingSettingData vrmsGetMeetingSettingData;
        if (getdevicesetting.equals("")) {
            vrmsGetMeetingSettingData = mVrmsWebApiResultData.new VrmsGetMeetingSettingData(true, null, null, null, null, null,0, 0, 0,0 ,null);
        } else {
            int status_s = judgeStatus(getdevicesetting);
            if (status_s == 0) {
                vrmsGetMeetingSettingData = mVrmsWebApiResultData.new VrmsGetMeetingSettingData(true, errorJsonParce(getdevicesetting), null, null, null, null, 0, 0, 0,0, null);
            } else {
               ActionGetDeviceSetting getDevisceSetting = gson.fromJson(getdevicesetting, ActionGetDeviceSetting.class);
               String role = getDevisceSetting.data.role;
               String defaultCameramute = getDevisceSetting.data.device_setting.default_camera_mute;
               String defaultMicmute = getDevisceSetting.data.device_setting.default_mic_mute;
               String defaultSpeakermute = getDevisceSetting.data.device_setting.default_speaker_mute;
               int changeCameramute = getDevisceSetting.data.device_setting.change_camera_mute;
               int changeMicmute = getDevisceSetting.data.device_setting.change_mic_mute;
               int changeSpeakermute = getDevisceSetting.data.device_setting.change_speaker_mute;
                int anonymous_flg=getDevisceSetting.data.anonymous_setting.anonymous_flg;
                String anonymous_label=getDevisceSetting.data.anonymous_setting.anonymous_label;
              vrmsGetMeetingSettingData = mVrmsWebApiResultData.new VrmsGetMeetingSettingData(false, null, role, defaultCameramute, defaultMicmute, defaultSpeakermute,
                        changeCameramute,changeMicmute,changeSpeakermute,anonymous_flg,anonymous_label);
            }
        }
        return vrmsGetMeetingSettingData;
    }

    //エラー分
    public VrmsWebAPIData.VrmsErrorData errorJsonParce(String json){
        VrmsWebAPIData.VrmsErrorData errordata = null;
        try {
            JSONObject root = new JSONObject(json);
            String error_msg_obj = root.getString("error_msg");
            String error_code_obj= root.getJSONObject("error_info").getString("error_cd");
            errordata = mVrmsWebApiResultData.new VrmsErrorData(error_code_obj,error_msg_obj);
        } catch (JSONException e) {
            Dlog.e(TAG, e);
        } catch (Exception e) {
            Dlog.e(TAG, e);
        }
        return errordata;
    }

    /**
     * Returns a one-element list holding error_info.error_cd. If the JSON is malformed, or
     * error_info is missing (NullPointerException, caught by the general catch), the element is
     * the Integer 1, so the element type can differ between outcomes. An empty body returns null.
     */
    public ArrayList<Object> actionErrorParce(String json) {
        ArrayList<Object> errorInfo = null;
        if(json.isEmpty()) {
            return null;
        } else {
            errorInfo = new ArrayList<>();
            Gson gson = new Gson();
            try {
                ActionError actionError = gson.fromJson(json, ActionError.class);
                errorInfo.add(actionError.error_info.error_cd);
            } catch (JsonSyntaxException je) {
                Dlog.e(TAG, je);
                // parse error
                errorInfo.add(1);
            } catch (Exception e) {
                Dlog.e(TAG, e);
                errorInfo.add(1);
            }
            return errorInfo;
        }
    }

    /**
     * Same contract as actionErrorParce, but read through the ActionPinLoginError getters. A parse
     * failure yields the Integer 1, and an empty body yields null.
     */
    public ArrayList<Object> actionPinLoginErrorParce(String json) {
        ArrayList<Object> errorInfo = null;
        if(json.isEmpty()) {
            return null;
        } else {
            errorInfo = new ArrayList<>();
            Gson gson = new Gson();

            try {
                ActionPinLoginError actionError = gson.fromJson(json, ActionPinLoginError.class);
                errorInfo.add(actionError.getError_info().getError_cd());
            } catch (JsonSyntaxException je) {
                Dlog.e(TAG, je);
                // parse error
                errorInfo.add(1);
            } catch (Exception e) {
                Dlog.e(TAG, e);
                errorInfo.add(1);
            }
            return errorInfo;
        }
    }
    /**
     * Has no empty or status check, so the body must be a successful response whose data object is
     * present.
     */
    public PinLoginResult actionPinLoginParce(String pinLogin) {
        PinLoginResult pinLoguinResult = null;
        Gson gson = new Gson();
        ActionPinLogin actionLoginInfo = gson.fromJson(pinLogin, ActionPinLogin.class);
        pinLoguinResult = new PinLoginResult(actionLoginInfo.getData().getSession(),actionLoginInfo.getData().getRoom_id(),
                actionLoginInfo.getData().getMeeting_id(),actionLoginInfo.getData().getMeeting_version());
        return pinLoguinResult;
    }
    /**
     * Has no status check. Each room's id, name and max_seat are logged, and max_seat must be
     * numeric for Integer.parseInt.
     */
    public ArrayList<RoomList> getRoomListParce(String getRoomList) {
        mRoomList = new ArrayList<RoomList>();
        Gson gson = new Gson();
        ActionGetRoom actionGetRoom = gson.fromJson(getRoomList, ActionGetRoom.class);
        for(int i=0;i<actionGetRoom.getData().getRooms().getRoom().size();i++){
            String roomId =  actionGetRoom.getData().getRooms().getRoom().get(i).getRoom_info().getRoom_id();
            String roomName = actionGetRoom.getData().getRooms().getRoom().get(i).getRoom_info().getRoom_name();
            String maxSeat = actionGetRoom.getData().getRooms().getRoom().get(i).getRoom_info().getMax_seat();
            Dlog.d("roomId"+i, roomId);
        Dlog.d("roomName"+i, roomName);
        Dlog.d("maxSeat"+i, maxSeat);
            mRoomList.add(new RoomList(roomId, roomName,Integer.parseInt(maxSeat)));
        }
        return mRoomList;
    }

    /**
     * The result keeps only pcount and room_id for each room. Failures while walking participants,
     * one-time values or reservations are logged and never drop the room.
     */
    public ArrayList<RoomStatus> getRoomStatsu(String getRoomStatsuJson) {
        mRoomStatsu=new ArrayList<RoomStatus>();
        Gson gson = new Gson();
        ActionGetRoomStatus actionGetRoomStatsu = gson.fromJson(getRoomStatsuJson, ActionGetRoomStatus.class);
        for(int i=0;i<actionGetRoomStatsu.data.room_status.size();i++){
            String roomId =  actionGetRoomStatsu.data.room_status.get(i).room_id;
            String pcount = actionGetRoomStatsu.data.room_status.get(i).pcount;
            try {
                Object ob = actionGetRoomStatsu.data.room_status.get(i).participants;
                if (!(ob instanceof ArrayList)) {
                    LinkedTreeMap lm = (LinkedTreeMap)ob;
                    ArrayList participantsList = (ArrayList) lm.get("participant");
                    for (int j = 0; j < participantsList.size(); j++) {
                        LinkedTreeMap participant = (LinkedTreeMap) participantsList.get(j);
                        String participantToken = (String) participant.get("participant_token");
                        String participantName = (String) participant.get("participant_name");
                    }
                }
                String h323 = actionGetRoomStatsu.data.room_status.get(i).onetime_did.h323;
                String sip = actionGetRoomStatsu.data.room_status.get(i).onetime_did.sip;
                Object reservations = actionGetRoomStatsu.data.room_status.get(i).reservations;
                LinkedTreeMap reseversion = (LinkedTreeMap)reservations;
                Object reseversionobj = reseversion.get("reservation");
                if(reseversionobj != null && !reseversionobj.equals("")) {
                    for (int j = 0; j < reseversion.size(); j++) {
                        ArrayList reseversionArray=(ArrayList) reseversionobj;
                        for(int v=0 ; v< reseversionArray.size(); v++) {
                            LinkedTreeMap reseversionmaps = (LinkedTreeMap)reseversionArray.get(v);
                            String reservationSession = (String) reseversionmaps.get("reservation_session");
                            String reservationName = (String) reseversionmaps.get("reservation_name");
                            String senderName = (String) reseversionmaps.get("sender_name");
                            Double startDate = (Double) reseversionmaps.get("reservation_start_date");
                            Double endDate = (Double) reseversionmaps.get("reservation_end_date");
                            String meetingId = (String) reseversionmaps.get("meeting_id");
                            String reservationPw = (String) reseversionmaps.get("reservation_pw");
                            String status = (String) reseversionmaps.get("status");
                            String senderEmail = (String) reseversionmaps.get("sender_email");
                        }
                    }
                }
            } catch (Exception e) {
                Dlog.e(TAG, e);
            }
            // The constructor takes pcount first, then roomId.
            mRoomStatsu.add(new RoomStatus(pcount,roomId));
        }
        return mRoomStatsu;
    }

    /**
     * Has no status check. The token is logged and returned, so data.token must be present.
     */
    public String actionStart(String getJson){
        Gson gson = new Gson();
        ActionStart actionStart = gson.fromJson(getJson, ActionStart.class);
        String token = actionStart.getData().getToken();
        Dlog.d("token-parse-result", token);
        return token;
    }

    /**
     * Returns the status from the most recent judgeStatus call on this instance that parsed
     * successfully, or 0 before any.
     */
    public int getStatus() {
        return mStatus;
    }

    /**
     * Reads the top-level "status" with org.json's getString and converts it with new Integer. For
     * example, "status":"1" returns 1. A body that is not JSON, or has no status key, returns 0,
     * so callers take their error branch.
     */
    public int judgeStatus(String message) {
        String status = "";
        // The full body is logged before parsing.
        Dlog.d("judgeStatus", message);
        if (message != null) {
            try {
                status = new JSONObject(message).getString("status");
            } catch (JSONException json) {
                Dlog.e(TAG, json);
                // Returns 0 without touching mStatus, so getStatus keeps the previous value.
                return 0;
            }
        }
        // The Integer is auto-unboxed into the int field.
        mStatus = new Integer(status);
        return mStatus;
    }
}
