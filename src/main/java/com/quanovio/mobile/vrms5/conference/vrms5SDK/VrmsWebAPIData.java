/*
 * Defines the result objects the SDK fills from web API calls: login, PIN login, room lists, room
 * status with participants, reservations and one-time addresses, volatile tokens, logout and
 * meeting settings. Each result carries an isError flag and a VrmsErrorData, and every constructor
 * only stores its arguments into public fields. All types are non-static inner classes, so
 * creating one needs an enclosing VrmsWebAPIData; the eagerly built singleton serves that role, as
 * in getInstance().new RoomInfo(id, name, max). Only the meeting-settings result holds logic,
 * turning role and mute strings and change flags into integer codes.
 */
package com.quanovio.mobile.vrms5.conference.vrms5SDK;

import java.util.ArrayList;

public class VrmsWebAPIData {
    /**
     * Created during class initialisation, so getInstance never returns null and needs no locking;
     * all callers share this one instance.
     */
    private static VrmsWebAPIData mInstance = new VrmsWebAPIData();

    public static VrmsWebAPIData getInstance() {
        return mInstance;
    }

    // エラーコードのデータ形式
    public class VrmsErrorData {
        public String errorCode = "";      //エラーコード
        public String errorMessage = "";   //エラーメッセージ

        /**
         * The second argument becomes errorMessage; both values are stored as given, so a null
         * stays null.
         */
        public VrmsErrorData(String codeStr, String callstandbyof) {
            errorCode = codeStr;
            errorMessage = callstandbyof;
        }
    }

    public class VrmsLoginResultData {
        /**
         * The true default is overwritten by the constructor, which is the only way to build this
         * object, so the caller's iserror always decides the value.
         */
        public boolean  isError = true;
        public String   session = "";
        public String   type = "";
        public String   userId = "";
        public String   userName = "";
        public String   memberId = "";
        public String   memberName = "";

        // ログイン情報までのエラー情報
        public VrmsErrorData errorData;

        public VrmsLoginResultData(boolean iserror, VrmsErrorData errordata, String session, String type, String userid, String username, String memid, String menname) {
            isError=iserror;
            this.session = session;
            this.type = type;
            this.userId = userid;
            this.userName = username;
            this.memberId = memid;
            this.memberName = menname;
            this.errorData = errordata;
        }

        /**
         * True when memberId holds any non-empty text; a null memberId passed to the constructor
         * makes this call throw NullPointerException.
         */
        public boolean isMember() {
            return !memberId.equals("");
        }
    }

    // vrmsサーバ接続情報
    public class ActionPinLoginData {
        public boolean isError = true;
        public String session = "";
        public String roomid = "";
        public String meetingid = "";
        public String meetingversion = "";
        public VrmsErrorData errorData;

        /**
         * The last argument, version, is stored as meetingversion.
         */
        public ActionPinLoginData(boolean iserror, VrmsErrorData errorData, String session, String roomid, String meetingid, String version) {
            this.isError = iserror;
            this.errorData = errorData;
            this.session = session;
            this.roomid = roomid;
            this.meetingid = meetingid;
            this.meetingversion = version;
        }

    }

    // roomIdとRoomNameのList取得結果
    public class RoomInfo {
        public String roomId = "";
        public String roomName = "";
        /**
         * Holds whatever number is passed in; no range is checked.
         */
        public int participantListMax;

        public RoomInfo(String roomId,String roomName,int participantListMax){
            this.roomId=roomId;
            this.roomName=roomName;
            this.participantListMax=participantListMax;
        }
    }

    public class VrmsRoomData {
        public boolean isError = true;
        public ArrayList<RoomInfo> roomlist = new ArrayList<RoomInfo>();
        public VrmsErrorData errorData;

        /**
         * The field's empty-list initializer runs first and is then replaced by info, so the list
         * is the caller's own object, and it is null if info is null.
         */
        public VrmsRoomData(boolean iserror, VrmsErrorData errorData, ArrayList<RoomInfo> info) {
            this.isError = iserror;
            this.errorData = errorData;
            this.roomlist = info;
        }
    }


    /**
     * 部屋状態の取得結果
     */
    public class VrmsRoomStatusData {
        public boolean isError = true;
        public ArrayList<RoomStatus> roomDataList = new ArrayList<RoomStatus>();
        public VrmsErrorData errorData;

        /**
         * As in VrmsRoomData, the default list is replaced by the given reference, including null.
         */
        public VrmsRoomStatusData(boolean iserror, VrmsErrorData errorData, ArrayList<RoomStatus> roomDataList) {
            this.isError = iserror;
            this.roomDataList = roomDataList;
            this.errorData = errorData;
        }
    }

    public class RoomStatus {
        public String   room_id = "";
        public String   meeting_id = "";
        public String   pin_cd = "";
        public String   status = "";
        public String   pcount = "";
        /**
         * These defaults are built before the constructor body runs and are then overwritten by
         * its arguments; as inner-class objects, they share this RoomStatus's enclosing
         * VrmsWebAPIData.
         */
        public Participants participants=new Participants(new ArrayList<Participant>());
        public Reservations reservations=new Reservations(new ArrayList<Reservation>());
        public OneTime onetime=new OneTime("","");

        public RoomStatus(String room_id, String meeting_id, String pin_cd, String status, String pcount, Participants participants, Reservations reservations, OneTime onetime) {
            this.room_id = room_id;
            this.meeting_id = meeting_id;
            this.pin_cd = pin_cd;
            this.status = status;
            this.pcount = pcount;
            this.participants = participants;
            this.reservations = reservations;
            this.onetime = onetime;
        }
    }

    public class Participants
    {
        public ArrayList<Participant> participants = new ArrayList<Participant>();

        /**
         * Wraps the caller's list directly; the initializer's empty list is discarded.
         */
        public Participants(ArrayList<Participant> participant)
        {
            this.participants = participant;
        }
    }

    public class Participant
    {
        public String participant_token = "";
        public String participant_name = "";

        public Participant(String participant_token, String participant_name)
        {
            this.participant_token = participant_token;
            this.participant_name = participant_name;
        }
    }

    public class Reservations
    {
        public ArrayList<Reservation> reservations = new ArrayList<Reservation>();

        public Reservations(ArrayList<Reservation> reservations)
        {
            this.reservations = reservations;
        }
    }

    public class Reservation
    {
        public String reservation_session= "";

        public String meeting_id = "";

        public String reservation_name = "";

        public String reservation_pw = "";

        public String sender_name = "";

        public String sender_email = "";

        public String status = "";

        /**
         * The two dates are plain ints stored as given; no order between start and end is
         * enforced.
         */
        public int reservation_start_date;

        public int reservation_end_date;

        public Reservation(String reservation_session,String meeting_id,String reservation_name,String reservation_pw,String sender_name,
                           String sender_email,String status,int reservation_start_date,int reservation_end_date)
        {
            this.reservation_session=reservation_session;
            this.meeting_id=meeting_id;
            this.reservation_name=reservation_name;
            this.reservation_pw=reservation_pw;
            this.sender_name=sender_name;
            this.sender_email=sender_email;
            this.status=status;
            this.reservation_start_date=reservation_start_date;
            this.reservation_end_date=reservation_end_date;
        }
    }
    public class OneTime
    {
        public String h323 = "";

        public String sip = "";

        /**
         * Stores both values as given; RoomStatus builds one with two empty strings as its
         * default.
         */
        public OneTime(String h323, String sip)
        {
            this.h323=h323;
            this.sip=sip;
        }
    }

    public class VrmsTokenData {
        public boolean  isError = true;
        public VrmsErrorData errorData;
        public String  volatileToken = "";

        /**
         * Stores the token along with the error state; volatileToken keeps the caller's value even
         * when iserror is true.
         */
        public VrmsTokenData (boolean iserror,  VrmsErrorData errorData, String volatileToken) {
            this.isError        = iserror;
            this.volatileToken  = volatileToken;
            this.errorData      = errorData;
        }
    }

    public class VrmsLogoutData {
        // ログアウトのエラー結果
        public boolean isError = true;
        public VrmsErrorData errorData;

        /**
         * Carries only the error flag and its detail.
         */
        public VrmsLogoutData(boolean iserror, VrmsErrorData errorData) {
            this.isError = iserror;
            this.errorData = errorData;
        }
    }

    /**
     * The default*mute strings can be mapped by getDefaultDeviceMute, and the change* ints are
     * read by the getForced* methods; unlike the other strings, anonymous_label has no
     * initializer.
     */
    public class VrmsGetMeetingSettingData {
        public boolean  isError         = true;                 //エラー有無
        public String   role            = "";                   //会議中の参加者にかんする権限情報
        public String   defaultCameramute  = "";
        public String   defaultMicmute      = "";
        public String   defaultSpeakermute   = "";
        public int      changeCameramute;
        public int      changeMicmute;
        public int      changeSpeakermute;
        public int      anonymous_flg;
        public String   anonymous_label;
        public VrmsErrorData errorData;

        public VrmsGetMeetingSettingData(boolean iserror, VrmsErrorData errorData, String role, String DefaultCamera, String DefaultMic, String DefaultSpeaker,int changeCamera,int changeMic,int changeSpeaker,int anonymous_flg,String anonymous_label) {
            this.isError = iserror;
            this.errorData = errorData;
            this.role = role;
            this.defaultCameramute = DefaultCamera;
            this.defaultMicmute = DefaultMic;
            this.defaultSpeakermute = DefaultSpeaker;
            this.changeCameramute = changeCamera;
            this.changeMicmute = changeMic;
            this.changeSpeakermute =changeSpeaker;
            this.anonymous_flg = anonymous_flg;
            this.anonymous_label = anonymous_label;
        }
        /**
         * Matches the exact, case-sensitive text: "Staff" gives 1, "User" 2 and "Customer" 3,
         * while "SuperVisor" and any other value, such as "staff", give 0. A null role makes the
         * switch throw NullPointerException.
         */
        public int getRole() {
            int roleId=0;

            switch(this.role){
                case "SuperVisor":
                    roleId = 0;
                    break;
                case "Staff":
                    roleId=1;
                    break;
                case "User":
                    roleId=2;
                    break;
                case "Customer":
                    roleId=3;
                    break;
                default:
                    roleId=0;
                    break;
            }

            return roleId;
        }
        /**
         * Maps "on" to 1 and "user" to 2; "off" and any unknown text both give 0. It reads only
         * its argument, not the fields, and a null argument throws NullPointerException.
         */
        public int getDefaultDeviceMute(String str) {
            int id;
            switch(str){
                case "on":
                    id = 1;
                    break;
                case "off":
                    id = 0;
                    break;
                case "user":
                    id = 2;
                    break;
                default:
                    id = 0;
                    break;
            }
            return id;
        }




        /**
         * 参加者権限での強制解除含めた戻り値
         */
        public int getForcedCamera(boolean isUserMute){
            // The two conditions exclude each other. When changeCameramute is nonzero, the result
            // stays -1 whatever isUserMute is; when it is 0, the result is 1 if isUserMute is true
            // and 0 otherwise. For example, changeCameramute 0 with isUserMute false gives 0.
            int iForced=-1;
            if(changeCameramute==0&&!isUserMute){
                iForced=0;
            }
            if(changeCameramute==0&&isUserMute){
                iForced=1;
            }
            return iForced;
        }
        /**
         * 参加者権限での強制解除含めた戻り値
         */
        public int getForcedMic(boolean isUserMute){
            // Same rule as getForcedCamera, driven by changeMicmute: 0 with isUserMute true gives
            // 1, and any nonzero value gives -1.
            int iForced=-1;
            if(changeMicmute==0&&!isUserMute){
                iForced=0;
            }
            if(changeMicmute==0&&isUserMute){
                iForced=1;
            }
            return iForced;
        }
        /**
         * 参加者権限での強制解除含めた戻り値
         */
        public int getForcedSpeaker(boolean isUserMute){
            // Same rule again on changeSpeakermute; only a 0 flag lets isUserMute pick between 1
            // and 0.
            int iForced=-1;
            if(changeSpeakermute==0&&!isUserMute){
                iForced=0;
            }
            if(changeSpeakermute==0&&isUserMute){
                iForced=1;
            }
            return iForced;
        }
    }

}
