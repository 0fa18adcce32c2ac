/*
 * Holds eight permission bit strings for a conference and answers yes-or-no questions about them.
 * The constructor stores the strings as given, in the order conference, enquete, sharing, camera,
 * microphone, speaker, room setting and white board, then passes each one to Dlog.d. Each
 * is-method reads one character from one string with substring(i, i + 1) and returns true only
 * when that character is "1". The fields are public, so callers can also replace a string after
 * construction, and the getters then read the new value.
 */
package com.quanovio.mobile.vrms5.conference.model.vrms5lite;

import com.quanovio.mobile.vrms5.conference.util.Dlog;

/**
 * Permission flags of a conference, each kept as a 32 character bit string.
 * The rightmost character is bit 0.
 */
public class ConferencePermission {

    private static final String TAG = "ConferencePermission";


    /**
     * Each default is 32 zeros, which would make every getter return false, but the constructor
     * overwrites all eight fields, so a null argument leaves the field null and its getters throw
     * NullPointerException.
     */
    public String permissionConferenceBits = "00000000000000000000000000000000";
    public String permissionEnqueteBits = "00000000000000000000000000000000";
    public String permissionSharingBits = "00000000000000000000000000000000";
    public String permissionCameraDeviceBits = "00000000000000000000000000000000";
    public String permissionMicrophoneDeviceBits = "00000000000000000000000000000000";
    public String permissionSpeakerDeviceBits = "00000000000000000000000000000000";
    public String permissionRoomSettingBits = "00000000000000000000000000000000";
    public String permissionwhiteBoardBits = "00000000000000000000000000000000";

    /**
     * Arguments are stored without checks, so a getter throws StringIndexOutOfBoundsException when
     * its string is shorter than the index it reads plus one; for example, a 31 character
     * conference string fails isInvitePerticipants, which reads index 31.
     */
    public ConferencePermission(String conferenceBits, String enqueteBits,
                                String sharingBits, String CameraDeviceBits,
                                String microPhoneDeviceBits, String speakerDeviceBits,
                                String roomSetthingBits, String whiteBoardBits) {

        this.permissionConferenceBits = conferenceBits;
        this.permissionEnqueteBits = enqueteBits;
        this.permissionSharingBits = sharingBits;
        this.permissionCameraDeviceBits = CameraDeviceBits;
        this.permissionMicrophoneDeviceBits = microPhoneDeviceBits;
        this.permissionSpeakerDeviceBits = speakerDeviceBits;
        this.permissionRoomSettingBits = roomSetthingBits;
        this.permissionwhiteBoardBits = whiteBoardBits;

        Dlog.d(TAG, "mPermissionConferenceBits = " + conferenceBits);
        Dlog.d(TAG, "mPermissionEnqueteBits = " + enqueteBits);
        Dlog.d(TAG, "mPermissionSharingBits = " + sharingBits);
        Dlog.d(TAG, "mPermissionCameraDeviceBits = " + CameraDeviceBits);
        Dlog.d(TAG, "mPermissionMicrophoneDeviceBits = " + microPhoneDeviceBits);
        Dlog.d(TAG, "mPermissionSpeakerDeviceBits = " + speakerDeviceBits);
        Dlog.d(TAG, "roomSetting = " + roomSetthingBits);
        Dlog.d(TAG, "whiteBoardBits = " + whiteBoardBits);
    }

    public boolean isInvitePerticipants() {
        // Character index i holds bit 31 - i, so index 31 is bit 0; "1" gives true, and "0" or any
        // other character gives false.
        return permissionConferenceBits.substring(31, 32).equals("1");
    }

    public boolean isKickoutPerticipants() {
        return permissionConferenceBits.substring(30, 31).equals("1");
    }

    public boolean isRoomLock() {
        return permissionConferenceBits.substring(29, 30).equals("1");
    }

    public boolean isChangeConferenceName() {
        return permissionConferenceBits.substring(28, 29).equals("1");
    }

    public boolean isRecordingConference() {
        return permissionConferenceBits.substring(27, 28).equals("1");
    }

    public boolean isLegacyDeviceCallOut() {
        return permissionConferenceBits.substring(26, 27).equals("1");
    }

    public boolean isLegacy() {
        return permissionConferenceBits.substring(25, 26).equals("1");
    }

    public boolean isDialOut() {
        return permissionConferenceBits.substring(24, 25).equals("1");
    }

    public boolean isDialInWithLocalDial() {
        return permissionConferenceBits.substring(23, 24).equals("1");
    }

    public boolean isDialInWithLoCallDial() {
        return permissionConferenceBits.substring(22, 23).equals("1");
    }

    public boolean isDialInWithFreeDial() {
        return permissionConferenceBits.substring(21, 22).equals("1");
    }

    public boolean isCallAvailability() {
        // Index 20 is bit 11; among this string's characters, the getters here read only indices
        // 16 to 31, so indices 0 to 15 are never checked.
        return permissionConferenceBits.substring(20, 21).equals("1");
    }

    public boolean isTransrationClientUse() {
        // Unlike the getters above, the four Transration checks go up in index from 16 to 19,
        // which are bits 15, 14, 13 and 12 in that order.
        return permissionConferenceBits.substring(16, 17).equals("1");
    }

    public boolean isTransrationRoomSetting() {
        return permissionConferenceBits.substring(17, 18).equals("1");
    }

    public boolean isTransrationUser() {
        return permissionConferenceBits.substring(18, 19).equals("1");
    }

    public boolean isTransrationSystem() {
        return permissionConferenceBits.substring(19, 20).equals("1");
    }

    public boolean isEnqueteReader() {
        // The enquete getters read indices 31, 30 and 29, so only bits 0 to 2 of this string
        // matter.
        return permissionEnqueteBits.substring(31, 32).equals("1");
    }

    public boolean isEnqueteAnserer() {
        return permissionEnqueteBits.substring(30, 31).equals("1");
    }

    public boolean isEnqueteOwner() {
        return permissionEnqueteBits.substring(29, 30).equals("1");
    }


    public boolean isRemotePointing() {
        // The sharing getters likewise use only indices 31 to 29, bits 0 to 2.
        return permissionSharingBits.substring(31, 32).equals("1");
    }

    public boolean isDesktopShareOwner() {
        return permissionSharingBits.substring(30, 31).equals("1");
    }

    public boolean isDesktopShareStart() {
        return permissionSharingBits.substring(29, 30).equals("1");
    }

    public boolean isCameraDeviceMute() {
        // Each device string contributes only bit 0, read from index 31.
        return permissionCameraDeviceBits.substring(31, 32).equals("1");
    }

    public boolean isMicrophoneDeviceMute() {
        return permissionMicrophoneDeviceBits.substring(31, 32).equals("1");
    }

    public boolean isSpeakerDeviceMute() {
        return permissionSpeakerDeviceBits.substring(31, 32).equals("1");
    }

    public boolean isChatPermission() {
        return permissionRoomSettingBits.substring(31, 32).equals("1");
    }

    public boolean isDocumentConversionFeature() {
        // Index 30 is bit 1, and isWhiteBoard below reads bit 0 of the same string.
        return permissionwhiteBoardBits.substring(30, 31).equals("1");
    }

    public boolean isWhiteBoard() {
        return permissionwhiteBoardBits.substring(31, 32).equals("1");
    }

}
