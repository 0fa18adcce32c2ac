/*
 * Holds what a PIN login returns: session, room ID, meeting ID and meeting version, all strings
 * set by the constructor and replaceable through setters.
 */
package com.quanovio.mobile.vrms5.conference.beans.httpData;

public class PinLoginResult {
    private String mSession;

    private String mRoomId;

    private String mMeethingId;

    private String mMeethingVersion;

    /**
     * Nothing is checked, so nulls pass through and the getters return exactly what was given.
     */
    public PinLoginResult(String session,String roomId,String meethingId,String meethingVersion){
        this.mSession = session;

        this.mRoomId = roomId;

        this.mMeethingId = meethingId;

        this.mMeethingVersion = meethingVersion;
    }

    public String getmSession() {
        return mSession;
    }

    public void setmSession(String mSession) {
        this.mSession = mSession;
    }

    public String getmRoomId() {
        return mRoomId;
    }

    public void setmRoomId(String mRoomId) {
        this.mRoomId = mRoomId;
    }

    public String getmMeethingId() {
        return mMeethingId;
    }

    public void setmMeethingId(String mMeethingId) {
        this.mMeethingId = mMeethingId;
    }

    public String getmMeethingVersion() {
        return mMeethingVersion;
    }

    public void setmMeethingVersion(String mMeethingVersion) {
        this.mMeethingVersion = mMeethingVersion;
    }

}
