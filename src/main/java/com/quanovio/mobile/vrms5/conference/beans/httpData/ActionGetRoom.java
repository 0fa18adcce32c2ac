/*
 * Gson fills these nested classes by reflection through the SerializedName keys, and none of them
 * has setters. A key missing from the reply leaves its field null, so any getter in the chain from
 * getData to getRoom_info can return null.
 */
package com.quanovio.mobile.vrms5.conference.beans.httpData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * action_get_room_list success body: data.rooms.room is the list, each entry with its room_info.
 */
public class ActionGetRoom {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("rooms")
        private Rooms rooms;

        public Rooms getRooms() {
            return rooms;
        }

        public class Rooms {

            @SerializedName("room")
            private List<Room> room;

            /**
             * A JSON array becomes this List; when the room key is absent the result is null, not
             * an empty list.
             */
            public List<Room> getRoom() {
                return room;
            }

            public class Room {

                @SerializedName("room_info")
                private RoomInfo room_info;

                public RoomInfo getRoom_info() {
                    return room_info;
                }

                /**
                 * max_seat is read as a string and parsed to int by the caller.
                 */
                public class RoomInfo {

                    /**
                     * room_id, room_name and max_seat are all held as strings, exactly as the
                     * reply gives them.
                     */
                    @SerializedName("room_id")
                    private String room_id;

                    @SerializedName("room_name")
                    private String room_name;

                    @SerializedName("max_seat")
                    private String max_seat;

                    public String getRoom_id() {
                        return room_id;
                    }

                    public String getRoom_name() {
                        return room_name;
                    }

                    public String getMax_seat() {
                        return max_seat;
                    }
                }
            }
        }
    }
}
