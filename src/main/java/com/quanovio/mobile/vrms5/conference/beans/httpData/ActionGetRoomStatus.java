/*
 * Maps a room-status response for Gson: a status and a list of RoomStatus entries, each with room
 * ID, status, participant count, meeting ID, PIN and one-time SIP and H.323 values. Each field is
 * tied to its JSON key by @SerializedName, so Java names can change without changing the keys that
 * are read.
 */
package com.quanovio.mobile.vrms5.conference.beans.httpData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActionGetRoomStatus {
    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public Data data;

    public class Data {
        @SerializedName("room_status")
        public List<RoomStatus> room_status;

        public class RoomStatus {
            @SerializedName("room_id")
            public String room_id;

            @SerializedName("status")
            public String status;

            @SerializedName("pcount")
            public String pcount;

            @SerializedName("meeting_id")
            public String meeting_id;

            /**
             * Typed as Object rather than Reservations, so Gson fills it with whatever generic
             * structure it builds for the JSON value, such as maps, lists or primitives, and
             * callers must inspect that structure themselves; the Reservations class below is not
             * applied to this field.
             */
            @SerializedName("reservations")
            public Object reservations;

            /**
             * Also Object, for the same reason; the Participants class below describes a shape,
             * but Gson does not apply it here.
             */
            @SerializedName("participants")
            public Object participants;

            @SerializedName("pin_cd")
            public String pin_cd;

            @SerializedName("onetime_did")
            public OnetimeDid onetime_did;

            public class OnetimeDid {
                @SerializedName("sip")
                public String sip;

                @SerializedName("h323")
                public String h323;
            }

            /**
             * Its reservation field is again Object, so either a single object or a list in the
             * JSON fits it.
             */
            public class Reservations {
                public Object reservation;

                public class Reservation {
                    @SerializedName("meeting_id")
                    public String meeting_id;

                    @SerializedName("reservation_session")
                    public String reservation_session;

                    @SerializedName("reservation_start_date")
                    public String reservation_start_date;

                    @SerializedName("reservation_end_date")
                    public String reservation_end_date;

                    @SerializedName("reservation_name")
                    public String reservation_name;

                    @SerializedName("reservation_pw")
                    public String reservation_pw;

                    @SerializedName("status")
                    public String status;

                    @SerializedName("sender_name")
                    public String sender_name;

                    @SerializedName("sender_email")
                    public String sender_email;
                }
            }

            public class Participants {

                @SerializedName("participant")
                public List<Participant> participant;

                public class Participant {

                    @SerializedName("participant_token")
                    public String participant_token;

                    @SerializedName("participant_name")
                    public String participant_name;

                    /**
                     * Being an inner class of Participants, building one by hand needs an
                     * enclosing Participants instance, for example participants.new
                     * Participant(token, name).
                     */
                    public Participant(String token, String participantsname) {
                        this.participant_token = token;
                        this.participant_name = participantsname;
                    }
                }
            }
        }
    }
}
