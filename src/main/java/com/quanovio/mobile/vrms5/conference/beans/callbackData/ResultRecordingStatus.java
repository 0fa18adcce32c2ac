/*
 * Holds a recording Statsu, a Reason code and an auto-recording flag, each changeable through its
 * setter.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class ResultRecordingStatus {

    private int Reason;
    private int Statsu;
    private boolean autoRecording;
    /**
     * Takes Statsu before Reason, the reverse of the field order; both are ints, so swapped
     * arguments still compile.
     */
    public ResultRecordingStatus(int Statsu,int Reason,boolean autoRecording){
        this.Reason = Reason;
        this.Statsu = Statsu;
        this.autoRecording = autoRecording;
    }

    public int getReason() {
        return Reason;
    }

    public void setReason(int reason) {
        Reason = reason;
    }

    public int getStatsu() {
        return Statsu;
    }

    public void setStatsu(int statsu) {
        Statsu = statsu;
    }

    public boolean isAutoRecording() {
        return autoRecording;
    }

    public void setAutoRecording(boolean autoRecording) {
        this.autoRecording = autoRecording;
    }
}
