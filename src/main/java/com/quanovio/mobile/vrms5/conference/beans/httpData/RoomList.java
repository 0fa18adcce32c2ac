/*
 * Describes one room: ID, name, a participant maximum and a participant-count string that defaults
 * to "---". As a Parcelable it writes only ID, name and maximum, so a copy rebuilt from a Parcel
 * holds "---" for the count. Static fields hold state shared by all instances: an update flag, a
 * maximum, a room-status list and a separate list of RoomList entries.
 */
package com.quanovio.mobile.vrms5.conference.beans.httpData;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RoomList implements Parcelable {
    private String roomId;

    private String roomName;

    private String mParticipantNum = "---";

    private int participantListMax;

    /**
     * Static, so one flag is shared by all RoomList objects; updateRoomList reads it and
     * setIsUpdate writes it.
     */
    private static boolean isUpdate;

    /**
     * Overwritten by each call to the three-argument constructor, so it keeps the maximum of the
     * most recently created room; the four-argument constructor leaves it alone.
     */
    public static int p_max;

    public static ArrayList<RoomStatus> roomStatusArray;

    public static String getRoomStatsuRoomId;

    public static class RoomListUpdate{
        public static ArrayList<RoomList> updateroomList;
    }

    public static final Parcelable.Creator<RoomList> CREATOR = new Parcelable.Creator<RoomList>() {
        public RoomList createFromParcel(Parcel in) {
            return new RoomList(in);
        }

        public RoomList[] newArray(int size) {
            return new RoomList[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes: roomId, roomName, then participantListMax;
     * changing one order without the other shifts the values.
     */
    private RoomList(Parcel in) {
        this.roomId = in.readString();
        this.roomName = in.readString();
        this.participantListMax = in.readInt();
    }
    public RoomList(String roomId,String roomName,int participantMax){
        this.roomId = roomId;
        this.roomName = roomName;
        this.participantListMax = participantMax;
        p_max = participantMax;
    }

    public RoomList(String roomId,String roomName,int participantMax,String participantsnum){
        this.roomId = roomId;
        this.roomName = roomName;
        this.participantListMax = participantMax;
        this.mParticipantNum = participantsnum;
    }

    public static boolean updateRoomList(){
        return isUpdate;
    }

    public static void setIsUpdate(boolean bool){

        isUpdate = bool;
    }
    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getParticipantNum() {
        return mParticipantNum;
    }

    public void setParticipantNum(String participantNum) {
        mParticipantNum = participantNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomId);
        dest.writeString(this.roomName);
        dest.writeInt(this.participantListMax);
    }

    public int getParticipantListMax() {
        return participantListMax;
    }

    public void setParticipantListMax(int participantListMax) {
        this.participantListMax = participantListMax;
    }


    public ArrayList<RoomStatus> getRoomStatsuArray() {
        return roomStatusArray;
    }

    /**
     * Though an instance method, it replaces the static list, so the change is seen through every
     * RoomList.
     */
    public void setRoomStatsuArray(ArrayList<RoomStatus> rsa) {
        roomStatusArray = rsa;
    }

}
