/*
 * Bundles a speech record and a state-log record with a boolean isSpeech flag into one log entry.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

import com.quanovio.mobile.vrms5.conference.util.Dlog;

public class VM5TarnsLogVrnt {

    public static final String TAG = "VM5TarnsLogVrnt";

    public boolean isSpeech;
    public VM5TransSpeechInfo speechInfo;
    public VM5TransStateLogInfo stateLogInfo;

    public VM5TarnsLogVrnt(boolean isSpeech,VM5TransSpeechInfo vm5_transspeechinfo,VM5TransStateLogInfo statelogInfo){
        Dlog.d(TAG, "VM5TarnsLogVrnt genelate");
        this.isSpeech = isSpeech;
        this.speechInfo = vm5_transspeechinfo;
        this.stateLogInfo = statelogInfo;
        return ;
    }

    public VM5TarnsLogVrnt(){
    }

    /**
     * Refills an instance made by the no-argument constructor; like the three-argument constructor
     * it writes a Dlog debug line first, then replaces all three fields with the given references,
     * nulls included.
     */
    public void setVM5TarnsLogVrnt(boolean isSpeech,VM5TransSpeechInfo vm5_transspeechinfo,VM5TransStateLogInfo statelogInfo){
        Dlog.d(TAG, "VM5TarnsLogVrnt genelate");
        this.isSpeech = isSpeech;
        this.speechInfo = vm5_transspeechinfo;
        this.stateLogInfo = statelogInfo;
        return ;
    }
}
