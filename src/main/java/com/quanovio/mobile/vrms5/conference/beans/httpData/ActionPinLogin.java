/*
 * Gson target for the PIN login reply: only data is read at the top level, its four strings come
 * from the keys named in SerializedName, and any key absent from the reply makes its getter return
 * null.
 */
package com.quanovio.mobile.vrms5.conference.beans.httpData;

import com.google.gson.annotations.SerializedName;

/**
 * action_pin_login success body: the session and the room and meeting the PIN opens.
 */
public class ActionPinLogin {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("session")
        private String session;

        @SerializedName("room_id")
        private String room_id;

        @SerializedName("meeting_id")
        private String meeting_id;

        /**
         * All four values stay strings; any parsing, such as of meeting_version, is left to the
         * caller.
         */
        @SerializedName("meeting_version")
        private String meeting_version;

        public String getSession() {
            return session;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getMeeting_id() {
            return meeting_id;
        }

        public String getMeeting_version() {
            return meeting_version;
        }
    }
}
