/*
 * Holds one chat message with its sender ID, display name, time stamp and a self-message flag. The
 * message text and sender can be replaced later, while the other fields are fixed at construction.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class SendMessage {

    private String message;
    private String from;
    private String displayname;
    /**
     * Stored as the caller's value; no unit or clock is applied here.
     */
    private long timeStamp;
    private boolean isSelfMessage;
    private long length;

    /**
     * Five-argument form leaves length at 0.
     */
    public SendMessage(String message,String from,String displayname,long timeStamp,boolean isSelfMessage){
        this.message  = message;
        this.from     = from;
        this.displayname = displayname;
        this.timeStamp   = timeStamp;
        this.isSelfMessage = isSelfMessage;

    }
    /**
     * Adds a length value, stored as given and not derived from the message text.
     */
    public SendMessage(String message,String from,String displayname,long timeStamp,boolean isSelfMessage,long length){
        this.message  = message;
        this.from     = from;
        this.displayname = displayname;
        this.timeStamp   = timeStamp;
        this.isSelfMessage = isSelfMessage;
        this.length = length;
    }
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getDisplayname() {
        return displayname;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean getIsSelfMessage() {
        return isSelfMessage;
    }
    public long getLength() {
        return length;
    }
}
