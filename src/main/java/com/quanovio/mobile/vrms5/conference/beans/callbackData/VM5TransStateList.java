/*
 * Serializable pair of from and to VM5TransState records with an int type and a long timestamp.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

import java.io.Serializable;

public class VM5TransStateList implements Serializable{

    private static final long serialVersionUID = -1685296435624536483L;
    public long timestamp;
    public int type;
    public VM5TransState from;
    public VM5TransState to;

    /**
     * The three constructors differ only in which of type and timestamp they set; any value left
     * out stays 0.
     */
    public VM5TransStateList(VM5TransState from, VM5TransState to) {
        this.from = from;
        this.to = to;
        return ;
    }

    public VM5TransStateList(int type, VM5TransState from, VM5TransState to) {
        this.type = type;
        this.from = from;
        this.to = to;
        return ;
    }

    public VM5TransStateList(int type, long timestamp, VM5TransState from, VM5TransState to) {
        this.timestamp = timestamp;
        this.type = type;
        this.from = from;
        this.to = to;
        return ;
    }
}
