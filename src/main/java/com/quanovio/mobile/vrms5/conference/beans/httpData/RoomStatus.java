/*
 * Pairs a room ID with its participant count, kept as a string; RoomList keeps a shared list of
 * these.
 */
package com.quanovio.mobile.vrms5.conference.beans.httpData;

public class RoomStatus
{
    private String pcount;
    private String roomId;

    public RoomStatus(String count, String roomId){
        this.pcount = count;
        this.roomId = roomId;
    }

    public String getPcount() {
        return pcount;
    }

    public void setPcount(String pcount){
        this.pcount = pcount;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId){
        this.roomId = roomId;
    }

}
