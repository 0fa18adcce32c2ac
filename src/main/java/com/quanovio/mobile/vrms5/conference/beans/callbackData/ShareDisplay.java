/*
 * Pairs a share URI string with an isSelf flag; both are set once in the constructor and only read
 * afterward.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class ShareDisplay {
    private String uri;
    private boolean isSelf;
    public ShareDisplay(String uri,boolean isSelf){
        this.uri = uri;
        this.isSelf = isSelf;
    }
    public String getUri() {
        return uri;
    }
    public boolean isSelf() {
        return isSelf;
    }
}
