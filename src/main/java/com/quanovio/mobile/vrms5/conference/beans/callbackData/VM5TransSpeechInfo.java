/*
 * Describes one utterance: who spoke, when, and the from and to VM5TransSpeech texts. The time
 * comes either as a long timestamp or as a String, and each constructor sets only one of the two,
 * leaving the other at 0 or null.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class VM5TransSpeechInfo {

    public long timestamp;
    public String time;
    public String displayName;
    public VM5TransSpeech from;
    public VM5TransSpeech to;

    public VM5TransSpeechInfo(long timestamp, String displayname, VM5TransSpeech from, VM5TransSpeech to){
        this.timestamp = timestamp;
        this.displayName = displayname;
        this.from = from;
        this.to = to;
        return ;
    }

    public VM5TransSpeechInfo(String time, String displayname, VM5TransSpeech from, VM5TransSpeech to){
        this.time = time;
        this.displayName = displayname;
        this.from = from;
        this.to = to;
        return ;
    }

    public VM5TransSpeechInfo(){

    }

    /**
     * Like the long-timestamp constructor, this leaves time untouched, so a String set earlier
     * stays in place.
     */
    public void setVM5TransSpeechInfo(long timestamp, String displayname, VM5TransSpeech from, VM5TransSpeech to){
        this.timestamp = timestamp;
        this.displayName = displayname;
        this.from = from;
        this.to = to;
        return ;
    }
}
