/*
 * Carries either one participant's details or, through the array constructor, lists of IDs and
 * display names with a length. Eight constructors choose which fields are set. Seven of them set
 * an ID and display name, plus some of: phone number, role, mute states, seven permission bit
 * strings, or a ConferencePermission object. Skipped fields keep their initial values: empty
 * strings for id, displayname and phoneNumber, empty arrays for the two lists, 0 for the numbers,
 * and null for the bit strings and permission.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferencePermission;

public class ParticipantData {

    /**
     * Start as empty strings, so the list constructor leaves getters returning "" instead of null;
     * other constructors overwrite them with whatever is passed, null included.
     */
    private String id = "";
    private String displayname = "";
    private String phoneNumber = "";
    /**
     * Public and writable directly; constructors without mute or role arguments leave these at 0.
     */
    public int cameramuted;
    public int micmuted;
    public int role;

    public String conferenceOperationBits;
    public String quickEnqueteBits;
    public String sharingBits;
    public String cameraDeviceBits;
    public String microphoneDeviceBits;
    public String speakerDeviceBits;
    public String roomSettingBits;

    public ConferencePermission conferencePermission;

    /**
     * Empty arrays rather than null, so after a single-participant constructor getId_array and
     * getDisplayname_array give zero-length arrays.
     */
    private String[] id_array = {};
    private String[] displayname_array = {};
    /**
     * Count given with the arrays; it is stored as passed and not compared with their lengths.
     */
    private long length = 0;


    public ParticipantData(String id ,String displayname){
        this.id = id;
        this.displayname = displayname;
    }
    public ParticipantData(String id ,String displayname,int role){
        this.id = id;
        this.displayname = displayname;
        this.role = role;
    }
    /**
     * cameramuted and microphonemuted are stored in cameramuted and micmuted.
     */
    public ParticipantData(String id ,String displayname,int role,String conferenceOperationBits, String quickEnqueteBits, String sharingBits, String cameraDeviceBits, String microphoneDeviceBits, String speakerDeviceBits, String roomSettingBits, int cameramuted, int microphonemuted){
        // Sets role and all seven bit strings together; phoneNumber keeps its empty default and
        // conferencePermission stays null.
        this.id = id;
        this.displayname = displayname;
        this.role = role;

        this.conferenceOperationBits = conferenceOperationBits;
        this.quickEnqueteBits = quickEnqueteBits;
        this.sharingBits = sharingBits;
        this.cameraDeviceBits = cameraDeviceBits;
        this.microphoneDeviceBits = microphoneDeviceBits;
        this.speakerDeviceBits = speakerDeviceBits;
        this.roomSettingBits = roomSettingBits;
        this.cameramuted = cameramuted;
        this.micmuted = microphonemuted;
    }
    public ParticipantData(String id ,String displayname,String phoneNumber){
        this.id = id;
        this.displayname = displayname;
        this.phoneNumber = phoneNumber;
    }
    /**
     * Takes permissions as a ConferencePermission object; the seven bit-string fields stay null.
     */
    public ParticipantData(String id ,String displayname,String phoneNumber,int cameramuted,int micromuted,int role,ConferencePermission conferencePermission){
        this.id = id;
        this.displayname = displayname;
        this.cameramuted = cameramuted;
        this.phoneNumber = phoneNumber;
        this.role = role;
        this.micmuted = micromuted;
        this.conferencePermission  = conferencePermission;
    }
    /**
     * Bit-string form with mutes and phone number; role stays 0 and conferencePermission stays
     * null.
     */
    public ParticipantData(String id ,String displayname,String phoneNumber,int cameramuted,int micmuted,String conferenceOperationBits, String quickEnqueteBits, String sharingBits, String cameraDeviceBits, String microphoneDeviceBits, String speakerDeviceBits, String roomSettingBits){
        this.id = id;
        this.displayname = displayname;
        this.cameramuted = cameramuted;
        this.phoneNumber = phoneNumber;
        this.micmuted = micmuted;

        this.conferenceOperationBits = conferenceOperationBits;
        this.quickEnqueteBits = quickEnqueteBits;
        this.sharingBits = sharingBits;
        this.cameraDeviceBits = cameraDeviceBits;
        this.microphoneDeviceBits = microphoneDeviceBits;
        this.speakerDeviceBits = speakerDeviceBits;
        this.roomSettingBits = roomSettingBits;
    }

    /**
     * Sets only the operation bits among the permission fields; the other six bit strings stay
     * null.
     */
    public ParticipantData(String id ,String displayname,String phoneNumber,String conferenceOperationBits){
        this.id = id;
        this.displayname = displayname;
        this.conferenceOperationBits = conferenceOperationBits;
    }
    /**
     * List form: id and displayname keep their empty defaults, and both arrays are kept by
     * reference.
     */
    public ParticipantData(String[] id_array,String[] displayname_array,long length){
        this.id_array =id_array;
        this.displayname_array = displayname_array;
        this.length = length;
    }
    public String getId() {
        return id;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getPhoneNumber() {return phoneNumber;}

    public String[] getId_array(){
        return id_array;
    }
    public String[] getDisplayname_array(){
        return displayname_array;
    }
    public long getLength(){
        return length;
    }

}
