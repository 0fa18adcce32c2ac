package com.quanovio.mobile.vrms5.conference.util;

/**
 * Holds the app-wide keys, message codes and fixed values. The int codes share one number space
 * per consumer, so a new code must not reuse a value already handled by the same switch or
 * handler.
 */
public class Constants {

    /**
     * Used as a broadcast or event key; its value is paired with DRWERSTATECLOSED or
     * DRWERSTATEOPEND. Sender and receiver match on this exact string, so the spelling must stay
     * as it is.
     */
    public static final String DRWERSTATECHANGE = "DrwerStaetChange";//change of the drawer state
    public static final String DRWERSTATECLOSED = "CLOSED";//drawer state when closing
    public static final String DRWERSTATEOPEND = "OPEN"; //drawer state when opening

    /**
     * Message codes from here down are compared as plain ints. Changing a value changes which
     * branch a receiver takes.
     */
    public static final int CONFERENCEENDTIMEOVERNOTICE = 22;//timeout disconnection notification 22
    public static final int SESSION_LINKED = 7;//session link
    public static final int CONFERENCEUPDATE = 16;//conference attendance status change
    public static final int CONFERENCE_RECONNECT = 17;//Video conference reconnection
    public static final int JOINCONFERENCE_FAILED = 18;//Video conference failed to join
    public static final int REMOTESOURCEREMOVE = 23;//sharing finished
    public static final int SELECTPARTICIPANTUPDATE = 24;// Participant selection is required when restoring disconnected
    public static final int ADDSHARE = 25;// Event that a new shared screen was added
    public static final int REMOVESHARE = 26;// An event in which one shared screen was deleted
    public static final int PASTTIMESTART = 13;// Timer event start
    public static final int PASTTIMESTOP = 14;// Timer event stop
    public static final int INVAITEMAIL = 15;// Invitation mail sent Event
    /**
     * The render codes 50 to 54 form a block of their own. The other codes nearby sit below 50 or
     * between 55 and 63, so a new render code should not take one of those values.
     */
    public static final int ADDRENDER = 50;
    public static final int RENDER_MOVE = 51;
    public static final int RENDER = 52;
    public static final int RENDER_DISPOSE = 53;//  请求强制刷新UI
    public static final int RENDER_DISPLAYNAME_CHANGE = 54;
    /**
     * 121 sits far outside the other message codes, so range checks over the 0 to 100 block will
     * not include it.
     */
    public static final int REMOTESOURCERADD = 121;
    public static final int REMOTEPOINTERAPPROVAL = 38;// get the remote operation access right
    public static final int REMOTEPOINTERDISAPPROVAL = 39;// lose the operation access right of alternative right
    public static final int REQUESTREMOTEPOINTERACK = 40;    // in applying for remote access right, it receives the message
    public static final int REQUESTREMOTEPOINTERNACK = 41; // in applying for remote operation access right, it receives the negative message
    public static final int REREASEREMOTEPOINTERACK = 42;// Release received a message the right to request operation
    public static final int REREASEREMOTEPOINTERNACK = 43;// Release received a negative message the right to request operation
    public static final int REMOTEPOINTERACK = 44;// remote operation access right availability message
    public static final int REMOTEPOINTERNACK = 45;// availability of remote operation access right reception of negative message
    /**
     * These three values double as list positions for the information dialog, so the order 0, 1, 2
     * must match the order of its entries.
     */
    public static final int DIALOGINFOMATIONSERVERSETTHING = 0;//Dlg listing (server information)
    public static final int DIALOGINFOMATIONLICENSE = 1;//Dlg listing (license information)
    public static final int DIALOGINFOMATIONAPPVERSION = 2;    //Dlg listing (application version information)
    /**
     * These strings are matched against error text, so they must match that text exactly, spaces
     * removed, as written here.
     */
    public static final String SERVERCANNOTBEFOUND = "Theserver'shostnamecannotbefound";
    public static final String NOADDRESSASSOCIATED = "Noaddressassociatedwithhostname";
    public static final String ERRORCOMMUNICATIONIMPOSSIBLE = "Communicationimpossible";
    public static final String LOGUINFIELDINVALIDPLAN = "Accountinvalidplan";
    public static final String INVALIDPINCODE = "InvalidPINnotification";
    public static final String LOGUININVALIDPLANERROR = "Iswronglogininvalidplan";
    /**
     * The name and value are the same text, so it can serve both as a key and as a message match.
     */
    public static final String MAXIMUM_NUMBER_OF_CONTRACT_EXCESS = "MAXIMUM_NUMBER_OF_CONTRACT_EXCESS";
    public static final String CONFERENCELEAVEREAZONFORCEDTERMINATION = "CONFERENCELEAVEREAZONFORCEDTERMINATION";

    //logo
    public static final String LOGOURL_SPLASH_LOGO1 = "401.4770ADBB-A947-EDF0-7171-8AECA1739A04";
    public static final String LOGOURL_SPLASH_LOGO2 = "401.74397D4D-DD36-7F2F-F4D7-026F0327F91B";
    public static final String LOGOURL_SPLASH_LOGO3 = "401.228709C9-BB1F-C9DE-54E3-E2E8098995CE";
    public static final String LOGOURL_SPLASH_LOGO4 = "401.CCF6177B-3EFF-601A-9F71-749C460CD011";
    public static final String LOGOURL_SPLASH_LOGO5 = "401.4C915392-1D97-67E0-CB23-DE085E423748";
    public static final String LOGOURL_SPLASH_BK1 = "401.3842EC09-7892-FB4D-6F0E-C40A556D4011";
    public static final String LOGOURL_SPLASH_BK2 = "401.E6E7987F-68F6-FB44-1253-1E4C8DA7DB07";
    public static final String LOGOURL_SPLASH_BK3 = "401.707462F9-82F7-BF1D-590A-EAA4F16C0971";
    public static final String LOGOURL_SPLASH_BK4 = "401.6A0DCD9E-5746-8250-9767-F9895B0E4A6C";
    public static final String LOGOURL_SPLASH_BK5 = "401.A9990318-2A1B-A703-9D95-128758B35D71";
    public static final String LOGOURL_LOGIN_LOGO1 = "401.1C54D3AD-A1C1-28E9-68CE-24C5D3E83349";
    public static final String LOGOURL_LOGIN_LOGO2 = "401.8DB514CE-C49D-2A83-FF85-606F41AB05B2";
    public static final String LOGOURL_LOGIN_LOGO3 = "401.FCA04E21-152D-9CB5-6792-0B1E90B96A5D";
    public static final String LOGOURL_LOGIN_LOGO4 = "401.225FAF89-1FB1-BE87-989B-C43EC5F7E745";
    public static final String LOGOURL_LOGIN_LOGO5 = "401.B5C9505E-7E64-965A-C335-57ECEBB07524";
    public static final String LOGOURL_WATERMARK1 = "401.445F8D02-63B4-5BFE-7E13-2E17EC9B16F4";
    public static final String LOGOURL_WATERMARK2 = "401.4DC289A8-1DF5-461B-9F18-8AD49D534046";
    public static final String LOGOURL_WATERMARK3 = "401.681457F5-5024-48D7-7064-DE22B878B2A9";
    public static final String LOGOURL_WATERMARK4 = "401.7D69A38E-F672-C350-33E6-62CD42C113ED";
    public static final String LOGOURL_WATERMARK5 = "401.CA570B8F-1A38-13F5-9328-41D0CB56DC88";
    public static final String LOGOURL_DRAWER_ICON1 = "401.D1CCF33F-DBE4-1146-0617-A59E080DE39B";
    public static final String LOGOURL_DRAWER_ICON2 = "401.A3618503-62C1-0E1C-81F9-674AB2691EA1";
    public static final String LOGOURL_DRAWER_ICON3 = "401.5E55B6AC-2AA0-1828-60BF-E7558CC62F91";
    public static final String LOGOURL_DRAWER_ICON4 = "401.685EE1E4-487D-DF10-6D24-D0A58C987995";
    public static final String LOGOURL_DRAWER_ICON5 = "401.FDDA71F7-E297-807E-69BD-EA05DDBD5038";
    public static final String LOGOURL_BUTTON_BACK1 = "401.6BE77CF9-CB51-4246-41D4-70A3CB37F558";
    public static final String LOGOURL_BUTTON_BACK2 = "401.6D57D7D3-D925-D206-CE78-1EF640675658";
    public static final String LOGOURL_BUTTON_BACK3 = "401.9F67EE7B-40E0-15E7-175D-E3B0B63A75BA";
    public static final String LOGOURL_BUTTON_BACK4 = "401.984B1F9F-697C-F1B5-E23B-4DB534226EFF";
    public static final String LOGOURL_BUTTON_BACK5 = "401.0CEF4478-A623-3AD1-EDCD-D82FCACD309E";
    public static final String LOGOURL_BUTTON_INFO1 = "401.B667DE83-06CD-CCB6-A008-6E82B38EF580";
    public static final String LOGOURL_BUTTON_INFO2 = "401.2C75DA6D-E29E-3022-5B94-01CE2070A1ED";
    public static final String LOGOURL_BUTTON_INFO3 = "401.4BFC2333-98EC-7127-5A9D-14B9FE3C4DD6";
    public static final String LOGOURL_BUTTON_INFO4 = "401.304430EE-66F1-A821-A620-3F5CFCF94960";
    public static final String LOGOURL_BUTTON_INFO5 = "401.654C37A9-1B9B-84E5-EC73-D96E682D5490";

    /**
     * SP_* values are preference storage keys. Renaming one orphans data that is already saved
     * under the old key.
     */
    public static final String SP_DEVELOP_MODE = "SP_DEVELOP_MODE";
    public static final String SP_DEVELOP_MODE_LOG_LEVEL = "SP_DEVELOP_MODE_LOG_LEVEL";
    public static final String SP_DEVELOP_MODE_POSITION = "SP_DEVELOP_MODE_POSITION";
    public static final String SP_CUSTOM_LOGO_SPLASH_LOGO = "SP_CUSTOM_LOGO_SPLASH_LOGO";
    public static final String SP_CUSTOM_LOGO_LOGIN_LOGO = "SP_CUSTOM_LOGO_LOGIN_LOGO";
    public static final String SP_CUSTOM_LOGO_WATERMARK = "SP_CUSTOM_LOGO_WATERMARK";
    public static final String SP_CUSTOM_LOGO_DRAWER_ICON = "SP_CUSTOM_LOGO_DRAWER_ICON";

    public static final int STREAMALARMINFO = 49;
    public static final int RECOMENDMIRRORCHANGED = 55;//triggered when horizontal inversion
    public static final int ISOOCCUPANTCHANGED = 56;
    public static final int MATCHING = 57;
    public static final int DIALOUTFAILED = 58;
    public static final int VIDEOADDRESSLISTUPDATE = 59;
    public static final int COUNTRYCODELISTUPDATE = 60;
    /**
     * Drawer menu positions 0 to 13 map one to one onto list rows, separators included. Adding or
     * removing a row means renumbering every index that follows it.
     */
    public static final int DRAWER_MENU_INDEX_SEPARATOR1 = 0;
    public static final int DRAWER_MENU_INDEX_VIDEO = 1;
    public static final int DRAWER_MENU_INDEX_CHAT = 2;
    public static final int DRAWER_MENU_INDEX_SEPARATOR2 = 3;
    public static final int DRAWER_MENU_INDEX_INVITE = 4;
    public static final int DRAWER_MENU_INDEX_RECORDING = 5;
    public static final int DRAWER_MENU_INDEX_TRANSLATION = 6;
    public static final int DRAWER_MENU_INDEX_SEPARATOR3 = 7;
    public static final int DRAWER_MENU_INDEX_INFORMATION = 8;
    public static final int DRAWER_MENU_INDEX_PARTICIPANT = 9;
    public static final int DRAWER_MENU_INDEX_SEPARATOR4 = 10;
    public static final int DRAWER_MENU_INDEX_SETTINGS = 11;
    public static final int DRAWER_MENU_INDEX_SEPARATOR5 = 12;
    public static final int DRAWER_MENU_INDEX_EXIT = 13;
    /**
     * Intent extra keys. The sender and the receiving screen must use the same constant, so keep
     * the misspelled STATSU values as they are.
     */
    public static final String PUTEXTRA_ID_ROOMLIST = "ROOMLIST";
    public static final String PUTEXTRA_ID_USERNAME = "USERNAME";
    public static final String PUTEXTRA_ID_CAMERASTATSU = "CAMERASTATSU";
    public static final String PUTEXTRA_ID_MIKESTATSU = "MIKESTATSU";
    public static final String PUTEXTRA_ID_SPEAKERSTATSU = "SPEAKERSTATSU";
    public static final String PUTEXTRA_ID_ROOMNAME = "ROOMNAME";
    public static final String PUTEXTRA_ID_ROOMID = "ROOMID";
    public static final String PUTEXTRA_ID_SUCCESSCLASS = "SUCCESSCLASS";
    public static final String PUTEXTRA_ID_FAILEDCLASS = "FAILEDCLASS";
    public static final String PUTEXTRA_ID_SESSION = "SESSION";
    public static final String PUTEXTRA_ID_MEMBER_NAME = "MEMBERNAME";
    public static final String PUTEXTRA_ID_TOKEN = "TOKEN";
    /**
     * Speaker and mic OFF are 1 and ON is 0, the reverse of a boolean-like 0/1 reading.
     */
    public static final int SPEAKER_STATUS_OFF = 1;    //Speaker OFF
    public static final String ACTIONLOGOUT = "ACTIONLOGOUT";
    public static final String ACTIONLOGUINURL = "ACTIONLOGIN";
    public static final String ACTIONGETROOMLISTURL = "ACTIONGETROOM";
    public static final String ACTIONROOMSTATE = "ACTIONGETROOMSTATSU";
    public static final String ACTIONSTARTURL = "ACTIONSTART";
    public static final String ACTIONPINCODELOGUIN = "ACTIONPINCODELOGUIN";
    public static final String LOGUININFOERROR = "Iswronglogininformation";
    public static final String LOGUINFIELD = "Accountinformationisincorrect";
    public static final String RJCT_ROOM = "RJCTROOM";
    public static final String PINCODE_LOGINFLAG = "PINCODELOGIN";
    public static final String COFERENCEERRORREASONDIALOG = "COFERENCEERRORREASONDIALOG";
    public static final String EVENT_DLG_VERSION_UNMATCHED = "EVENT_DLG_VERSION_UNMATCHED";
    public static final String CONFERENCE_LEAVE_DISCONNECTED = "CONFERENCE_LEAVE_DISCONNECTED";
    public static final String CONFERENCELEAVEREAZONRESERVE = "CONFERENCELEAVEREAZONRESERVE";
    public static final String CONFERENCEPASSWORD = "CONFERENCEPASSWORD";
    public static final String CONFERENCETIMEUP = "CONFERENCETIMEUP";
    //Flag for Fragment
    public static final String LICENSEDIALOG = "license";
    public static final String APPVERSIONDIALOG = "appversion";
    //Invitation Flag
    public static final String INVITEMAILSUCSESS = "INVITEMAILSUCSESS";
    public static final String KICKCONFRIM = "KICKCONFRIM";
    public static final String CHATFRAGMENT = "ChatFragment";
    public static final String WHITEBOARDFRAGMENT = "WhiteBoardFragment";
    public static final String QUICKENQUTEFRAGMENT = "QuickEnqeteFragment";
    public static final String VIDYOFRAGMENT = "VidyoFragment";
    public static final String VIDEOFRAGMENTFLAG = "VIDEOFRAGMENTFRAG";
    public static final String CONFERENCESETTINGDIALOG = "conferencesetting";
    public static final String CONFERENCEINFODIALOG = "conferenceinfo";
    public static final String CONFERENCEPARTICIPANTSLISTDIALOG = "conferenceparticipantslist ";
    public static final String CONFERENCEINVITEDIALOG = "conferenceinvite";
    public static final String CONFERENCEEXITROOMDIALOG = "conferenceroomexit";
    public static final String CONFERENCENAMECHANGE = "CONFERENCENAMECHANGED";
    public static final String SETTINGDIALOG = "setting";
    /**
     * The stored key is "CPCONNECT" without the leading T. Settings that are already saved are
     * read with this exact value.
     */
    public static final String SP_TCPCONNECT = "CPCONNECT";
    public static final String SP_SERVERNAME = "SERVERNAME";
    public static final String SP_ACOUNTID = "ACOUNTID";
    public static final String SP_PASSWORD = "PASSWORD";
    public static final String SP_USEPROXY = "USEPROXY";
    public static final String SP_PROXYSERVER = "PROXYSERVER";
    public static final String SP_PROXYPORT = "PROXYPORT";
    public static final String SP_SECUREPROXY = "SECUREPROXY";
    public static final String SP_ACCOUNTINFOCHECKD = "ACCOUNTINFOCHECKD";
    public static final String SP_HINTDIALOG = "SP_HINTDIALOG";
    /* Proxy authentication situation*/
    public static final String SP_PROXYAUTH = "PROXYAUTH";
    /* Authenticated User Name */
    public static final String SP_PROXYUSERNAME = "PROXYUSERNAME";
    /* Authenticated Password*/
    public static final String SP_PROXYPASSWORD = "PROXYPASSWORD";
    /*Quality list position*/
    public static final String SP_QUALITYLISTPOSITION = "QUALITYLISTPOSITION";
    /*Bandwidth setting value*/
    public static final String SP_QUALITYLISTBANDWIDTHVALUE = "QUALITYLISTBANDWIDTHVALUE";
    /*sending band width setting value*/
    public static final String SP_QUALITYLISTSENDBANDVALUE = "QUALITYLISTSENDBANDVALUE";
    /*reception band width setting value*/
    public static final String SP_QUALITYLISTRECVBANDVALUE = "QUALITYLISTRECVBANDVALUE";
    /*Show own screen*/
    public static final String SP_SHOWSELFVIEW = "SP_SHOWSELFVIEW";
    public static final String SP_DOWNCHECKEDID = "SP_DOWNCHECKEDID";
    public static final String SP_UPDOWNCHECKEDID = "SP_UPDOWNCHECKEDID";
    public static final String SP_SHOWALWAYSSELFVIEW = "SP_SHOWALWAYSSELFVIEW";
    /*Upper table on quality setting*/
    public static final String SP_QUALITYUPZONEVALUE = "QUALITYUPZONEVALUE";
    /*Lower table on quality setting*/
    public static final String SP_QUALITYDOWNZONEVALUE = "QUALITYDOWNZONEVALUE";
    /*Microphone state*/
    public static final String SP_MIKESTATES = "MIKESTATES";
    /*Speaker mode*/
    public static final String SP_SPEAKERSTATES = "SPEAKERSTATES";
    public static final String SP_CAMERASTATES = "CAMERASTATES";
    public static final String SP_CAMERA_PREFERENCE = "SP_CAMERA_PREFERENCE";
    public static final String SP_CAMERA_FACING_FRONT_EV = "SP_CAMERA_FACING_FRONT_EV";
    public static final String SP_CAMERA_FACING_BACK_EV = "SP_CAMERA_FACING_BACK_EV";
    public static final String SP_CAMERA_DEVICEID = "SP_CAMERA_DEVICEID";
    public static final String SP_FRAME_SIZE = "SP_FRAME_SIZE";
    public static final String SP_FRAME_RATE = "SP_FRAME_RATE";
    public static final String SP_MAX_PARTICIPANTS = "SP_MAX_PARTICIPANTS";
    public static final String SP_NOTIFICATION = "SP_NOTIFICATION";
    public static final String SP_SCHEME_FLAG = "SP_SCHEME_FLAG";
    public static final String SP_SCHEME_HOST = "SP_SCHEME_HOST";
    public static final String SP_MYFRAME_RATE = "SP_MYFRAME_RATE";
    public static final String SP_MYFRAME_RATE_FORCE = "SP_MYFRAME_RATE_FORCE";
    public static final String SP_EXPANSION = "SP_EXPANSION";
    /* default userName*/
    public static final String SP_ROOMDETAILNAME = "ROOMDETAILNAME";
    public static final String SP_DISPLAYNAMEDRAW = "SP_DISPLAYNAMEDRAW";
    public static final String SP_VIDEO_LAYOUT_MODE_NAME = "SP_VIDEO_LAYOUT_MODE_NAME";
    //DIALOG TYPE
    public static final int DIALOGIMAGEQUALITY = 3;
    public static final int DIALOGUPPICKER = 4;
    public static final int DIALOGDOWNPICKER = 5;
    /**
     * 10000 stands for an unlimited count. It must stay above any real limit the code compares it
     * with.
     */
    public static final int NO_LIMIT = 10000;
    //MEDIATE STATES
    public static final int MIKE_STATUS_OFF = 1;
    /**
     * CAMERA_OFF is -1, so a negative value means no camera. Front is 1 and back is 0, which
     * differs from CAMERA_STATUS_* below, where 0 is in, 1 is back and 2 is off. Do not pass one
     * scheme where the other is expected.
     */
    public static final int CAMERA_OFF = -1;
    public static final int CAMERA_FRONT = 1;
    public static final int CAMERA_BACK = 0;
    //Default camera preferred quality(initial value)
    public static final int CAMERA_SEND_QUALITY_AUTO = -1;
    public static final int CAMERA_SEND_QUALITY_640 = 640;
    public static final int CAMERA_SEND_QUALITY_320 = 320;
    public static final int CAMERA_SEND_QUALITY_160 = 160;
    //V5
    public static final int V5_BEST_QUALITY = 0;
    public static final int V5_BEST_FRAMERATE = 1;
    public static final int V5_BEST_RESOLUTION = 2;
    public static final int V5_LIMITED_BANDWIDTH = 3;
    public static final int V5_ADVANCED_450p30 = 10;
    public static final int V5_ADVANCED_720p15 = 11;
    public static final int V5_ADVANCED_720p30 = 12;
    public static final int V5_ADVANCED_1080p30 = 20;
    public static final int V5_ADVANCED_360p30 = 21;
    /**
     * Bandwidth values are in kbps with 1M = 1024. For example, BPS_1_5M = 1.5 × 1024 = 1536, and
     * BPS_1_2M is 1.2 × 1024 = 1228.8, cut to 1228.
     */
    public static final int BPS_128K = 128;
    public static final int BPS_192K = 192;
    public static final int BPS_256K = 256;
    public static final int BPS_384K = 384;
    public static final int BPS_512K = 512;
    public static final int BPS_768K = 768;
    public static final int BPS_1_0M = 1024;
    public static final int BPS_1_2M = 1228;
    public static final int BPS_1_5M = 1536;
    public static final int BPS_1_7M = 1740;
    public static final int BPS_2_0M = 2048;
    public static final int BPS_3_0M = 3072;
    public static final int CAMERA_STATUS_IN = 0;
    public static final int CAMERA_STATUS_BACK = 1;
    public static final int CAMERA_STATUS_OFF = 2;

    /**
     * Conference source type of resource
     */
    public static final int RESOURCE = 0;
    /**
     * Conference source type of color
     */
    public static final int COLOR = 1;

    //COnference
    public static final int MIKE_STATUS_ON = 0;
    public static final int SPEAKER_STATUS_ON = 0;
    public static final int POINTER_STATUS_ON = 0;
    public static final int POINTER_STATUS_OFF = 1;
    /**
     * Participant event codes 8, 9 and 10 have the same values as PARTICIPANTS_EIGHT and
     * SESSION_LINKED-area counts. These are separate meanings, so compare each only within its own
     * use.
     */
    public static final int PARTICIPANT_JOINED = 8;
    public static final int PARTICIPANT_LEAVED = 9;
    public static final int PARTICIPANT_UPDATE = 10;
    public static final int PARTICIPANTS_SHARED = 5;
    /**
     * Counts 0 to 8 give layout sizes by number of participants. CONFERENCE_JOINED also has the
     * value 6, so one switch cannot hold both as separate cases.
     */
    public static final int PARTICIPANTS_SEVEN = 7;
    public static final int PARTICIPANTS_SIX = 6;
    public static final int CONFERENCE_JOINED = 6;
    public static final int PARTICIPANTS_EIGHT = 8;
    public static final int PARTICIPANTS_NOBADY = 0;
    public static final int PARTICIPANTS_NO_SELF = 1;
    public static final int PARTICIPANTS_NO_TWO = 2;
    public static final int PARTICIPANTS_NO_THREE = 3;
    public static final int PARTICIPANTS_NO_FOUR = 4;
    public static final int RESULT_RECORD_STATSU = 28;
    public static final int ENQUATEAGGRAGATEFINISH = 31;
    public static final int ENQUATEAGREGATE = 30;
    public static final int ENQUATEQUESTIONSTART = 29;
    public static final int RCVREQ = 20;
    public static final int ENQUATEFINISH = 32;
    public static final int ENQUATEPAUSE = 33;
    public static final int ENQUATERESUME = 34;
    public static final int VIDYO_MEDIA_TYPE1 = 1;
    public static final int VIDYO_PRIORYTY1 = 1;
    public static final int RAWFRAMERECEVE = 100;
    /**
     * Hash type selector. 1 hashes with SHA-1 and 0 sends the value as is. The constant is long to
     * match the API that takes it.
     */
    public static final long V5_HASH_TYPE_SHA1 = 1;
    public static final long V5_HASH_TYPE_RAW = 0;
    public static final String V5_COUNTRY_CODE_LANGUAGE_JP = "ja";
    public static final String V5_COUNTRY_CODE_LANGUAGE_CN = "zh";
    /**
     * Simplified and traditional Chinese both map to "zh", so this language code alone cannot tell
     * the two apart.
     */
    public static final String V5_COUNTRY_CODE_LANGUAGE_TW = "zh";
    public static final String V5_COUNTRY_CODE_LANGUAGE_US = "en";
    public static final String V5_COUNTRY_CODE_LANGUAGE_KR = "ko";
    public static final String V5_COUNTRY_CODE_LANGUAGE_FR = "fr";
    public static final String V5_COUNTRY_CODE_LANGUAGE_TH = "th";
    /**
     * "in" is the older ISO 639 code for Indonesian that Java's Locale still returns, so compare
     * with it rather than "id".
     */
    public static final String V5_COUNTRY_CODE_LANGUAGE_ID = "in";
    public static final String V5_VIDEO_ADDRESS_PROTOCOL_TYPE_H323 = "H323";    //H323 Protocol
    public static final String V5_VIDEO_ADDRESS_PROTOCOL_TYPE_SIP = "SIP";    //SIP Protocol
    public static final String V5_VIDEO_ADDRESS_SORT_KEY_ADDRESS_ID = "address_id";   //Address ID
    public static final String V5_VIDEO_ADDRESS_SORT_KEY_IP_ADDRESS = "ip_address";    //IP Address
    public static final String V5_VIDEO_ADDRESS_SORT_KEY_NAME = "name";    //Name
    public static final String V5_VIDEO_ADDRESS_SORT_KEY_PROTOCOL = "protocol";    //Protocol
    public static final String V5_VIDEO_ADDRESS_SORT_KEY_SIP_USER_NAME = "sip_user_name";    //SIP User Name
    public static final String V5_VIDEO_ADDRESS_SORT_TYPE_ASC = "asc";    //Ascending order
    public static final String V5_VIDEO_ADDRESS_SORT_TYPE_DESC = "desc";    //Descending order
    /**
     * Grace time in ms after the end time. Checked every ConferenceTimeOverInterVal ms, so 80000 /
     * 1000 = 80 checks before it runs out.
     */
    public static final int ConferenceTimeOver = 80000;        //If you do not return from the conference after the end time passes
    public static final int ConferenceTimeOverInterVal = 1000;// Interval for return from the conference
    public static final int LEAVECONFERENCE = 19;        //Receive the request to get out of the conference
    //Screen size of the shared video(px)
    public static final int kPreferSizeForSharing = 1200;
    public static final int kPreferFrameRateForSharing = 15;
    //Screen size of the participant video(px)
    public static final int kPreferSizeForParticipant120 = 120;
    public static final int kPreferSizeForParticipant240 = 240;
    public static final int kPreferSizeForParticipant320 = 320;
    public static final int kPreferSizeForParticipant360 = 360;
    public static final int kPreferSizeForParticipant480 = 480;
    public static final int kPreferSizeForParticipant600 = 600;
    public static final int kPreferSizeForParticipant640 = 640;
    public static final int kPreferSizeForParticipant720 = 720;
    public static final int kPreferSizeForParticipant960 = 960;
    public static final int kPreferSizeForParticipant1080 = 1080;
    public static final int kPreferFrameRateForParticipant = 30;
    /**
     * Chat MESSAGE
     */
    public static final int CHAT_MESSAGE = 3;
    /**
     * Conference CHAT LOG MESSAGE
     */
    public static final int CHAT_LOG_MESSAGE = 4;
    /**
     * Conference CHAT Error MESSAGE
     */
    public static final int CHAT_ERRORMESSAGE = 5;
    public static final String DEFAULTSERVERNAME = "https://meeting.conference.example/";
    /**
     * Algorithm names are passed to the JCA. They must match the provider's standard names
     * exactly, or the lookup throws NoSuchAlgorithmException.
     */
    public static final String SECURITY_KEY_SHA1PRNG = "SHA1PRNG";
    public static final String SECURITY_KEY_AES = "AES";
    // Permission confirmation request code
    public static final int VM5_PERMISSIONS_REQUEST_READ_CONTACTS = 1000;
    //Droid logs Show/Hide
    public static final String DEFAULT_VIDYO_LOGLEVEL =
        "warning info@LmiApp info@AppGui info@AppWebProxy";
    //Droid log data Show
    public static final String DEFAULT_VIDYO_LOGLEVEL_ORI =
        "warning " +
            "info@App " +
            "all@AppEmcpClient " +
            "all@AppEvents " +
            "info@AppGui " +
            "info@AppWebProxy " +
            "info@AppVcap " +
            "all@AppVcsoapClient " +
            "info@LmiApp " +
            "info@LmiClient " +
            "all@LmiCmcpSignaling " +
            "info@LmiCsEmcp " +
            "RECEIVED@LmiCsEpClient " +
            "all@LmiScipSessionDialog " +
            "RECEIVED@LmiScipSignaling " +
            "all@LmiTransport";
    public static final int VIDYO_PRIORYTY3 = 3;
    public static final int VIDYO_PRIORYTY2 = 2;
    public static final int VIDYO_PRIORYTY0 = 0;
    public static final int VIDYO_MEDIA_TYPE0 = 0;
    public static final int BEGINSESSIONFIELD = 21;
    public static final int CONFERENCE_STATISTICS_NOTICE = 27;
    //for debug
    public static final boolean V5_RENDER_FPS_FRAG = false;
    public static final int CPUWARNING = 48;
    public static final int PARTICIPANTLIMIT = 47;
    //CALL_OUT
    public static final int LEGACYCALLOUTRESULT = 46;
    /**
     * Prefix for participant ids of legacy call-out endpoints. Code that recognises them matches
     * on this exact prefix.
     */
    public static final String LEGACYPIDFORMAT = "PID-Legacy-";
    /**
     * Multiplier from seconds to milliseconds, for example 5 × 1000 = 5000 ms.
     */
    public static final int kMillisec = 1000;
    public static final int DIALOUTREQUEST_ACK = 61;
    public static final int DIALOUTREQUEST_NACK = 62;
    public static final int DIALOUTREQUEST_FAILED = 63;
    /**
     * Event for the first Participant
     */
    public static final int THEFIRST_PARTICIPANT = 11;
    /**
     * Event on getting disconnected for several Participants
     */
    public static final int RCV_REJECTPARTICIPANT = 12;
    /**
     * Notice message kind
     */
    public static final int NOTICE_KIND_CHAT = 0;
    /**
     * Notice message kind
     */
    public static final int NOTICE_KIND_PARTICIAPNT_JOIN = 1;
    /**
     * Notice message kind
     */
    public static final int NOTICE_KIND_PARTICIPANT_LEAVED = 2;
    public static final int NOTICE_KIND_REMAINTIME_MESSAGE = 3;
    public static final int NOTICE_KIND_END_TIME_ORVER = 4;
    public static final int NOTICE_KIND_START_RECORD = 5;
    public static final int NOTICE_KIND_STOP_RECORD = 6;
    public static final int NOTICE_KIND_CPU_WARNING = 7;
    public static final int NOTICE_KIND_NW_WARNING = 8;
    public static final int NOTICE_KIND_POWER_WARNING = 9;
    public static final int NOTICE_KIND_TRANSLATION = 10;
    /**
     * Own frame rate
     */
    public static final int MY_FRAMERATE = 15;
    /**
     * Other participants' frame rate
     */
    public static final int OTHER_FRAMERATE = 15;
    /**
     * Recording start server error(No available Recording capacity? No video connection?)
     */
    public static final int REQUEST_RECORDING_START_NACK = 35;
    /**
     * Recording stop server error(No available Recording capacity? No video connection?)
     */
    public static final int REQUEST_RECORDING_STOP_NACK = 36;
    /**
     * Version inconsistency
     */
    public static final int VERSION_UNMATCHED = 37;
    public static final String INVALID_PASSWORD = "INVALID_PASSWORD";
    public static final String INVALIDPIN = "InvalidPIN";
    public static final String V5_PORTAL_PREPARE_NEED_DISPLAY_NAME = "\u540d\u524d\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044";
    /**
     * Both INVALID_AUTH_TOKEN and LOGIN_FAILED are 1, so the error code alone cannot tell them
     * apart. The request that produced it decides which one applies.
     */
    public static final int PORTAL_RESPONSE_ERROR_CODE_INVALID_AUTH_TOKEN = 1;
    public static final int PORTAL_RESPONSE_ERROR_CODE_LOGIN_FAILED = 1;
    public static final int PORTAL_RESPONSE_ERROR_CODE_METHOD_NOT_FOUND = 2;
    public static final int PORTAL_RESPONSE_ERROR_CODE_PARAMETER_ERROR = 100;
    public static final int PORTAL_RESPONSE_ERROR_CODE_OBJECT_NOT_FOUND = 101;
    public static final int PORTAL_RESPONSE_ERROR_CODE_BOX_PLAN_ERROR = 310;
    public static final int PORTAL_RESPONSE_ERROR_CODE_DATABASE_ERROR = 1000;

    /**
     * Proxy mode selector for the video library, in the order that library expects, 0 to 4.
     */
    public static final int V5_PROXY_VIDYO_NO_SETTING = 0;    //Use proxy Browser setting
    public static final int V5_PROXY_VIDYO_IE = 1;    //Use Internet Explore proxy setting
    public static final int V5_PROXY_VIDYO_IE_AUTO_DETECT = 2;    //Use Internet Explore autodetact proxy setting
    public static final int V5_PROXY_VIDYO_IE_SCRIPT = 3;    //Use script
    public static final int V5_PROXY_VIDYO_IE_MANUAL = 4;    //Manual setting

    public static final String STREAMING_SERVER_DISCONNECTED = "STREAMING_SERVER_DISCONNECTED";
    /**
     * Upper limit on how many videos are shown at once.
     */
    public static final int numberOfMaxShowingVideo = 4;

    /**
     * Values are stored under SP_VIDEO_LAYOUT_MODE_NAME, so they must stay stable across releases.
     */
    public static final class VM5VideoLayoutMode {
        public static final int VM5_VIDEO_LAYOUT_MODE_ACTIVE_SPREAKER = 0;
        public static final int VM5_VIDEO_LAYOUT_MODE_FLAT = 1;
        public static final int VM5_VIDEO_LAYOUT_MODE_FULL_FLAT = 2;
    }

    public static final class VM5WillSharingType {
        public static final int VM5_WILL_SHARING_TYPE_APPLICATION = 0;
        public static final int VM5_WILL_SHARING_TYPE_DESKTOP = 1;
        public static final int VM5_WILL_SHARING_TYPE_EX_APPLICATION = 2;
    }

    public static final class V5DeviceType {

        public static final int V5_DEVICE_TYPE_AUDIO_OUT = 1;
        public static final int V5_DEVICE_TYPE_AUDIO_IN = 2;
        public static final int V5_DEVICE_TYPE_VIDEO = 3;
        public static final int V5_DEVICE_TYPE_RING_TONE = 4;
        /**
         * A count of the types above rather than a device type, usable as an array size with
         * 1-based indexes 1 to 4.
         */
        public static final int V5_DEVICE_TYPE_NUM = 5;
    }

    public static final class VM5SelfViewConfigration {
        public static final int VM5_SELF_VIEW_CONFIGURATION_USER = 0;
        public static final int VM5_SELF_VIEW_CONFIGURATION_ON = 1;
        public static final int VM5_SELF_VIEW_CONFIGURATION_OFF = 2;
        public static final int VM5_SELF_VIEW_CONFIGURATION_AUTO = 3;
    }

    public static final class VM5DeviceForcedFlag {
        public static final int VM5_FORCED_OFF = 0;
        public static final int VM5_FORCED_ON = 1;
        /**
         * -1 means no forced state, in which case the user's setting applies. 0 and 1 force the
         * device off or on.
         */
        public static final int VM5_NOT_FORCED = -1;
    }

    public static final class VM5AnonymousFlag {
        public static final int VM5_ANONYMOUS_NAME_REQUIRED = 0;
        public static final int VM5_ANONYMOUS = 1;
    }

    public static final class VM5DeviceChangeMute {
        public static final int VM5_DISABLE = 0;
        public static final int VM5_ENABLE = 1;
    }

    public static final class VM5DeviceDefaultMute {
        public static final int VM5_OFF = 0;
        public static final int VM5_ON = 1;
        public static final int VM5_USER = 2;
    }

    /**
     * Its values match VM5UserRole for the supervisor, 0, but 1 here means all users, not staff.
     */
    public static final class VM5ParticipantsListSizeParams {
        public static final int VM5_USER_ROLE_SUPERVISOR = 0;
        public static final int VM5_USER_ALL = 1;
    }

    public static final class VM5UserRole {
        public static final int VM5_USER_ROLE_SUPERVISOR = 0;    //V5_VIDEO_ROOM_MEMBER_ROLE_SUPERVISOR
        public static final int VM5_USER_ROLE_STAFF = 1;    //V5_VIDEO_ROOM_MEMBER_ROLE_STAFF
        public static final int VM5_USER_ROLE_USER = 2;
        public static final int VM5_USER_ROLE_CUSTOMER = 3;    //V5_VIDEO_ROOM_MEMBER_ROLE_CUSTOMER
    }

    /**
     * A tri-state mute flag. UNKNOWN, 2, must be handled apart from muted and unmuted.
     */
    public static class V5DeviceMutedType {
        public static final int V5_DEVICE_MUTED_TYPE_FALSE = 0;
        public static final int V5_DEVICE_MUTED_TYPE_TRUE = 1;
        public static final int V5_DEVICE_MUTED_TYPE_UNKNOWN = 2;
    }

    public static class VM5SelfViewRenderingType {
        public static final int VM5_SELF_VIEW_RENDERING_TYPE_ON = 0;
        public static final int VM5_SELF_VIEW_RENDERING_TYPE_OFF = 1;
        public static final int VM5_SELF_VIEW_RENDERING_TYPE_MUTE_SYNCHRO = 2;
    }

    public static class VM5TransOperationType {
        public static final int VM5_TRANS_OPERATE_TYPE_START = 0;
        public static final int VM5_TRANS_OPERATE_TYPE_END = 1;
        public static final int VM5_TRANS_OPERATE_TYPE_CHANGE = 2;
    }

    public static class VM5SpeechLanguageType {
        public static final int VM5_SPEECH_LANGUAGE_TYPE_BOTH = 0;
        public static final int VM5_SPEECH_LANGUAGE_TYPE_SOURCE = 1;
        public static final int VM5_SPEECH_LANGUAGE_TYPE_TRANS = 2;
    }

    /**
     * A non-static inner class, yet its compile-time constants are reachable through the class
     * name without an instance.
     */
    public class TextureIDs {
        /**
         * Texture slots 0 to 7, which is eight textures in all.
         */
        public static final int TEXTUREID_0 = 0;
        public static final int TEXTUREID_1 = 1;
        public static final int TEXTUREID_2 = 2;
        public static final int TEXTUREID_3 = 3;
        public static final int TEXTUREID_4 = 4;
        public static final int TEXTUREID_5 = 5;
        public static final int TEXTUREID_6 = 6;
        public static final int TEXTUREID_7 = 7;
    }

    /**
     * Two pairs of values are shared, so each field is meaningful only in its own axis.
     */
    public static class RectDirection {
        public static final int UP = 0;
        public static final int DOWN = 111;
        public static final int LEFT = 111;
        public static final int RIGHT = 0;
    }

    //CallOutType
    public static class CallOutTypes {
        public static final String H_323 = "h323";
        public static final String SIP = "sip";
    }

    /**
     * URL is 0, so a zero or default int reads as the URL link type.
     */
    public static class LINK {
        /**
         * Use for enable link to mail
         */
        public static final int LINK_MAIL = 1;
        /**
         * Use for enable link to map
         */
        public static final int LINK_MAP = 2;
        /**
         * Use for enable link to telphone
         */
        public static final int LINK_PHONENUMBUR = 3;
        /**
         * Use for enable link to URL
         */
        public static final int LINK_URL = 0;
    }

    public static class PROJECTMODE {
        /**
         * Development cloud environment
         */
        public static final int CLOUD = 1;
        /**
         * Development OEM environment
         */
        public static final int OEM = 2;
        /**
         * Project mode Cloud/OEM change
         * <p/>
         * 1: cloud environment
         * 2: OEM environment
         */
        public static final int PROJECTMODE = 1;
    }

    //PINNEDCONSTANTS
    public static class PINNEDCONSTANTS {
        /**
         * Base counts of 1, 2 and 3 for pinned rendering layouts.
         */
        public static final int RENDERSINGLEBASE = 1;
        public static final int RENDERDOUBLEBASE = 2;
        public static final int RENDERTRIPLEBASE = 3;
    }

    public static class RECORDING_TYPE {
        /**
         * Recording Type Manual Type
         */
        public static final int V5_RECORDING_TYPE_MANUAL = 0;
        /**
         * Recording Type Auto Type
         */
        public static final int V5_RECORDING_TYPE_AUTO = 1;
        /**
         * Recording Type Force Type(Force Recorfing Type)
         */
        public static final int V5_RECORDING_TYPE_FORCE = 2;
    }

    /**
     * Its numbering differs from RECORDING_TYPE, where manual is 0 and auto is 1, while here
     * manual is 1, auto is 2 and 0 is unknown. Do not pass one where the other is expected.
     */
    public static class RECORD_OPERATE_TYPE {
        /**
         * Recording Auto Type
         */
        public static final int V5_RECORD_OPERATE_TYPE_AUTO = 2;

        /**
         * Recording Manual Type
         */
        public static final int V5_RECORD_OPERATE_TYPE_MANUAL = 1;

        /**
         * Unknown
         */
        public static final int V5_RECORD_OPERATE_TYPE_UNKNOWN = 0;
    }

    /**
     * Reason codes are grouped by range: 10000s for the portal, 11100s for join, 12000s for invite
     * mail, 13000s for prepare, 14000s for start session, 31000s for the conference client and
     * 23000s for video client events. Close reasons from the server use HTTP-like codes.
     */
    public static class V5ErrorReason {
        /**
         * Succeeded to get out of the conference
         */
        public static final int V5_APP_LEAVE_CONFERENCE_REASON_SUCCESS = 60000;
        /**
         * Generic error in Contacting to the conference Server(Portal)
         */
        public static final int V5_PORTAL_GENERIC_ERROR = 10000;
        /**
         * Success to send mail in Contacting to the conference Server(Portal)
         */
        public static final int V5_PORTAL_INVITE_MAIL_EMAIL_SEND_SUCCESS = 12060;
        /**
         * Connection error in Contacting to the conference server(Portal)
         */
        public static final int V5_PORTAL_INVITE_MAIL_HTTP_REQUEST_SEND_NG = 12000;
        /**
         * Error 3 in Contacting to the conference server(Portal)
         */
        public static final int V5_PORTAL_INVITE_MAIL_HTTP_RESPONSE_DATA_PARSE_NG = 12010;
        /**
         * Error 4 in Contacting to the conference Server(Portal)
         */
        public static final int V5_PORTAL_INVITE_MAIL_HTTP_RESPONSE_NOT_FILLED_WITH_DATA = 12020;
        /**
         * Empty mail address in Contacting to the conference Server(Portal)
         */
        public static final int V5_PORTAL_INVITE_MAIL_HTTP_RESPONSE_EMAIL_ADDRESS_EMPTY = 12030;
        /**
         * Error 5 in Contacting to the conference Server(Portal)
         */
        public static final int V5_PORTAL_INVITE_MAIL_HTTP_RESPONSE_RESULT_NG = 12040;
        /**
         * Error in Contacting to the conference Server(Portal)
         */
        public static final int V5_PORTAL_INVITE_MAIL_HTTP_SENDASYNC_FUNCCALL_NG = 12050;
        /**
         * Error in Contacting to the conference Server(Portal) while sending
         */
        public static final int V5_PORTAL_JOIN_CONF_HTTP_REQUEST_SEND_NG = 11100;
        /**
         * Successful in Connecting to the conference server(Portal), Error 3 while interpretation
         */
        public static final int V5_PORTAL_JOIN_CONF_HTTP_RESPONSE_DATA_PARSE_NG = 11110;
        /**
         * Successful in Connecting to the conference(Portal), successful with the result of 200, error at responses(2nd argument)
         */
        public static final int V5_PORTAL_JOIN_CONF_HTTP_RESPONSE_NOT_FILLED_WITH_DATA = 11120;
        /**
         * Successful in Connecting to the conference(Portal), error at the results other than 200, reason comes only at responses
         */
        public static final int V5_PORTAL_JOIN_CONF_HTTP_RESPONSE_RESULT_NG = 11130;
        /**
         * Successful in Connecting to the conference(Portal), error connecting to the conference server
         */
        public static final int V5_PORTAL_JOIN_CONF_HTTP_SENDASYNC_FUNCCALL_NG = 11140;
        /**
         * Error in sending to conference server(Portal), in Preparing for the conference connection
         */
        public static final int V5_PORTAL_PREPARE_JOIN_CONF_HTTP_REQUEST_SEND_NG = 13000;
        /**
         * Error 3 in Preparing for the conference connection with conference server(Portal)
         */
        public static final int V5_PORTAL_PREPARE_JOIN_CONF_HTTP_RESPONSE_PARSE_NG = 13010;
        /**
         * Error 4 in Preparing for the conference connection with conference server(Portal)
         */
        public static final int V5_PORTAL_PREPARE_JOIN_CONF_HTTP_RESPONSE_NOT_FILLED_WITH_DATA = 13020;
        /**
         * Error 5 in Preparing for the conference connection with conference server(Portal)
         */
        public static final int V5_PORTAL_PREPARE_JOIN_CONF_HTTP_RESPONSE_REQUIRED_DISPLAY_NAME = 13030;
        /**
         * Inquiry about the password of the conference room in Preparing for the conference connection with conference server(Portal)
         */
        public static final int V5_PORTAL_PREPARE_JOIN_CONF_HTTP_RESPONSE_REQUIRED_CONFERENCE_PW = 13040;
        /**
         * Inquiry about a display name and the password of the conference room in Preparing for the conference connection with conference server(Portal)
         */
        public static final int V5_PORTAL_PREPARE_JOIN_CONF_HTTP_RESPONSE_REQUIRED_DISPLAY_NAME_AND_CONFERENCE_PW = 13050;
        /**
         * A wrong display name entry in Preparing for the conference connection with conference server(Portal)
         */
        public static final int V5_PORTAL_PREPARE_JOIN_CONF_HTTP_RESPONSE_INVALID_DISPLAY_NAME = 13060;
        /**
         * A wrong password entry in Preparing for the conference connection with conference server(Portal)
         */
        public static final int V5_PORTAL_PREPARE_JOIN_CONF_HTTP_RESPONSE_INVALID_CONFERENCE_PW = 13070;
        /**
         * A wrong display name and password entry in Preparing for the conference connection with conference server(Portal)
         */
        public static final int V5_PORTAL_PREPARE_JOIN_CONF_HTTP_RESPONSE_INVALID_DISPLAY_NAME_AND_CONFERENCE_PW = 13080;
        /**
         * Sits in the 13000 prepare-join block with the other prepare codes, spaced by 10.
         */
        public static final int V5_PORTAL_PREPARE_JOIN_CONF_HTTP_RESPONSE_RESULT_NG = 13090;
        public static final int V5_PORTAL_PREPARE_JOIN_CONF_MAXIMUM_NUMBER_OF_CONTRACT_EXCESS = 13100;
        /**
         * Error 2 in 2ndport Conference using the token
         */
        public static final int V5_PORTAL_START_CONFERENCE_SESSION_HTTP_REQUEST_SEND_NG = 14000;
        /**
         * Error 3 in 2ndport Conference using the token
         */
        public static final int V5_PORTAL_START_CONFERENCE_SESSION_HTTP_RESPONSE_DATA_PARSE_NG = 14010;
        /**
         * Error 4 in 2ndport Conference using the token
         */
        public static final int V5_PORTAL_START_CONFERENCE_SESSION_HTTP_RESPONSE_NOT_FILLED_WITH_DATA = 14020;
        /**
         * Error 5 in 2ndport Conference using the token
         */
        public static final int V5_PORTAL_START_CONFERENCE_SESSION_HTTP_RESPONSE_RESULT_NG = 14030;
        /**
         * Error of sending/receiving when connecting to the Recording Server
         */
        public static final int V5_CONFERENCE_CLIENT_RECONNECTING_CLOSE_FAILED = 31120;
        /**
         * Closed the connection when sending/receiving when connecting to the Recording Server
         */
        public static final int V5_CONFERENCE_CLIENT_ESTABLISHED_TIMEOUT_CONNECTION_CLOSE_FAILED = 31130;
        /**
         * Closed the connection when sending/receiving when connecting to the Recording Server(Reconnecting)
         */
        public static final int V5_CONFERENCE_CLIENT_ESTABLISHED_TIMEOUT_CONNECTION_CLOSE_FAILED_STATUS_RECONNECTING = 31140;
        /**
         * Timeout in PONG
         */
        public static final int V5_CONFERENCE_CLIENT_CLOSE_FROM_SERVER_TIMEOUT = 31150;
        /**
         * Closed from the Server without any reason
         */
        public static final int V5_CONFERENCE_CLIENT_CLOSE_FROM_SERVER_REASON_UNKNOWN = 31180;
        /**
         * Terminated from the Server, reconnect as it was previously in the connection
         */
        public static final int V5_CONFERENCE_CLIENT_CLOSE_CONNECTION_TO_ESTABLISHED_TIMEOUT_RECONNECT = 31170;
        /**
         * Error sending
         */
        public static final int V5_CONFERENCE_CLIENT_EVENT_TYPE_SEND_MESSAGE_SENDING_ERROR = 31190;
        /**
         * Error sending
         */
        public static final int V5_CONFERENCE_CLIENT_EVENT_TYPE_REMOVE_FROM_CONFERENCE_SEND_ERROR = 31200;
        /**
         * Error sending
         */
        public static final int V5_CONFERENCE_CLIENT_EVENT_TYPE_REJECT_PARTICIPANT_SEND_ERROR = 31210;
        /**
         * Error sending
         */
        public static final int V5_CONFERENCE_CLIENT_EVENT_TYPE_LOCK_CONFERENCE_SENDING_ERROR = 31220;
        /**
         * Error sending the conference name update
         */
        public static final int V5_CONFERENCE_CLIENT_EVENT_TYPE_UPDATE_CONFERENCE_NAME_SENDING_ERROR = 31230;
        /**
         * Connection failed
         */
        public static final int V5_CONFERENCE_CLIENT_RECONNECT_FAILED = 31240;
        /**
         * Notice that the connection is established
         */
        public static final int V5_CONFERENCE_CLOSE_FROM_SERVER_CLOSE_REASON_SUCCESS = 200;
        /**
         * Authorized error(five minutes have passed since entering from the Portal, fail to use the token
         */
        public static final int V5_CONFERENCE_CLOSE_FROM_SERVER_CLOSE_REASON_TOKEN_ERROR = 401;
        /**
         * Close reasons from the server are compared as reported values, so they must match what
         * the server sends.
         */
        public static final int V5_CONFERENCE_CLOSE_FROM_SERVER_CLOSE_REASON_NON_CONFERENCE_ID = 404;
        /**
         * Conference locked
         */
        public static final int V5_CONFERENCE_CLOSE_FROM_SERVER_CLOSE_REASON_CONFERENCE_LOCKED = 403;
        /**
         * Pong response timeout
         */
        public static final int V5_CONFERENCE_CLOSE_FROM_SERVER_CLOSE_REASON_PONG_TIMEOUT = 410;
        /**
         * Server
         */
        public static final int V5_CONFERENCE_CLOSE_FROM_SERVER_CLOSE_REASON_SERVER_ERROR = 500;
        /**
         * END for the video confernece
         */
        public static final int V5_CONFERENCE_CLOSE_FROM_SERVER_CLOSE_REASON_RESERVE_CONFERENCE_END = 600;
        /**
         * Forced termination of the conference
         */
        public static final int V5_CONFERENCE_CLOSE_FROM_SERVER_CLOSE_REASON_FORCED_TERMINATION_CONFERENCE = 603;
        public static final int V5_CONFERENCE_CLOSE_FROM_SERVER_CLOSE_REASON_CONFERENCE_SYSTEM_REJECT = 604;
        /**
         * MSG_NOTIF_CONFERENCE_TRANSLATION
         */
        public static final int V5_CONFERENCE_CLOSE_FROM_SERVER_CLOSE_REASON_CONFERENCE_TRANSRATION = 302;
        /**
         * MSG_NOTIF_CONFERENCE_NO_VACANCY_CODE
         */
        public static final int V5_CONFERENCE_CLOSE_FROM_SERVER_CLOSE_REASON_NO_VACANCY = 486;
        /**
         * Signed out recieved
         */
        public static final int V5_VIDYO_CLIENT_OUT_EVENT_SIGNED_OUT_RECIEVED = 23800;
        /**
         * Conference Ended Out Recieved
         */
        public static final int V5_VIDYO_CLIENT_OUT_EVENT_CONFERENCE_ENDED_RECIEVED = 23600;
        /**
         * Call state recieved status idle out recieve
         */
        public static final int V5_VIDYO_CLIENT_OUT_EVENT_CALL_STATE_RECIEVED_STATUS_IDLE = 23700;
    }

    /**
     * 0 is success, and any non-zero value is a failure kind.
     */
    public static class V5DialOutErrorResult {
        public static final int V5_DIALOUT_ERROR_RESULT_OK = 0;
        public static final int V5_DIALOUT_ERROR_RESULT_NUMBER_ERROR = 1;
        public static final int V5_DIALOUT_ERROR_RESULT_REQUEST_SEND_ERROR = 2;
    }

    /**
     * Log levels are combinations of INFO, ERROR and DEBUG, numbered 0 to 7 in the order listed
     * and not as bit flags. For example, INFO+ERROR is 4, not 1|2.
     */
    public static class V5DevelopMode {
        public static final String DEV_MODE_PASSWORD = "log";

        public static final int DEV_MODE_LOG_NONE = 0;    //None
        public static final int DEV_MODE_LOG_INFO = 1;    //INFO
        public static final int DEV_MODE_LOG_ERROR = 2;    //ERROR
        public static final int DEV_MODE_LOG_DEBUG = 3;    //DEBUG
        public static final int DEV_MODE_LOG_INFO_ERROR = 4;    //INFO+ERROR
        public static final int DEV_MODE_LOG_INFO_DEBUG = 5;    //INFO+DEBUG
        public static final int DEV_MODE_LOG_ERROR_DEBUG = 6;    //ERROR+DEBUG
        public static final int DEV_MODE_LOG_INFO_ERROR_DEBUG = 7;    //INFO+ERROR+DEBUG

    }

    /**
     * These reason values reuse HTTP-like numbers, and 403 and 500 also appear in V5ErrorReason
     * with other meanings. Read them only in the recording context.
     */
    public static class V5RecordingErrorReason {

        /**
         * Login user shortage when requesting to start recording
         */
        public static final int V5_CONFERENCE_RESULT_REQUEST_START_RECORD_NACK_NO_CONFERENCE_LOGIN_USER_SHORTAGE = 403;
        /**
         * Recording canceled
         */
        public static final int V5_CONFERENCE_RESULT_RECORD_STATUS_REASON_CANCELED = 204;
        /**
         * An error in Bizservice(Error received from other servers acting as the Gateway when contacting through Gateway or proxy)
         */
        public static final int V5_CONFERENCE_RESULT_RECORD_STATUS_REASON_PORTAL_SERVER_ERROR = 500;
        /**
         * Error Code Request to connect successfully but failed because of vidyo server error
         */
        public static final int V5_CONFERENCE_RESULT_RECORD_STATUS_REASON_VIDYO_SERVER_ERROR = 502;
        /**
         * Timeout as the waiting time of the Gateway server expired in the recording server
         */
        public static final int V5_CONFERENCE_RESULT_RECORD_STATUS_REASON_TIMEOUT = 408;
        /**
         * AutoRecording fails in the server
         */
        public static final int V5_CONFERENCE_RESULT_RECORD_STATUS_REASON_AUTO_RECORDING_SERVER_ERROR = 504;
        /**
         * Recoding server busy
         */
        public static final int V5_CONFERENCE_RESULT_RECORD_STATUS_REASON_RECORDING_SERVER_BUSY = 503;
        /**
         * No conference video recording when requesting to start recording
         */
        public static final int V5_CONFERENCE_RESULT_REQUEST_START_RECORD_NACK_NO_CONFERENCE_VIDEO_RECORDING = 405;
        /**
         * Recording capacity shortage
         */
        public static final int V5_CONFERENCE_RESULT_RECORD_STATUS_REASON_RECORDING_SERVER_CAPACITY_SHORTAGE = 507;

    }

    //Error message occured in the Portale
    public enum V5QuanovioPortaleErrorReason {
        /**
         * need display name
         */
        V5_PORTAL_PREPARE_NEED_DISPLAY_NAME,
        /**
         * need display name with conference password
         */
        V5_PORTAL_PREPARE_NEED_DISPLAY_NAME_AND_CONF_PASS,
        /**
         * invalid display name
         */
        V5_PORTAL_PREPARE_INVALID_DISPLAY_NAME,
        /**
         * invalid invalid name with conference password
         */
        V5_PORTAL_PREPARE_INVALID_DISPLAY_NAME_AND_CONF_PASS,
        /**
         * need conference password
         */
        V5_PORTAL_PREPARE_NEED_CONF_PASS,
        /**
         * invalid conference password
         */
        V5_PORTAL_PREPARE_INVALID_CONF_PASS,

        /**
         * Unauthorized
         */
        CLOSE_REASON_LOGIN_LOCKED,

        /**
         * Capacity full
         */
        CLOSE_REASON_NO_VACANCY

    }

}
