package com.quanovio.mobile.vrms5.conference.beans.uidata;

/**
 * One chat row: the hour and minute it was sent, the text, whether it is the user's own message,
 * and the sender's name.
 */
public class TextChatItem {
    private int h;
    private int m;
    private String message;
    private boolean isMine;
    private String displayname;
    /** No constructor makes a status row, so this stays false. */
    private boolean isStatusMessage;

    /**
     * h and m are the hour and minute of sending, kept as given with no range check; displayname
     * may be null.
     */
    public TextChatItem(int h, int m, String message, boolean isMine, String displayname) {
        this.h = h;
        this.m = m;
        this.message = message;
        this.isMine = isMine;
        this.displayname = displayname;
    }

    /**
     * Returns the hour; isM returns the minute.
     */
    public int isH() {
        return h;
    }

    public int isM() {
        return m;
    }

    public String getMessage() {
        return message;
    }

    public boolean isMine() {
        return isMine;
    }

    public String getDisplayname() {
        return displayname;
    }

    public boolean isStatusMessage() {
        return isStatusMessage;
    }
}
