/*
 * Gathers one snapshot of conference state in public fields. It covers times, lock, recording and
 * maintenance values, many paired with an Old copy and a Changed flag, plus per-index arrays for
 * self and for participants. Nothing here computes the Changed flags or fills the Old fields;
 * whoever builds the object sets them. All fields default to null, 0 or false, except id_array and
 * displayname_array, which start as 100-slot arrays of nulls.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class V5ConferenceInfo {
	public boolean RemainTimeChanged;
	public boolean ConferenceEndTimeChanged;
	public boolean isLocked;
	public boolean OldisLocked;
	public boolean isReserved;
	public boolean isLockedChanged;
	public String  ConferenceURL;
	public long ConferenceStartTime;
	public long ConferenceEndTime;
	public long PastTime;
	public long RemainTime;
	public boolean isRecoading;
	public boolean isRecoadingChanged;
	public String    teleConferenceURL;
	public String    teleConferencePasscode;
	public String s_id;				//oneself ID
	public String s_displayname;	//oneself name

	public long OldConferenceEndTime;
	public long OldRemainTime;
	public boolean OldisRecoading;
	public long MaintenanceRemainTime; 
	public long MaintenanceStartTime;
	public long MaintenanceEndTime;
	public long OldMaintenanceRemainTime;
	public long OldMaintenanceStartTime;
	public long OldMaintenanceEndTime;
	public boolean MaintenanceStartTimeChanged;
	public boolean MaintenanceEndTimeChanged;
	public boolean MaintenanceRemainTimeChanged;
	public boolean allowRecord;
	public boolean specifiedByAdmin;
	public int autoRecord;
	/**
	 * Self and participant arrays are filled separately; nothing here keeps their lengths equal to
	 * each other or to length.
	 */
	public String[] selfIdArray;
	public String[] selfDisplayNameArray;
	public String[] selfphoneNumberArray;
	public int[] selfrole;
	public String[] selfconferenceOperationBits;
	public String[] selfquickEnqueteBits;
	public String[] selfpantsharingBits;
	public String[] selfcameraDeviceBits;
	public String[] selfmicrophoneDeviceBits;
	public String[] selfspeakerDeviceBits;
	public String[] selfroomSettingBits;
	public int videoQuality;
	public int upStreamBandwidth;
	public int downStreamBandwidth;

	public String ConferencePinCode;
	public String   legacySipAddress;
	public String   legacyH323Address;
	
	public String[] participantsIdArray;
	public String[] participantsDisplayNameArray;
	public String[] participantssphoneNumberArray;

	public int  [] participantsrole;
	public String[] participantsconferenceOperationBits;
	public String[] participantsquickEnqueteBits;
	public String[] participantssharingBits;
	public String[] participantscameraDeviceBits;
	public String[] participantsmicrophoneDeviceBits;
	public String[] participantsspeakerDeviceBits;
	public String[] participantsroomSettingBits;


	public String RoomName;
	/**
	 * Set by whoever fills this object; not derived from any array here.
	 */
	public long length;


	/**
	 * Kept as raw bytes with no charset attached, so a reader must decode with the same encoding
	 * the writer used.
	 */
	public byte[] ConferenceName;
	public boolean ConferenceNameChanged;

	public byte[] OldConferenceName;
	public String DocumentSender;
	public boolean DocumentSenderChanged;
	public  int enqueteSaveMode;

	public String recordStartParticipantID;
	public String recordStartDisplayName;
	public int recordStartOperate ;
	public String recordStoptParticipantID;
	public String recordStopDisplayName;
	public int recordStopOperate;

	public String OldDocumentSender;

	/**
	 * Fixed at 100 slots: writing at index 100 or beyond throws ArrayIndexOutOfBoundsException,
	 * and unused slots stay null.
	 */
	public String[] id_array = new String[100];
	public String[] displayname_array = new String[100];

}
