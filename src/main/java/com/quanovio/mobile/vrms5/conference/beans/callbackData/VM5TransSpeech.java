/*
 * Holds one piece of speech text and whether it is written right to left; VM5TransSpeechInfo keeps
 * two of these in its from and to fields.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class VM5TransSpeech {

    public String message;
    public boolean isWritingDirectionRightToLeft;
    public VM5TransSpeech(String message,boolean isWritingDirectionRightToLeftflag) {
        this.message = message;
        this.isWritingDirectionRightToLeft = isWritingDirectionRightToLeftflag;
        return ;
    }

    public VM5TransSpeech(){

    }

    /**
     * Overwrites both fields, so an instance made by the empty constructor can be filled later or
     * reused.
     */
    public void setVM5TransSpeech(String message,boolean isWritingDirectionRightToLeftflag){
        this.message = message;
        this.isWritingDirectionRightToLeft = isWritingDirectionRightToLeftflag;
        return ;
    }
}
