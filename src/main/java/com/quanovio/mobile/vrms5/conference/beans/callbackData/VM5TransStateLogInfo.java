/*
 * Records a change from one VM5TransState to another with an int type and a time given either as a
 * long timestamp or as a String; unlike VM5TransStateList it is not Serializable.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class VM5TransStateLogInfo {
    public long timestamp;
    public String time;
    public int type;
    public VM5TransState fromStateLog;
    public VM5TransState toStateLog;

    public VM5TransStateLogInfo(long timestamp, int type, VM5TransState from, VM5TransState to){
        this.timestamp = timestamp;
        this.type = type;
        this.fromStateLog = from;
        this.toStateLog = to;
        return ;
    }

    public VM5TransStateLogInfo(String time, int type, VM5TransState from, VM5TransState to){
        this.time = time;
        this.type = type;
        this.fromStateLog = from;
        this.toStateLog = to;
        return ;
    }

    /**
     * Sets the long timestamp but leaves time as it was, so a String set by the other constructor
     * stays in place.
     */
    public void setVM5TransStateLogInfo(long timestamp, int type, VM5TransState from, VM5TransState to){
        this.timestamp = timestamp;
        this.type = type;
        this.fromStateLog = from;
        this.toStateLog = to;
        return ;
    }

    public VM5TransStateLogInfo() {}
}
